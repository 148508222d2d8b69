/*
 * Lists stages and opens PhaseDetailActivity for the stage tapped. PhaseListPM is built with this
 * activity as its view, registered on the default EventBus from onCreate to onDestroy, and bound
 * to the inflated layout. initialPhaseData then fills the list with a PhaseAdapter and a single
 * header row.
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
import com.ci123.bcmng.adapter.PhaseAdapter;
import com.ci123.bcmng.bean.PhaseBean;
import com.ci123.bcmng.bean.model.PhaseModel;
import com.ci123.bcmng.presentationmodel.PhaseListPM;
import com.ci123.bcmng.presentationmodel.view.PhaseListView;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class PhaseListActivity extends AbstractActivity implements PhaseListView {

    private PhaseListPM phaseListPM;
    /**
     * Cleared once the header view is added, so repeated results add the header only once.
     */
    private boolean init = true;

    private PhaseAdapter<PhaseModel> phaseAdapter;
    private View head_view;
    private ListView phase_list_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phaseListPM = new PhaseListPM(this, this);
        EventBus.getDefault().register(phaseListPM);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_phase_list, phaseListPM);

        phase_list_view = (ListView)view.findViewById(R.id.phase_list_view);

        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(phaseListPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void initialPhaseData(final PhaseBean phaseBean) {
        // Only a non-empty result adds the header; after that, each new result just replaces the
        // adapter.
        if (phaseBean.data.lists.size() > 0 && init) {
            init = false;
            head_view = View.inflate(PhaseListActivity.this, R.layout.view_list_head, null);
            phase_list_view.addHeaderView(head_view);
        }
        phaseAdapter = new PhaseAdapter<>(PhaseListActivity.this, phaseBean.data.lists);
        phase_list_view.setAdapter(phaseAdapter);
        phase_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the tapped stage is lists.get(position - 1);
                // tapping position 1 opens the first stage.
                if (position > 0) {
                    Intent intent = new Intent(PhaseListActivity.this, PhaseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The stage's id becomes PhaseDetailActivity's stage_id extra and its left
                    // text becomes the title extra.
                    bundle.putString("stage_id", phaseBean.data.lists.get(position - 1).id);
                    bundle.putString("title", phaseBean.data.lists.get(position - 1).left);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }
        });
    }
}
