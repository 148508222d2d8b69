/*
 * Pairs one ClientInfoModel under info with one WorkRecordModel under last_topic; either may be
 * null.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ClientInfoModel;
import com.ci123.bcmng.bean.model.WorkRecordModel;
import com.google.api.client.util.Key;

/**
 * 客户详细信息
 */
public class ClientDetailData {
    
    @Key
    public ClientInfoModel info;
    
    @Key
    public WorkRecordModel last_topic;
    
}
