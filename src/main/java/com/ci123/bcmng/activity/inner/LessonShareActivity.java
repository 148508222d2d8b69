/*
 * Lists lesson share entries and opens ClassTrendsActivity on any row tap. onCreate binds
 * LessonSharePM to the share layout, finds the list view and then fills it in initialShareData.
 * That order matters because initialShareData sets the adapter and tap listener on the view found
 * here.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.LessonShareAdapter;
import com.ci123.bcmng.bean.model.LessonShareModel;
import com.ci123.bcmng.presentationmodel.LessonSharePM;
import com.ci123.bcmng.presentationmodel.view.LessonShareView;

import java.util.ArrayList;

import org.robobinding.ViewBinder;

public class LessonShareActivity extends AbstractActivity implements LessonShareView {

	private LessonSharePM lessonSharePM;
	private LessonShareAdapter lessonShareAdapter;

	private ListView lesson_share_list_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lessonSharePM = new LessonSharePM(this, this);
		ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
		View view = binder.inflateAndBind(R.layout.activity_lesson_share, lessonSharePM);
		lesson_share_list_view = (ListView) view.findViewById(R.id.lesson_share_list_view);
		setContentView(view);

		initialShareData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 返回键
	@Override
	public void doBack() {
		onBackPressed();
	}

	private void initialShareData() {

		// The list holds four default-constructed LessonShareModel objects built here, not data
		// from the PM.
		ArrayList<LessonShareModel> modelList = new ArrayList<LessonShareModel>();
		modelList.add(new LessonShareModel());
		modelList.add(new LessonShareModel());
		modelList.add(new LessonShareModel());
		modelList.add(new LessonShareModel());

		lessonShareAdapter = new LessonShareAdapter(this, modelList);
		lesson_share_list_view.setAdapter(lessonShareAdapter);
		lesson_share_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped position is not used: every row opens the same screen with no extras,
				// sliding in with the left_in and left_out animations.
				Intent intent = new Intent(LessonShareActivity.this, ClassTrendsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

	}
}
