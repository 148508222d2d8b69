/*
 * Runs a date-range picker: it builds a scrollable calendar, lets the user tap a start day and
 * then a later end day, and posts the chosen range on the event bus. initialChooseDateView shows a
 * blocking dialog and builds the rows on a new thread. initialDate then posts 'initial_date_back',
 * and initialDataBack handles it by attaching the adapter, scrolling to the current month and
 * dismissing the dialog. Taps arrive in doChooseDate, which changes the shared row models and
 * refreshes the adapter. rows, adapter and dialog stay null until that sequence has run, and
 * context must be a ChooseDateActivity.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseDateActivity;
import com.ci123.bcmng.adapter.ChooseDateAdapter;
import com.ci123.bcmng.bean.model.ChooseDateModel;
import com.ci123.bcmng.bean.model.ChooseDayModel;
import com.ci123.bcmng.bean.model.DateRowModel;
import com.ci123.bcmng.presentationmodel.view.BaseView;
import com.socks.library.KLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class ChooseDatePM {
    Context context;
    BaseView view;
    /**
     * The toolbar getters are fixed: a back icon resource on the left, an empty right label and a
     * constant title.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }
    public String getRight() {
        return "";
    }
    public String getTitle() {
        return "选择日期";
    }
    /**
     * The left toolbar button only closes the screen through the view.
     */
    public void doLeft() {
        view.doBack();
    }
    public void doRight() {
    }
    private ProgressDialog dialog;
    private ListView month_list_view;
    private ArrayList<DateRowModel> rows;
    private ChooseDateAdapter adapter;
    /**
     * initialDate sets this to the index of the current month's first row.
     */
    private int initialPosition = 0;//默认滚动位置
    /**
     * startChosen and startDate keep their values between taps: a valid tap sets them, and a later
     * tap completes the range.
     */
    private boolean startChosen = false;//已选中首日期
    private String startDate = "";//首日期
    /**
     * The event-bus tag under which the chosen range is posted, supplied by whoever opened the
     * screen.
     */
    private String back;
    public ChooseDatePM(Context context, BaseView view, String back) {
        this.context = context;
        this.view = view;
        this.back = back;
    }
    //初始化日历视图
    public void initialChooseDateView() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("提示：");
        dialog.setMessage("日历加载中，请耐心等候...");
        // The dialog cannot be cancelled, so the user waits until initialDataBack dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        // The rows are built on a new thread, and the result comes back through the event bus
        // rather than a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
               initialDate();
            }
        }).start();
    }
    //初始化日期（从四个月前起共显示七个月）
    private void initialDate() {
        //设置本月第一天
        Calendar cal = Calendar.getInstance();
        // Setting the day to the 1st makes DAY_OF_WEEK below refer to each month's first day.
        cal.set(Calendar.DATE,1);
        KLog.d(String.valueOf(cal.get(Calendar.DAY_OF_WEEK)-1));
        rows = new ArrayList<>();
        int year = cal.get(Calendar.YEAR); //获取年份
        // The current year and month are saved before the calendar moves back, so the loop can
        // find the current month. Both are then set to -1 so that only that month's first row sets
        // initialPosition.
        int month = cal.get(Calendar.MONTH);//获取月份
        //从四个月前开始
        cal.add(Calendar.MONTH, -4);
        // Covers seven months: four before the current month, the current month, and two after it.
        for(int i = 0; i < 7; i++) {
            // DAY_OF_WEEK is 1 for Sunday, so startAt is the number of blank cells (0 to 6) before
            // day 1 in a week that starts on Sunday.
            int startAt = cal.get(Calendar.DAY_OF_WEEK)-1;//获取当月1号是周几
            int max = cal.getActualMaximum(Calendar.DATE);//获取本月总天数
            double r = ((double)(startAt + max))/7.0d;
            // This is the number of week rows: a 31-day month that starts on Wednesday (startAt 3)
            // needs ceil(34/7) = 5 rows.
            int rowCount = (int) Math.ceil(r);
            String title =
                    String.valueOf(cal.get(Calendar.YEAR))+"年"+(cal.get(Calendar.MONTH)+1)+"月";//获取日历标题
            for(int j = 0; j < rowCount; j++) {
                ArrayList<ChooseDayModel> days = new ArrayList<>();
                boolean head = false;
                // Only each month's first row is flagged head, but every row carries the month
                // title.
                if(j == 0) {
                    head = true;
                }
                for(int k = 0; k < 7; k++) {
                    // This is the day number of cell k in row j. With startAt 3, row 0 gives -2,
                    // -1, 0, 1, 2, 3, 4, and any value outside 1..max becomes an empty cell.
                    int day = j*7 - startAt + k + 1;
                    String date =
                            String.valueOf(cal.get(Calendar.YEAR))+"-"+(cal.get(Calendar.MONTH)+1)+"-"+day;//获取日期
                    if(day <= max && day > 0) {
                        days.add(new ChooseDayModel(isToday(date), String.valueOf(day), date));
                    } else {
                        // Padding cells are tagged 'empty', which doChooseDate ignores.
                        days.add(new ChooseDayModel(1, "-1", "empty"));
                    }
                }
                // This runs before rows.add, so rows.size() is the index the row is about to take.
                if(year == cal.get(Calendar.YEAR) && month == cal.get(Calendar.MONTH)) {
                    initialPosition = rows.size();
                    year = -1;
                    month = -1;
                }
                rows.add(new DateRowModel(head, days, title));
            }
            cal.add(Calendar.MONTH, +1);//往下加一个月
        }
        // Signals that the rows are ready; initialDataBack subscribes to this tag.
        EventBus.getDefault().post(new Object(),"initial_date_back");
    }
    //判断是否当前日期(返回：0是今天；1是以后；-1是以前)
    private int isToday(String date) {
        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String.valueOf(cal.get(Calendar.MONTH)+1);
        String day = String.valueOf(cal.get(Calendar.DATE));
        String today = year+"-"+month+"-"+day;
        if(today.equals(date)) {
            return 0;
        }
        Date now = new Date(); // 当前日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date parsed;
        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            parsed = new Date();
        }
        return parsed.compareTo(now);
    }
    //选择日期
    @Subscriber(tag = "do_choose_date")
    public void doChooseDate(ChooseDayModel day) {
        // Padding cells cannot be selected.
        if(day.tag.equals("empty")) {
            return;
        }
        // Once a start is chosen, a strictly later tap ends the selection; tapping the same day or
        // an earlier one replaces the start instead.
        if(startChosen) {
            //已经选择首次日期
            {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date start;
                Date picked;
                try {
                    start = format.parse(startDate);
                    picked = format.parse(day.tag);
                } catch (ParseException e) {
                    e.printStackTrace();
                    start = new Date();
                    picked = new Date();
                }
                if (picked.after(start)) {
                    //需要确定尾部时间
                    //标记尾部时间的选中状态
                    for (DateRowModel row : rows) {
                        for (int i = 0; i < row.days.size(); i++) {
                            if (day.tag.equals(row.days.get(i).tag)) {
                                row.days.get(i).end_select = true;
                            } else {
                                row.days.get(i).end_select = false;
                            }
                        }
                    }
                    ChooseDateModel model = new ChooseDateModel(startDate, day.tag);
                    // Posts the range to whoever subscribed under the back tag, then closes the
                    // screen.
                    EventBus.getDefault().post(model, back);
                    view.doBack();
                } else {
                    //尾部时间不在首部时间之后，当成首部时间
                    //标记点击时间的首部选中状态
                    for (DateRowModel row : rows) {
                        // Same as the first-tap branch: the tapped day becomes the only start and
                        // becomes startDate.
                        for (int i = 0; i < row.days.size(); i++) {
                            if (day.tag.equals(row.days.get(i).tag)) {
                                row.days.get(i).sta_select = true;
                                startDate = day.tag;
                                startChosen = true;
                            } else {
                                row.days.get(i).sta_select = false;
                            }
                        }
                    }
                }
            }
        } else {
            //标记点击时间的首部选中状态
            for (DateRowModel row : rows) {
                for (int i = 0; i < row.days.size(); i++) {
                    // Cells are matched by date tag, so only the cell with that date gets the
                    // start flag.
                    if (day.tag.equals(row.days.get(i).tag)) {
                        row.days.get(i).sta_select = true;
                        startDate = day.tag;
                        startChosen = true;
                    } else {
                        row.days.get(i).sta_select = false;
                    }
                }
            }

        }
        // Redraws the list with the changed flags; adapter is null if this runs before
        // initialDataBack.
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "initial_date_back")
    public void initialDataBack(Object object) {
        // The cast requires context to be the ChooseDateActivity that holds month_list_view.
        month_list_view = (ListView) ((ChooseDateActivity)context).findViewById(R.id.month_list_view);
        adapter = new ChooseDateAdapter(context, rows);
        month_list_view.setAdapter(adapter);
        // Scrolls to the first row of the current month, as computed in initialDate.
        month_list_view.setSelection(initialPosition);
        dialog.dismiss();
    }
}
