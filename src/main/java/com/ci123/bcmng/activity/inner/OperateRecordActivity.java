/*
 * Hosts the operate-record screen. onCreate builds OperateRecordPM with this activity as its view
 * and the support fragment manager, and registers it on the default EventBus. It then binds the
 * layout to the model through the base class and asks the model to initialise its view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.presentationmodel.OperateRecordPM;
import com.ci123.bcmng.presentationmodel.view.OperateRecordView;

import org.simple.eventbus.EventBus;

public class OperateRecordActivity extends AbstractFragmentActivity implements OperateRecordView {

    private OperateRecordPM operateRecordPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operateRecordPM = new OperateRecordPM(OperateRecordActivity.this, this, getSupportFragmentManager());
        // Registered before the view is bound and initialised. This class unregisters it in
        // doBack and, however the screen closes, in onDestroy.
        EventBus.getDefault().register(operateRecordPM);
        initializeContentView(R.layout.activity_operate_record, operateRecordPM);

        // Runs after initializeContentView, so the bound layout exists when the model sets up its
        // view.
        operateRecordPM.initialOperateRecordView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(operateRecordPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
        EventBus.getDefault().unregister(operateRecordPM);
    }
}
