/*
 * Ties the shared base request to StudentListBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.StudentListBean;

public class StudentListRequest extends BaseSpiceRequest<StudentListBean> {

    public StudentListRequest() {
        super(StudentListBean.class);
    }
}
