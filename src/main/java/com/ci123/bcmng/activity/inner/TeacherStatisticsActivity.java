/*
 * Statistics screen for one teacher over a range. The cc_id, start and end extras go into
 * TeacherStatisticsPM. The model is subscribed to the default EventBus for the activity's
 * lifetime, bound to the layout, and then asked to initialise its view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.TeacherStatisticsPM;
import com.ci123.bcmng.presentationmodel.view.BaseView;

import org.simple.eventbus.EventBus;

public class TeacherStatisticsActivity extends AbstractActivity implements BaseView {

    TeacherStatisticsPM teacherStatisticsPM;

    String ccId;
    String start;
    String end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three values are passed to the model's constructor unchanged. A missing key gives
        // null for that argument rather than failing here.
        ccId = getIntent().getExtras().getString("cc_id");
        start = getIntent().getExtras().getString("start");
        end = getIntent().getExtras().getString("end");
        teacherStatisticsPM = new TeacherStatisticsPM(this,this,ccId,start,end);
        EventBus.getDefault().register(teacherStatisticsPM);
        initializeContentView(R.layout.activity_teacher_statistics, teacherStatisticsPM);
        teacherStatisticsPM.initialTeacherStatisticsView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(teacherStatisticsPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
