/*
 * Sets the screen's state in the constructor from isNotify and the record, then fires two list
 * requests whose answers go to the view. One date-and-time chain serves both the reminder and the
 * handling rows: a choose method sets isNotifyDate, onDateSet stores the day in picked and opens
 * the time dialog, and onTimeSet writes the result to one of two fields. doRight checks the fields
 * for the current mode, wraps them with generateParams and posts them through the spice manager of
 * the activity in context, so that context must be a RecordInfoActivity.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.RecordInfoActivity;
import com.ci123.bcmng.bean.NotifyTypeBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.NotifyTypeModel;
import com.ci123.bcmng.bean.model.WorkRecordModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.RecordInfoView;
import com.ci123.bcmng.request.NotifyTypeRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.EventBus;

/**
 * Presentation model for a work record. Without a record it adds one for the client: its stage,
 * its content, and an optional reminder (time and type). With a record (isNotify) it shows that
 * record read only and lets an unhandled reminder be marked handled with a time and a result.
 */
@PresentationModel
public class RecordInfoPM implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Cast to Activity and to RecordInfoActivity below, so it must be a RecordInfoActivity.
     */
    private Context context;
    private RecordInfoView view;
    /**
     * Hosts the date and time dialogs.
     */
    private FragmentManager manager;
    /**
     * Picks the mode; when true, record must be non-null because the constructor reads its fields.
     */
    private boolean isNotify;
    // null when adding
    private WorkRecordModel record;
    /**
     * Sent as mem_id with every save and handed to the client detail screen.
     */
    private String memId;
    // true once the record's reminder has been handled; nothing is left to save then
    private boolean handled = false;

    private String name;
    private String addDate = "";
    private boolean addTimeVisibility = false;
    // clientId holds the stage id, clientType the stage name.
    private String clientId = "";
    private String clientType = "";
    private boolean clientHeadVisibility = true;
    private boolean clientBodyVisibility = true;
    private boolean clientListVisibility = false;
    /**
     * Flipped between the down and up arrows by doShowClientType.
     */
    private Integer clientArrowSrc = android.R.drawable.arrow_down_float;
    /**
     * Holds a View visibility constant rather than a boolean; set to GONE for a shown record.
     */
    private Integer clientArrowVisibility = View.VISIBLE;
    private boolean notifyLayoutVisibility = true;
    private boolean notifySwitchVisibility = true;
    // The switch starts on, so the reminder time and type rows start shown.
    private boolean notifyTimeVisibility = true;
    /**
     * The type list starts folded and opens through doShowNotifyType.
     */
    private boolean notifyTypeVisibility = false;
    private boolean notifyContentVisibility = true;
    /**
     * Blocks both the reminder time and the reminder type pickers once false.
     */
    private boolean notifyEnable = true;
    private String notifyDate = "";
    /**
     * Id of the chosen reminder type; for a record it comes from record.tip and is used to find
     * notifyName.
     */
    private String notifyId = "";
    private String notifyName = "";
    private String notifyContent = "";
    private Integer arrowSrc = android.R.drawable.arrow_down_float;
    private Integer arrowVisibility = View.VISIBLE;
    /**
     * The four deal fields stay hidden and disabled when adding; the constructor turns them on
     * only for a record.
     */
    private boolean dealLayoutVisibility = false;
    private boolean dealTimeVisibility = false;
    private boolean dealContentVisibility = false;
    private boolean dealEnable = false;
    private String dealDate = "";
    private String dealContent = "";

    // which date the shared pickers fill, and the day picked until its time is picked
    private boolean isNotifyDate;
    /**
     * Shared by both pickers: onDateSet replaces only the day, so the time dialog opens at the
     * hour and minute picked last, or at the current time on the first pick.
     */
    private Calendar picked = Calendar.getInstance();

    public RecordInfoPM(Context context, RecordInfoView view, FragmentManager manager, boolean isNotify, WorkRecordModel record, String name, String memId) {
        this.context = context;
        this.view = view;
        this.manager = manager;
        this.isNotify = isNotify;
        this.record = record;
        this.memId = memId;
        setName(name);
        if (isNotify) {
            // A missing i_treat counts as not handled, because only the exact string "1" matches.
            handled = "1".equals(record.i_treat);
            addTimeVisibility = true;
            addDate = record.addtime;
            clientHeadVisibility = false;
            clientBodyVisibility = false;
            clientArrowVisibility = View.GONE;
            notifySwitchVisibility = false;
            // The time row is shown only when the record has a reminder time.
            notifyTimeVisibility = !TextUtils.isEmpty(record.tip_time);
            notifyEnable = false;
            notifyDate = record.tip_time;
            notifyId = record.tip;
            notifyContent = record.tip_title;
            arrowVisibility = View.GONE;
            dealLayoutVisibility = true;
            dealTimeVisibility = true;
            dealContentVisibility = true;
            // A handled reminder cannot be edited again, so the deal date row and doRight stay
            // inert.
            dealEnable = !handled;
            if (handled) {
                dealDate = record.i_treat_time;
                dealContent = record.i_treat_title;
            } else
                dealDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(picked.getTime());
        }
        // Must run after notifyId is set, because the reminder type response looks that id up. The
        // two requests answer in no fixed order.
        doGetTypes(MAPI.NOTIFY_TYPE, true);
        doGetTypes(MAPI.CLIENT_TYPE, false);
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return isNotify ? "记录详情" : "添加记录";
    }

    public String getRight() {
        if (!isNotify)
            return "保存";
        // An empty label once handled, matching doRight's early return for that case.
        return handled ? "" : "完成";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public boolean isAddTimeVisibility() {
        return addTimeVisibility;
    }

    public void setAddTimeVisibility(boolean addTimeVisibility) {
        this.addTimeVisibility = addTimeVisibility;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public boolean isClientHeadVisibility() {
        return clientHeadVisibility;
    }

    public void setClientHeadVisibility(boolean clientHeadVisibility) {
        this.clientHeadVisibility = clientHeadVisibility;
    }

    public boolean isClientBodyVisibility() {
        return clientBodyVisibility;
    }

    public void setClientBodyVisibility(boolean clientBodyVisibility) {
        this.clientBodyVisibility = clientBodyVisibility;
    }

    public boolean isClientListVisibility() {
        return clientListVisibility;
    }

    public void setClientListVisibility(boolean clientListVisibility) {
        this.clientListVisibility = clientListVisibility;
    }

    public Integer getClientArrowSrc() {
        return clientArrowSrc;
    }

    public void setClientArrowSrc(Integer clientArrowSrc) {
        this.clientArrowSrc = clientArrowSrc;
    }

    public Integer getClientArrowVisibility() {
        return clientArrowVisibility;
    }

    public void setClientArrowVisibility(Integer clientArrowVisibility) {
        this.clientArrowVisibility = clientArrowVisibility;
    }

    public boolean isNotifyLayoutVisibility() {
        return notifyLayoutVisibility;
    }

    public void setNotifyLayoutVisibility(boolean notifyLayoutVisibility) {
        this.notifyLayoutVisibility = notifyLayoutVisibility;
    }

    public boolean isNotifySwitchVisibility() {
        return notifySwitchVisibility;
    }

    public void setNotifySwitchVisibility(boolean notifySwitchVisibility) {
        this.notifySwitchVisibility = notifySwitchVisibility;
    }

    public boolean isNotifyTimeVisibility() {
        return notifyTimeVisibility;
    }

    public void setNotifyTimeVisibility(boolean notifyTimeVisibility) {
        this.notifyTimeVisibility = notifyTimeVisibility;
    }

    public boolean isNotifyTypeVisibility() {
        return notifyTypeVisibility;
    }

    public void setNotifyTypeVisibility(boolean notifyTypeVisibility) {
        this.notifyTypeVisibility = notifyTypeVisibility;
    }

    public boolean isNotifyContentVisibility() {
        return notifyContentVisibility;
    }

    public void setNotifyContentVisibility(boolean notifyContentVisibility) {
        this.notifyContentVisibility = notifyContentVisibility;
    }

    public boolean isNotifyEnable() {
        return notifyEnable;
    }

    public void setNotifyEnable(boolean notifyEnable) {
        this.notifyEnable = notifyEnable;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyName() {
        return notifyName;
    }

    public void setNotifyName(String notifyName) {
        this.notifyName = notifyName;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public Integer getArrowSrc() {
        return arrowSrc;
    }

    public void setArrowSrc(Integer arrowSrc) {
        this.arrowSrc = arrowSrc;
    }

    public Integer getArrowVisibility() {
        return arrowVisibility;
    }

    public void setArrowVisibility(Integer arrowVisibility) {
        this.arrowVisibility = arrowVisibility;
    }

    public boolean isDealLayoutVisibility() {
        return dealLayoutVisibility;
    }

    public void setDealLayoutVisibility(boolean dealLayoutVisibility) {
        this.dealLayoutVisibility = dealLayoutVisibility;
    }

    public boolean isDealTimeVisibility() {
        return dealTimeVisibility;
    }

    public void setDealTimeVisibility(boolean dealTimeVisibility) {
        this.dealTimeVisibility = dealTimeVisibility;
    }

    public boolean isDealContentVisibility() {
        return dealContentVisibility;
    }

    public void setDealContentVisibility(boolean dealContentVisibility) {
        this.dealContentVisibility = dealContentVisibility;
    }

    public boolean isDealEnable() {
        return dealEnable;
    }

    public void setDealEnable(boolean dealEnable) {
        this.dealEnable = dealEnable;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public void doLeft() {
        view.doBack();
    }

    public void goClientInfo() {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // mem_id is the key the detail screen gets along with the name.
        bundle.putString("mem_id", memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * This toggle and doShowClientType are also called by the activity after a row is picked,
     * which folds the list away again. A record's reminder type cannot be changed.
     */
    public void doShowNotifyType() {
        // For a record notifyEnable is false, so the list never opens.
        if (!notifyEnable)
            return;
        setNotifyTypeVisibility(!notifyTypeVisibility);
        // The arrow follows the new state: opening the list shows arrow_up_float, folding it shows
        // arrow_down_float.
        setArrowSrc(notifyTypeVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void doShowClientType() {
        // Unlike the reminder list this one has no enable check, though its header is hidden for a
        // record.
        setClientListVisibility(!clientListVisibility);
        setClientArrowSrc(clientListVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    /**
     * RoboBinding 0.8.14 has no enabled binding, so the enable flags are checked here and only
     * show as the rows' ">" marks.
     */
    public void doChooseNotifyDate() {
        // The flag is set even when the picker is blocked; it is read only in onTimeSet, which
        // needs an open picker.
        isNotifyDate = true;
        if (notifyEnable)
            showDatePicker();
    }

    public void doChooseDealDate() {
        isNotifyDate = false;
        // The deal picker opens only for a record whose reminder is not yet handled.
        if (dealEnable)
            showDatePicker();
    }

    // a day first, then its time
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date; the month is zero-based as Calendar returns it.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog.setVibrate(false);
        datePickerDialog.show(manager, "");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is passed on unchanged because Calendar.set also takes a zero-based month.
        picked.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog.newInstance(this, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true, false).show(manager, "");
    }

    /**
     * Times are kept as "yyyy-MM-dd HH:mm:ss", the form the reminder lists parse. A reminder may
     * not lie in the past.
     */
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
        picked.set(Calendar.MINUTE, minute);
        // Seconds are zeroed, so a pick of hour 9 and minute 5 gives a time ending in "09:05:00".
        picked.set(Calendar.SECOND, 0);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(picked.getTime());
        // The handling time has no lower bound. A reminder earlier than now only shows a toast and
        // leaves notifyDate unchanged, so the user must pick again.
        if (!isNotifyDate)
            setDealDate(time);
        else if (picked.getTimeInMillis() < System.currentTimeMillis())
            ToastUtils.showShort("提醒时间不能早于现在~");
        else
            setNotifyDate(time);
    }

    /**
     * Adding sends WORK_RECORD_ADD with the stage, the content and, when the switch is on, the
     * reminder time and type. A record sends WORK_RECORD_UP marking its reminder handled.
     */
    public void doRight() {
        JSONObject data = new JSONObject();
        try {
            // mem_id is sent in both modes.
            data.put("mem_id", memId);
            if (isNotify) {
                // A handled record has nothing to save, so no request is sent.
                if (handled)
                    return;
                if (TextUtils.isEmpty(dealContent)) {
                    ToastUtils.showShort("请填写处理结果");
                    return;
                }
                // topic_id names the record being updated; the handling fields mark its reminder
                // done with the chosen time and result.
                data.put("topic_id", record.topic_id);
                data.put("i_treat", "1");
                data.put("i_treat_time", dealDate);
                data.put("i_treat_title", dealContent);
            } else {
                // Record content is always required when adding; the reminder fields are required
                // only while the time row is shown.
                if (TextUtils.isEmpty(notifyContent)) {
                    ToastUtils.showShort("请填写记录内容");
                    return;
                }
                // notifyTimeVisibility stands for the switch here: with the row hidden, blank tip
                // and tip_time are sent and no date or type is needed.
                if (notifyTimeVisibility && TextUtils.isEmpty(notifyDate)) {
                    ToastUtils.showShort("请选择提醒时间");
                    return;
                }
                if (notifyTimeVisibility && TextUtils.isEmpty(notifyId)) {
                    ToastUtils.showShort("请选择提醒类型");
                    return;
                }
                // clientId stays "" when no stage was picked, and it is sent that way.
                data.put("stage_id", clientId);
                data.put("tip", notifyTimeVisibility ? notifyId : "");
                data.put("tip_time", notifyTimeVisibility ? notifyDate : "");
                data.put("tip_title", notifyContent);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the request below still goes out with whatever was
            // added.
            e.printStackTrace();
        }
        UniversalRequest request = new UniversalRequest();
        // The same JSON layout goes to the update URL for a record or to the add URL otherwise.
        request.setUrl(isNotify ? MAPI.WORK_RECORD_UP : MAPI.WORK_RECORD_ADD);
        request.setPostParameters(generateParams(data));
        ((RecordInfoActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            // A failed request is ignored silently and the screen stays open.
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                // When needLogin returns true nothing else happens here; otherwise ret "1" means
                // success and anything else shows err_msg.
                if (!MNGApplication.needLogin(universalBean, context))
                    if ("1".equals(universalBean.ret)) {
                        ToastUtils.showShort("保存成功");
                        // These three tags are posted on every successful save so the record lists
                        // and client screens can reload.
                        EventBus.getDefault().post(new Object(), "update_record_info");
                        EventBus.getDefault().post(new Object(), "update_record_info_index");
                        EventBus.getDefault().post(new Object(), "update_client_suc");
                        // only an added record can move the client to another stage
                        if (!isNotify) {
                            EventBus.getDefault().post(new Object(), "update_client_type");
                            EventBus.getDefault().post(new Object(), "update_client_type_detail");
                        }
                        // Closes the screen only after a successful save.
                        view.doBack();
                    } else
                        ToastUtils.showShort(universalBean.err_msg);
            }
        });
    }

    /**
     * Loads one pick list: the reminder types (NOTIFY_TYPE) or the client stages (CLIENT_TYPE).
     * A record's reminder type name is looked up in the first.
     */
    private void doGetTypes(String url, final boolean notifyType) {
        NotifyTypeRequest request = new NotifyTypeRequest();
        request.setUrl(url);
        // The type lists need no request data, only the common head.
        request.setPostParameters(generateParams(new JSONObject()));
        ((RecordInfoActivity) context).getSpiceManager().execute(request, new RequestListener<NotifyTypeBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(NotifyTypeBean notifyTypeBean) {
                // The empty branch leaves a login-required response to needLogin alone.
                if (MNGApplication.needLogin(notifyTypeBean, context)) {
                } else if (!"1".equals(notifyTypeBean.ret)) {
                    ToastUtils.showShort(notifyTypeBean.err_msg);
                } else if (notifyType) {
                    // Only a shown record looks up its type name. With no match notifyName stays
                    // "", and with duplicate ids the last match wins.
                    if (isNotify)
                        for (NotifyTypeModel model : notifyTypeBean.data.lists)
                            if (TextUtils.equals(model.id, notifyId))
                                setNotifyName(model.name);
                    // The view gets the whole bean so it can fill the type list.
                    view.doGetNotifyTypeBack(notifyTypeBean);
                } else {
                    view.doGetClientTypeBack(notifyTypeBean);
                }
            }
        });
    }

    /**
     * Wraps data as {"head":{"token":..,"debug":..},"data":data} in the single POST field "data".
     */
    private HashMap<String, String> generateParams(JSONObject data) {
        // The same envelope is used for list requests and saves.
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            param.put("head", head);
            param.put("data", data);
        } catch (JSONException e) {
            // An error is only logged; the partly built JSON is still returned.
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // The server gets one form field whose value is the whole JSON text.
        params.put("data", param.toString());
        return params;
    }
}
