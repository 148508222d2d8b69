/*
 * Backs the add and edit client form. Each field is a bound string that starts empty, or copied
 * from the given model in edit mode. The constructor at once requests the stage, grade and source
 * lists, whose result goes to view.doGetSomeBack. The user's edits arrive through the setters, and
 * doRight checks two required fields, builds a JSON body, wraps it with generateParams and posts
 * it. On success it broadcasts three refresh tags and closes the form. Both requests cast context
 * to ClientInfoActivity to reach its SpiceManager, so the model can only be built with that
 * activity as context.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientInfoActivity;
import com.ci123.bcmng.bean.ClientSomeBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.ClientInfoModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ClientInfoView;
import com.ci123.bcmng.request.ClientSomeRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.EventBus;

/**
 * Presentation model for the client form. With no model it adds a new client; with the model of
 * an existing client it edits that client. The stage, grade and source pick lists are filled by
 * the activity from the list request sent here, and it hands the picks back through the setters.
 */
@PresentationModel
public class ClientInfoPM implements DatePickerDialog.OnDateSetListener {

    /**
     * Used both as the ClientInfoActivity that runs the requests and as the context passed to
     * MNGApplication.needLogin.
     */
    private Context context;
    private ClientInfoView view;
    /**
     * Hosts the birth date picker dialog shown by doChooseBirth.
     */
    private FragmentManager manager;
    /**
     * Null in add mode. In edit mode it supplies the starting values and the mem_id of the save.
     */
    private ClientInfoModel model;

    /**
     * Set from the mode in the constructor and not changed anywhere else here.
     */
    private String title;
    /**
     * The text fields default to empty strings, so in add mode every key in the save body is
     * present with an empty value.
     */
    private String babyname = "";
    private String nickname = "";
    private String birth = "";
    private String parents_name = "";
    private String parents_tel = "";
    private String tel = "";
    private String qq = "";
    private String addr = "";
    // clientId holds the stage_id, clientType the stage title.
    private String clientId = "";
    private String clientType = "";
    private String gradeId = "";
    private String clientLevel = "";
    // The client model carries no promo_id, so an edit starts with none picked.
    private String promoId = "";
    /**
     * Holds the source title shown in the form. In edit mode it starts as the model's promo_title
     * while promoId stays empty, so a save sends an empty promo_id unless a source is picked
     * again.
     */
    private String fromType = "";

    /**
     * All three pick lists start folded, with their arrows pointing down.
     */
    private boolean stateListVisibility = false;
    private boolean levelListVisibility = false;
    private boolean fromListVisibility = false;
    /**
     * These two start true and change only through their setters.
     */
    private boolean levelVisibility = true;
    private boolean fromVisibility = true;
    private Integer stateArrowSrc = android.R.drawable.arrow_down_float;
    private Integer levelArrowSrc = android.R.drawable.arrow_down_float;
    private Integer fromArrowSrc = android.R.drawable.arrow_down_float;

    public ClientInfoPM(Context context, ClientInfoView view, FragmentManager manager, ClientInfoModel model) {
        this.context = context;
        this.view = view;
        this.manager = manager;
        this.model = model;
        // The mode depends only on whether a model was given, and doRight makes the same null
        // check to choose the URL and whether to send mem_id.
        if (model == null) {
            title = "添加客户";
        } else {
            title = "编辑客户";
            babyname = model.babyname;
            nickname = model.nickname;
            birth = model.birth;
            parents_name = model.parents_name;
            parents_tel = model.parents_tel;
            tel = model.tel;
            qq = model.qq;
            addr = model.addr;
            // clientId takes the stage id and clientType the stage title, so the stage pick starts
            // on the client's current stage.
            clientId = model.stage_id;
            clientType = model.stage;
            gradeId = model.grade_id;
            clientLevel = model.grade_title;
            fromType = model.promo_title;
        }
        // The only hook before the form shows: the pick lists load at once.
        doGetSomeList();
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getRight() {
        return "保存";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getParents_name() {
        return parents_name;
    }

    public void setParents_name(String parents_name) {
        this.parents_name = parents_name;
    }

    public String getParents_tel() {
        return parents_tel;
    }

    public void setParents_tel(String parents_tel) {
        this.parents_tel = parents_tel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(String clientLevel) {
        this.clientLevel = clientLevel;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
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

    public boolean isFromListVisibility() {
        return fromListVisibility;
    }

    public void setFromListVisibility(boolean fromListVisibility) {
        this.fromListVisibility = fromListVisibility;
    }

    public boolean isLevelVisibility() {
        return levelVisibility;
    }

    public void setLevelVisibility(boolean levelVisibility) {
        this.levelVisibility = levelVisibility;
    }

    public boolean isFromVisibility() {
        return fromVisibility;
    }

    public void setFromVisibility(boolean fromVisibility) {
        this.fromVisibility = fromVisibility;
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

    public Integer getFromArrowSrc() {
        return fromArrowSrc;
    }

    public void setFromArrowSrc(Integer fromArrowSrc) {
        this.fromArrowSrc = fromArrowSrc;
    }

    public void doLeft() {
        view.doBack();
    }

    /**
     * The three toggles below are also called by the activity after a row is picked, which folds
     * the list away again.
     */
    public void doChangeStateListVisibility() {
        // The flag is flipped first and the arrow is then derived from the new value. A folded
        // list opens with arrow_up_float; an open list folds back to arrow_down_float. Swapping
        // the two steps would leave the arrow pointing the wrong way.
        setStateListVisibility(!stateListVisibility);
        setStateArrowSrc(stateListVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void doChangeLevelListVisibility() {
        setLevelListVisibility(!levelListVisibility);
        setLevelArrowSrc(levelListVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void doChangeFromListVisibility() {
        setFromListVisibility(!fromListVisibility);
        setFromArrowSrc(fromListVisibility ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void doChooseBirth() {
        Calendar calendar = Calendar.getInstance();
        // The picker always opens on today's date, not on the birth already entered; the month
        // passed in is Calendar's zero-based month.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog.setVibrate(false);
        datePickerDialog.show(manager, "");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. For example monthOfYear 0 with dayOfMonth 5
        // gives the month part 01 and the day part 05, padded to two digits, after a four-digit
        // year.
        setBirth(String.format(Locale.CHINA, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
    }

    /**
     * Saves the form: CLIENT_ADD in add mode, CLIENT_UP with the client's mem_id in edit mode. On
     * success the client detail and the stage lists reload, and the form closes.
     */
    public void doRight() {
        // Only the baby's name and the phone number are required. They are checked in this order,
        // so if both are empty only the name prompt shows, and nothing is sent.
        if (TextUtils.isEmpty(babyname)) {
            ToastUtils.showShort("请填写宝宝姓名");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // mem_id is added only in edit mode, which is how CLIENT_UP knows which client to
            // change.
            if (model != null)
                data.put("mem_id", model.mem_id);
            data.put("babyname", babyname);
            data.put("nickname", nickname);
            data.put("birth", birth);
            data.put("parents_name", parents_name);
            data.put("parents_tel", parents_tel);
            data.put("tel", tel);
            data.put("qq", qq);
            data.put("addr", addr);
            data.put("stage_id", clientId);
            data.put("grade_id", gradeId);
            data.put("promo_id", promoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UniversalRequest request = new UniversalRequest();
        // The endpoint follows the same mode as the title: CLIENT_ADD when there is no model,
        // CLIENT_UP otherwise.
        request.setUrl(model == null ? MAPI.CLIENT_ADD : MAPI.CLIENT_UP);
        request.setPostParameters(generateParams(data));
        ((ClientInfoActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            // A failed request is ignored: no message is shown and the form stays open with its
            // values.
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                // When needLogin returns true, nothing else runs here. Otherwise "1" is compared
                // first, so a null ret falls to the else branch and shows err_msg.
                if (!MNGApplication.needLogin(universalBean, context))
                    if ("1".equals(universalBean.ret)) {
                        ToastUtils.showShort("保存成功");
                        // Three tags are posted with a plain Object, since subscribers only need
                        // the signal. Each tag reloads one of the client detail and stage views.
                        EventBus.getDefault().post(new Object(), "update_client_suc");
                        EventBus.getDefault().post(new Object(), "update_client_type");
                        EventBus.getDefault().post(new Object(), "update_client_type_detail");
                        // The form closes only after a successful save; any other ret keeps it
                        // open with the error toast.
                        view.doBack();
                    } else
                        ToastUtils.showShort(universalBean.err_msg);
            }
        });
    }

    // stage, grade and source lists
    private void doGetSomeList() {
        // The list request sends an empty data object inside the usual head wrapper.
        ClientSomeRequest request = new ClientSomeRequest();
        request.setUrl(MAPI.CLIENT_SOME_LIST);
        request.setPostParameters(generateParams(new JSONObject()));
        ((ClientInfoActivity) context).getSpiceManager().execute(request, new RequestListener<ClientSomeBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(ClientSomeBean clientSomeBean) {
                // Same handling as the save: the login check first, then ret "1" passes the whole
                // bean to the activity, and any other value shows err_msg.
                if (!MNGApplication.needLogin(clientSomeBean, context))
                    if ("1".equals(clientSomeBean.ret))
                        view.doGetSomeBack(clientSomeBean);
                    else
                        ToastUtils.showShort(clientSomeBean.err_msg);
            }
        });
    }

    /**
     * Wraps data as {"head":{"token":..,"debug":..},"data":data} in the single POST field "data".
     */
    private HashMap<String, String> generateParams(JSONObject data) {
        // Both requests in this class go through here. The data object is nested as it is, so
        // mem_id and the form keys end up under data beside head.
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            param.put("head", head);
            param.put("data", data);
        } catch (JSONException e) {
            // On a JSON error the wrapper may miss head or data, but the string is still built and
            // sent.
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // The whole JSON text travels as one form field, so the server receives a single "data"
        // parameter rather than one parameter per form field.
        params.put("data", param.toString());
        return params;
    }
}
