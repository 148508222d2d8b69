/*
 * Holds the state and actions of a screen that queries market work figures between a start and an
 * end date. The constructor fills both dates with the current month so far and fires a first
 * search at once. Afterwards one shared picker dialog reports each pick to onDateSet, which
 * validates and stores it according to the button that opened it, and doSearch sends the shown
 * dates to the server and hands a successful reply to the view.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.MarketWorkActivity;
import com.ci123.bcmng.bean.SpecialSearchBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.MarketWorkView;
import com.ci123.bcmng.request.SpecialSearchRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;

@PresentationModel
public class MarketWorkPM implements DatePickerDialog.OnDateSetListener, PresentationModelMixin {

	private Context context;
	private MarketWorkView view;
	private DatePickerDialog datePickerDialog;
	private FragmentManager manager;
	private boolean isStart;
	private String startDate;
	private String endDate;
	private boolean contentVisibility;


	/**
	 * context must be a MarketWorkActivity, because doSearchInfo casts it to reach the request
	 * manager.
	 */
	public MarketWorkPM(Context context, MarketWorkView view, FragmentManager manager) {
		isStart = false;
		// These placeholders are replaced a few lines down, but dateVerify still treats either
		// one, if set back through the bindable setters, as a missing date.
		startDate = "起始时间";
		endDate = "结束时间";
		contentVisibility = false;
		this.context = context;
		this.view = view;
		this.manager = manager;
		Calendar now = Calendar.getInstance();
		datePickerDialog = DatePickerDialog.newInstance(MarketWorkPM.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), false);
		// Calendar.MONTH is zero-based, hence the +1; for month index 2 and day 5 the strings end
		// in -3-01 and -3-5, so only the start's day is zero-padded.
		String sta = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH)+1) + "-" + "01";
		String end = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH)+1) + "-" + now.get(Calendar.DAY_OF_MONTH);
		setStartDate(sta);
		setEndDate(end);
		// The shown start is what a picked end is checked against.
		sDate = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).getTime();
		// init is true, so this first request skips dateVerify.
		doSearchInfo(sta, end, true);
	}

	public boolean isContentVisibility() {
		return contentVisibility;
	}

	public void setContentVisibility(boolean contentVisibility) {
		this.contentVisibility = contentVisibility;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Integer getLeft() {
		return R.mipmap.ic_back;
	}

	public String getTitle() {
		return "市场工作分析";
	}

	public String getRight() {
		return "";
	}

	public void doLeft() {
		view.doBack();
	}

	public void doRight() {

	}
	/**
	 * isStart must be set before the dialog shows, because the single dialog reports every pick to
	 * onDateSet, which reads this flag to decide which date to update.
	 */
	public void doChooseStartDate() {
		isStart = true;
		datePickerDialog.setVibrate(false);
		datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
		datePickerDialog.show(manager, "");
	}

	public void doChooseEndDate() {
		isStart = false;
		datePickerDialog.setVibrate(false);
		datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
		datePickerDialog.show(manager, "");
	}

	public void doSearch() {
		doSearchInfo(startDate, endDate, false);
	}

	private Date tDate;
	private Date sDate;
	private Date eDate;
	private String dateStr;

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based like Calendar.MONTH; the unpadded string still parses under
		// the lenient yyyy-MM-dd format, and if parsing throws, tDate keeps its previous value.
		dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		try {
			tDate = (new SimpleDateFormat("yyyy-MM-dd")).parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// eDate stays null until an end is picked here; sDate starts as the constructor's first of
		// the month.
		if(isStart){
			// tDate is midnight of the picked day, so picking today passes this check while any
			// later day fails.
			if(tDate.getTime() > (new Date()).getTime()){
				ToastUtils.showShort("起始日期不能迟于今天~");
			}else if(eDate != null && tDate.getTime()> eDate.getTime()){
				ToastUtils.showShort("起始日期不能迟于结束日期~");
			}else{
				sDate = tDate;
				setStartDate(dateStr);
			}
		}else{
			if(tDate.getTime() > (new Date()).getTime()){
				ToastUtils.showShort("结束日期不能迟于今天~");
			}else if(sDate != null && tDate.getTime()< sDate.getTime()){
				ToastUtils.showShort("结束日期不能早于起始日期~");
			}else{
				eDate = tDate;
				setEndDate(dateStr);
			}
		}


	}

	private HashMap<String, String> searchParams;
	/**
	 * Unless init is set, dateVerify must pass before anything is sent. On success the listener
	 * does nothing more when needLogin returns true; otherwise a ret of "1" goes to
	 * view.doSearchBack and any other ret shows err_msg.
	 */
	public void doSearchInfo(String start_arg, String end_arg, final boolean init) {
		if(init || dateVerify()){
			generateSearchParams(start_arg, end_arg);
			SpecialSearchRequest marketRequest = new SpecialSearchRequest();
			marketRequest.setUrl(MAPI.MARKET);
			marketRequest.setPostParameters(searchParams);
			((MarketWorkActivity) context).getSpiceManager().execute(marketRequest, new RequestListener<SpecialSearchBean>() {

				@Override
				public void onRequestFailure(SpiceException spiceException) {
					ToastUtils.showShort("网络连接失败");
				}

				@Override
				public void onRequestSuccess(SpecialSearchBean specialSearchBean) {
					if (!MNGApplication.needLogin(specialSearchBean, MarketWorkPM.this.context)) {
						if ("1".equals(specialSearchBean.ret)) {
							ToastUtils.showShort(init? "本月市场工作查询成功":"查询成功");
							view.doSearchBack(specialSearchBean);
						} else {
							ToastUtils.showShort(specialSearchBean.err_msg);
						}
					}
				}
			});
		}
	}

	/**
	 * Returns true only when neither date string equals its constructor placeholder, otherwise
	 * prompting for the first missing one.
	 */
	private boolean dateVerify() {
		boolean result = false;
		if(startDate.equals("起始时间")){
			ToastUtils.showShort("请选择起始日期");
		}else if(endDate.equals("结束时间")){
			ToastUtils.showShort("请选择结束日期");
		}else{
			result = true;
		}
		return result;
	}

	/**
	 * Builds a single form field, data, holding JSON text with a head object (token, debug) and a
	 * data object (start, end); the separate try blocks let one failure leave the rest in the
	 * output.
	 */
	private void generateSearchParams(String start_arg, String end_arg) {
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
			data.put("start", start_arg);
			data.put("end", end_arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			param.put("head", head);
			param.put("data", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String params = param.toString();
		searchParams = new HashMap<>();
		searchParams.put("data", params);
	}
}
