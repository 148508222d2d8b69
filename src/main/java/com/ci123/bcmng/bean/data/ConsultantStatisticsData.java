/*
 * A lists array of ConsultantStatisticsModel with a total string; nothing here derives total from
 * the list.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ConsultantStatisticsModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 顾问统计信息
 *
 */
public class ConsultantStatisticsData {
    
    @Key
    public ArrayList<ConsultantStatisticsModel> lists;
    
    @Key
    public String total;
    
}
