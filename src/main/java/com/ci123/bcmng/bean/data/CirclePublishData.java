/*
 * Result holder with two strings, suc and topic_id, mapped by name.
 */
package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

/**
 * 发布话题
 *
 */
public class CirclePublishData {
    
    @Key
    public String suc;

    @Key
    public String topic_id;
    
    
}
