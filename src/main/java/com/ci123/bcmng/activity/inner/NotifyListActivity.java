/*
 * Shows notification records grouped by day and opens a record's detail screen when one is tapped.
 * onCreate reads the isAll flag from the launching intent and builds NotifyListPM with this
 * activity as its view. It registers that model on the default EventBus, which onDestroy undoes,
 * and inflates the layout bound to it. doGetNotifyListBack turns the grouped result into a flat
 * list of day headers and record rows for Notify2Adapter.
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
import com.ci123.bcmng.adapter.Notify2Adapter;
import com.ci123.bcmng.bean.NotifyGroupBean;
import com.ci123.bcmng.bean.model.NotifyGroupByDayModel;
import com.ci123.bcmng.bean.model.NotifyGroupModel;
import com.ci123.bcmng.bean.model.WorkRecordModel;
import com.ci123.bcmng.presentationmodel.NotifyListPM;
import com.ci123.bcmng.presentationmodel.view.NotifyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class NotifyListActivity extends AbstractActivity implements NotifyListView {

    private NotifyListPM notifyListPM;
    /**
     * Read from the "isAll" intent extra before the presentation model is built, because
     * NotifyListPM's constructor takes it.
     */
    private boolean isAll = false;

    private View head_view;
    private ListView notify_list_view;
    private Notify2Adapter notify2Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the model is constructed on the next line, which takes isAll.
        initialData();
        notifyListPM = new NotifyListPM(this, this, isAll);
        EventBus.getDefault().register(notifyListPM);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_notify_list, notifyListPM);

        // Kept so that doGetNotifyListBack can attach an adapter to it later.
        notify_list_view = (ListView)view.findViewById(R.id.notify_list_view);

        setContentView(view);
    }

    private void initialData() {
        // The launching intent is expected to carry extras; getBoolean returns false when the
        // isAll key is absent.
        isAll = getIntent().getExtras().getBoolean("isAll");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the model stops receiving events once the
        // screen is gone.
        EventBus.getDefault().unregister(notifyListPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void doGetNotifyListBack(NotifyGroupBean notifyGroupBean) {
        // Each group becomes one header row (type 0, null record) followed by one row (type 1) per
        // record, all carrying the group's sdate. For example, groups with 2 and 1 records give 5
        // rows: header, record, record, header, record.
        ArrayList<NotifyGroupModel> notifies = notifyGroupBean.data.lists;
        final ArrayList<NotifyGroupByDayModel> items = new ArrayList<>();
        for (NotifyGroupModel notify : notifies) {
            items.add(new NotifyGroupByDayModel(0, notify.sdate, null));
            for (WorkRecordModel record : notify.lists) {
                items.add(new NotifyGroupByDayModel(1, notify.sdate, record));
            }
        }
        // Each result builds a new adapter that replaces any earlier one.
        notify2Adapter = new Notify2Adapter(NotifyListActivity.this, items);
        notify_list_view.setAdapter(notify2Adapter);
        notify_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NotifyGroupByDayModel navigateModel = (NotifyGroupByDayModel)notify2Adapter.getItem(position);
                // Header rows carry a null record, so taps on them do nothing.
                if (navigateModel != null && navigateModel.notify != null) {
                    MobclickAgent.onEvent(NotifyListActivity.this, "EditRecordViewController");
                    Intent intent = new Intent(NotifyListActivity.this, RecordInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // RecordInfoActivity receives the whole serialized record, its babyname and
                    // mem_id, and a flag marking that it was opened from a notification.
                    bundle.putBoolean("is_notify", true);
                    bundle.putSerializable("record", navigateModel.notify);
                    bundle.putString("name", navigateModel.notify.babyname);
                    bundle.putString("mem_id", navigateModel.notify.mem_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }
        });
    }
}
