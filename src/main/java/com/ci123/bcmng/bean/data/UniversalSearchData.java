/*
 * A lists array of UniversalListModel plus start and end strings, the same pair that
 * TeacherInfoData carries.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.UniversalListModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 通用的搜索
 *
 */
public class UniversalSearchData {
    
    @Key
    public ArrayList<UniversalListModel> lists;
    
    @Key
    public String end;
    
    @Key
    public String start;
    
}
