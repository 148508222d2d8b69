/*
 * One teacher's TeacherStatisticsSingleModel list with name, cc_id, start, end, kpsum and xksum
 * strings; kpsum and xksum match the keys in TeacherStatisticsData.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherStatisticsSingleModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 老师统计信息 -单个老师的签到签退课程
 *
 */
public class TeacherStatisticsSingleData {
    
    @Key
    public String xksum;
    
    @Key
    public String cc_id;
    
    @Key
    public String start;
    
    @Key
    public String kpsum;
    
    @Key
    public String end;

    /**
     * 该老师的姓名
     */
    @Key
    public String name;
    
    @Key
    public ArrayList<TeacherStatisticsSingleModel> lists;
    
}
