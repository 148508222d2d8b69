/*
 * Wraps a lists array of StudentListModel entries mapped by @Key.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.StudentListModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 学生列表
 *
 */
public class StudentListData {
    
    @Key
    public ArrayList<StudentListModel> lists;
    
}
