/*
 * Drives the sign-record screen, which shows a fixed header, a start and end date, a total and a
 * list filled from a network request. initialSignRecordView has to run first: it finds the
 * ListView, sets a default range from the 26th of last month to the 25th of this month, builds the
 * progress dialog and fetches. goChooseDate opens a date picker and passes it CHOOSE_BACK.
 * doChooseDateBack receives the chosen range through the event bus under that tag and fetches
 * again. Each fetch posts the current range as JSON, and on success it sets the total and swaps in
 * a new list adapter.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.inner.SignRecordActivity;
import com.ci123.bcmng.adapter.SignRecordAdapter;
import com.ci123.bcmng.bean.SignRecordBean;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.BaseView;
import com.ci123.bcmng.request.SignRecordRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@SuppressWarnings("unused")
@PresentationModel
public class SignRecordPM {
	/**
	 * This is cast to SignRecordActivity and to Activity further down, so it must be that
	 * activity.
	 */
	Context context;
	BaseView view;

	public SignRecordPM(Context context, BaseView view) {
		super();
		this.context = context;
		this.view = view;
	}

	public Integer getLeft() {
		return R.mipmap.ic_back;
	}

	public String getTitle() {
		return "签单记录";
	}

	public String getRight() {
		return "";
	}

	private ListView sign_record_list_view;
	private final String CHOOSE_BACK = "SINGLE_RECORD_BACK";

	/**
	 * A placeholder label shown until initialSignRecordView replaces it with a real date.
	 */
	private String startDate = "起始日期";

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	private String endDate = "结束日期";

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	private String totalNum = "";

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	private ProgressDialog dialog;
	private SignRecordAdapter signRecordAdapter;

	public void initialSignRecordView() {
		// The list is looked up here, so list updates only work after this method has run.
		sign_record_list_view = (ListView) ((SignRecordActivity) context)
				.findViewById(R.id.sign_record_list_view);

		Calendar c = Calendar.getInstance();

		// Calendar.MONTH is zero-based, hence the +1, and the month is not zero-padded; in month 3
		// of year Y the end is "Y-3-25".
		String end = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
				+ "-" + "25";

		// The end date is built before stepping back, and Calendar rolls the year over: in month 1
		// of year Y the start becomes "(Y-1)-12-26".
		c.add(Calendar.MONTH, -1);

		String sta = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
				+ "-" + "26";

		setStartDate(sta);
		setEndDate(end);

		// The dialog must exist before doGetSignRecord calls show(), so initialSignRecordView has
		// to run before any date-chooser callback.
		dialog = new ProgressDialog(context);
		dialog.setTitle("提示：");
		dialog.setMessage("签单记录加载中，请耐心等候...");
		dialog.setCancelable(false);
		doGetSignRecord();
	}

	public void doLeft() {
		view.doBack();
	}

	public void doRight() {

	}

	public void goChooseDate() {
		Intent intent = new Intent(context, ChooseDateActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("back", CHOOSE_BACK);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.left_in,
				R.anim.left_out);
	}

	/**
	 * The dialog blocks the screen because it is not cancelable, and both callbacks dismiss it.
	 */
	private void doGetSignRecord() {
		dialog.show();
		SignRecordRequest request = new SignRecordRequest();
		request.setPostParameters(generateSignRecordParams());
		request.setUrl(MAPI.SIGN_RECORD);

		((SignRecordActivity) context).getSpiceManager().execute(request,
				new RequestListener<SignRecordBean>() {

					@Override
					public void onRequestFailure(SpiceException spiceException) {
						dialog.dismiss();
						ToastUtils.showShort("网络连接失败");
						// The rows and total of an earlier range are not left under the dates asked for.
						sign_record_list_view.setAdapter(null);
						setTotalNum("");
					}

					@Override
					public void onRequestSuccess(final SignRecordBean signRecordBean) {
						dialog.dismiss();
						// Only a ret of "1" counts as success; any other value shows err_msg and
						// leaves the previous list and total in place.
						if ("1".equals(signRecordBean.ret)) {
							doGetSignRecordBack(signRecordBean);
						} else {
							ToastUtils.showShort(signRecordBean.err_msg);
						}
					}
				});
	}

	private void doGetSignRecordBack(SignRecordBean bean) {
		// A new adapter replaces the old one on each success, so rows from the previous range do
		// not remain.
		setTotalNum(bean.data.total);
		signRecordAdapter = new SignRecordAdapter(context, bean.data.lists);
		sign_record_list_view.setAdapter(signRecordAdapter);
	}

	/**
	 * Produces a single form field "data" whose value is the JSON text
	 * {"head":{"token","debug"},"data":{"start","end"}}. A JSONException in any block is printed,
	 * and building continues without the affected entries.
	 */
	private HashMap<String, String> generateSignRecordParams() {
		JSONObject param = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject data = new JSONObject();

		try {
			head.put("token", MConstant.DEFAULT_TOKEN);
			head.put("debug", MConstant.M_DEBUG);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// The fields are read at call time, so a date set just before a fetch is the one that
			// gets sent.
			data.put("start", startDate);
			data.put("end", endDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			param.put("head", head);
			param.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String result = param.toString();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("data", result);

		return map;
	}

	@Subscriber(tag = CHOOSE_BACK)
	public void doChooseDateBack(ChooseDateModel data) {
		// The range is set before fetching because generateSignRecordParams reads these fields.
		setStartDate(data.start);
		setEndDate(data.end);
		doGetSignRecord();
	}
}
