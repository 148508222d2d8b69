package com.ci123.bcmng.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.service.MySpiceService;
import com.ci123.bcmng.util.ActivityUtils;
import com.octo.android.robospice.SpiceManager;

/**
 * Base of the screens that hold support fragments. Like AbstractActivity, it binds a layout to its
 * presentation model, keeps a RoboSpice manager running from onCreate to onDestroy and lists the
 * activity in ActivityUtils, so that ActivityUtils.finishAll can close it.
 */
public abstract class AbstractFragmentActivity extends FragmentActivity {

    private SpiceManager spiceManager = new SpiceManager(MySpiceService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spiceManager.start(this);
        ActivityUtils.addActivity(this);
        // The grid adapters size their cells from the screen width.
        MConstant.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        MConstant.SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onDestroy() {
        spiceManager.shouldStop();
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    /**
     * Inflates the layout through the shared binder factory, binds it to the presentation model
     * and makes it the content view.
     */
    protected void initializeContentView(int layoutResId, Object presentationModel) {
        View rootView = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this)
                .inflateAndBind(layoutResId, presentationModel);
        setContentView(rootView);
    }
}
