/*
 * Drives a screen where the user picks a start and end month and fetches history records for that
 * range from a server, showing them in a list. The constructor prepares one shared date picker and
 * placeholder text, and initialClueHistoryView must run first because it looks up the list and
 * loads the range from last month to the current month. doChooseStartDate and doChooseEndDate set
 * isStart and open the picker, whose onDateSet callback validates the pick and stores it. doSearch
 * checks both dates were chosen, posts a JSON body through the activity's spice manager, and on
 * success fills the list with a new adapter.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClueHistoryActivity;
import com.ci123.bcmng.adapter.ClueHistoryAdapter;
import com.ci123.bcmng.bean.ClueHistoryBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ClueHistoryView;
import com.ci123.bcmng.request.ClueHistoryRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class ClueHistoryPM implements DatePickerDialog.OnDateSetListener {

    private Context context;
    private ClueHistoryView view;
    private FragmentManager manager;
    private ClueHistoryAdapter clueHistoryAdapter;
    private HashMap<String, String> historyParams;
    private ListView result_list_view;

    /**
     * Bound two-way as contentVisibility; set false before a search and true once results arrive.
     */
    private boolean contentVisibility;

    public boolean isContentVisibility() {
        return contentVisibility;
    }

    /**
     * 设置内容显示状态
     *
     * @param contentVisibility
     */
    public void setContentVisibility(boolean contentVisibility) {
        this.contentVisibility = contentVisibility;
    }

    private String startDate;
    /**
     * sDate and eDate hold parsed picks and stay null until the user picks a date, so the
     * cross-checks in onDateSet only apply once the other end has been picked; the range set by
     * initialClueHistoryView does not fill them.
     */
    private Date sDate;
    private String endDate;
    private Date eDate;
    private Date pickedDate;
    private DatePickerDialog datePickerDialog;
    /**
     * Captured once at construction, so the picker's initial day and the default range in
     * initialClueHistoryView come from this moment, not from when they run.
     */
    final Calendar calendar;

    public String getStartDate() {
        return startDate;
    }

    /**
     * 设置起始时间
     *
     * @param startDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * 设置结束时间
     *
     * @param endDate
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ClueHistoryPM(Context context, ClueHistoryView view, FragmentManager manager) {
        calendar = Calendar.getInstance();
        // One dialog is reused for both start and end picks with this class as its listener;
        // isStart tells onDateSet which field a pick belongs to.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        isStart = false;
        // Placeholder text that dateVerify compares against to detect a date not yet chosen.
        startDate = "起始时间";
        endDate = "结束时间";
        contentVisibility = false;
        this.context = context;
        this.view = view;
        this.manager = manager;
    }

    /**
     * 返回图片
     *
     * @return
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "历史线索处理情况";
    }

    public String getRight() {
        return "";
    }

    private String dateStr;

    public void initialClueHistoryView() {
        // Requires context to be a ClueHistoryActivity; the list is looked up here, so this must
        // run before any result reaches doGetClueHistoryBack.
        result_list_view = (ListView) ((ClueHistoryActivity) context).findViewById(R.id.result_list_view);
        // default range: from last month to the current month
        Calendar lastMonth = (Calendar) calendar.clone();
        // Subtracting on a clone leaves calendar unchanged; in January the month rolls back to
        // December of the previous year.
        lastMonth.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, hence the +1; there is no leading zero, so March yields
        // the year followed by -3.
        String sta = lastMonth.get(Calendar.YEAR) + "-" + (lastMonth.get(Calendar.MONTH) + 1);
        String end = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        setStartDate(sta);
        setEndDate(end);
        // init is true, so the request goes out without dateVerify even though sDate and eDate are
        // still null.
        doGetClueHistory(sta, end, true);
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    public void doSearch() {
        // Hides the content until new results arrive; if dateVerify fails nothing is sent and the
        // content stays hidden.
        setContentVisibility(false);
        doGetClueHistory(startDate, endDate, false);
    }

    private boolean dateVerify() {
        boolean verifyResult = false;
        // Only the placeholder text is checked here; ordering and not-after-today rules are
        // enforced earlier in onDateSet.
        if (startDate.equals("起始时间")) {
            ToastUtils.showShort("请选择起始日期");
        } else if (endDate.equals("结束时间")) {
            ToastUtils.showShort("请选择结束日期");
        } else {
            verifyResult = true;
        }
        return verifyResult;
    }

    private void doGetClueHistory(String start, String end, boolean init) {
        // The initial load skips verification because its dates are set in code rather than
        // chosen.
        if (init || dateVerify()) {
            generateHistoryParams(start, end);
            ClueHistoryRequest request = new ClueHistoryRequest();
            request.setUrl(MAPI.CLUE_HISTORY);
            request.setPostParameters(historyParams);
            ((ClueHistoryActivity) context).getSpiceManager().execute(request, new RequestListener<ClueHistoryBean>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    ToastUtils.showShort("网络连接失败");
                }

                @Override
                public void onRequestSuccess(ClueHistoryBean clueHistoryBean) {
                    // ret is compared as the string "1"; any other value, including null, shows
                    // the server's err_msg instead.
                    if ("1".equals(clueHistoryBean.ret)) {
                        doGetClueHistoryBack(clueHistoryBean);
                    } else {
                        ToastUtils.showShort(clueHistoryBean.err_msg);
                    }
                }
            });
        }
    }

    private boolean isStart;

    public void doChooseStartDate() {
        // Must be set before show, since the shared dialog's callback reads it to decide which
        // date to update.
        isStart = true;
        datePickerDialog.setVibrate(false);
        // Years offered run from 1985 up to the year at the moment of the call.
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }

    public void doChooseEndDate() {
        isStart = false;
        datePickerDialog.setVibrate(false);
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }

    private void doGetClueHistoryBack(ClueHistoryBean clueHistoryBean) {
        setContentVisibility(true);
        // A new adapter is built from the response lists on each success, replacing whatever the
        // list showed before.
        clueHistoryAdapter = new ClueHistoryAdapter(context, clueHistoryBean.data.lists);
        result_list_view.setAdapter(clueHistoryAdapter);
    }

    private void generateHistoryParams(String start, String end) {
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            // The body has a head with token and debug flag and a data part with the date range;
            // each block is wrapped separately, so a failure in one still lets the others run.
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("start_date", start);
            dataParam.put("end_date", end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole JSON document is sent as one POST field named data; historyParams is replaced
        // on every call.
        String dataStr = param.toString();
        historyParams = new HashMap<>();
        historyParams.put("data", dataStr);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // showStr is what the screen shows (year-month); dateStr adds the day so the pick can be
        // parsed, e.g. monthOfYear 2 and dayOfMonth 5 give a dateStr ending -3-5 and a showStr
        // ending -3.
        String showStr = year + "-" + (monthOfYear + 1);
        dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        try {
            // Parsing yields midnight at the start of the picked day, so picking today passes the
            // not-after-today check below.
            pickedDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isStart) {
            if (pickedDate.getTime() > new Date().getTime()) {
                ToastUtils.showShort("起始日期不能迟于今天~");
            } else if (eDate != null && pickedDate.getTime() > eDate.getTime()) {
                ToastUtils.showShort("起始日期不能迟于结束日期~");
            } else {
                sDate = pickedDate;
                setStartDate(showStr);
            }
        } else {
            if (pickedDate.getTime() > new Date().getTime()) {
                ToastUtils.showShort("结束日期不能迟于今天~");
            } else if (sDate != null && pickedDate.getTime() < sDate.getTime()) {
                ToastUtils.showShort("结束日期不能早于起始日期~");
            } else {
                eDate = pickedDate;
                setEndDate(showStr);
            }
        }
    }
}
