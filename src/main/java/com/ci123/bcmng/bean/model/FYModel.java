/*
 * Holds parsed messaging credentials: app id, app token, client number and client password.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 环信用户信息model
 */
public class FYModel {
    @Key
    public String appid;
    @Key
    public String apptoken;
    @Key
    public String client_number;
    @Key
    public String client_pwd;
}
