/*
 * Two client lists, check and no_check, filled by @Key mapping; an absent key leaves its list
 * null.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ClientInfoModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 分配界面
 *
 */
public class AssignData {
    
    @Key
    public ArrayList<ClientInfoModel> check;
    
    @Key
    public ArrayList<ClientInfoModel> no_check;
    
}
