/*
 * Ties the shared base request to TeacherListBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TeacherListBean;

public class TeacherListRequest extends BaseSpiceRequest<TeacherListBean> {

    public TeacherListRequest() {
        super(TeacherListBean.class);
    }
}
