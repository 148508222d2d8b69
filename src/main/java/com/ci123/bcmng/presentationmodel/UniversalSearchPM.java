/*
 * Drives a date-range search screen. The constructor picks the title and endpoint from position,
 * fills the range with the first of the current month through today, and sends an initial request.
 * One date dialog serves both ends: doChooseStartDate and doChooseEndDate set isStart, and
 * onDateSet uses it to decide which end to update, rejecting future dates and out-of-order ranges.
 * doSearch checks that both ends differ from their placeholders, builds a JSON body into
 * searchParams and posts it through the activity's spice manager, passing a successful bean to the
 * view. The context must be a UniversalSearchActivity because it is cast.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.UniversalSearchActivity;
import com.ci123.bcmng.bean.UniversalSearchBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.UniversalSearchView;
import com.ci123.bcmng.request.UniversalSearchRequest;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class UniversalSearchPM implements DatePickerDialog.OnDateSetListener{

    private Context context;

    private DatePickerDialog datePickerDialog;

    private FragmentManager manager;

    private UniversalSearchView view;

    /**
     * Rebuilt on every search by generateSearchParams, and always holds a single "data" entry with
     * the whole JSON body as its value.
     */
    private HashMap<String, String> searchParams;

    /**
     * 起始日期
     */
    private Date sDate;

    /**
     * 结束日期
     */
    private Date eDate;

    /**
     * 临时日期
     */
    private Date tDate;

    /**
     * 临时字符串
     */
    private String dateStr;

    /**
     * Display strings that are also sent as the range; the placeholder text set in the constructor
     * marks a range end as unchosen for dateVerify.
     */
    private String startDate;

    private String endDate;

    /**
     * Only 4, 5 and 6 set a title and api; any other value leaves both null.
     */
    private int position = 0;

    /**
     * Set just before the dialog is shown and read in onDateSet, because the single dialog cannot
     * tell which end it was opened for.
     */
    private boolean isStart = false;

    private boolean contentVisibility = false;

    private String title;

    private String api;
    /**
     *
     * @param context
     * @param view
     * @param manager
     * @param position 页面类型：4 业务、5 教务、6 签约
     */
    public UniversalSearchPM(Context context, UniversalSearchView view, FragmentManager manager, int position){
        // Placeholders that dateVerify tests for; the constructor replaces both with real dates
        // further down, so they only matter if that step changes.
        startDate = "起始时间";
        endDate = "结束时间";
        contentVisibility = false;
        this.context = context;
        this.view = view;
        this.manager = manager;
        this.position = position;

        /** start: 日历控件 **/
        Calendar calendar = Calendar.getInstance();
        // Created once, opened on today, and reused for both range ends, with this object as the
        // listener.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        /** end: 日历控件 **/

        /** start: title + api **/
        switch (position){
            // There is no default case, so an unlisted position leaves title and api unset and the
            // request below goes to a null URL.
            case 4:
                setTitle("业务工作分析");
                setApi(MAPI.BUSINESS);
                break;
            case 5:
                setTitle("教务工作分析");
                setApi(MAPI.EDUCATION);
                break;
            case 6:
                setTitle("签约分析");
                setApi(MAPI.SIGNED);
                break;
        }
        /** end: title + api **/

        /** start: 加载数据 **/
        String sta = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01";
        // Calendar months are zero-based, hence the +1; months are not zero-padded, so month index
        // 2 gives "-3-" while the start day is the fixed "01".
        String end = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // eDate stays null until the user picks an end; sDate is the shown start, so a picked end
        // is checked against it.
        setStartDate(sta);
        setEndDate(end);
        // Calendar's zero-based month is passed straight to GregorianCalendar, which is also
        // zero-based, giving the first of the current month.
        sDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).getTime();
        // init is true here, which skips dateVerify and switches the success toast to the
        // this-month wording.
        doSearchInfo(sta, end, true);
        /** end: 加载数据 **/
    }

    public boolean isContentVisibility() {
        return contentVisibility;
    }

    public void setContentVisibility(boolean contentVisibility) {
        this.contentVisibility = contentVisibility;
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

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getRight() {
        return "";
    }

    public void doLeft(){
        // Leaving the screen is delegated to the view.
        view.doBack();
    }

    public void doRight(){}

    public void doChooseStartDate(){
        isStart = true;
        datePickerDialog.setVibrate(false);
        // The dialog's years run from 1985 to the current year, read again at each opening.
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }

    public void doChooseEndDate(){
        isStart = false;
        datePickerDialog.setVibrate(false);
        datePickerDialog.setYearRange(1985, Calendar.getInstance().get(Calendar.YEAR));
        datePickerDialog.show(manager, "");
    }

    public void doSearch(){
        // Sends whatever strings are shown: the constructor defaults or the last dates accepted in
        // onDateSet.
        doSearchInfo(startDate, endDate, false);
    }

    public void doSearchInfo(final String start, final String end, final boolean init){
        // The initial load bypasses dateVerify; user searches stop here if either end still shows
        // its placeholder.
        if(!init && !dateVerify()){
            return;
        }
        generateSearchParams(start, end);
        final UniversalSearchRequest request = new UniversalSearchRequest();
        // The URL is the api set for this position, and the JSON body goes as the one post
        // parameter.
        request.setUrl(getApi());
        request.setPostParameters(searchParams);
        ((UniversalSearchActivity)context).getSpiceManager().execute(request, new RequestListener<UniversalSearchBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UniversalSearchBean universalSearchBean) {
                // When MNGApplication.needLogin reports true, nothing more is done with the
                // response.
                if(MNGApplication.needLogin(universalSearchBean, context)) return;
                // Only a ret of "1" counts as success; any other value shows the server's err_msg
                // instead.
                if("1".equals(universalSearchBean.ret)){
                    ToastUtils.showShort(init ? "本月" + getTitle() + "状况查询成功" : "查询成功");
                    view.doEducationSearchBack(universalSearchBean);
                } else {
                    ToastUtils.showShort(universalSearchBean.err_msg);
                }
            }
        });
    }

    private boolean dateVerify() {
        boolean result = false;
        // The do/while(false) lets each failed check break out straight to the return with result
        // still false, showing only the first failing message.
        do {
            if(startDate.equals("起始时间")){
                ToastUtils.showShort("请选择起始日期");
                break;
            }
            if(endDate.equals("结束时间")){
                ToastUtils.showShort("请选择结束日期");
                break;
            }
            result = true;
        } while (false);
        return result;
    }

    /**
     * 生成查询参数
     * @param start
     * @param end
     */
    private void generateSearchParams(String start, String end){
        // The body has the shape {"head":{"token","debug"},"data":{"start","end"}} and is
        // serialized into the single "data" parameter.
        JSONObject param = new JSONObject();

        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();

        try{
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try{
            dataParam.put("start", start);
            dataParam.put("end", end);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        }catch (Exception e){
            e.printStackTrace();
        }

        String dataStr = param.toString();
        searchParams = new HashMap<String, String>();
        searchParams.put("data", dataStr);
    }

    @Override
    public void onDateSet(DatePickerDialog dateTimePickerDialog, int year, int month, int day) {
        // The dialog reports a zero-based month, as it was opened with Calendar.MONTH, so +1 keeps
        // this string in the same form the constructor builds.
        dateStr = year + "-" + (month + 1) + "-" + day;
        try {
            // A lenient parse accepts the unpadded month and day; if it throws, tDate keeps its
            // previous value.
            tDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(isStart){
            // tDate is midnight of the picked day, so today itself passes this check against the
            // current instant.
            if(tDate.getTime() > (new Date()).getTime()){
                ToastUtils.showShort("起始日期不能迟于今天~");
            } else {
                // With no end picked yet, any start up to today is accepted even if it falls after
                // the end date shown.
                if(eDate != null && tDate.getTime() > eDate.getTime()){
                    ToastUtils.showShort("起始日期不能迟于结束日期~");
                } else {
                    // The Date is kept for later order checks and the string for display and the
                    // search request.
                    sDate = tDate;
                    setStartDate(dateStr);
                }
            }
        } else {
            if(tDate.getTime() > (new Date()).getTime()){
                ToastUtils.showShort("结束日期不能迟于今天~");
            } else {
                // sDate is set in the constructor, so an end pick is checked against the first of
                // the month even before any start is picked.
                if(sDate != null && tDate.getTime() < sDate.getTime()){
                    ToastUtils.showShort("结束日期不能早于起始日期~");
                } else {
                    eDate = tDate;
                    setEndDate(dateStr);
                }
            }
        }
    }
}
