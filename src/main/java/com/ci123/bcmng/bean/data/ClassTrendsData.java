/*
 * A lists array of ClassTrendsModel plus last_id and more, shaped like CircleData but with
 * different items.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ClassTrendsModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 班级动态
 *
 */
public class ClassTrendsData {
    
    @Key
    public ArrayList<ClassTrendsModel> lists;
    
    @Key
    public String last_id;
    
    @Key
    public String more;
    
}
