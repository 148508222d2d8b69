/*
 * Two @Key strings, suc and active_id, kept as received.
 */
package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

/**
 * 发布班级动态
 *
 */
public class TrendsPublishData {
    
    @Key
    public String suc;
    
    @Key
    public String active_id;
    
}
