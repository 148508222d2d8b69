/*
 * Same cal_comment_need string as ReviewsData, but lists holds ReviewsLessonModel entries instead.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ReviewsLessonModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 点评信息
 */
public class ReviewsNeedData {
    
    @Key
    public String cal_comment_need;
    
    @Key
    public ArrayList<ReviewsLessonModel> lists;
}
