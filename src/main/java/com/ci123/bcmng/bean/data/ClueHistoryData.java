/*
 * Wraps a lists array of ClueModel entries, null when the key is missing.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ClueModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 线索回收
 *
 */
public class ClueHistoryData {
    
    @Key
    public ArrayList<ClueModel> lists;
    
}
