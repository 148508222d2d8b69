/*
 * Two TeacherClassBaseModel lists, recommend and others, with tip and can_apply strings; can_apply
 * stays a String, not a boolean.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherClassBaseModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 调班
 *
 */
public class TransferData {
    
    @Key
    public ArrayList<TeacherClassBaseModel> recommend;
    
    @Key
    public ArrayList<TeacherClassBaseModel> others;
    
    @Key
    public String tip;
    
    @Key
    public String can_apply;
    
    
}
