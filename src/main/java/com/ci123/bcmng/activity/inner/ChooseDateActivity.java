/*
 * Date screen whose ChooseDatePM receives the "back" extra and this activity as its view; the
 * model joins the default EventBus before the layout is bound and it fills the view, and leaves
 * the bus in onDestroy so events stop reaching it once the screen is gone.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.ChooseDatePM;
import com.ci123.bcmng.presentationmodel.view.BaseView;

import org.simple.eventbus.EventBus;

public class ChooseDateActivity extends AbstractActivity implements BaseView {
    ChooseDatePM chooseDatePM;
    /**
     * Passed to the model unchanged; what it selects is decided there.
     */
    String back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = getIntent().getExtras().getString("back");
        chooseDatePM = new ChooseDatePM(this, this, back);
        EventBus.getDefault().register(chooseDatePM);
        initializeContentView(R.layout.activity_choose_date, chooseDatePM);
        chooseDatePM.initialChooseDateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(chooseDatePM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
