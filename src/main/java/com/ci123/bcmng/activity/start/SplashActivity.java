/*
 * Splash screen that binds its layout to a SplashPM and subscribes that model to the default
 * EventBus for as long as the activity lives.
 */
package com.ci123.bcmng.activity.start;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.SplashPM;

import org.simple.eventbus.EventBus;

public class SplashActivity extends AbstractActivity {

    private SplashPM splashPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashPM = new SplashPM(this);
        initializeContentView(R.layout.activity_splash, splashPM);
        // Registration happens after the layout is bound, and the matching unregister in onDestroy
        // stops events reaching the model once the activity is gone.
        EventBus.getDefault().register(splashPM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(splashPM);
    }
}
