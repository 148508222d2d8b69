/*
 * Drives a work-record search screen. It holds the start and end date texts shown to the user,
 * opens one shared date picker for either field, checks picked dates against today and against
 * each other, and posts a search whose result goes back to the view. The constructor fills the
 * fields with the current month's first day and with today, then runs an initial search that skips
 * validation. isStart, set by doChooseStartDate or doChooseEndDate, tells onDateSet which field a
 * pick belongs to.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.WorkRecordActivity;
import com.ci123.bcmng.bean.WorkRecordBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.WorkRecordView;
import com.ci123.bcmng.request.WorkRecordRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelAspect;
import org.robobinding.aspects.PresentationModelMixin;
import org.robobinding.presentationmodel.PresentationModelChangeSupport;

@PresentationModel
public class WorkRecordPM implements DatePickerDialog.OnDateSetListener, PresentationModelMixin {

    // Join points used to fire the property changes after setStartDate / setEndDate
    private static JoinPoint.StaticPart setStartDateJoinPoint = null;
    /**
     * Like setStartDateJoinPoint, this is built once in initJoinPoints and passed to the
     * after-advice on each setEndDate.
     */
    private static JoinPoint.StaticPart setEndDateJoinPoint = null;
    public PresentationModelChangeSupport __changeSupport;
    /**
     * Dates last accepted from the picker; sDate starts as the shown first of the month, eDate is
     * null until an end is picked, and while null the start's ordering check is skipped.
     */
    private Date sDate;
    private Date eDate;
    private Context context;
    private WorkRecordView view;
    /**
     * One dialog is reused for both fields, and its listener is this model, so every pick ends in
     * onDateSet.
     */
    private DatePickerDialog datePickerDialog;
    private FragmentManager manager;
    /**
     * True after doChooseStartDate and false after doChooseEndDate; onDateSet reads it to route
     * the pick.
     */
    private boolean isStart =false;
    /**
     * Display texts that are bound to the view and sent as search bounds; they begin as the
     * placeholder texts that dateVerify checks for.
     */
    private String startDate,endDate;
    /**
     * Last picked date as unpadded year-month-day text, which is also the text stored into the
     * chosen field.
     */
    private String dateStr;
    /**
     * Parsed form of dateStr, compared with the current time, sDate and eDate.
     */
    private Date tDate;
    /**
     * Rebuilt by generateSearchParams before each request; it holds a single entry under data.
     */
    private HashMap<String,String> searchParams;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WorkRecordPM.java", WorkRecordPM.class);
        setStartDateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setStartDate", "com.ci123.bcmng.presentationmodel.WorkRecordPM",
                "java.lang.String", "startDate", "", "void"), 54);
        setEndDateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setEndDate", "com.ci123.bcmng.presentationmodel.WorkRecordPM",
                "java.lang.String", "endDate", "", "void"), 62);
    }

    @Override
    public PresentationModelChangeSupport ajc$interFieldGet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport() {
        return __changeSupport;
    }

    @Override
    public void ajc$interFieldSet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport(PresentationModelChangeSupport support) {
        __changeSupport = support;
    }

    @Override
    public PresentationModelChangeSupport getPresentationModelChangeSupport() {
        return PresentationModelMixin.Impl.ajc$interMethod$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$getPresentationModelChangeSupport(this);
    }

    public WorkRecordPM(Context context, WorkRecordView view,FragmentManager manager) {
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        this.context = context;
        this.view = view;
        this.manager = manager;
        // These placeholders are compared literally in dateVerify; the setter calls below replace
        // them straight away.
        startDate = "起始时间";
        endDate ="结束时间";
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, taking the zero-based month exactly as Calendar gives
        // it.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), false);
        // Calendar months are zero-based, hence the +1. The start day is the literal 01, while the
        // end day is unpadded, so month index 8 and day 5 give texts ending in -9-01 and -9-5.
        final String sta = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) +1) + "-" + "01";
        final String end = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) +1) + "-" + calendar.get(Calendar.DATE);
        setStartDate(sta);
        setEndDate(end);
        // The shown start is what a picked end is checked against.
        sDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).getTime();
        // init true skips dateVerify and selects the first of the two success toasts.
        doSearchInfo(sta, end,true);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        try {
            this.startDate = startDate;
        } finally {
            // Runs in finally after the field is stored, so listeners that read getStartDate see
            // the new text.
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setStartDateJoinPoint);
        }
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        try {
            this.endDate = endDate;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setEndDateJoinPoint);
        }
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "工作记录表";
    }

    public String getRight() {
        return "";
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    public void doChooseStartDate(){
        isStart = true;
        datePickerDialog.setVibrate(false);
        // Offers years from 1985 up to the current year; later days within the current year are
        // rejected in onDateSet.
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        // Uses an empty tag; both choose methods show the same dialog instance.
        datePickerDialog.show(manager, "");
    }

    public void doChooseEndDate(){
        isStart = false;
        datePickerDialog.setVibrate(false);
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }

    public void doSearch(){
       // init is false, so dateVerify runs and the texts are sent exactly as shown.
       doSearchInfo(startDate,endDate,false);
    }

    public void doSearchInfo(final String sta,final String end,final boolean init){
        // init bypasses dateVerify; otherwise nothing is sent while either field still holds its
        // placeholder.
        if(init || dateVerify()){
            generateSearchParams(sta,end);
            WorkRecordRequest request = new WorkRecordRequest();
            request.setUrl(MAPI.WORK_RECORD);
            request.setPostParameters(searchParams);
            ((WorkRecordActivity)context).getSpiceManager().execute(request,new RequestListener<WorkRecordBean>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    ToastUtils.showShort("网络连接失败");
                }

                @Override
                public void onRequestSuccess(WorkRecordBean bean) {
                    // When needLogin returns true, nothing else happens here. A ret of 1 counts as
                    // success and hands the bean to the view; any other value, including null,
                    // shows err_msg.
                    if(!MNGApplication.needLogin(bean,context))
                        if("1".equals(bean.ret)){
                            ToastUtils.showShort(init ? "本月工作记录查询成功" : "查询成功");
                            view.doSearchBack(bean);
                        }else{
                            ToastUtils.showShort(bean.err_msg);
                        }
                }
            });
        }
    }

    private boolean dateVerify(){
        boolean result = false;
        // The start is checked first, so with both fields unset only the start prompt appears.
        if(startDate.equals("起始时间")){
            ToastUtils.showShort("请选择起始日期");
        }else if(endDate.equals("结束时间")){
            ToastUtils.showShort("请选择结束日期");
        }else{
            result = true;
        }
        return result;
    }

    private void generateSearchParams(String sta,String end){
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            // Each of the three stages has its own try block, so a failure in one stage still lets
            // the later keys be added.
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The ceo key is added only when CURRENT_IDENTITY is 1.
            if(MConstant.CURRENT_IDENTITY ==1)
                dataParam.put("ceo", "1");
            dataParam.put("start", sta);
            dataParam.put("end",end);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole payload goes out as one JSON string under the data key: head holds token and
        // debug, and data holds start, end and possibly ceo.
        final String dataStr = param.toString();
        searchParams = new HashMap<String, String>();
        searchParams.put("data", dataStr);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based and the text is unpadded, so month index 2 and day 7
        // give a string ending in -3-7, which the yyyy-MM-dd parse still accepts.
        dateStr = year + "-" + (month + 1) + "-" + day;
        try {
            // Parsing gives local midnight of the picked day, so picking today passes the
            // not-after-now checks below.
            tDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isStart) {
            // A start pick must not be after now, and not after eDate once an end has been picked;
            // only an accepted pick moves sDate and the shown text.
            if (tDate.getTime() > new Date().getTime())
                ToastUtils.showShort("起始日期不能迟于今天~");
            else if (eDate != null && tDate.getTime() > eDate.getTime()) {
                ToastUtils.showShort("起始日期不能迟于结束日期~");
            } else {
                sDate = tDate;
                setStartDate(dateStr);
            }
        } else if (tDate.getTime() > new Date().getTime()) {
            ToastUtils.showShort("结束日期不能迟于今天~");
        } else if (sDate != null && tDate.getTime() < sDate.getTime()) {
            ToastUtils.showShort("结束日期不能早于起始日期~");
        } else {
            // eDate becomes non-null here, which turns on the end-date check for later start
            // picks.
            eDate = tDate;
            setEndDate(dateStr);
        }
    }
}
