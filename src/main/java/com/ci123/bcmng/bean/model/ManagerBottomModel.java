/*
 * Holds three pairs of sign and num strings, for st, pk and invite, in the lower statistics
 * section.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 管家下半部分统计model
 */
public class ManagerBottomModel {
    @Key
    public String st_sign;
    @Key
    public String st_num;
    @Key
    public String pk_sign;
    @Key
    public String pk_num;
    @Key
    public String invite_sign;
    @Key
    public String invite_num;

}
