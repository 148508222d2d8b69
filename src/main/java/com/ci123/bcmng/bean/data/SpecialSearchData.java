/*
 * Wraps a lists array of UniversalInnerModel entries, not UniversalListModel as in
 * UniversalSearchData.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.UniversalInnerModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 专用搜索
 *
 */
public class SpecialSearchData {
    
    @Key
    public ArrayList<UniversalInnerModel> lists;
}
