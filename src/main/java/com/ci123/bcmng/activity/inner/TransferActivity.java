/*
 * Screen for transferring a student. The student and class models from the intent are handed to
 * TransferPM. The model is subscribed to the default EventBus between onCreate and onDestroy,
 * bound to the layout, and then asked to initialise its view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.bean.model.TeacherClassModel;
import com.ci123.bcmng.bean.model.TeacherStudentModel;
import com.ci123.bcmng.presentationmodel.TransferPM;
import com.ci123.bcmng.presentationmodel.view.TransferView;

import org.simple.eventbus.EventBus;

public class TransferActivity extends AbstractActivity implements TransferView {

    private TransferPM transferPM;

    private TeacherStudentModel student;

    private TeacherClassModel classModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        transferPM = new TransferPM(this,this,student,classModel);
        EventBus.getDefault().register(transferPM);
        initializeContentView(R.layout.activity_transfer, transferPM);
        transferPM.initialTransferView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(transferPM);
    }

    /**
     * Both extras are cast to their model types. A missing key leaves that field null, and the
     * null is passed on to TransferPM as is.
     */
    private void initialData(){
        student = (TeacherStudentModel) getIntent().getExtras().getSerializable("student");
        classModel = (TeacherClassModel) getIntent().getExtras().getSerializable("class");
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
