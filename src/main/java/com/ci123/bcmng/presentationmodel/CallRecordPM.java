/*
 * Once the activity has set its layout, initialCallRecordView finds the two pick lists and starts
 * five requests whose replies arrive in any order and fill the bound properties through the
 * setters. The stage and grade lists, the client detail, this call and the call history each set
 * their own fields. The grade list and the client detail meet in setGrade through levelModels.
 * Star taps and grade picks send the grade to the server at once, while a picked stage only
 * changes local fields and travels with doRight. doRight checks the note, wraps every field
 * through generateParams and closes the screen only on success.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.AllContactActivity;
import com.ci123.bcmng.activity.inner.CallRecordActivity;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.adapter.LevelAdapter;
import com.ci123.bcmng.adapter.StageAdapter;
import com.ci123.bcmng.bean.CallContactBean;
import com.ci123.bcmng.bean.CallInfoBean;
import com.ci123.bcmng.bean.ClientDetailBean;
import com.ci123.bcmng.bean.ClientSomeBean;
import com.ci123.bcmng.bean.LevelBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.CallContactModel;
import com.ci123.bcmng.bean.model.LevelModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.CallRecordView;
import com.ci123.bcmng.request.CallContactRequest;
import com.ci123.bcmng.request.CallInfoRequest;
import com.ci123.bcmng.request.ClientDetailRequest;
import com.ci123.bcmng.request.ClientSomeRequest;
import com.ci123.bcmng.request.LevelRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomListView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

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

/**
 * Presentation model for the screen shown after a call to a client: the client's stage and grade
 * (stars; a new grade is stored at once), this call and the one before it, what was said, and an
 * optional date and note for the next follow-up. Saving adds a work record tied to the call.
 */
@PresentationModel
public class CallRecordPM implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Must be a CallRecordActivity: it is cast for findViewById and getSpiceManager, and used as
     * an Activity for the slide transitions.
     */
    private Context context;
    /**
     * Gives doBack, used by the back button and after a successful save.
     */
    private CallRecordView view;
    /**
     * Hosts the date and time picker dialogs.
     */
    private FragmentManager manager;
    /**
     * The client's id, sent as mem_id in the detail, grade, history and save requests and passed
     * to the experience and all-contact screens.
     */
    private String memId;
    /**
     * This call's id, sent with the work record and used to skip this call when picking the
     * earlier call for row two.
     */
    private String callId;

    /**
     * Both lists stay null until initialCallRecordView runs, and the adapters are set on them only
     * when their replies arrive.
     */
    private CustomListView state_list_view;
    private CustomListView level_list_view;
    private StageAdapter stageAdapter;
    private LevelAdapter levelAdapter;
    /**
     * Null until the grade list loads; setGrade only maps a grade to its title after that.
     */
    private ArrayList<LevelModel> levelModels;

    private String name = "";
    /**
     * Filled from the client detail; while it is empty, doSmsNotify does nothing.
     */
    private String phone = "";
    // clientId holds the stage_id, clientType the stage title.
    private String clientId = "";
    private String clientType = "";
    /**
     * The grade's title, first taken from the detail's grade_title and replaced by setGrade once
     * the grade list is known.
     */
    private String clientLevel = "";
    /**
     * All three start unlit (ic_star); setGrade switches each to ic_star_on by the grade.
     */
    private Integer star1Src = R.mipmap.ic_star;
    private Integer star2Src = R.mipmap.ic_star;
    private Integer star3Src = R.mipmap.ic_star;
    /**
     * Both pick lists start hidden; the toggles flip these flags together with the arrows below.
     */
    private boolean stateListVisibility = false;
    private boolean levelListVisibility = false;
    private Integer stateArrowSrc = android.R.drawable.arrow_down_float;
    private Integer levelArrowSrc = android.R.drawable.arrow_down_float;

    /**
     * True once the call history has at least one entry.
     */
    private boolean callContactVisibility = false;
    /**
     * Row one shows this call and row two the call before it; each appears only when its data
     * arrives.
     */
    private boolean contactOneVisibility = false;
    private boolean contactTwoVisibility = false;
    private String contactTitle1 = "";
    private String contactTitle2 = "";
    private String weekOne = "";
    private String timeOne = "";
    private String infoOne = "";
    private String weekTwo = "";
    private String timeTwo = "";
    private String infoTwo = "";
    /**
     * Color resource ids, not color values: the textColor binding resolves them, so they must
     * always name a color.
     */
    private Integer weekOneColor = R.color.normal_light;
    private Integer timeOneColor = R.color.normal_light;
    private Integer infoOneColor = R.color.normal_light;
    private Integer weekTwoColor = R.color.normal_light;
    private Integer timeTwoColor = R.color.normal_light;
    private Integer infoTwoColor = R.color.normal_light;

    private String contactRecord = "";
    /**
     * These two stay true; nothing in this class changes them.
     */
    private boolean nextTimeVisibility = true;
    private boolean notifyTimeVisibility = true;
    // The note row shows once a follow-up date has been picked.
    private boolean notifyContentVisibility = false;
    /**
     * Stays "" until a future time is picked, and is sent as tip_time either way.
     */
    private String notifyDate = "";
    /**
     * Sent as tip_title; it may stay empty even when a date is set.
     */
    private String notifyContent = "";
    // the day picked, kept until its time is picked
    private Calendar picked = Calendar.getInstance();

    /**
     * Only stores its arguments; nothing is loaded until initialCallRecordView.
     */
    public CallRecordPM(Context context, CallRecordView view, FragmentManager manager, String memId, String callId) {
        this.context = context;
        this.view = view;
        this.manager = manager;
        this.memId = memId;
        this.callId = callId;
    }

    /**
     * The header bindings: back icon, title and the save text.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "沟通记录";
    }

    public String getRight() {
        return "保存";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(String clientLevel) {
        this.clientLevel = clientLevel;
    }

    public Integer getStar1Src() {
        return star1Src;
    }

    public void setStar1Src(Integer star1Src) {
        this.star1Src = star1Src;
    }

    public Integer getStar2Src() {
        return star2Src;
    }

    public void setStar2Src(Integer star2Src) {
        this.star2Src = star2Src;
    }

    public Integer getStar3Src() {
        return star3Src;
    }

    public void setStar3Src(Integer star3Src) {
        this.star3Src = star3Src;
    }

    public boolean isStateListVisibility() {
        return stateListVisibility;
    }

    public void setStateListVisibility(boolean stateListVisibility) {
        this.stateListVisibility = stateListVisibility;
    }

    public boolean isLevelListVisibility() {
        return levelListVisibility;
    }

    public void setLevelListVisibility(boolean levelListVisibility) {
        this.levelListVisibility = levelListVisibility;
    }

    public Integer getStateArrowSrc() {
        return stateArrowSrc;
    }

    public void setStateArrowSrc(Integer stateArrowSrc) {
        this.stateArrowSrc = stateArrowSrc;
    }

    public Integer getLevelArrowSrc() {
        return levelArrowSrc;
    }

    public void setLevelArrowSrc(Integer levelArrowSrc) {
        this.levelArrowSrc = levelArrowSrc;
    }

    public boolean isCallContactVisibility() {
        return callContactVisibility;
    }

    public void setCallContactVisibility(boolean callContactVisibility) {
        this.callContactVisibility = callContactVisibility;
    }

    public boolean isContactOneVisibility() {
        return contactOneVisibility;
    }

    public void setContactOneVisibility(boolean contactOneVisibility) {
        this.contactOneVisibility = contactOneVisibility;
    }

    public boolean isContactTwoVisibility() {
        return contactTwoVisibility;
    }

    public void setContactTwoVisibility(boolean contactTwoVisibility) {
        this.contactTwoVisibility = contactTwoVisibility;
    }

    public String getContactTitle1() {
        return contactTitle1;
    }

    public void setContactTitle1(String contactTitle1) {
        this.contactTitle1 = contactTitle1;
    }

    public String getContactTitle2() {
        return contactTitle2;
    }

    public void setContactTitle2(String contactTitle2) {
        this.contactTitle2 = contactTitle2;
    }

    public String getWeekOne() {
        return weekOne;
    }

    public void setWeekOne(String weekOne) {
        this.weekOne = weekOne;
    }

    public String getTimeOne() {
        return timeOne;
    }

    public void setTimeOne(String timeOne) {
        this.timeOne = timeOne;
    }

    public String getInfoOne() {
        return infoOne;
    }

    public void setInfoOne(String infoOne) {
        this.infoOne = infoOne;
    }

    public String getWeekTwo() {
        return weekTwo;
    }

    public void setWeekTwo(String weekTwo) {
        this.weekTwo = weekTwo;
    }

    public String getTimeTwo() {
        return timeTwo;
    }

    public void setTimeTwo(String timeTwo) {
        this.timeTwo = timeTwo;
    }

    public String getInfoTwo() {
        return infoTwo;
    }

    public void setInfoTwo(String infoTwo) {
        this.infoTwo = infoTwo;
    }

    public Integer getWeekOneColor() {
        return weekOneColor;
    }

    public void setWeekOneColor(Integer weekOneColor) {
        this.weekOneColor = weekOneColor;
    }

    public Integer getTimeOneColor() {
        return timeOneColor;
    }

    public void setTimeOneColor(Integer timeOneColor) {
        this.timeOneColor = timeOneColor;
    }

    public Integer getInfoOneColor() {
        return infoOneColor;
    }

    public void setInfoOneColor(Integer infoOneColor) {
        this.infoOneColor = infoOneColor;
    }

    public Integer getWeekTwoColor() {
        return weekTwoColor;
    }

    public void setWeekTwoColor(Integer weekTwoColor) {
        this.weekTwoColor = weekTwoColor;
    }

    public Integer getTimeTwoColor() {
        return timeTwoColor;
    }

    public void setTimeTwoColor(Integer timeTwoColor) {
        this.timeTwoColor = timeTwoColor;
    }

    public Integer getInfoTwoColor() {
        return infoTwoColor;
    }

    public void setInfoTwoColor(Integer infoTwoColor) {
        this.infoTwoColor = infoTwoColor;
    }

    public String getContactRecord() {
        return contactRecord;
    }

    public void setContactRecord(String contactRecord) {
        this.contactRecord = contactRecord;
    }

    public boolean isNextTimeVisibility() {
        return nextTimeVisibility;
    }

    public void setNextTimeVisibility(boolean nextTimeVisibility) {
        this.nextTimeVisibility = nextTimeVisibility;
    }

    public boolean isNotifyTimeVisibility() {
        return notifyTimeVisibility;
    }

    public void setNotifyTimeVisibility(boolean notifyTimeVisibility) {
        this.notifyTimeVisibility = notifyTimeVisibility;
    }

    public boolean isNotifyContentVisibility() {
        return notifyContentVisibility;
    }

    public void setNotifyContentVisibility(boolean notifyContentVisibility) {
        this.notifyContentVisibility = notifyContentVisibility;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    /**
     * Must run after the activity has set its content view, since the pick lists are found by id.
     */
    public void initialCallRecordView() {
        // A context that is not a CallRecordActivity throws ClassCastException here.
        state_list_view = (CustomListView) ((CallRecordActivity) context).findViewById(R.id.state_list_view);
        level_list_view = (CustomListView) ((CallRecordActivity) context).findViewById(R.id.level_list_view);
        // The five requests are sent back to back and nothing waits between them, so each callback
        // must cope with the others not having answered yet.
        doGetClientInfo();
        doGetSomeList();
        doGetLevelList();
        doGetCallInfo();
        doGetCallContact();
    }

    public void doLeft() {
        view.doBack();
    }

    /**
     * The stars send grades "1" to "3"; none of them can send "0".
     */
    public void doStar1() {
        doLevelUpdate("1");
    }

    public void doStar2() {
        doLevelUpdate("2");
    }

    public void doStar3() {
        doLevelUpdate("3");
    }

    /**
     * Stores the client's new grade (LEVEL_UPDATE); the stars change once the server has it, and
     * the client's detail reloads.
     */
    private void doLevelUpdate(final String grade) {
        // Only mem_id and grade_id are sent; the grade's title is looked up locally afterwards.
        JSONObject data = new JSONObject();
        try {
            data.put("mem_id", memId);
            data.put("grade_id", grade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.LEVEL_UPDATE);
        request.setPostParameters(generateParams(data));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            // A network failure shows nothing and leaves the stars as they were.
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                // When MNGApplication.needLogin returns true, nothing further happens here.
                if (!MNGApplication.needLogin(universalBean, context))
                    if ("1".equals(universalBean.ret)) {
                        // The stars follow the grade that was sent, since the reply carries only a
                        // status.
                        setGrade(grade);
                        // The tagged event lets other screens that subscribe to
                        // "update_client_suc" reload the client; the payload object carries
                        // nothing.
                        EventBus.getDefault().post(new Object(), "update_client_suc");
                    } else
                        ToastUtils.showShort(universalBean.err_msg);
            }
        });
    }

    /**
     * Lights the stars up to grade ("0" to "3") and shows that grade's title once the grade list
     * has loaded.
     */
    private void setGrade(String grade) {
        // The grade must be numeric, or parseInt throws. For "2", stars one and two light and star
        // three does not; any value of 3 or more lights all three.
        int star = Integer.parseInt(grade);
        setStar1Src(star >= 1 ? R.mipmap.ic_star_on : R.mipmap.ic_star);
        setStar2Src(star >= 2 ? R.mipmap.ic_star_on : R.mipmap.ic_star);
        setStar3Src(star >= 3 ? R.mipmap.ic_star_on : R.mipmap.ic_star);
        // Until the grade list has loaded, the title from the detail is kept; after that, a
        // matching grade_id overwrites it.
        if (levelModels != null)
            for (LevelModel levelModel : levelModels)
                if (grade.equals(levelModel.grade_id))
                    setClientLevel(levelModel.title);
    }

    public void doChangeStateListVisibility() {
        // Each call flips the list, and the arrow follows: open shows arrow_up, closed shows
        // arrow_down.
        setStateListVisibility(!stateListVisibility);
        setStateArrowSrc(stateListVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void doChangeLevelListVisibility() {
        setLevelListVisibility(!levelListVisibility);
        setLevelArrowSrc(levelListVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void doChooseNotifyDate() {
        // The date dialog opens on today; the chosen day then goes to onDateSet.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog.setVibrate(false);
        datePickerDialog.show(manager, "");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields change. The hour and minute left in picked (first the time the
        // screen was built, later the last pick) become the starting time of the time dialog that
        // follows. monthOfYear is 0-based, as Calendar expects.
        picked.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog.newInstance(this, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true, false).show(manager, "");
    }

    /**
     * The follow-up time is kept as "yyyy-MM-dd HH:mm:ss", the form the reminder lists parse.
     */
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
        picked.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the stored time ends in ":00" and the past check compares whole
        // minutes.
        picked.set(Calendar.SECOND, 0);
        // A time earlier than now is refused with a toast and any earlier notifyDate stays. For
        // example, picking 14:00 today at 14:30 is rejected.
        if (picked.getTimeInMillis() < System.currentTimeMillis()) {
            ToastUtils.showShort("下次联系时间不能早于现在~");
            return;
        }
        // For a pick of 9:05 in the evening this stores "…21:05:00", since HH is the 24-hour
        // clock.
        setNotifyDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(picked.getTime()));
        // The note row becomes visible only after a valid time, and nothing here hides it again.
        setNotifyContentVisibility(true);
    }

    /* 短信提醒 */
    public void doSmsNotify() {
        if (phone.length() > 0) {
            // An smsto: URI opens the messaging app addressed to the client's phone.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * 产品体验
     */
    public void doGoExp() {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The web screen loads the experience page for this client, keyed by memId in the query.
        bundle.putString("url", "http://m.service.example/app/experience.php?mid=" + memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void doShowAllContact() {
        Intent intent = new Intent(context, AllContactActivity.class);
        Bundle bundle = new Bundle();
        // The all-contact screen receives this client's id under "mem_id".
        bundle.putString("mem_id", memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Adds a work record for this call (WORK_RECORD_ADD) with the stage, the grade, what was said
     * and the next follow-up. On success the client, reminder and stage screens reload and this
     * screen closes.
     */
    public void doRight() {
        // What was said is the one required field; the follow-up time and note may go as "".
        if (TextUtils.isEmpty(contactRecord)) {
            ToastUtils.showShort("请填写沟通内容");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("mem_id", memId);
            data.put("call_id", callId);
            // clientId is the stage chosen in the pick list, or the detail's stage_id if none was
            // picked, so a stage change reaches the server only through this save.
            data.put("stage_id", clientId);
            data.put("i_treat_title", contactRecord);
            data.put("tip_time", notifyDate);
            data.put("tip_title", notifyContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.WORK_RECORD_ADD);
        request.setPostParameters(generateParams(data));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if (!MNGApplication.needLogin(universalBean, context))
                    if ("1".equals(universalBean.ret)) {
                        ToastUtils.showShort("保存成功");
                        // Five tagged events follow so that screens listening for the client,
                        // record and stage tags reload. This screen subscribes to none of them.
                        EventBus.getDefault().post(new Object(), "update_client_suc");
                        EventBus.getDefault().post(new Object(), "update_record_info");
                        EventBus.getDefault().post(new Object(), "update_record_info_index");
                        EventBus.getDefault().post(new Object(), "update_client_type");
                        EventBus.getDefault().post(new Object(), "update_client_type_detail");
                        // The screen closes only on success; on an error reply or a network
                        // failure the entries stay for another try.
                        view.doBack();
                    } else
                        ToastUtils.showShort(universalBean.err_msg);
            }
        });
    }

    public void doGetClientInfo() {
        JSONObject data = new JSONObject();
        try {
            data.put("mem_id", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClientDetailRequest request = new ClientDetailRequest();
        request.setUrl(MAPI.CLIENT_DETAIL);
        request.setPostParameters(generateParams(data));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<ClientDetailBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(ClientDetailBean clientDetailBean) {
                if (!MNGApplication.needLogin(clientDetailBean, context))
                    if ("1".equals(clientDetailBean.ret)) {
                        // All values come from data.info of the detail reply.
                        setName(clientDetailBean.data.info.babyname);
                        setPhone(clientDetailBean.data.info.tel);
                        setClientId(clientDetailBean.data.info.stage_id);
                        setClientType(clientDetailBean.data.info.stage);
                        setClientLevel(clientDetailBean.data.info.grade_title);
                        // setGrade runs after setClientLevel, so when the grade list is already
                        // loaded its matching title replaces grade_title.
                        setGrade(clientDetailBean.data.info.grade_id);
                    } else
                        ToastUtils.showShort(clientDetailBean.err_msg);
            }
        });
    }

    // stage pick list
    private void doGetSomeList() {
        ClientSomeRequest request = new ClientSomeRequest();
        request.setUrl(MAPI.CLIENT_SOME_LIST);
        // The stage list needs no parameters, so the data part is an empty object.
        request.setPostParameters(generateParams(new JSONObject()));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<ClientSomeBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(ClientSomeBean clientSomeBean) {
                if (!MNGApplication.needLogin(clientSomeBean, context))
                    if ("1".equals(clientSomeBean.ret))
                        doGetSomeListBack(clientSomeBean);
                    else
                        ToastUtils.showShort(clientSomeBean.err_msg);
            }
        });
    }

    private void doGetSomeListBack(final ClientSomeBean clientSomeBean) {
        // The click handler indexes the same stage_lists, so positions in the adapter and in the
        // list match.
        stageAdapter = new StageAdapter(context, clientSomeBean.data.stage_lists);
        state_list_view.setAdapter(stageAdapter);
        state_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a stage only updates the adapter and the local id and title, then closes
                // the list; nothing is sent until doRight.
                stageAdapter.changeSelected(position);
                setClientId(clientSomeBean.data.stage_lists.get(position).stage_id);
                setClientType(clientSomeBean.data.stage_lists.get(position).title);
                doChangeStateListVisibility();
            }
        });
    }

    // grade pick list
    private void doGetLevelList() {
        LevelRequest request = new LevelRequest();
        request.setUrl(MAPI.LEVEL_LIST);
        request.setPostParameters(generateParams(new JSONObject()));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<LevelBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(LevelBean levelBean) {
                if (!MNGApplication.needLogin(levelBean, context))
                    if ("1".equals(levelBean.ret))
                        doGetLevelListBack(levelBean);
                    else
                        ToastUtils.showShort(levelBean.err_msg);
            }
        });
    }

    private void doGetLevelListBack(LevelBean levelBean) {
        // Stored for setGrade, which uses it to map a grade_id to its title.
        levelModels = levelBean.data.lists;
        levelAdapter = new LevelAdapter(context, levelModels);
        level_list_view.setAdapter(levelAdapter);
        level_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelAdapter.changeSelected(position);
                // Unlike a stage, a grade is sent at once through doLevelUpdate. The list closes
                // before the reply arrives, and the stars change only if it succeeds.
                doLevelUpdate(levelModels.get(position).grade_id);
                doChangeLevelListVisibility();
            }
        });
    }

    // this call, in the first contact row
    private void doGetCallInfo() {
        JSONObject data = new JSONObject();
        try {
            // Only call_id is sent; the reply describes this single call.
            data.put("call_id", callId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallInfoRequest request = new CallInfoRequest();
        request.setUrl(MAPI.CALL_INFO);
        request.setPostParameters(generateParams(data));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<CallInfoBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(CallInfoBean callInfoBean) {
                if (!MNGApplication.needLogin(callInfoBean, context))
                    if ("1".equals(callInfoBean.ret)) {
                        // One color serves all three texts of row one, so an unanswered call shows
                        // wholly in the highlight color.
                        int color = callColor(callInfoBean.data.info.length);
                        setWeekOne(formatTime(callInfoBean.data.info.start_time, "MM月dd日"));
                        setTimeOne(formatTime(callInfoBean.data.info.start_time, "HH:mm"));
                        setInfoOne(callLength(callInfoBean.data.info.length));
                        setWeekOneColor(color);
                        setTimeOneColor(color);
                        setInfoOneColor(color);
                        // Row one appears only after a successful reply.
                        setContactOneVisibility(true);
                    } else
                        ToastUtils.showShort(callInfoBean.err_msg);
            }
        });
    }

    // the latest calls to this client
    private void doGetCallContact() {
        JSONObject data = new JSONObject();
        try {
            data.put("mem_id", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallContactRequest request = new CallContactRequest();
        request.setUrl(MAPI.CONTACT_LIST);
        request.setPostParameters(generateParams(data));
        ((CallRecordActivity) context).getSpiceManager().execute(request, new RequestListener<CallContactBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(CallContactBean callContactBean) {
                if (!MNGApplication.needLogin(callContactBean, context))
                    if ("1".equals(callContactBean.ret))
                        doGetCallContactBack(callContactBean);
                    else
                        ToastUtils.showShort(callContactBean.err_msg);
            }
        });
    }

    /**
     * Shows the totals and, in the second row, the latest call before this one.
     */
    private void doGetCallContactBack(CallContactBean callContactBean) {
        ArrayList<CallContactModel> lists = callContactBean.data.lists;
        // The totals row shows only when the history has entries, though both titles are set in
        // any case.
        setCallContactVisibility(lists.size() > 0);
        setContactTitle1("共拨打" + callContactBean.data.total_num + "次");
        setContactTitle2(callContactBean.data.no_num + "次未接通");
        for (CallContactModel call : lists) {
            // Takes the first entry, in the server's order, that is not this call, then stops. If
            // every entry is this call, row two stays hidden.
            if (!call.callid.equals(callId)) {
                int color = callColor(call.length);
                setWeekTwo(formatTime(call.start_time, "MM月dd日"));
                setTimeTwo(formatTime(call.start_time, "HH:mm"));
                setInfoTwo(callLength(call.length));
                setWeekTwoColor(color);
                setTimeTwoColor(color);
                setInfoTwoColor(color);
                setContactTwoVisibility(true);
                break;
            }
        }
    }

    // As in AllContactAdapter: length "0" is an unanswered call, shown in the highlight color.
    private String callLength(String length) {
        // "0" gives "未接通"; any other value, for example "35", is shown unchanged as "通话时长：35".
        return "0".equals(length) ? "未接通" : "通话时长：" + length;
    }

    private int callColor(String length) {
        // Returns a color resource id, as the color fields require.
        return "0".equals(length) ? R.color.high_light : R.color.normal_light;
    }

    // start_time is "yyyy-MM-dd HH:mm:ss"; an unreadable one shows the current time.
    private String formatTime(String startTime, String pattern) {
        Date date;
        try {
            // A start time that does not match this pattern falls back to the current time instead
            // of failing the row.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
        } catch (ParseException e) {
            date = new Date();
        }
        // "MM月dd日" gives the two-digit month and day; "HH:mm" gives the 24-hour time.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Wraps data as {"head":{"token":..,"debug":..},"data":data} in the single POST field "data".
     */
    private HashMap<String, String> generateParams(JSONObject data) {
        // Every request in this class goes through this method, so each one carries the same token
        // and debug head, with its own fields under data.
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            param.put("head", head);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // The server receives one form field, "data", holding the whole JSON text.
        params.put("data", param.toString());
        return params;
    }
}
