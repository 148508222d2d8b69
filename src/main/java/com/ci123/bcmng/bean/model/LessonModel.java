/*
 * Maps one lesson in the user's course list: calendar and course ids, date and end, start and end
 * times, title, teacher, leave, cost, logo, comment and picture. Every field, cost and the times
 * included, is a string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 我的课程model
 */
public class LessonModel {

    @Key
    public String cal_id;
    @Key
    public String sdate;
    @Key
    public String end;
    @Key
    public String stime;
    @Key
    public String etime;
    @Key
    public String title;
    @Key
    public String teacher;
    @Key
    public String leave;
    @Key
    public String cost;
    @Key
    public String kc_id;
    @Key
    public String logo;
    @Key
    public String scomment;
    @Key
    public String pic;
}
