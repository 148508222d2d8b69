/*
 * Combines today_count and week_count lists of CountModel, two strings treat_average and try_num,
 * and two SalerTotalModel targets, saler_target and try_target.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.CountModel;
import com.ci123.bcmng.bean.model.SalerTotalModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 顾问信息
 *
 */
public class ConsultInfoData {

    @Key
    public ArrayList<CountModel> today_count;

    @Key
    public ArrayList<CountModel> week_count;

    @Key
    public String treat_average;

    @Key
    public String try_num;

    @Key
    public SalerTotalModel saler_target;

    @Key
    public SalerTotalModel try_target;
}
