/*
 * Holds one class session for teacher sign-in: calendar, course and teacher ids, date and end,
 * start and end times, cost, course title and teacher name.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class TeacherSignClassModel {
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
    public String etime;
    @Key
    public String cost;
    @Key
    public String teacher_id;
    @Key
    public String kc_title;
    @Key
    public String teacher;
}
