package com.ci123.bcmng.bean.model;

/**
 * One day cell of the date picker; today is -1 past, 0 today, 1 future, and blank cells have
 * dated "-1" and tag "empty".
 */
public class ChooseDayModel {
    public int today;
    public String dated;
    /**
     * The date as "yyyy-M-d".
     */
    public String tag;
    public boolean sta_select;
    public boolean end_select;

    public ChooseDayModel(int today, String dated, String tag) {
        this.today = today;
        this.dated = dated;
        this.tag = tag;
    }
}
