/*
 * Maps a calendar response: a dated string, last_month, has and checked strings, and the
 * ClassModel sessions listed for it.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 日历model
 */
public class CalendarModel {

    @Key
    public String dated;
    @Key
    public String last_month;
    @Key
    public String has;
    @Key
    public String checked;
    @Key
    public ArrayList<ClassModel> lists;
}
