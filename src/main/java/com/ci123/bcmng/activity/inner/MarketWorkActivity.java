/*
 * Search screen whose results come back through doSearchBack. MarketWorkPM is built with this
 * activity and the support fragment manager. onCreate binds the market work layout to the PM and
 * finds result_list_view, which each search result then fills.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.adapter.SearchAdapter;
import com.ci123.bcmng.bean.SpecialSearchBean;
import com.ci123.bcmng.presentationmodel.MarketWorkPM;
import com.ci123.bcmng.presentationmodel.view.MarketWorkView;

import org.robobinding.ViewBinder;

public class MarketWorkActivity extends AbstractFragmentActivity implements MarketWorkView {

	private MarketWorkPM marketWorkPM;

	private ListView result_list_view;

	private SearchAdapter searchAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		marketWorkPM = new MarketWorkPM(this, this, getSupportFragmentManager());
		ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
		View view = binder.inflateAndBind(R.layout.activity_market_work, marketWorkPM);

		result_list_view = (ListView) view.findViewById(R.id.result_list_view);

		setContentView(view);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	// 返回键
	@Override
	public void doBack() {
		onBackPressed();
	}

	// ================== MarketWorkView Interface================
	@Override
	public void doSearchBack(SpecialSearchBean bean) {

		// Shows the content area before filling it. Each result builds a new SearchAdapter that
		// replaces the previous one, so earlier results are not kept.
		marketWorkPM.setContentVisibility(true);

		searchAdapter = new SearchAdapter(this, bean.data.lists);
		result_list_view.setAdapter(searchAdapter);
	}

}
