/*
 * Screen for one lesson's students. onCreate reads lesson_id, need_eva, class_title and class_time
 * from the extras, builds LessonNamedPM with the three strings, registers it with EventBus and
 * binds the layout. doGetStudentListBack stores the student list and its adapter, doReview opens
 * SingleEvaluationActivity for one student, and doLocalReviewBack writes a review text back into
 * the stored list. doLocalReviewBack relies on doGetStudentListBack having run first, since it
 * uses both students and studentListAdapter.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.StudentListAdapter;
import com.ci123.bcmng.bean.StudentListBean;
import com.ci123.bcmng.bean.model.StudentListModel;
import com.ci123.bcmng.presentationmodel.LessonNamedPM;
import com.ci123.bcmng.presentationmodel.view.LessonNamedView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class LessonNamedActivity extends AbstractActivity implements LessonNamedView {

	/**
	 * Not passed to the PM; only the student adapter gets it. getBoolean yields false when
	 * need_eva is missing.
	 */
	private boolean needEva = false;
	private String lessonId = "";
	private String classTitle = "";
	private String classTime = "";

	private LessonNamedPM lessonNamePM;
	private StudentListAdapter studentListAdapter;

	private LinearLayout body_layout;
	private ListView lesson_named_list_view;

	private ArrayList<StudentListModel> students;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// need eva datas
		initialData();

		lessonNamePM = new LessonNamedPM(this, this, lessonId, classTitle, classTime);
		// Unregistered in onDestroy with the same instance.
		EventBus.getDefault().register(lessonNamePM);
		ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
		View view = binder.inflateAndBind(R.layout.activity_lesson_named, lessonNamePM);
		initialView(view);

		setContentView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(lessonNamePM);

	}

	// 返回键
	@Override
	public void doBack() {

		onBackPressed();
	}

	// ================== InitialData ====================
	private void initialData() {
		lessonId = getIntent().getExtras().getString("lesson_id");
		needEva = getIntent().getExtras().getBoolean("need_eva");
		classTitle = getIntent().getExtras().getString("class_title");
		classTime = getIntent().getExtras().getString("class_time");
	}

	// ================== initialView ====================
	private void initialView(View view) {

		body_layout = (LinearLayout) view.findViewById(R.id.body_layout);
		lesson_named_list_view = (ListView) view.findViewById(R.id.lesson_named_list_view);
	}

	// ================== LessonNamedView Interface================

	@Override
	public void doGetStudentListBack(StudentListBean bean) {

		students = bean.data.lists;

		// Each callback builds a new adapter that replaces any earlier one, and needEva stays
		// fixed for the life of the screen.
		studentListAdapter = new StudentListAdapter(this, students, needEva);
		lesson_named_list_view.setAdapter(studentListAdapter);

	}

	@Override
	public void doReview(StudentListModel studentListModel) {

		// 友盟数据采集
		MobclickAgent.onEvent(this, "SignReviewsViewController");

		Intent intent = new Intent(this, SingleEvaluationActivity.class);

		Bundle bundle = new Bundle();
		// The model travels as a Serializable extra under the key student.
		bundle.putSerializable("student", studentListModel);

		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void doLocalReviewBack(String studentId, String cont) {

		// Updates only the first student whose id matches. With no match nothing changes, though
		// the list is still refreshed.
		for (StudentListModel studentListModel : students) {
			if (studentListModel.id.equals(studentId)) {
				studentListModel.cont = cont;
				break;
			}
		}

		studentListAdapter.notifyDataSetChanged();
	}

}
