/*
 * Describes one scheduled lesson inside an operation record: calendar id, date, start time, class
 * and course titles, teacher and classroom.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class OperateLessonModel {
    @Key
    public String cal_id;
    @Key
    public String idate;
    @Key
    public String stime;
    @Key
    public String class_title;
    @Key
    public String kc_title;
    @Key
    public String teacher;
    @Key
    public String classroom;
}
