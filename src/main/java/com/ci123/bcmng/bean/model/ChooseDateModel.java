/*
 * Holds the start and end strings of a chosen date range.
 */
package com.ci123.bcmng.bean.model;

/**
 * 选择日期剪辑
 *
 */
public class ChooseDateModel {
    public String start;
    public String end;
    public ChooseDateModel(String start, String end){
        this.start = start;
        this.end = end;
    }
}
