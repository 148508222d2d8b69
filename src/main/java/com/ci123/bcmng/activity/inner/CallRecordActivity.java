/*
 * Shows call records for one member and call, taking "mem_id" and "call_id" from the intent.
 * CallRecordPM gets both ids plus the support fragment manager, so it can manage fragments inside
 * this screen. It joins the default EventBus before the layout is bound, so events posted during
 * binding or initialCallRecordView already reach it, and it leaves the bus in onDestroy.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.presentationmodel.CallRecordPM;
import com.ci123.bcmng.presentationmodel.view.CallRecordView;

import org.simple.eventbus.EventBus;

public class CallRecordActivity extends AbstractFragmentActivity implements CallRecordView {

    private CallRecordPM callRecordPM;
    private String memId;
    private String callId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化数据
        initialData();

        callRecordPM = new CallRecordPM(this, this, getSupportFragmentManager(), memId, callId);

        // 注册观察者
        EventBus.getDefault().register(callRecordPM);

        initializeContentView(R.layout.activity_call_record, callRecordPM);
        callRecordPM.initialCallRecordView();
    }

    private void initialData() {
        memId = getIntent().getExtras().getString("mem_id");
        callId = getIntent().getExtras().getString("call_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 解绑观察者
        EventBus.getDefault().unregister(callRecordPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
