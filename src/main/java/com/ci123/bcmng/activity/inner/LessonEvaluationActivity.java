/*
 * Shows a list of single-evaluation rows under LessonEvaluationPM. onCreate binds the evaluation
 * layout to the PM through the shared binder factory, finds single_eva_list_view and sets the
 * bound view as content. Only then does it fill the list, because initialFakeData needs the list
 * view found above. The rows come from four default-constructed LessonSingleEvaModel objects, not
 * from the PM.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.adapter.LessonEvaSingleAdapter;
import com.ci123.bcmng.bean.model.LessonSingleEvaModel;
import com.ci123.bcmng.presentationmodel.LessonEvaluationPM;
import com.ci123.bcmng.presentationmodel.view.LessonEvaluationView;

import java.util.ArrayList;

import org.robobinding.ViewBinder;

public class LessonEvaluationActivity extends AbstractFragmentActivity implements LessonEvaluationView {

	private LessonEvaluationPM lessonEvaluationPM;

	private ListView single_eva_list_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		lessonEvaluationPM = new LessonEvaluationPM(this, this);

		ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
		View view = binder.inflateAndBind(R.layout.activity_lesson_evaluation, lessonEvaluationPM);
		single_eva_list_view = (ListView) view.findViewById(R.id.single_eva_list_view);
		setContentView(view);

		initialFakeData();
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

	private void initialFakeData() {

		// Each model is freshly constructed with no fields set here, so what a row shows depends
		// on the model's defaults and on LessonEvaSingleAdapter.
		ArrayList<LessonSingleEvaModel> lessonSingleEvaModels = new ArrayList<LessonSingleEvaModel>();
		lessonSingleEvaModels.add(new LessonSingleEvaModel());
		lessonSingleEvaModels.add(new LessonSingleEvaModel());
		lessonSingleEvaModels.add(new LessonSingleEvaModel());
		lessonSingleEvaModels.add(new LessonSingleEvaModel());

		LessonEvaSingleAdapter lessonEvaSingleAdapter = new LessonEvaSingleAdapter(this, lessonSingleEvaModels);
		single_eva_list_view.setAdapter(lessonEvaSingleAdapter);

	}

}
