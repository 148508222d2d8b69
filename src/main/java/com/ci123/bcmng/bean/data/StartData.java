/*
 * Holds city and province strings and one StartUserModel under the key userinfo.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.StartUserModel;
import com.google.api.client.util.Key;

/**
 * 成有所获信息
 *
 */
public class StartData {
    
    @Key
    public String city;
    
    @Key
    public String province;
    
    @Key
    public StartUserModel userinfo;
    
}
