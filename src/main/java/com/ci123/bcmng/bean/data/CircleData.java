/*
 * One page of CircleModel entries; last_id and the more flag are strings, so any check on them
 * works on text.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.CircleModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 话题信息
 *
 */
public class CircleData {
    
    @Key
    public ArrayList<CircleModel> lists;
    
    @Key
    public String last_id;
    
    /**
     * 是否还有更多数据
     */
    @Key
    public String more;
    
}
