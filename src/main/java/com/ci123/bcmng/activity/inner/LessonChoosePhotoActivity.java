/*
 * Binds LessonChoosePhotoPM to the choose layout. Unlike several screens in this package, it
 * neither registers the PM with EventBus nor calls a start method on it.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.LessonChoosePhotoPM;
import com.ci123.bcmng.presentationmodel.view.LessonChoosePhotoView;

public class LessonChoosePhotoActivity extends AbstractActivity implements LessonChoosePhotoView {

	LessonChoosePhotoPM lessonChoosePhotoPM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lessonChoosePhotoPM = new LessonChoosePhotoPM(this, this);

		// 初始化设置contentView
		initializeContentView(R.layout.activity_lesson_choose, lessonChoosePhotoPM);
	}

	// 返回键
	@Override
	public void doBack() {
		onBackPressed();
	}

}
