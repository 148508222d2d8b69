/*
 * Hosts the clue-history screen by binding its layout to ClueHistoryPM, which is built with the
 * support fragment manager. After the content view is set, the presentation model's
 * initialClueHistoryView is called.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.view.View;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.presentationmodel.ClueHistoryPM;
import com.ci123.bcmng.presentationmodel.view.ClueHistoryView;

import org.robobinding.ViewBinder;

/**
 * desc: 潜在客户历史页
 */
public class ClueHistoryActivity extends AbstractFragmentActivity implements ClueHistoryView {

    private ClueHistoryPM clueHistoryPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clueHistoryPM = new ClueHistoryPM(this, this, getSupportFragmentManager());

        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = viewBinder.inflateAndBind(R.layout.activity_clue_history, clueHistoryPM);

        setContentView(view);

        // Runs only after setContentView, so the bound view is already attached to the activity
        // when the presentation model sets it up.
        clueHistoryPM.initialClueHistoryView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
