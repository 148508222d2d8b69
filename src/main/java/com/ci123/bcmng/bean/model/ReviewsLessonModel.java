package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * Adds three things to the teacher class base fields: the reviewed students, a photo_num count and
 * a comment_need string.
 */
public class ReviewsLessonModel extends TeacherClassBaseModel{
    @Key
    public ArrayList<ReviewsStudentModel> lists;
    @Key
    public String photo_num;
    @Key
    public String comment_need;

}
