package com.ci123.bcmng.bean.model;

import java.util.ArrayList;

/**
 * One week row of the date picker; the first row of a month (isHead) also shows the month title.
 */
public class DateRowModel {
    public boolean isHead;
    public ArrayList<ChooseDayModel> days;
    public String month;

    public DateRowModel(boolean isHead, ArrayList<ChooseDayModel> days, String month) {
        this.isHead = isHead;
        this.days = days;
        this.month = month;
    }
}
