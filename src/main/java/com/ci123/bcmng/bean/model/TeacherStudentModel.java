/*
 * Adds a can_apply string to the student fields inherited from StudentModel.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class TeacherStudentModel extends StudentModel implements Serializable {
    @Key
    public String can_apply;

}
