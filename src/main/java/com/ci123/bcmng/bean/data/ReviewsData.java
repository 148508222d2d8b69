/*
 * A cal_comment_need string with a lists array of ReviewsDateModel, mirroring ReviewsNeedData.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ReviewsDateModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 点评信息
 */
public class ReviewsData {
    
    @Key
    public String cal_comment_need;
    
    @Key
    public ArrayList<ReviewsDateModel> lists;
}
