/*
 * Adds tel, comment and lesson_id to the fields inherited from StudentModel.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class ReviewsStudentModel extends StudentModel{
    @Key
    public String tel;
    @Key
    public String comment;
    @Key
    public String lesson_id;

}
