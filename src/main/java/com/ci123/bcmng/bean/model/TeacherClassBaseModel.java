/*
 * Holds the fields shared by teacher class views: course, calendar and branch ids, branch and
 * class titles, logo and pic, desc, teacher, maxnum, dated, stime and classroom.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class TeacherClassBaseModel implements Serializable {
    @Key
    public String course_id;
    @Key
    public String title;
    @Key
    public String logo;
    @Key
    public String desc;
    @Key
    public String teacher;
    @Key
    public String maxnum;
    @Key
    public String dated;
    @Key
    public String branch_id;
    @Key
    public String branch_title;
    @Key
    public String pic;
    @Key
    public String stime;
    @Key
    public String classroom;
    @Key
    public String cal_id;
    @Key
    public String class_title;

    public String selected = "0";
}
