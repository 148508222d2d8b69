/*
 * Shows a grid of calendar days and, below it, the classes of one chosen day. onCreate builds
 * CurriculumPM with this activity as its view, binds the layout through the shared RoboBinding
 * binder factory and looks up the date label, grid and class list. When calendar data arrives
 * through doGetCalendarBack, the first day flagged checked is shown. Tapping another day that has
 * classes moves the flag and swaps the list. The calendarModel field links the shown list to the
 * class tap listener, which opens LessonNamedActivity for the tapped class.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.CalendarAdapter;
import com.ci123.bcmng.adapter.CurriculumClassAdapter;
import com.ci123.bcmng.bean.CalendarBean;
import com.ci123.bcmng.bean.model.CalendarModel;
import com.ci123.bcmng.presentationmodel.CurriculumPM;
import com.ci123.bcmng.presentationmodel.view.CurriculumView;
import com.ci123.bcmng.util.MyDateUtils;
import com.ci123.bcmng.view.custom.CustomGridView;
import com.ci123.bcmng.view.custom.CustomListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.robobinding.ViewBinder;

/**
 * 课程表页面
 */
public class CurriculumActivity extends AbstractActivity implements CurriculumView {

	private CurriculumPM curriculumPM;
	/**
	 * Day whose classes fill class_list_view. The class tap listener reads row positions against
	 * its lists, so it must point at the same list the class adapter was built from.
	 */
	private CalendarModel calendarModel;

	private TextView schedule_date_txt;
	private CustomGridView calendar_grid_view;
	private CustomListView class_list_view;

	private CalendarAdapter calendarAdapter;
	private CurriculumClassAdapter curriculumClassAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		curriculumPM = new CurriculumPM(this, this);
		ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
		View view = binder.inflateAndBind(R.layout.activity_curriculum, curriculumPM);

		// Finds the three views that doGetCalendarBack writes to.
		initialView(view);

		setContentView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void doBack() {

		onBackPressed();
	}

	// ================== initialView ====================
	private void initialView(View view) {
		calendar_grid_view = (CustomGridView) view.findViewById(R.id.calendar_grid_view);
		schedule_date_txt = (TextView) view.findViewById(R.id.schedule_date_txt);
		class_list_view = (CustomListView) view.findViewById(R.id.class_list_view);

	}

	// ================== CurriculumView Interface================

	private AdapterView.OnItemClickListener classOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Intent intent = new Intent(CurriculumActivity.this, LessonNamedActivity.class);

			
			Bundle bundle = new Bundle();
			bundle.putBoolean("need_eva", false);
			// The row position indexes calendarModel.lists, which is the list behind
			// CurriculumClassAdapter. need_eva false is passed on by LessonNamedActivity to its
			// StudentListAdapter.
			bundle.putString("lesson_id", calendarModel.lists.get(position).cal_id);
			bundle.putString("class_title", calendarModel.lists.get(position).title);
			bundle.putString("class_time", calendarModel.lists.get(position).stime);
			

			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);

		}
	};

	@Override
	public void doGetCalendarBack(CalendarBean bean) {

		// Held final so the grid tap listener below can keep using this same list.
		final ArrayList<CalendarModel> calendarModels = bean.data.lists;

		calendarAdapter = new CalendarAdapter(this, calendarModels);
		calendar_grid_view.setAdapter(calendarAdapter);

		for (int i = 0; i < calendarModels.size(); i++) {

			// Assigned on every pass, so when no day is checked the field ends on the last day
			// while no class adapter or class listener is set.
			calendarModel = calendarModels.get(i);

			if (calendarModel.checked.equals("1")) {

				// 计算显示时间
				Date date = null;

				try {
					// A date that fails to parse falls back to the current time, so the label
					// still shows something.
					date = new SimpleDateFormat("yyyy-MM-dd").parse(calendarModel.dated);
				} catch (Exception e) {
					e.printStackTrace();
					date = new Date();
				}

				// getMonth is zero-based, hence the +1: month index 2 with day 8 gives 3月8日,
				// followed by the weekday from MyDateUtils.
				schedule_date_txt.setText((date.getMonth() + 1) + "月" + date.getDate() + "日 " + MyDateUtils.getWeekOfDate(date));

				curriculumClassAdapter = new CurriculumClassAdapter(this, calendarModel.lists);
				class_list_view.setAdapter(curriculumClassAdapter);
				class_list_view.setOnItemClickListener(classOnItemClickListener);

				// Only the first checked day is shown.
				break;
			}
		}

		calendar_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 如果没有数据 直接返回
				if (calendarModels.get(position).lists == null || calendarModels.get(position).lists.size() <= 0) {
					return;
				}

				// 计算显示时间
				Date date = null;

				try {
					date = new SimpleDateFormat("yyyy-MM-dd").parse(calendarModels.get(position).dated);
				} catch (Exception e) {
					e.printStackTrace();
					date = new Date();
				}

				schedule_date_txt.setText((date.getMonth() + 1) + "月" + date.getDate() + "日 " + MyDateUtils.getWeekOfDate(date));

				// 设置 checked
				Iterator<CalendarModel> iterator = calendarModels.iterator();

				while (iterator.hasNext()) {

					CalendarModel calendarModel = iterator.next();

					calendarModel.checked = "0";
				}

				calendarModels.get(position).checked = "1";

				calendarAdapter.notifyDataSetChanged();

				// 显示课程列表
				CurriculumActivity.this.calendarModel = calendarModels.get(position);
				// The field was reassigned just above so that class taps index into this new list.
				// The class item listener is set here too, as no day may have come checked.
				curriculumClassAdapter = new CurriculumClassAdapter(
						CurriculumActivity.this,
						calendarModels.get(position).lists);
				class_list_view.setAdapter(curriculumClassAdapter);
				class_list_view.setOnItemClickListener(classOnItemClickListener);
			}
		});
	}

}
