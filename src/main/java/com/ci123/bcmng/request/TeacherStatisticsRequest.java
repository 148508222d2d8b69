/*
 * Ties the shared base request to TeacherStatisticsBean by passing that class to its constructor,
 * nothing more.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TeacherStatisticsBean;

public class TeacherStatisticsRequest extends BaseSpiceRequest<TeacherStatisticsBean> {

    public TeacherStatisticsRequest() {
        super(TeacherStatisticsBean.class);
    }
}
