/*
 * Wraps a lists array of WorkRecordModel, the type that ClientDetailData holds singly as
 * last_topic.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.WorkRecordModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 工作记录
 *
 */
public class WorkRecordData {
    
    @Key
    public ArrayList<WorkRecordModel> lists;
    
}
