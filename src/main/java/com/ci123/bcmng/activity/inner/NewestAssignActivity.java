/*
 * Binds NewestAssignPM to its layout and then calls initialNewestAssignView. The PM is not
 * registered with EventBus in this class, so there is no unregister step on destroy.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.NewestAssignPM;
import com.ci123.bcmng.presentationmodel.view.NewestAssignView;

public class NewestAssignActivity extends AbstractActivity implements NewestAssignView {

	private NewestAssignPM newestAssignPM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		newestAssignPM = new NewestAssignPM(this, this);
		// 初始化设置ContentView
		initializeContentView(R.layout.activity_newest_assign, newestAssignPM);
		// 调用初始化启动方法
		newestAssignPM.initialNewestAssignView();
	}

	// 返回键
	@Override
	public void doBack() {
		onBackPressed();
	}

}
