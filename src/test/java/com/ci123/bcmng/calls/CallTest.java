/*
 * Tests the consultant's calling flow, logged in as "gu": the in-call screen opened by a tagged
 * bus event, a call made while a client's detail screen is open producing MConstant.CALL_ID and an
 * UploadRecordService start, the upload landing on the test server, the call record screen's grade
 * and notes, the full call log, and the home screen's phone receiver. Helpers build each screen
 * from an intent and wait on shown text or server rows instead of fixed sleeps, since the app's
 * requests answer asynchronously.
 */
package com.ci123.bcmng.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.AllContactActivity;
import com.ci123.bcmng.activity.inner.CallRecordActivity;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.InCallActivity;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.receiver.PhoneBootReceiver;
import com.ci123.bcmng.service.UploadRecordService;
import com.google.common.io.ByteStreams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CallTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Intent homeIntent;

    @Before
    public void logInAsConsultant() throws Exception {
        // AppTest's @Before runs first, so the server is up and the spice service bound; the home
        // intent is kept unstarted for the tests that need IndexActivity.
        homeIntent = logIn("gu");
    }

    private ActivityController<IndexActivity> home() {
        return Robolectric.buildActivity(IndexActivity.class, homeIntent).setup();
    }

    private ActivityController<ClientDetailActivity> client(String memId, String phone) throws Exception {
        // The name extra is empty and mem_id chooses the client; waiting for the phone number
        // shows the detail has loaded from the server before the test goes on.
        Intent intent = new Intent(app, ClientDetailActivity.class).putExtra("name", "").putExtra("mem_id", memId);
        ActivityController<ClientDetailActivity> detail = Robolectric.buildActivity(ClientDetailActivity.class, intent).setup();
        AppHost.waitFor(() -> withText(detail.get(), phone) != null);
        return detail;
    }

    private CallRecordActivity callRecord(String memId, String callId) {
        Bundle extras = new Bundle();
        extras.putString("mem_id", memId);
        extras.putString("call_id", callId);
        return Robolectric.buildActivity(CallRecordActivity.class,
                new Intent(app, CallRecordActivity.class).putExtras(extras)).setup().get();
    }

    private void phoneState(String state) {
        // The phone-state broadcast reaches receivers registered for its action; idling the main
        // looper delivers it before the next step.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView withText(Activity activity, String text) {
        return AppHost.withText(activity.getWindow().getDecorView(), text);
    }

    /** The upload the app started, if any (the spice service is started too). */
    private Intent upload() {
        Intent found = null;
        // Each getNextStartedService call removes one intent, so this drains the queue: a second
        // upload() call returns null, and if several uploads were started the last one is
        // returned.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            found = UploadRecordService.class.getName().equals(i.getComponent().getClassName()) ? i : found;
        }
        return found;
    }

    @Test
    public void theInCallEventOpensTheCallScreenWhichCallsAndHangsUp() throws Exception {
        ActivityController<ClientDetailActivity> client = client("101", "13800000101");
        ClientDetailActivity detail = client.get();
        // Posted as IndexActivity's connection listener posts it.
        EventBus.getDefault().post(new Object(), "go_incall_activity");
        // Idling lets the screen act on the event and start the call activity before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).peekNextStartedActivity();
        assertEquals("13800000101", call.getStringExtra("CallNumber"));
        assertFalse(call.getBooleanExtra("Flag_Incoming", true));
        assertEquals(2, call.getIntExtra("CallType", 0));

        InCallActivity inCall = Robolectric.buildActivity(InCallActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000101", ((TextView) inCall.findViewById(R.id.number_txt)).getText().toString());
        assertEquals("通话中", ((TextView) inCall.findViewById(R.id.state_txt)).getText().toString());
        inCall.findViewById(R.id.hang_up_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inCall.isFinishing());
        client.destroy();
    }

    @Test
    public void aFinishedCallIsUploadedForTheClientAndItsRecordOpensOnce() throws Exception {
        ActivityController<IndexActivity> home = home();
        ActivityController<ClientDetailActivity> detail = client("101", "13800000101");
        // The detail screen is paused before the call, as it would be with the dialer in front;
        // resuming it later is what opens the call record.
        detail.pause();
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // The phone receiver sets this static id when an OFFHOOK-then-IDLE call happens with a
        // client open; an empty id would mean the call was not followed.
        String callId = MConstant.CALL_ID;
        assertFalse(callId.isEmpty());
        // What the recorder took down during the call (Robolectric's recorder writes nothing).
        File recording = new File(app.getCacheDir(), callId + ".amr");
        Files.write(recording.toPath(), "recorded".getBytes(StandardCharsets.UTF_8));

        Intent upload = upload();
        assertEquals("101", upload.getStringExtra("mem_id"));
        // Runs the service as Android would, with flags 0 and start id 1.
        Robolectric.buildService(UploadRecordService.class, upload).create().startCommand(0, 1);
        // Waits for both effects: the server holds a calls row with this id and the local
        // recording has been deleted after its upload.
        AppHost.waitFor(() -> server.find("calls", "callid", callId) != null && !recording.exists());
        assertEquals("101", server.find("calls", "callid", callId).get("mem_id").getAsString());
        // The row's record_url serves the uploaded bytes, so reading it back proves the file
        // itself was sent.
        try (InputStream in = new URL(server.find("calls", "callid", callId).get("record_url").getAsString()).openStream()) {
            assertEquals("recorded", new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
        }

        detail.resume();
        Intent record = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(CallRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(callId, record.getStringExtra("call_id"));
        assertEquals("101", record.getStringExtra("mem_id"));
        // A second pause and resume opens nothing, so the record screen is opened once per call.
        detail.pause().resume();
        assertNull(shadowOf(detail.get()).getNextStartedActivity());
        detail.destroy();
        home.destroy();
    }

    @Test
    public void theCallRecordShowsTheCallsAndSavesGradeAndWhatWasSaid() throws Exception {
        CallRecordActivity record = callRecord("102", "seed2");
        // All three texts come from the server's answer for call "seed2", so waiting on them shows
        // the screen has loaded.
        AppHost.waitFor(() -> withText(record, "小红") != null && withText(record, "未接通") != null
                && withText(record, "通话时长：130") != null);
        assertNotNull(withText(record, "共拨打2次"));
        assertNotNull(withText(record, "1次未接通"));
        ListView grades = (ListView) record.findViewById(R.id.level_list_view);
        AppHost.waitFor(() -> grades.getAdapter() != null);
        // Tapping the first grade row should set the client's grade_id on the server to "1".
        grades.performItemClick(null, 0, 0);
        AppHost.waitFor(() -> "1".equals(server.find("clients", "mem_id", "102").get("grade_id").getAsString()));

        EditText said = null;
        // The condition only holds while said is null, so the loop keeps the first touchable
        // EditText in view order.
        for (View v : record.getWindow().getDecorView().getTouchables()) {
            said = v instanceof EditText && said == null ? (EditText) v : said;
        }
        said.setText("家长想周末来体验");
        withText(record, "保存").performClick();
        AppHost.waitFor(record::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("seed2", server.find("records", "i_treat_title", "家长想周末来体验").get("call_id").getAsString());
        // The client detail screen then shows the saved note; client() waits until that text
        // appears.
        client("102", "家长想周末来体验").destroy();
    }

    @Test
    public void allCallsListsTheClientsCallLog() throws Exception {
        CallRecordActivity record = callRecord("102", "seed2");
        AppHost.waitFor(() -> withText(record, "全部通话") != null);
        withText(record, "全部通话").performClick();
        AllContactActivity all = AppHost.next(record, AllContactActivity.class);
        ListView calls = (ListView) all.findViewById(R.id.all_contact_list_view);
        AppHost.waitFor(() -> calls.getAdapter() != null);
        // Two rows match the "共拨打2次" total shown on the record screen.
        assertEquals(2, calls.getAdapter().getCount());
        assertNotNull(withText(all, "共拨打2次"));
        assertNotNull(withText(all, "1次未接通"));
    }

    @Test
    public void theHomeScreensPhoneReceiverFollowsCallsOnlyForAnOpenClientAndGoesWithIt() throws Exception {
        ActivityController<IndexActivity> home = home();
        assertTrue(registered());
        // The client screen is closed before the call, so no client is open and the receiver
        // leaves CALL_ID empty and starts no upload.
        client("101", "13800000101").destroy();
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals("", MConstant.CALL_ID);
        assertNull(upload());
        home.destroy();
        // Destroying the home screen must unregister the receiver it registered.
        assertFalse(registered());
    }

    private boolean registered() {
        return shadowOf(app).getReceiversForIntent(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).stream()
                .anyMatch(r -> r instanceof PhoneBootReceiver);
    }

    @Test
    public void anUnknownCallOrAClientWithoutCallsShowsNoCallRows() throws Exception {
        // "nope" is a call id the server does not know; the toast names it while the client's name
        // still loads.
        CallRecordActivity record = callRecord("101", "nope");
        AppHost.waitFor(() -> withText(record, "小明") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到 callid=nope", ShadowToast.getTextOfLatestToast());
        assertNull(withText(record, "全部通话"));
        assertNull(withText(record, "未接通"));
    }
}
