/*
 * Shows the contact list for one member: the "mem_id" extra is read first so AllContactPM can be
 * built with it and with this activity as its view, then the layout is bound to the model and the
 * model fills the view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.AllContactPM;
import com.ci123.bcmng.presentationmodel.view.AllContactView;

public class AllContactActivity extends AbstractActivity implements AllContactView {

    private AllContactPM allContactPM;
    private String memId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化数据
        initialData();

        allContactPM = new AllContactPM(this, this, memId);
        initializeContentView(R.layout.activity_all_contact, allContactPM);

        allContactPM.initialAllContactView();
    }

    private void initialData() {
        // The starting intent must carry extras; if the "mem_id" key is missing, memId stays null
        // and the model receives null.
        memId = getIntent().getExtras().getString("mem_id");
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
