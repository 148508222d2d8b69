/*
 * Shows statistics for one consultant over a range. The "cc_id", "start" and "end" extras are
 * passed to ConsultantStatisticsPM, which is registered on EventBus from onCreate to onDestroy.
 * The layout is bound through initializeContentView before initialConsultantStatisticsView is
 * called.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.ConsultantStatisticsPM;
import com.ci123.bcmng.presentationmodel.view.BaseView;

import org.simple.eventbus.EventBus;

public class ConsultantStatisticsActivity extends AbstractActivity implements BaseView {

    String ccId, start, end;
    ConsultantStatisticsPM consultantStatisticsPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three extras are read unchecked, so a launch without extras throws here.
        ccId = getIntent().getExtras().getString("cc_id");
        start = getIntent().getExtras().getString("start");
        end = getIntent().getExtras().getString("end");

        consultantStatisticsPM = new ConsultantStatisticsPM(this, this, ccId, start, end);

        EventBus.getDefault().register(consultantStatisticsPM);

        initializeContentView(R.layout.activity_consultant_statistics, consultantStatisticsPM);

        // Called after initializeContentView, so the bound layout exists when the view is set up.
        consultantStatisticsPM.initialConsultantStatisticsView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(consultantStatisticsPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
