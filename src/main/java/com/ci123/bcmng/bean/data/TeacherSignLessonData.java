/*
 * A lists array of TeacherSignLessonModel plus one TeacherSignClassModel under cal, the same item
 * type that TeacherSignClassData lists.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherSignClassModel;
import com.ci123.bcmng.bean.model.TeacherSignLessonModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 签到签退课程选择
 *
 */
public class TeacherSignLessonData {
    
    @Key
    public ArrayList<TeacherSignLessonModel> lists;
    
    @Key
    public TeacherSignClassModel cal;
    
}
