/*
 * Lists the entries of one stage and opens a client's detail screen when one is tapped. The stage
 * title and id come from intent extras and are passed to PhaseDetailPM. That model is registered
 * on the default EventBus from onCreate until onDestroy and is bound to the inflated layout.
 * initialPhaseData fills the list with a PhaseAdapter and adds a header row once. doBack first
 * returns to IndexActivity when MConstant.IN_APP is false.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.adapter.PhaseAdapter;
import com.ci123.bcmng.bean.PhaseBean;
import com.ci123.bcmng.bean.model.PhaseModel;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.PhaseDetailPM;
import com.ci123.bcmng.presentationmodel.view.PhaseDetailView;
import com.umeng.analytics.MobclickAgent;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class PhaseDetailActivity extends AbstractActivity implements PhaseDetailView {

    private PhaseDetailPM phaseDetailPM;
    private String title, stageId;
    /**
     * Stays true until the first non-empty result adds the header view, so later results never add
     * a second header.
     */
    private boolean init = true;

    private PhaseAdapter<PhaseModel> phaseAdapter;
    private View head_view;
    private ListView phase_detail_list_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first because the model's constructor takes title and stageId.
        initialData();

        phaseDetailPM = new PhaseDetailPM(this, this, title, stageId);
        EventBus.getDefault().register(phaseDetailPM);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_phase_detail, phaseDetailPM);

        phase_detail_list_view = (ListView)view.findViewById(R.id.phase_detail_list_view);

        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(phaseDetailPM);
    }

    @Override
    public void doBack() {
        // When IN_APP is false, IndexActivity is started with FLAG_ACTIVITY_CLEAR_TOP before this
        // screen closes. That flag clears the activities above an existing IndexActivity instance.
        if (!MConstant.IN_APP) {
            Intent intent = new Intent(this, IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
        onBackPressed();
    }

    private void initialData() {
        try {
            title = getIntent().getExtras().getString("title");
            stageId = getIntent().getExtras().getString("stage_id");
        } catch (Exception e) {
            title = "";
            stageId = "";
            e.printStackTrace();
        }
    }

    @Override
    public void initialPhaseData(final PhaseBean phaseBean) {
        // An empty result adds no header; the header is added on the first non-empty result and
        // never again.
        if (phaseBean.data.lists.size() > 0 && init) {
            init = false;
            head_view = View.inflate(PhaseDetailActivity.this, R.layout.view_list_head, null);
            phase_detail_list_view.addHeaderView(head_view);
        }
        phaseAdapter = new PhaseAdapter<>(PhaseDetailActivity.this, phaseBean.data.lists);
        phase_detail_list_view.setAdapter(phaseAdapter);
        phase_detail_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so data item i sits at position i + 1; tapping
                // position 3 reads lists.get(2).
                if (position > 0) {
                    MobclickAgent.onEvent(PhaseDetailActivity.this, "AdvisorCustomerViewController");
                    Intent intent = new Intent(PhaseDetailActivity.this, ClientDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The tapped entry's left text is passed as the client name and its id as
                    // mem_id.
                    bundle.putString("name", phaseBean.data.lists.get(position - 1).left);
                    bundle.putString("mem_id", phaseBean.data.lists.get(position - 1).id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }
        });
    }
}
