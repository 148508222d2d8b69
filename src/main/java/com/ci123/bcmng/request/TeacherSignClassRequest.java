/*
 * Ties the shared base request to TeacherSignClassBean by passing that class to its constructor,
 * nothing more.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TeacherSignClassBean;

public class TeacherSignClassRequest extends BaseSpiceRequest<TeacherSignClassBean> {

    public TeacherSignClassRequest() {
        super(TeacherSignClassBean.class);
    }
}
