/*
 * Drives the lesson-table screen: it holds the bindable header state, loads the teacher's class
 * weeks over the network and fills an expandable list with them. initialLessonTableView must run
 * first, because it creates the progress dialog and finds the list views that every later load
 * uses; it then starts the first load. Later work comes from event-bus messages: a date range
 * chosen on the date screen, a refresh request, or a leave reason entered in the popup. The leave
 * reason is posted to the server and then marked on the matching student row. The current start
 * and end dates persist between loads and, once set, are sent with each request.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.activity.inner.LessonTableActivity;
import com.ci123.bcmng.activity.inner.OperateRecordActivity;
import com.ci123.bcmng.adapter.ClassWeekExpandableAdapter;
import com.ci123.bcmng.bean.TeacherInfoBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.bean.model.ClassWeekParentModel;
import com.ci123.bcmng.bean.model.TeacherStudentModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.LessonTableView;
import com.ci123.bcmng.request.TeacherInfoRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.DensityUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.popup.Ask4LeavePopupWindow;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class LessonTablePM {
    Context context;
    LessonTableView view;

    private ExpandableListView class_list_view;
    private LinearLayout table_layout;
    private Integer left = R.mipmap.ic_back;
    private String title = "请假调课";
    private String right = "";
    private String searchRange = "";
    private String operateNum = "";
    /**
     * Starts visible; a load that reports an apply count of "0" hides it.
     */
    private boolean operateVisibility = true;
    /**
     * Stays empty until a load or a date choice sets it. While it is empty, generateInfoParams
     * sends no range and the range the server returns is adopted.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Created only in initialLessonTableView. doGetTeacherInfo shows it, so calling that method
     * first would throw NullPointerException.
     */
    private ProgressDialog dialog;
    private HashMap<String, String> infoParams;
    private HashMap<String, String> leaveParams;
    private ClassWeekExpandableAdapter classWeekExpandableAdapter;
    private ArrayList<ClassWeekParentModel> classWeekParentModels;
    private final String CHOOSE_BACK = "LESSON_TABLE_BACK";
    private Ask4LeavePopupWindow popupWindow;
    /**
     * Set by doShowAskPopup and read both when building the leave request and when finding the row
     * to mark after success. Opening the popup again before the reply arrives replaces them.
     */
    private String ask4LeaveCalId;
    private String ask4LeaveMemId;

    public LessonTablePM(Context context, LessonTableView view) {
        this.context = context;
        this.view = view;
    }

    public Integer getLeft() {
        return left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getSearchRange() {
        return searchRange;
    }

    public void setSearchRange(String searchRange) {
        this.searchRange = searchRange;
    }

    public String getOperateNum() {
        return operateNum;
    }

    public void setOperateNum(String operateNum) {
        this.operateNum = operateNum;
    }

    public boolean isOperateVisibility() {
        return operateVisibility;
    }

    public void setOperateVisibility(boolean operateVisibility) {
        this.operateVisibility = operateVisibility;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Header left-button action; it hands back navigation to the view.
     */
    public void doLeft() {
        view.doBack();
    }

    public void doRight() {
    }

    public void initialLessonTableView() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("提示：");
        dialog.setMessage("请假调课信息加载中，请耐心等候...");
        dialog.setCancelable(false);
        // Casts the context to the activity, so this model only works when it is created with a
        // LessonTableActivity.
        table_layout = (LinearLayout) ((LessonTableActivity)context).findViewById(R.id.table_layout);
        class_list_view = (ExpandableListView) ((LessonTableActivity)context).findViewById(R.id.class_list_view);
        // Removes the default group indicator; the group state is tracked in each parent model's
        // expand flag instead.
        class_list_view.setGroupIndicator(null);
        doGetTeacherInfo();
    }

    public void goOperateRecord() {
        Intent intent = new Intent(context, OperateRecordActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void goChooseDate() {
        Intent intent = new Intent(context, ChooseDateActivity.class);
        Bundle bundle = new Bundle();
        // Gives the date screen the tag to post its result under; see doChooseDateBack.
        bundle.putString("back", CHOOSE_BACK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void doGetTeacherInfo() {
        // The dialog is not cancellable, so it stays up until one of the callbacks below dismisses
        // it.
        dialog.show();
        // Rebuilds infoParams from the current dates, so each load uses the latest range.
        generateInfoParams();
        TeacherInfoRequest request = new TeacherInfoRequest();
        request.setPostParameters(infoParams);
        request.setUrl(MAPI.TEACHER_INFO);
        ((LessonTableActivity) context).getSpiceManager().execute(request, new RequestListener<TeacherInfoBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                ToastUtils.showShort("网络连接失败");
                // The rows of an earlier range are not left under the dates asked for.
                class_list_view.setAdapter((ExpandableListAdapter) null);
            }

            @Override
            public void onRequestSuccess(TeacherInfoBean teacherInfoBean) {
                dialog.dismiss();
                // needLogin is checked first; when it returns true, nothing else is done here.
                if (!MNGApplication.needLogin(teacherInfoBean, context)) {
                    // Only ret "1" counts as success; any other value shows the server's error
                    // message.
                    if ("1".equals(teacherInfoBean.ret)) {
                        doGetTeacherInfoBack(teacherInfoBean);
                    } else {
                        ToastUtils.showShort(teacherInfoBean.err_msg);
                    }
                }
            }
        });
    }

    private void doGetTeacherInfoBack(TeacherInfoBean bean) {
        // For "0" only the visibility changes, so operateNum keeps whatever count it held before.
        if ("0".equals(bean.data.apply_num)) {
            setOperateVisibility(false);
        } else {
            setOperateNum(bean.data.apply_num);
            setOperateVisibility(true);
        }
        // Adopting the server's range means the next refresh repeats the same dates, even after a
        // first load that sent no dates.
        setStartDate(bean.data.start);
        setEndDate(bean.data.end);
        // A new list and adapter are built on every load, replacing the previous rows rather than
        // merging with them.
        classWeekParentModels = new ArrayList<>();
        for (int i = 0; i < bean.data.lists.size(); i++) {
            classWeekParentModels.add(new ClassWeekParentModel(false, bean.data.lists.get(i)));
        }
        classWeekExpandableAdapter = new ClassWeekExpandableAdapter(context, classWeekParentModels);
        class_list_view.setAdapter(classWeekExpandableAdapter);
        // These listeners mirror the list's expand and collapse state into classWeekParentModels
        // and redraw through the adapter. They read the fields at call time, so they follow the
        // latest load.
        class_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                classWeekParentModels.get(groupPosition).expand = true;
                classWeekExpandableAdapter.notifyDataSetChanged();
            }
        });
        class_list_view.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                classWeekParentModels.get(groupPosition).expand = false;
                classWeekExpandableAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a JSON body of the form {head:{token,debug}, data:{normal, start?, end?}} and stores
     * its text under the single form key "data".
     */
    private void generateInfoParams() {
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
            dataParam.put("normal", "1");
            // Only startDate is tested; when it is set, endDate is sent as it is, even if empty.
            if (!TextUtils.isEmpty(startDate)) {
                dataParam.put("start", startDate);
                dataParam.put("end", endDate);
            }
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
        infoParams = new HashMap<String, String>();
        infoParams.put("data", dataStr);
    }

    @Subscriber(tag = "do_show_ask_popup")
    public void doShowAskPopup(TeacherStudentModel model) {
        // Remembers which row the popup is for; doAsk4LeaveInput and its success handler rely on
        // these two ids.
        ask4LeaveCalId = model.cal_id;
        ask4LeaveMemId = model.mid;
        popupWindow = new Ask4LeavePopupWindow((LessonTableActivity) context);
        // Centres the popup over table_layout and shifts it 22 dp down, converted to pixels for
        // the device density.
        popupWindow.showAtLocation(table_layout, Gravity.CENTER, 0, DensityUtils.dip2px(context, 22.0f));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = ((LessonTableActivity) context).getWindow().getAttributes();
        // Dims the activity window to half opacity behind the popup.
        lp.alpha = 0.5f;
        ((LessonTableActivity) context).getWindow().setAttributes(lp);
    }

    @Subscriber(tag = "do_ask4leave_input")
    public void doAsk4LeaveInput(String reason) {
        // Fills leaveParams from the reason and the ids stored by doShowAskPopup, so the popup
        // must have been shown first.
        generateAsk4LeaveParams(reason);
        UniversalRequest request = new UniversalRequest();
        request.setPostParameters(leaveParams);
        request.setUrl(MAPI.OPERATE_ADD);
        ((LessonTableActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("请假成功~");
                    // Marks the row locally instead of reloading: sign becomes "4" for the first
                    // student in each group who matches both ids. The break ends only that group's
                    // scan, so later groups are still checked.
                    for (ClassWeekParentModel model : classWeekParentModels) {
                        for (TeacherStudentModel student : model.cModel.lists) {
                            if (ask4LeaveCalId.equals(student.cal_id) && ask4LeaveMemId.equals(student.mid)) {
                                student.sign = "4";
                                break;
                            }
                        }
                    }
                    // Redraws once, after all groups have been scanned.
                    classWeekExpandableAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }

            }
        });
    }

    /**
     * Uses the same envelope as generateInfoParams; its data part carries the reason, plus
     * from_cal_id and mem_id taken from the stored ids.
     */
    private void generateAsk4LeaveParams(String reason) {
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
            dataParam.put("reason", reason);
            dataParam.put("from_cal_id", ask4LeaveCalId);
            dataParam.put("mem_id", ask4LeaveMemId);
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
        leaveParams = new HashMap<String, String>();
        leaveParams.put("data", dataStr);
    }

    /**
     * The payload is ignored; any post under this tag reloads with the current range.
     */
    @Subscriber(tag = "do_teacher_refresh")
    public void doTeacherRefresh(Object object) {
        doGetTeacherInfo();
    }

    @Subscriber(tag = CHOOSE_BACK)
    public void doChooseDateBack(ChooseDateModel model) {
        // The dates are set before the load, so generateInfoParams sends the chosen range; the
        // start and end from the date screen replace the ones the server last returned.
        setStartDate(model.start);
        setEndDate(model.end);
        doGetTeacherInfo();
    }

}
