/*
 * Evaluation screen for one student. The StudentListModel under the "student" extra is read before
 * SingleEvaluationPM is built, because the constructor takes it, and the layout is then bound to
 * that model.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.bean.model.StudentListModel;
import com.ci123.bcmng.presentationmodel.SingleEvaluationPM;
import com.ci123.bcmng.presentationmodel.view.SingleEvaluationView;

public class SingleEvaluationActivity extends AbstractActivity implements SingleEvaluationView {

    private SingleEvaluationPM singleEvaluationPM;
    private StudentListModel studentListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        singleEvaluationPM = new SingleEvaluationPM(this,this,studentListModel);
        initializeContentView(R.layout.activity_single_evaluation, singleEvaluationPM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    private void initialData(){
        // The cast expects a StudentListModel. A different serializable type would throw
        // ClassCastException, and a missing key hands null to the model.
        studentListModel = (StudentListModel) getIntent().getExtras().getSerializable("student");
    }
}
