/*
 * Wraps a lists array of NotifyTypeModel entries bound by field name.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.NotifyTypeModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 通知类型
 * 
 *
 */
public class NotifyTypeData {
    
    @Key
    public ArrayList<NotifyTypeModel> lists;
}
