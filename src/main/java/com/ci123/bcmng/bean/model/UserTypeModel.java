/*
 * Per-role string values parsed from JSON: management, consultant, teacher and their two
 * supervisors, plus a contact name.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class UserTypeModel {
    @Key
    public String ceo;//管理
    @Key
    public String saler;//咨询师
    @Key
    public String teacher;//教师
    @Key
    public String name;//联系人
    @Key
    public String saler_manager;//咨询主管
    @Key
    public String teacher_manager;//教学主管

}
