/*
 * Opens a screen driven by ChangeAllocatePM for the id passed as the "mid" extra: the id is read
 * before the model is built with it and with this activity as its view, then the layout is bound
 * and the model fills it.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.ChangeAllocatePM;
import com.ci123.bcmng.presentationmodel.view.ChangeAllocateView;

public class ChangeAllocateActivity extends AbstractActivity implements ChangeAllocateView {

    public ChangeAllocatePM changeAllocatePM;
    private String mid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialData();

        changeAllocatePM = new ChangeAllocatePM(this, this, mid);

        initializeContentView(R.layout.activity_change_allocate, changeAllocatePM);

        changeAllocatePM.initialChangeAllocateView();
    }

    /**
     * Adds nothing to the base class; since this model never joins the EventBus, there is nothing
     * to unregister here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initialData() {
        mid = getIntent().getExtras().getString("mid");
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
