/*
 * A lists array of TeacherStatisticsModel with kpsum and xksum strings, which nothing here checks
 * against the list.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherStatisticsModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 老师统计信息 -总签到签退课程
 *
 */
public class TeacherStatisticsData {
    
    @Key
    public String kpsum;
    
    @Key
    public String xksum;
    
    @Key
    public ArrayList<TeacherStatisticsModel> lists;
    
}
