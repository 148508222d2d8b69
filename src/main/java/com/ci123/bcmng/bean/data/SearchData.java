/*
 * Wraps a lists array of SearchModel entries mapped by field name.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.SearchModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 搜索客户
 *
 */
public class SearchData {
    
    @Key
    public ArrayList<SearchModel> lists;
    
}
