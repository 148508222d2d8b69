/*
 * Holds a lead summary: a date, treat_average, and a list of CountModel title and number pairs for
 * each month.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 线索model
 */
public class ClueModel {
    @Key
    public String dated;
    @Key
    public String treat_average;

    @Key
    public ArrayList<CountModel> month_count;
}
