/*
 * Shows the contact screen for one member: the "mem_id" extra is read before CallContactPM is
 * built with it and with this activity as its view, then the layout is bound and the model
 * registered on the default EventBus before it fills the view. The model is unregistered in
 * onDestroy, so bus events reach it only while the screen exists.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.CallContactPM;
import com.ci123.bcmng.presentationmodel.view.CallContactView;

import org.simple.eventbus.EventBus;

public class CallContactActivity extends AbstractActivity implements CallContactView {

    private CallContactPM callContactPM;
    private String memId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化数据
        initialData();

        callContactPM = new CallContactPM(this, this, memId);
        initializeContentView(R.layout.activity_call_contact, callContactPM);
        // 注册观察者
        EventBus.getDefault().register(callContactPM);

        callContactPM.initialCallContactView();
    }

    private void initialData() {
        memId = getIntent().getExtras().getString("mem_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑观察者
        EventBus.getDefault().unregister(callContactPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
