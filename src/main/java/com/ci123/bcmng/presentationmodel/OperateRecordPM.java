/*
 * Drives a list screen of leave and class-swap records: loading them from the server, narrowing
 * them by a chosen date range, and confirming single records. initialOperateRecordView finds the
 * list view and fires the first query, and doSearch re-queries once both dates hold real values.
 * Each query builds a JSON post parameter, runs through the activity's SpiceManager and, on
 * success, swaps in a new adapter. One shared date picker fills either bound, checking it against
 * today and the other bound. doOperateConfirm, reached by binding or by an EventBus post tagged
 * do_operate_confirm, confirms a record and marks needRefresh so that doLeft tells other screens
 * to reload.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.OperateRecordActivity;
import com.ci123.bcmng.adapter.OperateRecordAdapter;
import com.ci123.bcmng.bean.OperateRecordBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.OperateRecordModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.OperateRecordView;
import com.ci123.bcmng.request.OperateRecordRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class OperateRecordPM  implements DatePickerDialog.OnDateSetListener {

    /**
     * Must be the OperateRecordActivity itself, because it is cast to that type to find the list
     * view and to get its SpiceManager.
     */
    private Context context;
    private OperateRecordView view;
    private FragmentManager manager;

    // flags
    private boolean init;

    // 日期选择
    private DatePickerDialog datePickerDialog ;
    /**
     * Last picked date as unpadded year-month-day text, used both for parsing and as the stored
     * start or end label.
     */
    private String dateStr ;
    // 起始日期和当前日期的选择
    private Date sDate ;
    /**
     * Accepted end bound; like sDate it stays null until a date is accepted, and a null bound
     * skips the ordering check in onDateSet.
     */
    private Date eDate ;
    /**
     * Date just picked, held here before it is accepted as either bound.
     */
    private Date tDate ;
    /**
     * Set by doChooseStartDate or doChooseEndDate so that onDateSet knows which bound the shared
     * dialog is picking.
     */
    private boolean isStart ;

    /**
     * Holds the placeholder label until a date is accepted; doSearch and generateOperateParams
     * detect the placeholder by exact string comparison, so those literals must stay identical to
     * the constructor's.
     */
    private String startDate ;
    private String endDate ;
    private boolean contentVisibility ;

    private HashMap<String, String> operateParams ;
    private HashMap<String, String> confirmParams ;

    private OperateRecordAdapter operateRecordAdapter ;
    private ArrayList<OperateRecordModel> operateRecordModels ;

    private ListView result_list_view ;

    /**
     * Becomes true only after a confirm succeeds; doLeft then posts do_teacher_refresh.
     */
    private boolean needRefresh ;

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

    public boolean isContentVisibility() {
        return contentVisibility;
    }

    public void setContentVisibility(boolean contentVisibility) {
        this.contentVisibility = contentVisibility;
    }

    public OperateRecordPM(Context context, OperateRecordView view , FragmentManager manager) {
        // init starts true so that the first successful query shows the unconfirmed-records toast
        // instead of the plain one.
        this.init = true ;
        this.isStart = false ;
        this.startDate = "起始时间" ;
        this.endDate = "结束时间" ;
        this.contentVisibility = true ;
        this.needRefresh = false ;
        this.context = context;
        this.view = view;
        this.manager = manager ;
        //日期选择器
        Calendar calendar = Calendar.getInstance();
        // One dialog, preset to today's year, month and day, serves both bounds; isStart tells
        // onDateSet which bound it is filling.
        datePickerDialog = DatePickerDialog.newInstance(
                OperateRecordPM.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false);
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "请假调课记录";
    }


    public String getRight() {
        return "";
    }



    public void doLeft() {
        // Other screens are told to reload only when a confirm has succeeded, while the back
        // navigation happens either way.
        if (needRefresh) {
            EventBus.getDefault().post(new Object(), "do_teacher_refresh");
        }
        view.doBack();
    };

    public void doRight() {
    };

    /**
     * initialOperateRecordView
     */
    public void initialOperateRecordView(){
        // Must run before any query result arrives, because doGetOperateRecordBack sets its
        // adapter on this list view.
        result_list_view = (ListView)((OperateRecordActivity)context).findViewById(R.id.result_list_view) ;
        // The first load runs with both placeholders still set, so generateOperateParams sends
        // type 0.
        doGetOperateRecord();
    }

    /**
     * 查询
     */
    public void doSearch() {
        // Both bounds must have left their placeholder before a search is sent; otherwise a toast
        // names the missing one.
        if (startDate.equals("起始时间")) {
            ToastUtils.showShort("选择起始时间");
        } else if (endDate.equals("结束时间")) {
            ToastUtils.showShort("选择结束时间");
        } else {
            doGetOperateRecord();
        }
    }

    private void doGetOperateRecord() {

        // 0.拼接参数
        generateOperateParams();

        // 1.发送请求
        OperateRecordRequest operateRecordRequest = new OperateRecordRequest();
        // The whole request body is one post parameter named data, holding the JSON text built
        // just above.
        operateRecordRequest.setUrl(MAPI.OPERATE_RECORD) ;
        operateRecordRequest.setPostParameters(operateParams);
        ((OperateRecordActivity)(context)).getSpiceManager().execute(operateRecordRequest, new RequestListener<OperateRecordBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(OperateRecordBean operateRecordBean) {
                // A ret of "1" means success; any other value shows the server's err_msg instead.
                if ("1".equals(operateRecordBean.ret)) {
                    doGetOperateRecordBack(operateRecordBean);
                } else {
                    ToastUtils.showShort(operateRecordBean.err_msg);
                }
            }
        });
    }

    private void doGetOperateRecordBack(OperateRecordBean operateRecordBean) {
        // init affects only the toast text and is cleared after the first success, so later
        // searches show the plain success message.
        if (!init) {
            ToastUtils.showShort("查询成功") ;
        } else {
            ToastUtils.showShort("未确认记录查询成功") ;
        }
        // 初始化
        operateRecordModels = operateRecordBean.data.lists ;
        operateRecordAdapter = new OperateRecordAdapter(context, operateRecordModels);
        result_list_view.setAdapter(operateRecordAdapter);
        init = false ;
    }

    /**
     * 生成查询参数
     */
    private void generateOperateParams() {
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // With both dates accepted, type is "1" and start and end carry the picked strings. On
            // the initial load both are still placeholders, so type is "0" and the placeholder
            // labels themselves are sent as start and end.
            if (!"起始时间".equals(startDate) && !"结束时间".equals(endDate)) {
                dataParam.put("type", "1");
            } else {
                dataParam.put("type", "0");
            }
            dataParam.put("start", startDate);
            dataParam.put("end", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The serialized object has a head holding token and debug and a data holding type, start
        // and end.
        String dataStr = param.toString();
        operateParams = new HashMap<String, String>();
        operateParams.put("data", dataStr);
    }

    /**
     * 请选择起始日期
     */
    public void doChooseStartDate() {
        // The flag is set before showing the dialog because onDateSet reads it when the user
        // confirms a date.
        isStart = true ;
        datePickerDialog.setVibrate(false);
        // Selectable years run from 1985 up to the current year.
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }
    /**
     * 请选择结束日期
     */
    public void doChooseEndDate() {
        isStart = false ;
        datePickerDialog.setVibrate(false);
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }
    /**
     * onDateSet
     * @param datePickerDialog
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1, and the parts are not zero-padded, so month
        // index 0 and day 5 give a string ending in -1-5, which the yyyy-MM-dd pattern still
        // parses.
        dateStr = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            tDate = simpleDateFormat.parse(dateStr) ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 1.start date
        if (isStart) {
            // 起始日期不能大于当前日期
            if  (tDate.getTime() > new Date().getTime()) {
                ToastUtils.showShort("起始日期不能迟于今天~");
            } else {
                // 起始日期大于结束日期
                if (eDate != null && tDate.getTime() > eDate.getTime()) {
                    ToastUtils.showShort("起始日期不能迟于结束日期~");
                } else {
                    sDate = tDate ;
                    this.setStartDate(dateStr);
                }
            }
        } else { // 2.end date
            if  (tDate.getTime() > new Date().getTime()) {
                ToastUtils.showShort("结束日期不能迟于今天~");
            } else {
                // 起始日期大于结束日期
                if (sDate != null && tDate.getTime() < sDate.getTime()) {
                    ToastUtils.showShort("结束日期不能早于起始日期~");
                } else {
                    eDate = tDate ;
                    this.setEndDate(dateStr);
                }
            }
        }
    }

    /**
     * doOperateConfirm
     */
    @Subscriber(tag = "do_operate_confirm")
    public void doOperateConfirm(String applyId) {
        //1.拼接参数
        generateConfirmParams(applyId);
        // 2. UniversalRequest
        UniversalRequest confirmOperateRequest = new UniversalRequest();
        // The body is the single data parameter built by generateConfirmParams, carrying only the
        // apply_id.
        confirmOperateRequest.setPostParameters(confirmParams);
        confirmOperateRequest.setUrl(MAPI.OPERATE_RECORD_CONFIRM);
        ((OperateRecordActivity)context).getSpiceManager().execute(confirmOperateRequest, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    // needRefresh makes the next doLeft notify other screens; notifyDataSetChanged
                    // only redraws the current list and sends no new query.
                    needRefresh = true ;
                    ToastUtils.showShort("确认成功") ;
                    operateRecordAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /**
     * Same head as generateOperateParams, but data carries only apply_id, and confirmParams is
     * replaced on every call.
     */
    private void generateConfirmParams(String applyId) {

        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("apply_id", applyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dataStr = param.toString();
        confirmParams = new HashMap<String, String>();
        confirmParams.put("data", dataStr);
    }
}
