/*
 * Hosts the proof-head screen. ProofHeadPM is built with this activity as its view and registered
 * on the default EventBus until onDestroy. The base class binds the layout to it, and then the
 * model is told to initialise its view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.ProofHeadPM;
import com.ci123.bcmng.presentationmodel.view.ProofHeadView;

import org.simple.eventbus.EventBus;

public class ProofHeadActivity extends AbstractActivity implements ProofHeadView {

    ProofHeadPM proofHeadPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proofHeadPM = new ProofHeadPM(this, this);
        EventBus.getDefault().register(proofHeadPM);
        initializeContentView(R.layout.activity_proof_head, proofHeadPM);

        proofHeadPM.initialProofHeadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(proofHeadPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
