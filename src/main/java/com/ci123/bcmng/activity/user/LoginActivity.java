/*
 * Login screen that first wipes the stored session values, then binds its layout to a LoginPM. It
 * implements LoginView so the model can ask it to hide the keyboard. It keeps the code, name and
 * password fields only so that hideKeyboard can pass them to KeyboardUtils.
 */
package com.ci123.bcmng.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.LoginPM;
import com.ci123.bcmng.presentationmodel.view.LoginView;
import com.ci123.bcmng.util.KeyboardUtils;
import com.ci123.bcmng.util.SharedPreferencesUtils;

import org.robobinding.ViewBinder;

public class LoginActivity extends AbstractActivity implements LoginView {

    private LoginPM loginPM;

    private EditText code_edt;
    private EditText name_edt;
    private EditText pass_edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening the login screen resets the stored identity to 0 and clears the stored name,
        // manager flags and client number and password before the form appears.
        SharedPreferencesUtils.saveIntegerSharedPreferences("MNP_IDENTITY", 0);
        SharedPreferencesUtils.saveStringSharedPreferences("MNP_NAME", "");
        SharedPreferencesUtils.saveStringSharedPreferences("MNP_TEACHER_MANAGER", "");
        SharedPreferencesUtils.saveStringSharedPreferences("MNP_CONSULTANT_MANAGER", "");
        SharedPreferencesUtils.saveStringSharedPreferences("CLIENT_NUM", "");
        SharedPreferencesUtils.saveStringSharedPreferences("CLIENT_PWD", "");
        // The model is built only after the preferences are cleared, so anything it reads from
        // them at creation sees the reset values.
        loginPM = new LoginPM(this, this);
        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View rootView = viewBinder.inflateAndBind(R.layout.activity_login, loginPM);
        // These fields are looked up on the bound root view before setContentView, and
        // hideKeyboard depends on them being set.
        code_edt = (EditText) rootView.findViewById(R.id.code_edt);
        name_edt = (EditText) rootView.findViewById(R.id.name_edt);
        pass_edt= (EditText) rootView.findViewById(R.id.pass_edt);
        setContentView(rootView);
    }

    @Override
    public void hideKeyboard() {
        // Passes all three input fields at once, so the keyboard is dismissed whichever of them
        // holds focus.
        KeyboardUtils.hideKeyboard(code_edt, name_edt, pass_edt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
