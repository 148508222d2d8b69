/*
 * Ties the shared base request to TeacherInfoBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TeacherInfoBean;

public class TeacherInfoRequest extends BaseSpiceRequest<TeacherInfoBean> {

    public TeacherInfoRequest() {
        super(TeacherInfoBean.class);
    }
}
