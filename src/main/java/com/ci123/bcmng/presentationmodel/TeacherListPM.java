package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.FillSignLessonActivity;
import com.ci123.bcmng.activity.inner.TeacherListActivity;
import com.ci123.bcmng.adapter.TeacherListAdapter;
import com.ci123.bcmng.bean.TeacherListBean;
import com.ci123.bcmng.bean.model.TeacherModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.TeacherListView;
import com.ci123.bcmng.request.TeacherListRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

/**
 * Presentation model for a teaching manager's teacher list. It loads the teachers, and a tap on
 * one opens that teacher's lessons for make-up sign-in.
 */
@PresentationModel
public class TeacherListPM {

    private Context context;
    private TeacherListView view;
    private ListView teacher_list_view;
    private ArrayList<TeacherModel> teacherModels;

    public TeacherListPM(Context context, TeacherListView view) {
        this.context = context;
        this.view = view;
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "老师列表";
    }

    public String getRight() {
        return "";
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    /**
     * The context must be a TeacherListActivity whose content is already set, because the list
     * is looked up by id there.
     */
    public void initialTeacherListView() {
        teacher_list_view = (ListView) ((TeacherListActivity) context).findViewById(R.id.teacher_list_view);
        teacher_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, FillSignLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("teacher_id", teacherModels.get(position).teacher_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
        doGetTeacherList();
    }

    private void doGetTeacherList() {
        TeacherListRequest request = new TeacherListRequest();
        request.setUrl(MAPI.TEACHER_LIST);
        request.setPostParameters(generateTeacherListParams());
        ((TeacherListActivity) context).getSpiceManager().execute(request, new RequestListener<TeacherListBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(TeacherListBean teacherListBean) {
                if (MNGApplication.needLogin(teacherListBean, context)) {
                } else if ("1".equals(teacherListBean.ret)) {
                    teacherModels = teacherListBean.data.lists;
                    teacher_list_view.setAdapter(new TeacherListAdapter(context, teacherModels));
                } else {
                    ToastUtils.showShort(teacherListBean.err_msg);
                }
            }
        });
    }

    /**
     * Builds {"head":{"token","debug"},"data":{}} as the single field "data".
     */
    private HashMap<String, String> generateTeacherListParams() {
        JSONObject param = new JSONObject();
        JSONObject head = new JSONObject();
        try {
            head.put("token", MConstant.DEFAULT_TOKEN);
            head.put("debug", MConstant.M_DEBUG);
            param.put("head", head);
            param.put("data", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("data", param.toString());
        return params;
    }
}
