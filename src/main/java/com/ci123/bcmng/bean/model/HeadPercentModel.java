/*
 * Pairs a percent string with a num string for one header figure.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 管家头部百分比model
 */
public class HeadPercentModel {
    @Key
    public String percent;
    @Key
    public String num;
}
