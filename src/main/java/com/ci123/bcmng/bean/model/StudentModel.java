/*
 * Holds the base student fields, mid, sign, baby name and cal_id, which ReviewsStudentModel and
 * TeacherStudentModel extend. It is Serializable.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * 课程-学生信息model
 */
public class StudentModel implements Serializable {
    @Key
    public String mid;
    @Key
    public String sign;
    @Key
    public String babyname;
    @Key
    public String cal_id;
}
