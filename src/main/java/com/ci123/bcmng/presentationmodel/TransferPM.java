/*
 * Backs the lesson-transfer screen: it shows a student's current lesson, fetches candidate lessons
 * to move to, records the one the user picks and submits the move. The constructor fills the
 * original-lesson fields from the student and class models, and initialTransferView then finds the
 * two list views and posts the list request through the activity's RoboSpice manager. On success
 * doGetTransferBack builds an adapter per list, and selecting an entry, by binding or through the
 * EventBus tag, sets toCalId and the changed-lesson fields. Saving posts the operate request and,
 * on success, broadcasts a refresh event and leaves the screen.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.TransferActivity;
import com.ci123.bcmng.adapter.TransferAdapter;
import com.ci123.bcmng.bean.TransferBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.TeacherClassBaseModel;
import com.ci123.bcmng.bean.model.TeacherClassModel;
import com.ci123.bcmng.bean.model.TeacherStudentModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.TransferView;
import com.ci123.bcmng.request.TransferRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The annotation lets Robobinding bind this class; TransferPM$$PM adapts its getters, setters and
 * public void methods for the view.
 */
@PresentationModel
public class TransferPM {

    /**
     * The context must be a TransferActivity, because later methods cast it to reach findViewById
     * and the spice manager.
     */
    public TransferPM(Context context, TransferView view, TeacherStudentModel student, TeacherClassModel classModel) {
        // Every text field starts as an empty string; the original-lesson fields are overwritten
        // below, while the changed-lesson fields stay empty until a lesson is selected.
        this.studentName = "";
        this.className = "";
        this.lessonName = "";
        this.oriDate = "";
        this.oriTime = "";
        this.oriTeacher = "";
        this.changedDate = "";
        this.changedTime = "";
        this.changedTeacher = "";
        this.context = context;
        this.view = view;
        this.student = student;
        this.classModel = classModel;
        setStudentName(student.babyname);
        setClassName(classModel.classroom);
        setLessonName(classModel.class_title);
        setOriDate(classModel.dated);
        setOriTime(classModel.stime);
        setOriTeacher(classModel.teacher);
    }

    private String studentName;
    private String className;
    private String lessonName;
    private String oriDate;
    private String oriTime;
    private String oriTeacher;
    private String changedDate;
    private String changedTime;
    private String changedTeacher;
    /**
     * Kept so the can-apply dialog built in doGetTransferBack stays referenced after it is shown.
     */
    private Dialog dialog;
    private Context context;
    private TransferView view;
    private CustomListView recommend_list_view;
    private CustomListView other_list_view;
    private TransferAdapter recommendAdapter;
    private TransferAdapter otherAdapter;
    private HashMap<String, String> transferParams;
    private HashMap<String, String> operateParams;
    private TeacherStudentModel student;
    private TeacherClassModel classModel;
    /**
     * Null until doTransferSelect runs, which is what doRight checks before saving.
     */
    private String toCalId;
    /**
     * Both lists stay null until the list request succeeds; doTransferSelect iterates them and
     * depends on that having happened.
     */
    private ArrayList<TeacherClassBaseModel> recommendModels;
    private ArrayList<TeacherClassBaseModel> otherModels;


    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getOriDate() {
        return oriDate;
    }

    public void setOriDate(String oriDate) {
        this.oriDate = oriDate;
    }

    public String getOriTime() {
        return oriTime;
    }

    public void setOriTime(String oriTime) {
        this.oriTime = oriTime;
    }

    public String getOriTeacher() {
        return oriTeacher;
    }

    public void setOriTeacher(String oriTeacher) {
        this.oriTeacher = oriTeacher;
    }

    public String getChangedDate() {
        return changedDate;
    }

    public void setChangedDate(String changedDate) {
        this.changedDate = changedDate;
    }

    public String getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(String changedTime) {
        this.changedTime = changedTime;
    }

    public String getChangedTeacher() {
        return changedTeacher;
    }

    public void setChangedTeacher(String changedTeacher) {
        this.changedTeacher = changedTeacher;
    }

    public Integer getLeft() {
        // A drawable resource id for the back icon rather than text, which is why the binding
        // declares this property as Integer.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        // Fixed screen title shown by the binding; it has no setter.
        return "调课";
    }

    public String getRight() {
        return "保存";
    }

    public void initialTransferView() {
        // The list views are looked up before the request is sent because doGetTransferBack sets
        // adapters on them when the response arrives.
        recommend_list_view = (CustomListView) ((TransferActivity)context).findViewById(R.id.recommend_list_view);
        other_list_view = (CustomListView) ((TransferActivity)context).findViewById(R.id.other_list_view);
        doGetTransfer();
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {
        // Only save once a target lesson has been selected
        if (toCalId != null)
            doTransferOperate();
    }

    @Subscriber(tag = "do_transfer_select")
    public void doTransferSelect(TeacherClassBaseModel model) {
        // The selection id is stored even if neither list contains a matching entry, so a save can
        // still be attempted.
        toCalId = model.cal_id;
        for (TeacherClassBaseModel recommend : recommendModels) {
            // Exactly the entries whose cal_id equals the chosen one are marked "1" and all others
            // "0", and the changed fields are copied from the match.
            if (recommend.cal_id.equals(model.cal_id)) {
                recommend.selected = "1";
                setChangedDate(recommend.dated);
                setChangedTime(recommend.stime);
                setChangedTeacher(recommend.teacher);
            } else {
                recommend.selected = "0";
            }
            // Runs once per entry, redrawing the list after each change.
            recommendAdapter.notifyDataSetChanged();
        }

        for (TeacherClassBaseModel other : otherModels) {
            // If the same cal_id is in both lists, this loop runs second, so its dated, stime and
            // teacher values win.
            if (other.cal_id.equals(model.cal_id)) {
                other.selected = "1";
                setChangedDate(other.dated);
                setChangedTime(other.stime);
                setChangedTeacher(other.teacher);
            } else {
                other.selected = "0";
            }
            otherAdapter.notifyDataSetChanged();
        }
    }

    private void doGetTransfer() {
        generateTransferParams();
        TransferRequest request = new TransferRequest();
        request.setUrl(MAPI.APPLY_LIST);
        request.setPostParameters(transferParams);
        ((TransferActivity)context).getSpiceManager().execute(request, new RequestListener<TransferBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(TransferBean transferBean) {
                // Comparing with "1".equals keeps a null ret from throwing; any other value shows
                // the server's error message instead.
                if ("1".equals(transferBean.ret)) {
                    doGetTransferBack(transferBean);
                } else {
                    ToastUtils.showShort(transferBean.err_msg);
                }
            }
        });
    }

    private void doGetTransferBack(TransferBean transferBean) {
        // Each response replaces the models and adapters, so the adapters always wrap the lists
        // the selection loops modify.
        recommendModels = transferBean.data.recommend;
        recommendAdapter = new TransferAdapter(context, recommendModels);
        recommend_list_view.setAdapter(recommendAdapter);
        otherModels = transferBean.data.others;
        otherAdapter = new TransferAdapter(context, otherModels);
        other_list_view.setAdapter(otherAdapter);

        // When the server reports that no transfer is allowed, a dialog shows its tip and its only
        // button leaves the screen through doLeft.
        if ("0".equals(transferBean.data.can_apply)) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle("提示:")
                    .setMessage(transferBean.data.tip)
                    .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doLeft();
                        }
                    })
                    .show();
        }
    }

    private void generateTransferParams() {
        // Builds a two-part JSON envelope with a head holding the token and debug flag and a data
        // part naming the student's current lesson and member id.
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("from_cal_id", student.cal_id);
            dataParam.put("mem_id", student.mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole envelope is sent as one form field, e.g.
        // data={"head":{"token":…,"debug":…},"data":{"from_cal_id":…,"mem_id":…}}.
        String dataStr = param.toString();
        transferParams = new HashMap<>();
        transferParams.put("data", dataStr);
    }

    public void doTransferOperate() {
        // Public and bound as an event, so it can run without going through doRight's toCalId
        // check.
        generateOperateParams();
        UniversalRequest request = new UniversalRequest();
        request.setPostParameters(operateParams);
        request.setUrl(MAPI.OPERATE_ADD);
        ((TransferActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("调课成功~");
                    // Posts an empty Object under the tag "do_teacher_refresh"; subscribers match
                    // on the tag, not the payload, and the refresh is sent before the screen
                    // closes.
                    EventBus.getDefault().post(new Object(), "do_teacher_refresh");
                    view.doBack();
                } else
                    ToastUtils.showShort(universalBean.err_msg);
            }
        });
    }

    private void generateOperateParams() {
        // Uses the same envelope as generateTransferParams, adding an empty reason and the chosen
        // target lesson id.
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("reason", "");
            dataParam.put("from_cal_id", student.cal_id);
            // JSONObject.put with a null value removes the key, so cal_id is left out of the
            // request entirely if no lesson has been selected.
            dataParam.put("cal_id", toCalId);
            dataParam.put("mem_id", student.mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dataStr = param.toString();
        operateParams = new HashMap<>();
        operateParams.put("data", dataStr);
    }
}
