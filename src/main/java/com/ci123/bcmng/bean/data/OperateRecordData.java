/*
 * Wraps a lists array of OperateRecordModel entries; null if the key is absent.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.OperateRecordModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 操作记录
 *
 */
public class OperateRecordData {
    
    @Key
    public ArrayList<OperateRecordModel> lists;
}
