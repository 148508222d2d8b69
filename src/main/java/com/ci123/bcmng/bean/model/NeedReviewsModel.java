package com.ci123.bcmng.bean.model;

/**
 * A student still waiting for a review, with the lesson he took.
 */
public class NeedReviewsModel {
    public ReviewsLessonModel lesson;
    public ReviewsStudentModel student;

    public NeedReviewsModel(ReviewsLessonModel lesson, ReviewsStudentModel student) {
        this.lesson = lesson;
        this.student = student;
    }
}
