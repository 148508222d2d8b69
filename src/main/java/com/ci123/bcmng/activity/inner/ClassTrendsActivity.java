/*
 * Shows the class-circle feed for one class in a list with pull-to-refresh and load-more. A
 * refresh gesture asks ClassTrendsPM for the first page, and doGetTrendsBack replaces the list
 * with it. Load-more asks for the next page, and doGetMoreTrendsBack appends it. isLocked marks a
 * pending request and is cleared by the two finish helpers and by onErrorFinish. hasMore from each
 * response decides whether load-more fetches again or switches itself off.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.ClassTrendsAdapter;
import com.ci123.bcmng.bean.ClassTrendsBean;
import com.ci123.bcmng.bean.model.ClassTrendsModel;
import com.ci123.bcmng.presentationmodel.ClassTrendsPM;
import com.ci123.bcmng.presentationmodel.view.ClassTrendsView;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.RefreshLayout;

import java.util.ArrayList;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

/**
 * desc: 班级圈动态页
 */
public class ClassTrendsActivity extends AbstractActivity implements ClassTrendsView {

    private ClassTrendsPM classTrendsPM;

    private RefreshLayout swipe_layout;
    private ListView class_trends_list_view;
    private ClassTrendsAdapter classTrendsAdapter;

    /**
     * The one list the adapter reads; it is cleared and refilled in place, never replaced.
     */
    private ArrayList<ClassTrendsModel> classTrendsModels = new ArrayList<>();
    /**
     * Set when a request starts; cleared by onRefreshFinish, onLoadMoreFinish or onErrorFinish.
     */
    private boolean isLocked = false;
    /**
     * "1" means another page can be fetched. Any other value, including the initial "0", makes
     * load-more show a toast and detach itself.
     */
    private String hasMore = "0";
    /**
     * Created with the activity on the main thread, so the delayed runnables below run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private String kcId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede the presentation model's construction, which takes kcId.
        initialData();

        classTrendsPM = new ClassTrendsPM(this, this, kcId);

        EventBus.getDefault().register(classTrendsPM);

        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = viewBinder.inflateAndBind(R.layout.activity_class_trends, classTrendsPM);

        initialView(view);

        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(classTrendsPM);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void doGetTrendsBack(ClassTrendsBean classTrendsBean) {

        hasMore = classTrendsBean.data.more;
        // removeAll with the list itself as argument empties it.
        classTrendsModels.removeAll(classTrendsModels);
        classTrendsModels.addAll(classTrendsBean.data.lists);
        // Every first page turns load-more back on; only the first response makes the adapter.
        swipe_layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(hasMore)){
                            isLocked = true;
                            classTrendsPM.doGetMoreTrends();
                        }else{
                            ToastUtils.showShort("没有更多了～");
                            // Detaching stops further load-more callbacks until the next
                            // first-page response installs a new listener.
                            swipe_layout.setOnLoadListener(null);
                            onLoadMoreFinish();
                        }
                    }
                }, 100);
            }
        });
        // The adapter is built on the first response and reused after that, since it already holds
        // classTrendsModels.
        if (classTrendsAdapter == null){
            classTrendsAdapter = new ClassTrendsAdapter(ClassTrendsActivity.this, classTrendsModels);
            class_trends_list_view.setAdapter(classTrendsAdapter);
        }else {
            classTrendsAdapter.notifyDataSetChanged();
        }
        onRefreshFinish();
    }

    @Override
    public void doGetMoreTrendsBack(ClassTrendsBean classTrendsBean) {

        hasMore = classTrendsBean.data.more;
        // Appends without clearing, so pages accumulate below the first page.
        classTrendsModels.addAll(classTrendsBean.data.lists);
        classTrendsAdapter.notifyDataSetChanged();
        onLoadMoreFinish();
    }

    /**
     * Each spinner is stopped in its own try so a failure in one still stops the other and
     * releases isLocked.
     */
    @Override
    public void onErrorFinish() {
        try {
            swipe_layout.setLoading(false);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            swipe_layout.setRefreshing(false);
        }catch (Exception e){
            e.printStackTrace();
        }
        isLocked = false;
    }

    private void initialData() {

        try {
            // Missing extras make getExtras() return null, and the resulting exception leaves kcId
            // as "".
            kcId = getIntent().getExtras().getString("kc_id");
        }catch (Exception e){
            kcId = "";
            e.printStackTrace();
        }
    }


    private void initialView(View view) {

        swipe_layout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
        class_trends_list_view = (ListView) view.findViewById(R.id.class_trends_list_view);

        swipe_layout.setColorSchemeResources(R.color.base_color);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh that fires while a request is pending is dropped, its spinner
                        // stopped. The work runs 100 ms after the gesture.
                        if (!isLocked){
                            isLocked = true;
                            classTrendsPM.doGetTrends(new Object());
                        }else{
                            swipe_layout.setRefreshing(false);
                        }
                    }
                }, 100);
            }
        });
    }


    /**
     * Ends a refresh and releases the lock so the next gesture can fetch.
     */
    private void onRefreshFinish() {
        swipe_layout.setRefreshing(false);
        isLocked = false;
    }

    private void onLoadMoreFinish() {
        swipe_layout.setLoading(false);
        isLocked = false;
    }

}
