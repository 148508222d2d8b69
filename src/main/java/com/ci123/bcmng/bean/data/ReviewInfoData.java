/*
 * Seven strings, pic_sum, last_com, this_com, com_sum, date, title and stime, plus two
 * ReviewPhotoModel lists, my_urls and urls. ReviewPhotoModel comes from the bean package, not
 * bean.model.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.ReviewPhotoModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 点评信息
 */
public class ReviewInfoData {
    
    @Key
    public String pic_sum;
    
    @Key
    public String last_com;
    
    @Key
    public String this_com;
    
    @Key
    public String com_sum;
    
    @Key
    public String date;
    
    @Key
    public String title;
    
    @Key
    public String stime;
    
    @Key
    public ArrayList<ReviewPhotoModel> my_urls;
    
    @Key
    public ArrayList<ReviewPhotoModel> urls;
}
