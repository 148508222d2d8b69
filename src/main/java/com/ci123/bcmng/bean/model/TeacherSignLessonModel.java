/*
 * Holds one student's sign entry for a lesson: baby name, member, lesson and calendar ids, and the
 * cont and sign strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class TeacherSignLessonModel {
    @Key
    public String babyname;
    @Key
    public String mem_id;
    @Key
    public String lesson_id;
    @Key
    public String cal_id;
    @Key
    public String cont;
    @Key
    public String sign;
}
