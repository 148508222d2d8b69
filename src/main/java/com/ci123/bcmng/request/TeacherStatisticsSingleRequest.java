/*
 * Ties the shared base request to TeacherStatisticsSingleBean by passing that class to its
 * constructor, adding nothing else.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TeacherStatisticsSingleBean;

public class TeacherStatisticsSingleRequest extends BaseSpiceRequest<TeacherStatisticsSingleBean> {

    public TeacherStatisticsSingleRequest() {
        super(TeacherStatisticsSingleBean.class);
    }
}
