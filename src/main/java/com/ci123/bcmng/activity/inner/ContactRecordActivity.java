/*
 * Lists the contact records of one client, named by the "name" and "mem_id" extras given to
 * ContactRecordPM. Results arrive in doGetContactsBack, which pairs each record with the tip title
 * at the same index, builds ContactModel entries and sets a new adapter on the list.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.ContactAdapter;
import com.ci123.bcmng.bean.ContactBean;
import com.ci123.bcmng.bean.model.ContactModel;
import com.ci123.bcmng.presentationmodel.ContactRecordPM;
import com.ci123.bcmng.presentationmodel.view.ContactRecordView;

import java.util.ArrayList;

import org.robobinding.ViewBinder;

/**
 * desc: 联系记录页
 */
public class ContactRecordActivity extends AbstractActivity implements ContactRecordView {

    private ContactRecordPM contactRecordPM;

    private ListView contact_list_view;

    private ContactAdapter contactAdapter;
    private ArrayList<ContactModel> contacts;

    private String name = "";
    private String memId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialData();

        contactRecordPM = new ContactRecordPM(this, this, name, memId);

        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = viewBinder.inflateAndBind(R.layout.activity_contact_record, contactRecordPM);

        contact_list_view = (ListView) view.findViewById(R.id.contact_list_view);

        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    private void initialData() {

        name = getIntent().getExtras().getString("name");
        memId = getIntent().getExtras().getString("mem_id");
        // Created once; doGetContactsBack appends without clearing, so a second delivery keeps the
        // earlier entries ahead of the new ones.
        contacts = new ArrayList<>();
    }

    @Override
    public void doGetContactsBack(ContactBean contactBean) {

        // tip_titles must have at least as many entries as lists; a shorter one makes get(i)
        // throw. Three records and three titles give three models, each pairing record i with
        // title i.
        for (int i = 0; i < contactBean.data.lists.size(); i++) {
            contacts.add(new ContactModel(contactBean.data.lists.get(i), contactBean.data.tip_titles.get(i)));
        }
        // A new adapter is made on each delivery over the whole contacts list.
        contactAdapter = new ContactAdapter(ContactRecordActivity.this, contacts);
        contact_list_view.setAdapter(contactAdapter);
    }
}
