package com.ci123.bcmng.bean.model;

/**
 * A class group of the week's lesson table with its expanded state.
 */
public class ClassWeekParentModel {
    public boolean expand;
    public TeacherClassModel cModel;

    public ClassWeekParentModel(boolean expand, TeacherClassModel cModel) {
        this.expand = expand;
        this.cModel = cModel;
    }
}
