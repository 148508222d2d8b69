/*
 * Backs the login screen. The bound fields code, name and password are wrapped by
 * generateLoginParams into a head/data JSON envelope that doLogin posts. A response with ret "1"
 * goes to doLoginBack. That method builds a role mask, stores it with the user's names and account
 * fields in shared preferences, passes the same values to IndexActivity as extras, and finishes
 * the current activity. Any other ret shows err_msg in a short toast.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.user.LoginActivity;
import com.ci123.bcmng.bean.LoginBean;
import com.ci123.bcmng.bean.model.FYModel;
import com.ci123.bcmng.bean.model.UserTypeModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.LoginView;
import com.ci123.bcmng.request.LoginRequest;
import com.ci123.bcmng.util.SharedPreferencesUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

/**
 * Presentation model for the login screen. It holds the three typed fields, posts them to LOGIN
 * and, on success, stores the user's roles and call-centre account and opens the home screen.
 */
@PresentationModel
public class LoginPM {

    private Context context;
    private LoginView view;

    /**
     * The three fields start as empty strings, so until the binder writes to them the request
     * carries "" rather than null for each.
     */
    private String code;
    private String name;
    private String password;

    /**
     * The context must be a LoginActivity, because doLogin casts it to reach the spice manager.
     */
    public LoginPM(Context context, LoginView view) {
        this.context = context;
        this.view = view;
        this.code = "";
        this.name = "";
        this.password = "";
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void doLogin() {
        // The keyboard is hidden before the request is posted, and the request is sent even if all
        // fields are still empty.
        view.hideKeyboard();
        LoginRequest request = new LoginRequest();
        request.setUrl(MAPI.LOGIN);
        request.setPostParameters(generateLoginParams());
        ((LoginActivity) context).getSpiceManager().execute(request, new RequestListener<LoginBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(LoginBean loginBean) {
                // Only the exact string "1" counts as success. A null ret falls to the else
                // branch, because "1".equals(null) is false.
                if ("1".equals(loginBean.ret)) {
                    doLoginBack(loginBean);
                } else {
                    ToastUtils.showShort(loginBean.err_msg);
                }
            }
        });
    }

    /**
     * The role code is a bit mask, ceo 4 + saler 2 + teacher 1, which is the switch IndexActivity
     * runs on. The values saved here are the ones IndexActivity and IndexPM read back.
     */
    private void doLoginBack(LoginBean loginBean) {
        UserTypeModel user = loginBean.data.usertype;
        FYModel feiyu = loginBean.data.feiyu;
        // Each role flag adds its weight only when it equals "1"; any other value, null included,
        // adds 0, so the result is in 0 to 7. Example: ceo "1", saler "0", teacher "1" gives 4 + 0
        // + 1 = 5.
        int identity = ("1".equals(user.ceo) ? 4 : 0) + ("1".equals(user.saler) ? 2 : 0) + ("1".equals(user.teacher) ? 1 : 0);
        // These keys are stored before the activity switch, so the next screen can read them from
        // preferences as well as from the extras.
        SharedPreferencesUtils.saveIntegerSharedPreferences("MNP_IDENTITY", identity);
        SharedPreferencesUtils.saveStringSharedPreferences("MNP_NAME", user.name);
        SharedPreferencesUtils.saveStringSharedPreferences("MNP_TEACHER_MANAGER", user.teacher_manager);
        SharedPreferencesUtils.saveStringSharedPreferences("MNP_CONSULTANT_MANAGER", user.saler_manager);
        // These four values come from the second login model and are saved as strings without
        // change.
        SharedPreferencesUtils.saveStringSharedPreferences("CLIENT_NUM", feiyu.client_number);
        SharedPreferencesUtils.saveStringSharedPreferences("CLIENT_PWD", feiyu.client_pwd);
        SharedPreferencesUtils.saveStringSharedPreferences("APP_ID", feiyu.appid);
        SharedPreferencesUtils.saveStringSharedPreferences("APP_TOKEN", feiyu.apptoken);

        Intent intent = new Intent(context, IndexActivity.class);
        Bundle bundle = new Bundle();
        // The extras repeat the identity and three of the saved strings, so IndexActivity receives
        // them directly with the intent.
        bundle.putInt("identity", identity);
        bundle.putString("name", user.name);
        bundle.putString("teacher_manager", user.teacher_manager);
        bundle.putString("consultant_manager", user.saler_manager);
        intent.putExtras(bundle);
        // The next activity is started before the transition is overridden and this activity is
        // finished, which removes the login screen from the back stack.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        ((Activity) context).finish();
    }

    /**
     * Builds {"head":{"token","debug"},"data":{"code","name","password"}} as the single field "data".
     */
    private HashMap<String, String> generateLoginParams() {
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            // The current field values are read at the moment of the call, so they reflect
            // whatever the binder last wrote.
            data.put("code", code);
            data.put("name", name);
            data.put("password", password);
            param.put("head", head);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // The whole envelope is sent as a single serialised string under the key "data", the same
        // shape FillSignPM's generateParams produces.
        params.put("data", param.toString());
        return params;
    }
}
