/*
 * Wraps one CallInfoModel under the JSON key info; it is null if the key is absent.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.CallInfoModel;
import com.google.api.client.util.Key;

/**
 * 呼叫信息
 *
 */
public class CallInfoData {
    
    @Key
    public CallInfoModel info;
    
}
