/*
 * Tabbed search screen. UniversalSearchPM is built with the starting tab position from the intent
 * and bound to the layout, and the tab strip and pager are looked up from that layout. When the
 * model delivers results through doEducationSearchBack, a non-empty result list becomes one pager
 * page per entry with styled tabs. An empty list leaves the content hidden state and the pager
 * untouched.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.adapter.UniversalSearchAdapter;
import com.ci123.bcmng.bean.UniversalSearchBean;
import com.ci123.bcmng.bean.model.UniversalListModel;
import com.ci123.bcmng.presentationmodel.UniversalSearchPM;
import com.ci123.bcmng.presentationmodel.view.UniversalSearchView;

import java.util.ArrayList;

import org.robobinding.ViewBinder;

public class UniversalSearchActivity extends AbstractFragmentActivity implements UniversalSearchView {

    private UniversalSearchPM universalSearchPM;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;

    /**
     * Tab index passed to the model. It stays 0 when the intent has no position extra or reading
     * it throws.
     */
    private int position = 0;

    private UniversalSearchAdapter universalSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        universalSearchPM = new UniversalSearchPM(this,this,getSupportFragmentManager(),position);
        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View contentView = viewBinder.inflateAndBind(R.layout.activity_universal_search, universalSearchPM);
        tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.search_tab_strip);
        pager = (ViewPager) contentView.findViewById(R.id.pager);
        setContentView(contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void doEducationSearchBack(final UniversalSearchBean universalSearchBean) {
        ArrayList<UniversalListModel> listModels = universalSearchBean.data.lists;
        // Only a non-empty list reveals the content and builds the pager. With zero results the
        // pager keeps no adapter and no tabs are drawn.
        if (listModels.size() != 0){
            universalSearchPM.setContentVisibility(true);
            universalSearchAdapter = new UniversalSearchAdapter(getSupportFragmentManager(),listModels);
            pager.setAdapter(universalSearchAdapter);
            // PagerSlidingTabStrip takes its tabs from the pager's adapter, so the adapter must be
            // set before this call. Styling follows once the strip is attached.
            tabs.setViewPager(pager);
            tabs.setBackgroundColor(getResources().getColor(R.color.white));
            tabs.setDividerColorResource(R.color.white);
            tabs.setIndicatorColorResource(R.color.base_color);
            tabs.setTextColorResource(R.color.base_color);
            tabs.setIndicatorHeight(6);
            tabs.setUnderlineHeight(1);
            tabs.setUnderlineColorResource(R.color.line_bg);
        }
    }


    private void initialData(){
        try {
            position = getIntent().getExtras().getInt("position");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
