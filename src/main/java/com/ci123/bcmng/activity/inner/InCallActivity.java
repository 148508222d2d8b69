package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.util.ToastUtils;
import com.feiyucloud.sdk.FYCall;
import com.feiyucloud.sdk.FYCallListener;
import com.feiyucloud.sdk.FYError;

/**
 * Call screen of the FeiYu calling service. Unless the call is incoming, it calls CallNumber in the
 * CallType mode at once. It shows the stage of the call, counts the talk time once the call runs,
 * and hangs up from its button. The screen closes when the call ends or fails.
 */
public class InCallActivity extends AbstractActivity implements FYCallListener {

    private TextView state_txt;
    private Chronometer duration_chr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_call);
        String number = getIntent().getStringExtra("CallNumber");
        ((TextView) findViewById(R.id.number_txt)).setText(number);
        state_txt = (TextView) findViewById(R.id.state_txt);
        duration_chr = (Chronometer) findViewById(R.id.duration_chr);
        findViewById(R.id.hang_up_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FYCall.hangUp();
            }
        });
        FYCall.addListener(this);
        if (!getIntent().getBooleanExtra("Flag_Incoming", false)) {
            FYCall.dial(number, getIntent().getIntExtra("CallType", 2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FYCall.removeListener(this);
    }

    @Override
    public void onCallFailed(FYError error) {
        ToastUtils.showShort("呼叫失败：" + error);
        finish();
    }

    @Override
    public void onIncomingCall(String callInfo) {
        state_txt.setText("来电");
    }

    @Override
    public void onOutgoingCall(String callInfo) {
        state_txt.setText("正在呼叫…");
    }

    @Override
    public void onCallRunning(String callInfo) {
        state_txt.setText("通话中");
        duration_chr.setBase(SystemClock.elapsedRealtime());
        duration_chr.start();
    }

    @Override
    public void onCallEnd() {
        finish();
    }

    /**
     * In callback mode the service rings this phone first and then joins the client in.
     */
    @Override
    public void onCallbackSuccessful() {
        state_txt.setText("回拨成功，请接听来电");
    }

    @Override
    public void onCallbackFailed(FYError error) {
        ToastUtils.showShort("回拨失败：" + error);
        finish();
    }

    @Override
    public void onCallAlerting(String callInfo) {
        state_txt.setText("对方振铃中");
    }
}
