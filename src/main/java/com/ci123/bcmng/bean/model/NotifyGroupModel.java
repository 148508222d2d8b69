/*
 * Groups a list of WorkRecordModel entries under one sdate string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class NotifyGroupModel {
    @Key
    public String sdate;
    @Key
    public ArrayList<WorkRecordModel> lists;
}
