/*
 * Wraps a lists array of TeacherSignClassModel, the type that TeacherSignLessonData uses for cal.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.TeacherSignClassModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 签到签退班级选择
 *
 */
public class TeacherSignClassData {
    
    @Key
    public ArrayList<TeacherSignClassModel> lists;
}
