/*
 * Two NormalAnalyseModel lists, saler and teacher, share one item type; ceo holds a
 * ManagerInfoModel and total holds a ManagerBottomModel.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ManagerBottomModel;
import com.ci123.bcmng.bean.model.ManagerInfoModel;
import com.ci123.bcmng.bean.model.NormalAnalyseModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 主管 CEO 信息
 *
 */
public class ManagerInfoData {


    @Key
    public ArrayList<NormalAnalyseModel> saler;


    @Key
    public ArrayList<NormalAnalyseModel> teacher;


    @Key
    public ManagerInfoModel ceo;

    @Key
    public ManagerBottomModel total;



}
