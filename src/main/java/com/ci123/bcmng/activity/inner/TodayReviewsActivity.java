/*
 * Today's reviews screen. TodayReviewsPM is registered on the default EventBus before binding and
 * before initialTodayReviewsView runs. It is unregistered in onDestroy so no events reach it after
 * the activity is destroyed.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.TodayReviewsPM;
import com.ci123.bcmng.presentationmodel.view.TodayReviewsView;

import org.simple.eventbus.EventBus;

public class TodayReviewsActivity extends AbstractActivity implements TodayReviewsView {

    TodayReviewsPM todayReviewsPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todayReviewsPM = new TodayReviewsPM(this,this);
        EventBus.getDefault().register(todayReviewsPM);
        initializeContentView(R.layout.activity_today_reviews, todayReviewsPM);
        todayReviewsPM.initialTodayReviewsView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(todayReviewsPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
