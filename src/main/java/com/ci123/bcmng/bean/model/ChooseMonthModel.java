/*
 * Groups a month label with its ChooseDayModel list and an int start. All three are private and
 * are set only in the constructor.
 */
package com.ci123.bcmng.bean.model;

import java.util.ArrayList;

/**
 * 选择日期剪辑
 */
public class ChooseMonthModel {
    private String month;
    private ArrayList<ChooseDayModel> dates;
    private int start;
    public ChooseMonthModel(int start, String month, ArrayList<ChooseDayModel> dates){
        this.start = start;
        this.month = month;
        this.dates = dates;
    }
}
