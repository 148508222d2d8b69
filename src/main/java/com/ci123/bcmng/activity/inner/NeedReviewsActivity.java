/*
 * Screen driven by NeedReviewsPM: onCreate registers the PM with EventBus, binds the layout to it
 * and calls initialNeedReviewsView; onDestroy unregisters the same PM.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.NeedReviewsPM;
import com.ci123.bcmng.presentationmodel.view.NeedReviewsView;

import org.simple.eventbus.EventBus;

/**
 * 需要我点评
 */
public class NeedReviewsActivity extends AbstractActivity implements NeedReviewsView {

	NeedReviewsPM needReviewsPM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		needReviewsPM = new NeedReviewsPM(this, this);
		// Registration happens before the start method is called, so the PM is already subscribed
		// when initialNeedReviewsView runs.
		EventBus.getDefault().register(needReviewsPM);
		// 初始化设置ContentView
		initializeContentView(R.layout.activity_need_reviews, needReviewsPM);
		// 调用初始化启动方法
		needReviewsPM.initialNeedReviewsView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregister PM
		EventBus.getDefault().unregister(needReviewsPM);

	}

	@Override
	public void doBack() {

		onBackPressed();
	}

}
