/*
 * Holds one student row for lesson checks: id, sign, baby name, and the cont and cont_n strings.
 * It is Serializable.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * 课程监察-学生信息model
 */
public class StudentListModel implements Serializable {
    @Key
    public String id;
    @Key
    public String sign;
    @Key
    public String babyname;
    @Key
    public String cont;
    @Key
    public String cont_n;
}
