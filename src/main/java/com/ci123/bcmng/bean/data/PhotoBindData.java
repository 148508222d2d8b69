/*
 * Two @Key strings, suc and pho_id, kept as received.
 */
package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

/**
 * 绑定排序
 *
 */
public class PhotoBindData {
    
    @Key
    public String suc;
    
    @Key
    public String pho_id;
    
}
