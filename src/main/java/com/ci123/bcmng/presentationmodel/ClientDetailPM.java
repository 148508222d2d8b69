/*
 * Backs the client detail screen: it loads one client's record from the server by member id and
 * exposes the result as bindable properties, and its command methods open related screens, web
 * pages, the dialer, the SMS app and the record upload service. The constructor fires the first
 * load at once, and the load fires again whenever the "update_client_suc" event reaches this
 * object. A successful response fills info and the display fields in doGetClientInfoBack; edit and
 * add-record stay blocked behind a toast until then. The context is cast to Activity and to
 * ClientDetailActivity, so it must be that activity.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CallContactActivity;
import com.ci123.bcmng.activity.inner.ChangeAllocateActivity;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.ClientInfoActivity;
import com.ci123.bcmng.activity.inner.ContactRecordActivity;
import com.ci123.bcmng.activity.inner.InCallActivity;
import com.ci123.bcmng.activity.inner.RecordInfoActivity;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.bean.ClientDetailBean;
import com.ci123.bcmng.bean.model.ClientInfoModel;
import com.ci123.bcmng.bean.model.RecordUploadModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ClientDetailView;
import com.ci123.bcmng.request.ClientDetailRequest;
import com.ci123.bcmng.service.UploadRecordService;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

/**
 * Each getter is a bound property and each public do/go method a command for the bound layout.
 */
@PresentationModel
public class ClientDetailPM {

    /**
     * Used to start activities and services and to reach the spice manager, so it must be a
     * ClientDetailActivity instance.
     */
    private Context context;
    private ClientDetailView view;
    private String memId;
    private String name = "";
    private String phone = "";
    private String nickname = "";
    private String from = "";
    private String extra = "";

    private String clientType = "";
    /**
     * Each star starts as the unlit icon and changes only when a grade from 0 to 3 arrives.
     */
    private Integer star1Src = R.mipmap.ic_star;
    private Integer star2Src = R.mipmap.ic_star;
    private Integer star3Src = R.mipmap.ic_star;
    private String recordWeek = "";
    private String recordDate = "";
    private String recordCallLog = "";
    private String recordContent = "";
    /**
     * Set to true only when the response carries a last contact record; nothing sets it back to
     * false.
     */
    private boolean recentRecordVisibility = false;

    /**
     * True only when the current identity is 2; it gates the edit action and the add-record
     * button.
     */
    private boolean consultant = false;

    /**
     * Null until the first successful load; doRight and doAddRecord check it before use.
     */
    private ClientInfoModel info;

    private boolean addRecordVisibility = false;

    /**
     * Rebuilt by generateClientParams before every request, so each request posts the current
     * memId.
     */
    private HashMap<String, String> clientParams;

    /**
     * The name passed in shows until a successful load replaces it with the server's baby name.
     */
    public ClientDetailPM(Context context, ClientDetailView view, String name, String memId) {
        this.context = context;
        this.view = view;
        this.memId = memId;
        setName(name);
        // CURRENT_IDENTITY is read once here, so a later change of identity is not seen by this
        // instance.
        if (MConstant.CURRENT_IDENTITY == 2)
            consultant = true;
        if (consultant)
            setAddRecordVisibility(true);
        else
            setAddRecordVisibility(false);
        // The argument is ignored; it only fits the event-subscriber signature the method shares.
        doGetClientInfo(new Object());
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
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

    public boolean isAddRecordVisibility() {
        return addRecordVisibility;
    }

    public void setAddRecordVisibility(boolean addRecordVisibility) {
        this.addRecordVisibility = addRecordVisibility;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "客户详情";
    }

    /**
     * The edit label shows only for consultants; others get an empty string, and doRight then does
     * nothing.
     */
    public String getRight() {
        if (consultant)
            return "编辑";
        return "";
    }

    public String getRecordWeek() {
        return recordWeek;
    }

    public void setRecordWeek(String recordWeek) {
        this.recordWeek = recordWeek;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordCallLog() {
        return recordCallLog;
    }

    public void setRecordCallLog(String recordCallLog) {
        this.recordCallLog = recordCallLog;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public boolean isRecentRecordVisibility() {
        return recentRecordVisibility;
    }

    public void setRecentRecordVisibility(boolean recentRecordVisibility) {
        this.recentRecordVisibility = recentRecordVisibility;
    }

    public void doLeft() {
        view.doBack();
    }

    /**
     * For a consultant whose data has loaded, opens the client info screen in edit mode with the
     * loaded model attached; before loading ends it only shows a toast.
     */
    public void doRight() {
        if (consultant) {
            if (info != null) {
                MobclickAgent.onEvent(context, "EditCustomerViewController");
                Intent intent = new Intent(context, ClientInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_modify", true);
                bundle.putSerializable("client_info", info);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            } else
                ToastUtils.showShort("客户信息仍在加载中...");
        }
    }

    /**
     * Passes the client's stage and stage id from the loaded info, so it refuses to run while info
     * is still null.
     */
    public void doAddRecord() {
        if (info == null)
            ToastUtils.showShort("客户信息仍在加载中...");
        else {
            MobclickAgent.onEvent(context, "AdvisiorAddRecordViewController");
            Intent intent = new Intent(context, RecordInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("mem_id", memId);
            bundle.putString("stage", info.stage);
            bundle.putString("stage_id", info.stage_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * Needs only memId and name, so it works before the client data has loaded.
     */
    public void doSeeContact() {
        MobclickAgent.onEvent(context, "SeeContact");
        Intent intent = new Intent(context, ContactRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("mem_id", memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Opens the call-contact screen for this member, keyed by memId only.
     */
    public void doMoreRecord() {
        Intent intent = new Intent(context, CallContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mem_id", memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /* 拨号 */
    public void doCall() {
        MobclickAgent.onEvent(context, "PhoneCall");
        // phone stays empty until a load succeeds, so tapping early only logs the analytics event.
        if (getPhone().length() > 0) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getPhone()));
            // Starting an intent that no app can handle would throw, so the call is skipped when
            // nothing resolves it.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Runs when the "go_incall_activity" event is posted, opening the in-call screen for an
     * outgoing call to the loaded phone number.
     */
    @Subscriber(tag = "go_incall_activity")
    public void goInCallActivity(Object object) {
        Intent intent = new Intent(context, InCallActivity.class);
        // CLEAR_TOP reuses an in-call screen already in the back stack instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Flag_Incoming", false);
        intent.putExtra("CallNumber", getPhone());
        // The extras mark the call as outgoing: incoming flag false and call type 2, read by the
        // in-call screen.
        intent.putExtra("CallType", 2);
        context.startActivity(intent);
    }

    /* 发送短信 */
    public void doSMS() {
        MobclickAgent.onEvent(context, "PhoneSMS");
        if (getPhone().length() > 0) {
            // The smsto scheme opens a message to this number in the messaging app.
            Uri smsToUri = Uri.parse("smsto:" + getPhone());
            // 创建Intent
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    smsToUri);
            // 启动系统Android短信发送界面; as in doCall, skipped where no app takes ACTION_SENDTO
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        }
    }

    /**
     * 立即订购
     */
    public void doPay() {
        // Opens the order page in the shared web view screen, with memId appended to the query
        // string.
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        // memId is concatenated into the query as it is, with no URL encoding.
        bundle.putString("url", "http://m.service.example/app/pay/cc_code2.php?mem_id=" + memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 产品体验
     */
    public void doGoExp() {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://m.service.example/app/experience.php?mid=" + memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 试用订单分配
     */
    public void doTrailAllocation() {
        // Opens the allocation screen for this member, passed under the key mid.
        Intent intent = new Intent(context, ChangeAllocateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mid", memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Opens the payment detail page for this member in the web view.
     */
    public void goMoneyDetail() {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://m.service.example/app/pay_detail.php?mem_id=" + memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Opens the order page for this member in the web view.
     */
    public void goTrail() {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://m.service.example/app/order.php?mem_id=" + memId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Runs at construction and again on each "update_client_suc" event, so the screen reloads
     * after an edit.
     */
    @Subscriber(tag = "update_client_suc")
    public void doGetClientInfo(Object object) {
        // Must run first, since the request posts clientParams as its form body.
        generateClientParams();
        ClientDetailRequest clientDetailRequest = new ClientDetailRequest();
        clientDetailRequest.setUrl(MAPI.CLIENT_DETAIL);
        clientDetailRequest.setPostParameters(clientParams);
        ((ClientDetailActivity) context).getSpiceManager().execute(clientDetailRequest, new RequestListener<ClientDetailBean>() {
            // A failed request only says so. Info keeps its last value, which is null before
            // the first success, so edit and add-record keep showing the loading toast.
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(ClientDetailBean clientDetailBean) {
                // needLogin handles an expired session; otherwise ret "1" means success and any
                // other value shows the server's error message.
                if (!MNGApplication.needLogin(clientDetailBean, context))
                    if ("1".equals(clientDetailBean.ret))
                        doGetClientInfoBack(clientDetailBean);
                    else
                        ToastUtils.showShort(clientDetailBean.err_msg);
            }
        });
    }

    /**
     * Builds one form field named data holding JSON of the form head with token and debug, and
     * data with mem_id.
     */
    private void generateClientParams() {
        JSONObject json = new JSONObject();
        JSONObject jsonHead = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonHead.put("token", MConstant.DEFAULT_TOKEN);
            jsonHead.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonData.put("mem_id", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("head",jsonHead);
            json.put("data",jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        // A new map each call, so no stale parameters carry over from an earlier request.
        clientParams = new HashMap<>();
        clientParams.put("data", data);
    }

    /**
     * Copies the server's client fields into the bound properties, maps the grade to lit stars and
     * fills the recent contact section when one exists.
     */
    private void doGetClientInfoBack(ClientDetailBean clientDetailBean) {
        // Storing info here unblocks the edit and add-record commands.
        info = clientDetailBean.data.info;
        // The server's baby name replaces the name given to the constructor.
        setName(info.babyname);
        setPhone(info.tel);
        setNickname(info.nickname);
        setClientType(info.stage);
        setFrom(info.promo_title);
        setExtra(info.from);
        // grade_id must be numeric; a non-number throws NumberFormatException here and leaves the
        // fields below unset.
        int star = Integer.parseInt(info.grade_id);
        // The grade lights that many stars, left to right: grade 2 gives star1 and star2 lit and
        // star3 unlit. A grade outside 0 to 3 leaves the stars as they were.
        switch (star) {
            case 0:
                setStar1Src(R.mipmap.ic_star);
                setStar2Src(R.mipmap.ic_star);
                setStar3Src(R.mipmap.ic_star);
                break;
            case 1:
                setStar1Src(R.mipmap.ic_star_on);
                setStar2Src(R.mipmap.ic_star);
                setStar3Src(R.mipmap.ic_star);
                break;
            case 2:
                setStar1Src(R.mipmap.ic_star_on);
                setStar2Src(R.mipmap.ic_star_on);
                setStar3Src(R.mipmap.ic_star);
                break;
            case 3:
                setStar1Src(R.mipmap.ic_star_on);
                setStar2Src(R.mipmap.ic_star_on);
                setStar3Src(R.mipmap.ic_star_on);
                break;
        }
        // A last_topic mem_id of "0" means the client has no contact record, so the section keeps
        // its previous state.
        if (!"0".equals(clientDetailBean.data.last_topic.mem_id)) {
            setRecentRecordVisibility(true);
            setRecordWeek(clientDetailBean.data.last_topic.week);
            setRecordDate(clientDetailBean.data.last_topic.addtime);
            // The record text uses the treatment title when it has one and falls back to the tip
            // title.
            if (TextUtils.isEmpty(clientDetailBean.data.last_topic.i_treat_title))
                setRecordContent(clientDetailBean.data.last_topic.tip_title);
            else
                setRecordContent(clientDetailBean.data.last_topic.i_treat_title);
            setRecordCallLog(clientDetailBean.data.last_topic.call_log);
        }
    }

    /**
     * On an "upload_record" event, hands the model and this member's id to UploadRecordService,
     * which does the upload off this screen.
     */
    @Subscriber(tag = "upload_record")
    public void uploadRecord(RecordUploadModel model) {
        Intent intent = new Intent(context, UploadRecordService.class);
        Bundle bundle = new Bundle();
        bundle.putString("mem_id", memId);
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
