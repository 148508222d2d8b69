/*
 * Holds one statistics row: a name, a num and a percent string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * Describe: 非海外平台统计model
 */
public class NormalAnalyseModel {
    @Key
    public String name;
    @Key
    public String num;
    @Key
    public String percent;
}
