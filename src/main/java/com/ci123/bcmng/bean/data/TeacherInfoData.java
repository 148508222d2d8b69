/*
 * A lists array of TeacherClassModel with apply_num, start, end and tip strings; start and end are
 * kept as unparsed text.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherClassModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 老师班级信息
 *
 */
public class TeacherInfoData {
    
    @Key
    public String apply_num;
    
    @Key
    public ArrayList<TeacherClassModel> lists;
    
    @Key
    public String start;
    
    @Key
    public String tip;
    
    @Key
    public String end;
    
    
}
