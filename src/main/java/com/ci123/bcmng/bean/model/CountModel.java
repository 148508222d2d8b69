/*
 * Pairs a count title with its number, and the number is kept as a string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 线索model中的数据统计model
 */
public class CountModel {
    @Key
    public String title;
    @Key
    public String num;
}
