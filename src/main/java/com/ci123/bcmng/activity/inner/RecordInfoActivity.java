/*
 * Screen for filling in a work record. It reads the member, stage, notify flag and existing record
 * from the launching intent and passes them to a RecordInfoPM, which is bound to the inflated
 * layout. It then wires the toggle and two option lists that the binding does not cover. The model
 * later calls doGetNotifyTypeBack and doGetClientTypeBack with fetched option lists, and each
 * list's clicks write the chosen id and name back into the model. The order in onCreate is fixed:
 * intent data must be read before the model is built, and views can only be found after inflation.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.adapter.NotifyTypeAdapter;
import com.ci123.bcmng.bean.NotifyTypeBean;
import com.ci123.bcmng.bean.model.WorkRecordModel;
import com.ci123.bcmng.presentationmodel.RecordInfoPM;
import com.ci123.bcmng.presentationmodel.view.RecordInfoView;
import com.ci123.bcmng.view.custom.CustomListView;
import com.ci123.bcmng.view.custom.ToggleButton;

import org.robobinding.ViewBinder;

public class RecordInfoActivity extends AbstractFragmentActivity implements RecordInfoView {

    private RecordInfoPM recordInfoPM;

    private ToggleButton notify_btn;
    private CustomListView notify_type_list_view;
    private CustomListView client_type_list_view;
    private NotifyTypeAdapter notifyTypeAdapter;
    private NotifyTypeAdapter clientTypeAdapter;

    /**
     * Stays false unless the intent supplies is_notify; it is also reset to false if reading that
     * extra throws.
     */
    private boolean isNotify = false;
    private String name = "";
    private String memId = "";

    /**
     * Client type preset from the intent. It is pushed into the model once the views exist, and a
     * click in the client list replaces it.
     */
    private String stage = "";
    private String stageId = "";

    private WorkRecordModel recordModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        // Relies on initialData having run already, because the constructor copies the intent
        // values at this point.
        recordInfoPM = new RecordInfoPM(this,  this, getSupportFragmentManager(),isNotify,recordModel,name,memId);
        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View contentView = viewBinder.inflateAndBind(R.layout.activity_record_info, recordInfoPM);
        initialView(contentView);
        setContentView(contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    /**
     * Each optional extra is read in its own try block. An exception for one of them keeps that
     * field's default and still lets the later extras be read.
     */
    private void initialData(){
        name = getIntent().getExtras().getString("name");
        memId = getIntent().getExtras().getString("mem_id");
        try{
            stage = getIntent().getExtras().getString("stage");
            stageId = getIntent().getExtras().getString("stage_id");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            isNotify = getIntent().getExtras().getBoolean("is_notify");
        }catch (Exception e){
            isNotify = false;
            e.printStackTrace();
        }
        try{
            recordModel = (WorkRecordModel) getIntent().getExtras().getSerializable("record");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initialView(View view){
        notify_btn = (ToggleButton)view.findViewById(R.id.notify_btn);
        notify_type_list_view = (CustomListView)view.findViewById(R.id.notify_type_list_view);
        client_type_list_view = (CustomListView)view.findViewById(R.id.client_type_list_view);
        // 选择是否提醒
        notify_btn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on){
                    recordInfoPM.setNotifyTimeVisibility(true);
                }else {
                    recordInfoPM.setNotifyTimeVisibility(false);
                }
            }
        });
        // Starts switched on. The listener is attached first, so it is already in place when the
        // initial state is set.
        notify_btn.setToggleOn();
        // Seeds the model with the stage pair from the intent, for example stage "A" with stage_id
        // "3". A later click in the client list overwrites both values together.
        recordInfoPM.setClientType(stage);
        recordInfoPM.setClientId(stageId);
    }

    @Override
    public void doGetNotifyTypeBack(final NotifyTypeBean notifyTypeBean) {
        notifyTypeAdapter = new NotifyTypeAdapter(this,notifyTypeBean.data.lists);
        notify_type_list_view.setAdapter(notifyTypeAdapter);
        notify_type_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the row first, then copies that row's id and name into the model,
                // then asks the model to show the choice.
                notifyTypeAdapter.changeSelected(position);
                recordInfoPM.setNotifyId(notifyTypeBean.data.lists.get(position).id);
                recordInfoPM.setNotifyName(notifyTypeBean.data.lists.get(position).name);
                recordInfoPM.doShowNotifyType();
            }
        });
    }

    @Override
    public void doGetClientTypeBack(final NotifyTypeBean notifyTypeBean) {
        clientTypeAdapter = new NotifyTypeAdapter(this,notifyTypeBean.data.lists);
        client_type_list_view.setAdapter(clientTypeAdapter);
        client_type_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clientTypeAdapter.changeSelected(position);
                recordInfoPM.setClientId(notifyTypeBean.data.lists.get(position).id);
                recordInfoPM.setClientType(notifyTypeBean.data.lists.get(position).name);
                recordInfoPM.doShowClientType();
            }
        });
    }
}
