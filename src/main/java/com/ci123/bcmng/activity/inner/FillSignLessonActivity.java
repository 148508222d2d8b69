/*
 * Screen keyed by the teacher_id extra: onCreate reads it, builds FillSignLessonPM with it,
 * registers that PM with EventBus, binds the layout to it and calls initialFillSignLessonView.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.FillSignLessonPM;
import com.ci123.bcmng.presentationmodel.view.FillSignLessonView;

import org.simple.eventbus.EventBus;

public class FillSignLessonActivity extends AbstractActivity implements FillSignLessonView {
	FillSignLessonPM fillSignLessonPM;
	String teacherId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化Data
		initialData();
		// 初始化PM，注入事件
		fillSignLessonPM = new FillSignLessonPM(this, this, teacherId);
		// Registered here and unregistered in onDestroy; both calls must use the same PM instance.
		EventBus.getDefault().register(fillSignLessonPM);
		// 初始化设置ContentView
		initializeContentView(R.layout.activity_fill_sign_lesson, fillSignLessonPM);
		// 调用初始化启动方法
		fillSignLessonPM.initialFillSignLessonView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregister PM
		EventBus.getDefault().unregister(fillSignLessonPM);
	}

	// ================== InitialData ====================
	private void initialData() {
		// A missing teacher_id key yields null, which is passed unchanged to the PM.
		teacherId = this.getIntent().getExtras().getString("teacher_id");
	}	

	// 返回键
	@Override
	public void doBack() {
		onBackPressed();
	}

}
