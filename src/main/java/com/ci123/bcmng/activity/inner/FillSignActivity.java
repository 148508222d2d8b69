/*
 * Screen for one calendar entry identified by the cal_id extra: onCreate reads the id, builds
 * FillSignPM with it, binds the layout to the PM and calls initialFillSignView.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.FillSignPM;
import com.ci123.bcmng.presentationmodel.view.FillSignView;

import org.simple.eventbus.EventBus;

public class FillSignActivity extends AbstractActivity implements FillSignView {
	
	FillSignPM fillSignPM;
	String calId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化Data
		initialData();
		// 初始化PM，注入事件
		fillSignPM = new FillSignPM(this, this, calId);
		// Paired with the unregister in onDestroy, which needs this same instance.
		EventBus.getDefault().register(fillSignPM); 
		// 初始化设置ContentView
		initializeContentView(R.layout.activity_fill_sign, fillSignPM);	
		// 调用初始化启动方法
		fillSignPM.initialFillSignView();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unregister PM
		EventBus.getDefault().unregister(fillSignPM);
	}
	
	// ================== InitialData ====================
	private void initialData() {
		
		// Requires the launching intent to carry extras, as getExtras returns null when there are
		// none.
		calId= getIntent().getExtras().getString("cal_id");
	}
	
	// 返回键
	@Override
	public void doBack() {
		onBackPressed();
	}
	
}
