/*
 * Holds a list of CallContactModel entries alongside no_num and total_num, which @Key maps as raw
 * strings.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.CallContactModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 呼叫的联系人
 * 
 *
 */
public class CallContactData {
    
    @Key
    public ArrayList<CallContactModel> lists;
    
    @Key
    public String no_num;
    
    @Key
    public String total_num;
}
