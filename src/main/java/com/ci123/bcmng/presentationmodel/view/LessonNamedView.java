package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.StudentListBean;
import com.ci123.bcmng.bean.model.StudentListModel;

/**
 * The roster of one lesson, with the review of each student.
 */
public interface LessonNamedView extends BaseView {

    void doGetStudentListBack(StudentListBean bean);
    void doReview(StudentListModel studentListModel);
    void doLocalReviewBack(String studentId, String cont);
}
