/*
 * Wraps a lists array of NotifyGroupModel entries bound by field name.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.NotifyGroupModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 群组
 *
 */
public class NotifyGroupData {
    
    @Key
    public ArrayList<NotifyGroupModel> lists;
}
