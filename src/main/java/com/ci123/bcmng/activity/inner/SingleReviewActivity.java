/*
 * Review screen for one student. The ReviewsStudentModel from the "student" extra is read first
 * and given to SingleReviewPM. That model is subscribed to the default EventBus for the activity's
 * lifetime, bound to the layout, and then asked to initialise its view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.presentationmodel.SingleReviewPM;
import com.ci123.bcmng.presentationmodel.view.SingleReviewView;

import org.simple.eventbus.EventBus;

public class SingleReviewActivity extends AbstractActivity implements SingleReviewView{

    private ReviewsStudentModel student;
    SingleReviewPM singleReviewPM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        singleReviewPM = new SingleReviewPM(this,this,student);
        // Registered before binding and initialisation, so events posted during setup can already
        // reach the model. onDestroy removes it again.
        EventBus.getDefault().register(singleReviewPM);
        initializeContentView(R.layout.activity_single_review, singleReviewPM);
        singleReviewPM.initialSingleReviewView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(singleReviewPM);
    }

    private void initialData(){
        student = (ReviewsStudentModel) getIntent().getExtras().getSerializable("student");
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
