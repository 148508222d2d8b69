/*
 * Per-item ConsultantStatisticsSingleModel list with start, end, total and name strings, all kept
 * as received with no checks between them.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ConsultantStatisticsSingleModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 单个顾问的统计信息
 */
public class ConsultantStatisticsSingleData {
    
    @Key
    public ArrayList<ConsultantStatisticsSingleModel> lists;
    
    @Key
    public String end;
    
    @Key
    public String start;
    
    @Key
    public String total;

    /**
     * 该顾问的姓名
     */
    @Key
    public String name;
}
