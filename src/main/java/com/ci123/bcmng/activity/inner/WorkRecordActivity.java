/*
 * Shows a list of work records and opens a record's detail screen when a row is tapped. onCreate
 * builds the WorkRecordPM with this activity as its view and its fragment manager, binds the
 * layout to it and keeps a handle on the list. Results reach the activity through doSearchBack,
 * which may run several times. The init flag persists across those calls so the header is added at
 * most once.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.adapter.WorkRecordSearchAdapter;
import com.ci123.bcmng.bean.WorkRecordBean;
import com.ci123.bcmng.presentationmodel.WorkRecordPM;
import com.ci123.bcmng.presentationmodel.view.WorkRecordView;

import org.robobinding.ViewBinder;

public class WorkRecordActivity extends AbstractFragmentActivity implements WorkRecordView {

    /**
     * Presentation model bound to the layout; it receives this activity as its WorkRecordView, so
     * its calls come back through doBack and doSearchBack.
     */
    private WorkRecordPM workRecordPM;

    private ListView work_record_list_view;
    private WorkRecordSearchAdapter workRecordSearchAdapter;
    private View head_view;
    /**
     * Stays true until the first non-empty result adds the header; read only in doSearchBack.
     */
    private boolean init = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workRecordPM = new WorkRecordPM(this, this, this.getSupportFragmentManager());
        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View rootView = viewBinder.inflateAndBind(R.layout.activity_work_record, workRecordPM);
        work_record_list_view = (ListView) rootView.findViewById(R.id.work_record_list_view);
        setContentView(rootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void doSearchBack(final WorkRecordBean workRecordBean) {
        if (workRecordBean.data.lists.size() > 0) {
            // The header is added only on the first non-empty result, before setAdapter in the
            // same call. Later results, even empty ones, keep it. An earlier empty result's adapter
            // is dropped first, as older platforms refuse a header once an adapter is set.
            if (init) {
                work_record_list_view.setAdapter(null);
                head_view = getLayoutInflater().from(this).inflate(R.layout.view_list_head, null);
                work_record_list_view.addHeaderView(head_view);
                init = false;
            }
        }
        // Each call builds a fresh adapter over the new list and re-sets the click listener, so
        // taps always read from the bean passed in this call rather than an earlier one.
        workRecordSearchAdapter = new WorkRecordSearchAdapter(this, workRecordBean.data.lists);
        work_record_list_view.setAdapter(workRecordSearchAdapter);
        work_record_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position 0 is the list header
                if (position > 0) {
                    Intent intent = new Intent(WorkRecordActivity.this, RecordInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_notify", true);
                    // Row positions count the header, so position - 1 is the data index; tapping
                    // the first record row (position 1) reads lists.get(0). The detail screen gets
                    // is_notify true, the record itself, its babyname as name and its mem_id.
                    bundle.putSerializable("record", workRecordBean.data.lists.get(position - 1));
                    bundle.putString("name", workRecordBean.data.lists.get(position - 1).babyname);
                    bundle.putString("mem_id", workRecordBean.data.lists.get(position - 1).mem_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Plays the left_in and left_out animations for the move to the detail screen.
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }
        });
    }
}
