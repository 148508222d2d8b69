/*
 * Maps one class session in a calendar list: calendar and course ids, date, end and stime, title,
 * teacher, stage, scomment, sign, leave and logo, all as strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 班级课程信息
 */
public class ClassModel {
    @Key
    public String cal_id;
    @Key
    public String kc_id;
    @Key
    public String sdate;
    @Key
    public String end;
    @Key
    public String stime;
    @Key
    public String title;
    @Key
    public String teacher;
    @Key
    public String stage;
    @Key
    public String scomment;
    @Key
    public String sign;
    @Key
    public String leave;
    @Key
    public String logo;
}
