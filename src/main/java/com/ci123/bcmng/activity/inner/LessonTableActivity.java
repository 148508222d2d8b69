/*
 * Lesson timetable screen driven by LessonTablePM. onCreate registers the PM with EventBus, binds
 * the timetable layout to it and then calls initialLessonTableView, so the start method runs
 * against a bound view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.LessonTablePM;
import com.ci123.bcmng.presentationmodel.view.LessonTableView;

import org.simple.eventbus.EventBus;

/**
 * 课程表页面
 */
public class LessonTableActivity extends AbstractActivity implements LessonTableView {

	LessonTablePM lessonTablePM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lessonTablePM = new LessonTablePM(this, this);
		EventBus.getDefault().register(lessonTablePM);	
		// 初始化设置ContentView
		initializeContentView(R.layout.activity_lesson_table, lessonTablePM);	
		// 调用初始化启动方法
		lessonTablePM.initialLessonTableView();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Matches the register call in onCreate, so the PM stops receiving events once the screen
		// is gone.
		EventBus.getDefault().unregister(lessonTablePM);		
	}

	// 返回键	
	@Override
	public void doBack() {
		onBackPressed();
	}

}
