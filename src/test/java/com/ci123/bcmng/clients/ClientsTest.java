package com.ci123.bcmng.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.constant.MConstant;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Before;

import java.util.Calendar;

/**
 * Tests of the client screens, logged in as the consultant "gu" (account 2), whom the home screen
 * marks with identity 2; with helpers that find views by the text the user sees.
 */
abstract class ClientsTest extends AppTest {

    @Before
    public void loginAsConsultant() throws Exception {
        logIn("gu");
        MConstant.CURRENT_IDENTITY = 2;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(Activity activity, String text) {
        return AppHost.withText(activity.getWindow().getDecorView(), text);
    }

    /** The name a list's row shows in its name_txt. */
    static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name_txt)).getText().toString();
    }

    /** Taps the text, or the row around it that takes the tap. */
    static void click(Activity activity, String text) {
        View view = text(activity, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the text and returns the screen it opened, checking its class. */
    static Intent opened(Activity activity, String text, Class<?> type) {
        click(activity, text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The EditText in the row of this label. */
    static EditText field(Activity activity, String label) {
        ViewGroup row = (ViewGroup) text(activity, label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                return (EditText) row.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the day (a year the picker lists) in the date picker the screen shows and taps done. */
    static void pickDay(FragmentActivity activity, Calendar day) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(day.get(Calendar.YEAR) <= picker.getMaxYear());
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the done button of the time picker the screen shows, keeping its time. */
    static void pickTime(FragmentActivity activity) {
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
