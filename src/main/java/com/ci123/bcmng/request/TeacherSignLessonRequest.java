/*
 * Ties the shared base request to TeacherSignLessonBean by passing that class to its constructor,
 * nothing more.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TeacherSignLessonBean;

public class TeacherSignLessonRequest extends BaseSpiceRequest<TeacherSignLessonBean> {

    public TeacherSignLessonRequest() {
        super(TeacherSignLessonBean.class);
    }
}
