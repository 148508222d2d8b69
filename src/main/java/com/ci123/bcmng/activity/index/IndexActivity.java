package com.ci123.bcmng.activity.index;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.activity.inner.CircleListActivity;
import com.ci123.bcmng.activity.inner.ClientInfoActivity;
import com.ci123.bcmng.activity.inner.LessonTableActivity;
import com.ci123.bcmng.activity.inner.NotifyListActivity;
import com.ci123.bcmng.activity.inner.TeacherListActivity;
import com.ci123.bcmng.adapter.MenuAdapter;
import com.ci123.bcmng.adapter.TreeListViewAdapter;
import com.ci123.bcmng.bean.ConsultInfoBean;
import com.ci123.bcmng.bean.model.MenuItemModel;
import com.ci123.bcmng.bean.model.NodeModel;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.IndexPM;
import com.ci123.bcmng.presentationmodel.view.IndexView;
import com.ci123.bcmng.receiver.PhoneBootReceiver;
import com.ci123.bcmng.util.SharedPreferencesUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.SlidingMenu;
import com.feiyucloud.sdk.FYCall;
import com.feiyucloud.sdk.FYCallListener;
import com.feiyucloud.sdk.FYClient;
import com.feiyucloud.sdk.FYClientListener;
import com.feiyucloud.sdk.FYError;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

/**
 * Home screen. The menu groups and the visible body panel (manager, consultant or teacher) depend
 * on the role code in identity and on the two manager flags. A manager flag counts as set only
 * when it equals "1".
 */
public class IndexActivity extends AbstractFragmentActivity implements IndexView,FYCallListener {

    public static final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
    private IndexPM indexPM;

    private final String TAG = "index";
    private int identity = 0;
    private String name = "";
    private String teacherManager;
    private String consultantManager;
    /**
     * Time of the last back press that showed the exit hint. A value of 0 means no press has
     * happened yet.
     */
    private long exitTime = 0;

    //菜单
    private MenuAdapter<MenuItemModel> menuAdapter;
    private ArrayList<MenuItemModel> menuItems = new ArrayList<>();
    private ListView menu_list_view;
    private SlidingMenu menu;
    private TextView name_txt;
    private TextView job_txt;
    private RelativeLayout logout_layout;


    private View consultant_index_body_layout;
    private View teacher_index_body_layout;
    private View manager_index_body_layout;

    private PhoneBootReceiver receiver;
    private FYClientListener clientListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MConstant.IN_APP = true;

        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.update(this);
        // Identity must be resolved before the presentation model and the menu are built. Both
        // view lookups must run before initialMenuDisplay, which uses the panels, job_txt and
        // menu_list_view.
        initialIdentity();
        indexPM = new IndexPM(this,this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(indexPM);

        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_index, indexPM);
        setContentView(view);
        initialManagerView(view);
        initialMenuView(view);
        initialMenuDisplay();
        indexPM.initialIndexView(view);
        initialFYClient();
        initialPhoneBootReceiver();
    }


    private void initialPhoneBootReceiver()
    {
        receiver = new PhoneBootReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(B_PHONE_STATE);
        // Highest priority, so this receiver is among the first to get the phone state broadcast
        // when it is delivered in order.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The listeners added here are removed again in onDestroy.
     */
    private void initialFYClient(){
        //Init Fei Yun Cloud SDK Environment
        FYClient.instance().init(getApplicationContext(), "YOUR_FEIYU_APP_ID",true);
        FYClient.addListener(clientListener = new FYClientListener() {
            @Override
            public void onConnectionSuccessful() {
                KLog.d("Connect Suc");
                // A successful connection posts an event tagged "go_incall_activity" to whoever
                // subscribes to that tag.
                EventBus.getDefault().post(new Object(),"go_incall_activity");


            }

            @Override
            public void onConnectionFailed(FYError fyError) {
                KLog.d("Connect Failed");
            }
        });
        FYCall.addListener(this);

    }


    @Override
    protected void onDestroy() {
        // Clears the in-app flag and the current panel code. The calling client is disconnected
        // only if it is still connected.
        super.onDestroy();
        EventBus.getDefault().unregister(indexPM);
        MConstant.IN_APP = false;
        MConstant.CURRENT_IDENTITY = 0;
        FYCall.removeListener(this);
        FYClient.removeListener(clientListener);
        unregisterReceiver(receiver);
        if (FYClient.instance().isConnected()) {
            KLog.d("Fy disconnect");
            FYClient.instance().disconnect();
        }else{
            KLog.d("Fy already disconnected.");
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the exit hint and starts a 3000 ms window, and a second press
        // inside that window finishes. For example, presses at 10000 and 12000 ms exit. Presses at
        // 10000 and 14000 ms show the hint again and restart the window. Because exitTime starts
        // at 0, the first press always shows the hint.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            ToastUtils.showShort("再按一次退出赛诚云");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void doConsultInfoBack(ConsultInfoBean consultInfoBean) {
        // Stops the pull-to-refresh spinner once the consultant data request ends; the bean is null
        // when the request failed.
        consultRefreshed();
    }

    @Override
    public void doTeacherInfoBack() {
        teacherRefreshed();
    }

    @Override
    public void doUpdateHeight() {

    }

    @Override
    public void toggle() {
        menu.toggle();
    }

    /**
     * Returns the role code from login, not the panel code kept in MConstant.CURRENT_IDENTITY.
     */
    @Override
    public int getIdentify() {
        return identity;
    }

    private void initialIdentity() {
        // If the extras are missing, getExtras() returns null and the exception leaves identity at
        // 0.
        try {

            identity = getIntent().getExtras().getInt("identity");
            name = getIntent().getExtras().getString("name");
            teacherManager = getIntent().getExtras().getString("teacher_manager");
            consultantManager = getIntent().getExtras().getString("consultant_manager");
        } catch (Exception e) {
            identity = 0;
            e.printStackTrace();
        }
        // With identity 0, all four values come from preferences and replace anything read from
        // the extras. A non-zero identity from the intent is saved, so a later start without
        // extras can restore it.
        if (identity == 0) {

            identity = SharedPreferencesUtils.readIntegerSharedPreferences("MNP_IDENTITY");
            teacherManager = SharedPreferencesUtils.readStringSharedPreferences("MNP_TEACHER_MANAGER");
            consultantManager = SharedPreferencesUtils.readStringSharedPreferences("MNP_CONSULTANT_MANAGER");
            name = SharedPreferencesUtils.readStringSharedPreferences("MNP_NAME");
        } else {
            SharedPreferencesUtils.saveIntegerSharedPreferences("MNP_IDENTITY", identity);
            SharedPreferencesUtils.saveStringSharedPreferences("MNP_NAME", name);
            SharedPreferencesUtils.saveStringSharedPreferences("MNP_TEACHER_MANAGER", teacherManager);
            SharedPreferencesUtils.saveStringSharedPreferences("MNP_CONSULTANT_MANAGER", consultantManager);

        }
        Log.d(TAG, "Identity:" + identity);

    }

    private void initialMenuView(View view) {
        menu_list_view = (ListView) view.findViewById(R.id.menu_list_view);
        name_txt = (TextView) view.findViewById(R.id.name_txt);
        job_txt = (TextView) view.findViewById(R.id.job_txt);
        logout_layout = (RelativeLayout) view.findViewById(R.id.logout_layout);
        logout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexPM.doLogout();
            }
        });
    }

    private void initialManagerView(View view) {
        manager_index_body_layout = view.findViewById(R.id.manager_index_body_layout);
        consultant_index_body_layout = view.findViewById(R.id.consultant_index_body_layout);
        teacher_index_body_layout = view.findViewById(R.id.teacher_index_body_layout);
        menu = (SlidingMenu) view.findViewById(R.id.menu);

        // All three panels start hidden, and initialMenuDisplay shows the one that matches the
        // role.
        manager_index_body_layout.setVisibility(View.GONE);
        consultant_index_body_layout.setVisibility(View.GONE);
        teacher_index_body_layout.setVisibility(View.GONE);

        ((SwipeRefreshLayout)consultant_index_body_layout).setColorSchemeResources(R.color.base_color);
        ((SwipeRefreshLayout)consultant_index_body_layout).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Pulling the consultant panel reloads its data, and doConsultInfoBack stops the
            // spinner. That panel must be a SwipeRefreshLayout, because it is cast to one.
            @Override
            public void onRefresh() {
                indexPM.doGetConsultInfo(new Object());
            }
        });
    }

    private void initialMenuDisplay() {
        KLog.d(identity+"fuckkkkkkkkkkk");
        KLog.d(teacherManager+" "+consultantManager);

        // The manager flags add the Boss group first. With both flags set it gets both statistics
        // entries; with one flag it gets only that flag's entry.
        if("1".equals(teacherManager) && "1".equals(consultantManager)){
            addManagerItems();
        }else if("1".equals(teacherManager)){
            menuItems.add(new MenuItemModel(1, 0, "Boss", "", null));
            menuItems.add(new MenuItemModel(6, 1, "教务统计", "", null));
        }else if("1".equals(consultantManager)){
            menuItems.add(new MenuItemModel(1, 0, "Boss", "", null));
            menuItems.add(new MenuItemModel(5, 1, "销售统计", "", null));

        }

        // Each role code adds its menu groups in this order. It also sets
        // MConstant.CURRENT_IDENTITY to a panel code: 1 manager, 2 consultant, 3 teacher. Codes
        // outside 1 to 7 add no role groups and leave every panel hidden unless a manager flag is
        // set.
        switch (identity) {
            case 1:
                addTeacherItems();
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 3;
                indexPM.setTitle("课程");
                indexPM.doGetTeacherInfo();
                teacher_index_body_layout.setVisibility(View.VISIBLE);
                job_txt.setText("教务");
                break;
            case 2:
                addConsultItems();
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 2;
                indexPM.setTitle("顾问首页");
                indexPM.setSearchVisibility(true);
                indexPM.doGetConsultInfo(new Object());
                consultant_index_body_layout.setVisibility(View.VISIBLE);
                job_txt.setText("顾问");
                break;
            case 3:
                addConsultItems();
                addTeacherItems();
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 2;
                indexPM.setTitle("顾问首页");
                indexPM.setSearchVisibility(true);
                indexPM.doGetConsultInfo(new Object());
                indexPM.doGetTeacherInfo();
                consultant_index_body_layout.setVisibility(View.VISIBLE);
                job_txt.setText("顾问 | 教务");
                break;
            case 4:
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 1;
                manager_index_body_layout.setVisibility(View.VISIBLE);
                job_txt.setText("Boss");
                break;
            case 5:
                addTeacherItems();
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 1;
                job_txt.setText("Boss | 教务");
                break;
            case 6:
                addConsultItems();
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 1;
                job_txt.setText("Boss | 顾问");
                break;
            case 7:
                addConsultItems();
                addTeacherItems();
                addCircleItems();
                MConstant.CURRENT_IDENTITY = 1;
                job_txt.setText("Boss | 顾问 | 教务");
                break;

        }


        // The starting panel is overridden here. The consultant manager flag wins over the teacher
        // manager flag. Only when neither flag is set do roles 5 to 7 move from the Boss panel
        // code to their working panel. 5 and 6 are the ids the menu gives the sales and teaching
        // statistics entries, so startup loads the same data as tapping those entries.
        if("1".equals(consultantManager)){
            MConstant.CURRENT_IDENTITY = 1;
            indexPM.setTitle("销售统计");
            indexPM.setSearchVisibility(false);
            indexPM.doGetManagerInfo(5);
            manager_index_body_layout.setVisibility(View.VISIBLE);
            consultant_index_body_layout.setVisibility(View.GONE);
            teacher_index_body_layout.setVisibility(View.GONE);
        }else if("1".equals(teacherManager)){
            MConstant.CURRENT_IDENTITY = 1;
            indexPM.setTitle("教务统计");
            indexPM.setSearchVisibility(false);
            indexPM.doGetManagerInfo(6);
            manager_index_body_layout.setVisibility(View.VISIBLE);
            consultant_index_body_layout.setVisibility(View.GONE);
            teacher_index_body_layout.setVisibility(View.GONE);
        }else if(identity == 6 || identity == 7){
            MConstant.CURRENT_IDENTITY = 2;
            indexPM.setTitle("顾问首页");
            indexPM.setSearchVisibility(true);
            // Identity 7's lessons load after its consult info (IndexPM.doGetConsultInfo); 6
            // has no teacher panel.
            indexPM.doGetConsultInfo(new Object());
            consultant_index_body_layout.setVisibility(View.VISIBLE);
            manager_index_body_layout.setVisibility(View.GONE);
            teacher_index_body_layout.setVisibility(View.GONE);
        }else if (identity == 5){
            MConstant.CURRENT_IDENTITY = 3;
            indexPM.setTitle("课程");

            indexPM.doGetTeacherInfo();
            teacher_index_body_layout.setVisibility(View.VISIBLE);
            consultant_index_body_layout.setVisibility(View.GONE);
            manager_index_body_layout.setVisibility(View.GONE);

        }
        name_txt.setText(name);


        try {
            menuAdapter = new MenuAdapter<MenuItemModel>(menu_list_view, this, menuItems, 0);
            menu_list_view.setAdapter(menuAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // A node with an activity class opens that activity. A non-root node without a class
        // switches the body panel by its parent id and closes the menu. Root nodes can still open
        // an activity but never change the selection highlight.
        menuAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(NodeModel node, int position) {
                if (node.getClazz() != null) {
                    // An analytics event is sent only when the node carries a non-empty event
                    // name.
                    if (!"".equals(node.getAnalytic())) {
                        Log.d(TAG, "analytic:" + node.getAnalytic());
                        MobclickAgent.onEvent(IndexActivity.this, node.getAnalytic());
                    }
                    // A child's parent id is stored as the current panel code before the new
                    // screen opens; a root (班级圈, pId 0) keeps the panel code as it is.
                    if (!node.isRoot()) {
                        MConstant.CURRENT_IDENTITY = node.getpId();
                    }
                    Intent intent = new Intent(IndexActivity.this, node.getClazz());
                    Bundle bundle = new Bundle();
                    if(node.getId() == 18)
                    bundle.putString("url","http://m.sample.example/app/lesson_history.php");
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } else if (!node.isRoot()) {
                    switch (node.getpId()) {
                        case 1:
                            MConstant.CURRENT_IDENTITY = 1;
                            // Under the Boss group, id 5 means sales statistics and any other
                            // child means teaching statistics. The node's id is passed on to load
                            // the matching data.
                            if (node.getId() == 5) {
                                indexPM.setTitle("销售统计");
                            } else {
                                indexPM.setTitle("教务统计");
                            }
                            manager_index_body_layout.setVisibility(View.VISIBLE);
                            consultant_index_body_layout.setVisibility(View.GONE);
                            teacher_index_body_layout.setVisibility(View.GONE);
                            indexPM.setSearchVisibility(false);
                            indexPM.doGetManagerInfo(node.getId());
                            break;
                        case 2:
                            MConstant.CURRENT_IDENTITY = 2;
                            indexPM.setTitle("顾问首页");
                            manager_index_body_layout.setVisibility(View.GONE);
                            consultant_index_body_layout.setVisibility(View.VISIBLE);
                            teacher_index_body_layout.setVisibility(View.GONE);
                            indexPM.setSearchVisibility(true);

                            break;
                        case 3:
                            MConstant.CURRENT_IDENTITY = 3;
                            indexPM.setTitle("课程");
                            manager_index_body_layout.setVisibility(View.GONE);
                            consultant_index_body_layout.setVisibility(View.GONE);
                            teacher_index_body_layout.setVisibility(View.VISIBLE);
                            indexPM.setSearchVisibility(false);


                            break;
                    }
                    // The menu closes only after a panel switch, not after an activity has been
                    // launched.
                    menu.toggle();
                }
                if (!node.isRoot()) {
                    menuAdapter.changeSelected(position);
                }
            }
        });
    }

    private void addManagerItems() {
        menuItems.add(new MenuItemModel(1, 0, "Boss", "", null));
        menuItems.add(new MenuItemModel(5, 1, "销售统计", "", null));
        menuItems.add(new MenuItemModel(6, 1, "教务统计", "", null));

    }

    private void addConsultItems(){
        menuItems.add(new MenuItemModel(2, 0, "顾问", "", null));
        menuItems.add(new MenuItemModel(7, 2, "首页", "AdvisorHomeViewController", null));
        menuItems.add(new MenuItemModel(8, 2, "客户资料添加", "AddCustomerViewController", ClientInfoActivity.class));
        menuItems.add(new MenuItemModel(9, 2, "待处理任务", "AllTipsViewController", NotifyListActivity.class));
    }

    private void addTeacherItems(){
        menuItems.add(new MenuItemModel(3, 0, "教务", "", null));
        menuItems.add(new MenuItemModel(10, 3, "课程", "TeacherHomeViewController", null));
        menuItems.add(new MenuItemModel(11, 3, "请假调课", "TeacherReviewsController", LessonTableActivity.class));
        // The management entry appears only for teacher managers.
        if("1".equals(teacherManager)) {
            menuItems.add(new MenuItemModel(12, 3, "管理", "TeacherListController", TeacherListActivity.class));
        }

    }

    private void addCircleItems(){
        menuItems.add(new MenuItemModel(4, 0, "班级圈", "CourseHome", CircleListActivity.class));
    }

    /**
     * The consultant panel must be a SwipeRefreshLayout for this cast.
     */
    private void consultRefreshed(){
        ((SwipeRefreshLayout)consultant_index_body_layout).setRefreshing(false);
    }

    /**
     * The teacher panel must also be a SwipeRefreshLayout for this cast.
     */
    private void teacherRefreshed(){
        ((SwipeRefreshLayout)teacher_index_body_layout).setRefreshing(false);
    }

    @Override
    public void onResume(){
        indexPM.doHide();
        super.onResume();

    }

    /**
     * Returns 0 when external storage is mounted writable, 1 when it is mounted read-only, and 2
     * for any other state.
     */
    public static int updateExternalStorageState() {

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return 0;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The call callbacks from here on only log.
     */
    @Override
    public void onCallFailed(FYError feiyuError) {
        KLog.d("onCallFailed "+ feiyuError);
    }

    @Override
    public void onIncomingCall(String callInfo) {
        KLog.d("onIncomingCall:"+ callInfo);
    }

    @Override
    public void onOutgoingCall(String callInfo) {
        KLog.d("onOutgoingCall:"+ callInfo);
    }

    @Override
    public void onCallRunning(String callInfo) {
        KLog.d("onCallRunning:"+ callInfo);
    }

    @Override
    public void onCallEnd() {
        KLog.d("onCallEnd");
    }

    @Override
    public void onCallbackSuccessful() {
        KLog.d("onCallbackSuccessful");
    }

    @Override
    public void onCallbackFailed(FYError feiyuError) {
        KLog.d("onCallbackFailed "+ feiyuError);
    }

    @Override
    public void onCallAlerting(String callInfo) {
        KLog.d("onCallAlerting:"+ callInfo);
    }
}
