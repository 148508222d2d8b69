/*
 * A lists array of SignRecordModel plus a total string; nothing here derives total from the list.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.SignRecordModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 签到 签退
 *
 */
public class SignRecordData {
    
    @Key
    public ArrayList<SignRecordModel> lists;
    
    @Key
    public String total;
}
