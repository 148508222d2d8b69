/*
 * Bundles PromoModel, StageModel and LevelModel lists, each bound by @Key to its field name.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.LevelModel;
import com.ci123.bcmng.bean.model.PromoModel;
import com.ci123.bcmng.bean.model.StageModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 客户各种信息
 * 
 *
 */
public class ClientSomeData {
    
    @Key
    public ArrayList<PromoModel> promo_lists;
    
    @Key
    public ArrayList<StageModel> stage_lists;
    
    /**
     * Items are LevelModel but the key stays grade_lists; renaming the field breaks the mapping.
     */
    @Key
    public ArrayList<LevelModel> grade_lists;
    
}
