/*
 * Shows lesson content built from the json_back extra and an optional cal_id. onCreate reads both,
 * builds LessonContentPM with them, registers it with EventBus, binds the layout and calls
 * initialLessonContentView; onDestroy unregisters the PM.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.LessonContentPM;
import com.ci123.bcmng.presentationmodel.view.LessonContentView;
import com.socks.library.KLog;

import org.simple.eventbus.EventBus;

public class LessonContentActivity extends AbstractActivity implements LessonContentView {

	LessonContentPM lessonContentPM;
	private String jsonBack;
	/**
	 * Starts empty, but getString returns null for a missing key, so without cal_id the PM
	 * receives null, not this default.
	 */
	private String calId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化Data
		initialData();
		// 初始化PM，注入事件
		lessonContentPM = new LessonContentPM(this, this, jsonBack, calId);
		EventBus.getDefault().register(lessonContentPM);
		// 初始化设置ContentView
		initializeContentView(R.layout.activity_lesson_content, lessonContentPM);	
		// 调用初始化启动方法
		lessonContentPM.initialLessonContentView();
	             
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregister PM
		EventBus.getDefault().unregister(lessonContentPM);
		
	}
	
	// ================== InitialData ====================
	private void initialData() {
		jsonBack = getIntent().getExtras().getString("json_back");

		try{
			
			calId = getIntent().getExtras().getString("cal_id");
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
		
		// Logs the raw JSON at debug level.
		KLog.d(jsonBack);
	}

	// 返回键	
	@Override
	public void doBack() {
		onBackPressed();
	}

}
