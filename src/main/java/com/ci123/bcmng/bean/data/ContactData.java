/*
 * Holds babyname, name and two plain string lists, tip_titles and lists, with no model type
 * involved.
 */
package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 班级宝宝联系人
 *
 */
public class ContactData {
    
    /**
     * 班级宝宝名字
     */
    @Key
    public String babyname;
    
    @Key
    public ArrayList<String> tip_titles;
    
    @Key
    public ArrayList<String> lists;
    
    /**
     * 联系人姓名
     */
    @Key
    public String name;
}
