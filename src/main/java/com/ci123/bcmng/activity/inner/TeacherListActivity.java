/*
 * Teacher list screen. TeacherListPM is created, bound to the layout, and then
 * initialTeacherListView is called so the model fills an already bound view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.TeacherListPM;
import com.ci123.bcmng.presentationmodel.view.TeacherListView;

public class TeacherListActivity extends AbstractActivity implements TeacherListView {

    TeacherListPM teacherListPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacherListPM = new TeacherListPM(this,this);
        initializeContentView(R.layout.activity_teacher_list, teacherListPM);
        teacherListPM.initialTeacherListView();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
