/*
 * Holds a client's follow-up profile: member, stage and grade ids, baby name, birth, nickname,
 * parent and contact details, address, and the stage, grade and promotion titles. It is
 * Serializable, and every field, birth included, is a string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * 跟进详情页及创建跟进记录model
 */
public class ClientInfoModel implements Serializable {
    @Key
    public String mem_id;
    @Key
    public String stage_id;
    @Key
    public String grade_id;
    @Key
    public String babyname;
    @Key
    public String birth;
    @Key
    public String nickname;
    @Key
    public String parents_name;
    @Key
    public String parents_tel;
    @Key
    public String qq;
    @Key
    public String tel;
    @Key
    public String addr;
    @Key
    public String stage;
    @Key
    public String grade_title;
    @Key
    public String promo_title;
    @Key
    public String from;
}
