/*
 * Wraps a lists array of TeacherModel entries; null when lists is absent.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 老师列表
 *
 */
public class TeacherListData {
    
    @Key
    public ArrayList<TeacherModel> lists;
    
}
