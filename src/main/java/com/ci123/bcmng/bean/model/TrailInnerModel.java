/*
 * Maps one trail entry from a JSON response, where each @Key field takes the value of the key with
 * the same name.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class TrailInnerModel implements Serializable{
    @Key
    public String mem_id;
    @Key
    public String nickname;
    @Key
    public String babyname;
    @Key
    public String parents_name;
    @Key
    public String qq;
    @Key
    public String tel;
    @Key
    public String time;
    @Key
    public String addr;
    @Key
    public String birth;
    @Key
    public String course_title;

    public boolean isExpand=false;
}
