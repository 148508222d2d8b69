/*
 * Shows the detail screen of one client, identified by the "name" and "mem_id" extras and driven
 * by ClientDetailPM, which is registered on EventBus while the activity lives. memId is published
 * in MConstant.RECENT_MEM_ID while the screen exists and reset to "0" on destroy. On each resume,
 * a non-empty MConstant.CALL_ID opens CallRecordActivity for this client and that call, then
 * CALL_ID is cleared.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.ClientDetailPM;
import com.ci123.bcmng.presentationmodel.view.ClientDetailView;

import org.simple.eventbus.EventBus;

public class ClientDetailActivity extends AbstractActivity implements ClientDetailView {

    private ClientDetailPM clientDetailPM;

    private String name;
    private String memId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialData();

        // Set before the presentation model is built, so anything reading RECENT_MEM_ID during
        // construction sees this client.
        MConstant.RECENT_MEM_ID = memId;

        clientDetailPM = new ClientDetailPM(this, this, name, memId);

        EventBus.getDefault().register(clientDetailPM);

        initializeContentView(R.layout.activity_client_detail, clientDetailPM);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(MConstant.CALL_ID)) {
            Intent intent = new Intent(this, CallRecordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("mem_id", memId);
            bundle.putString("call_id", MConstant.CALL_ID);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            // Clearing the id makes the record screen open once per call, not on every later
            // resume.
            MConstant.CALL_ID = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(clientDetailPM);

        MConstant.RECENT_MEM_ID = "0";
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    private void initialData() {

        // The extras must be present; a null getExtras() would throw here.
        name = getIntent().getExtras().getString("name");
        memId = getIntent().getExtras().getString("mem_id");
    }
}
