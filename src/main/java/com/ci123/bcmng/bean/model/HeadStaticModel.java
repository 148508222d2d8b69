/*
 * Holds four header counts as strings: sign_num, new_user, sign_ks and act.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 管家头部统计model
 */
public class HeadStaticModel {
    @Key
    public String sign_num;
    @Key
    public String new_user;
    @Key
    public String sign_ks;
    @Key
    public String act;
}
