/*
 * Wraps a lists array of ConsultantModel entries mapped through @Key.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ConsultantModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 顾问数据
 *
 */
public class ConsultantData {
    
    @Key
    public ArrayList<ConsultantModel> lists;
    
}
