package com.ci123.bcmng.bean.model;

/**
 * A row of the reminder list: type 0 is a day header (notify null), type 1 a reminder of that day.
 */
public class NotifyGroupByDayModel {
    public int type;
    public String sdate;
    public WorkRecordModel notify;

    public NotifyGroupByDayModel(int type, String sdate, WorkRecordModel notify) {
        this.type = type;
        this.sdate = sdate;
        this.notify = notify;
    }
}
