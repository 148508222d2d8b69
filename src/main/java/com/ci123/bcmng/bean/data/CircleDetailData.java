/*
 * Combines a topic, a ZUModel under zu_info and a replys list of CirCleReplyModel, with last_id
 * and more kept as strings as in CircleData.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.CirCleReplyModel;
import com.ci123.bcmng.bean.model.CircleModel;
import com.ci123.bcmng.bean.model.ZUModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 话题详情
 *
 */
public class CircleDetailData {
    
    @Key
    public String last_id;

    @Key
    public String more;

    @Key
    public CircleModel topic;


    @Key
    public ZUModel zu_info;
    
    @Key
    public ArrayList<CirCleReplyModel> replys;
}
