/*
 * Checks the login screen by filling its three text fields and tapping the button, then looking at
 * the result: either the activity it starts or the toast it shows. A new LoginActivity is built
 * before each test, so tests share no screen state. The login reply arrives asynchronously, so
 * each test polls with AppHost.waitFor before it asserts.
 */
package com.ci123.bcmng.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private LoginActivity activity;

    @Before
    public void openLogin() {
        // setup() runs create, start and resume, so the views exist before login() looks them up.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * All three fields are set before the click because the click handler reads them at that
     * moment.
     */
    private void login(String code, String name, String password) {
        ((EditText) activity.findViewById(R.id.code_edt)).setText(code);
        ((EditText) activity.findViewById(R.id.name_edt)).setText(name);
        ((EditText) activity.findViewById(R.id.pass_edt)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightFieldsOpenTheHomeScreenForTheRole() throws Exception {
        login("zj", "gu", "123456");
        // Peeks instead of taking, so the polling loop leaves the started intent in the queue for
        // the next line to read.
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // The role and display name come from the server's reply for these credentials and travel
        // to the home screen as extras.
        assertEquals(2, home.getExtras().getInt("identity"));
        assertEquals("顾问李", home.getExtras().getString("name"));
        assertTrue(MNGApplication.checkLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        login("zj", "gu", "wrong");
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("机构代码、用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login must start nothing, so the queue of started activities stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
