/*
 * Groups ReviewsLessonModel entries under a dated string and a today string. selected has no @Key
 * and starts at "0".
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class ReviewsDateModel {
    @Key
    public ArrayList<ReviewsLessonModel> lists;
    @Key
    public String dated;
    @Key
    public String today;
    public String selected = "0";
}
