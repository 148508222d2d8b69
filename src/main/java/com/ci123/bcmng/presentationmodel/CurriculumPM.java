/*
 * Backs the curriculum screen: it holds the month label shown in the title bar and fetches the
 * schedule as soon as it is constructed. doGetCalendar builds the post body in
 * generateCalendarParams and runs it on the hosting CurriculumActivity's SpiceManager. On a
 * successful reply it sets the label to the current month and hands the bean to the view. The
 * context must be a CurriculumActivity, because it is cast to one.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CurriculumActivity;
import com.ci123.bcmng.bean.CalendarBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.CurriculumView;
import com.ci123.bcmng.request.CalendarRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class CurriculumPM {
    private Context context;
    private CurriculumView view;
    /**
     * Captured at construction, so the label shows the month the model was created in, not the
     * month the reply arrives.
     */
    final Calendar calendar = Calendar.getInstance();
    private String curriculumDate;
    private HashMap<String, String> calendarParams;//排课参数

    public CurriculumPM(Context context, CurriculumView view) {
        // Empty until a successful reply sets it.
        this.curriculumDate = "";
        this.context = context;
        this.view = view;
        this.doGetCalendar();

    }

    public String getCurriculumDate() {
        return curriculumDate;
    }

    public void setCurriculumDate(String curriculumDate) {
        this.curriculumDate = curriculumDate;
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getRight() {
        return "";
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }


    private void doGetCalendar() {
        // Fills calendarParams, which setPostParameters reads just below, so the order matters.
        generateCalendarParams();
        CalendarRequest request = new CalendarRequest();
        request.setUrl(MAPI.CURRICULUM);
        request.setPostParameters(calendarParams);
        ((CurriculumActivity) context).getSpiceManager().execute(request, new RequestListener<CalendarBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(CalendarBean calendarBean) {
                // needLogin decides on its own whether login is required; this listener does
                // nothing further when it returns true.
                if (!MNGApplication.needLogin(calendarBean, context)) {
                    if ("1".equals(calendarBean.ret)) {
                        // Calendar.MONTH counts from 0, hence the +1: October gives 9 and becomes
                        // ".10". There is no zero padding, so March is ".3".
                        setCurriculumDate(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1));//初始化为当前月
                        view.doGetCalendarBack(calendarBean);
                    } else {
                        ToastUtils.showShort(calendarBean.err_msg);
                    }
                }
            }
        });
    }

    /**
     * Builds the single post field data from a head object with token and debug and a data object
     * with fixed branch_id and zu_id strings. An error in one put is printed, or in the last block
     * silently dropped, and the remaining JSON is still sent.
     */
    private void generateCalendarParams() {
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
            dataParam.put("branch_id", "200002");
            dataParam.put("zu_id", "69");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
        }
        String dataStr = param.toString();
        calendarParams = new HashMap<>();
        calendarParams.put("data", dataStr);
    }

}
