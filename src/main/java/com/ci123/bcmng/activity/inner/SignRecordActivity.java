/*
 * Sign-record screen driven by SignRecordPM. The model is registered on the default EventBus
 * before the layout is bound and initialSignRecordView runs. It is unregistered in onDestroy so
 * the bus stops delivering events to it once the activity is gone.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.SignRecordPM;
import com.ci123.bcmng.presentationmodel.view.BaseView;

import org.simple.eventbus.EventBus;

public class SignRecordActivity extends AbstractActivity implements BaseView {

    SignRecordPM signRecordPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signRecordPM = new SignRecordPM(this,this);
        EventBus.getDefault().register(signRecordPM);
        initializeContentView(R.layout.activity_sign_record, signRecordPM);
        signRecordPM.initialSignRecordView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(signRecordPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
