/*
 * Adds a TeacherStudentModel list to the inherited base fields of one teacher class.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherClassModel extends TeacherClassBaseModel implements Serializable {
    @Key
    public ArrayList<TeacherStudentModel> lists;

}
