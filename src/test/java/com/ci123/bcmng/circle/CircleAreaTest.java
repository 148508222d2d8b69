package com.ci123.bcmng.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.bcmng.AppHost;
import com.ci123.bcmng.AppTest;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.index.IndexActivity;
import com.ci123.bcmng.activity.inner.ChooseMultiPicsActivity;
import com.ci123.bcmng.activity.inner.CircleListActivity;
import com.ci123.bcmng.bean.model.NodeModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tests of the staff circle, the class trends and the photo screens, logged in as the teacher
 * "lao" (老师陈), with an empty album on the device; helpers act as the user does.
 */
abstract class CircleAreaTest extends AppTest {

    Intent home;

    @Before
    public void logInWithAlbum() throws Exception {
        Album.install();
        home = logIn("lao");
    }

    /** Opens 班级圈 from the home screen's menu. */
    CircleListActivity openCircle() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
        ListView menu = index.findViewById(R.id.menu_list_view);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("班级圈".equals(((NodeModel) menu.getAdapter().getItem(i)).getName())) {
                menu.performItemClick(null, i, i);
            }
        }
        return AppHost.next(index, CircleListActivity.class);
    }

    /** The TextView (or EditText) showing this text or hint, or null. */
    static TextView text(Activity activity, String text) {
        return AppHost.withText(activity.getWindow().getDecorView(), text);
    }

    /** Row position of a list or grid, drawn as the list draws it. */
    static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * On a compose screen: taps the add cell, chooses the album, taps the first `taps` pictures
     * of its first album and confirms. Returns the picker.
     */
    static ChooseMultiPicsActivity pickFromAlbum(Activity compose, int taps) throws Exception {
        GridView pics = compose.findViewById(R.id.pic_grid_view);
        pics.performItemClick(null, pics.getAdapter().getCount() - 1, 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ChooseMultiPicsActivity picker = AppHost.next(compose, ChooseMultiPicsActivity.class);
        GridView grid = picker.findViewById(R.id.photo_grid_view);
        AppHost.waitFor(() -> grid.getAdapter() != null);
        for (int i = 0; i < taps; i++) {
            // The album's title row takes the first four cells.
            row(grid, 4 + i).findViewById(R.id.grid_img).performClick();
        }
        text(picker, "确定").performClick();
        return picker;
    }

    /**
     * On a compose screen: taps the add cell and the camera; the screen is recreated, as on a
     * rotation, before the photo comes back. Returns the recreated screen's picture grid.
     */
    static GridView takePhotoAcrossRecreation(ActivityController<? extends Activity> compose) {
        GridView pics = compose.get().findViewById(R.id.pic_grid_view);
        pics.performItemClick(null, pics.getAdapter().getCount() - 1, 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        int request = shadowOf(compose.get()).getNextStartedActivityForResult().requestCode;
        compose.recreate();
        shadowOf(compose.get()).callOnActivityResult(request, Activity.RESULT_OK, null);
        return compose.get().findViewById(R.id.pic_grid_view);
    }

    /** The screen's next started service of this type (the spice service starts too), or null. */
    static Intent startedService(Activity from, Class<? extends Service> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedService();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Runs the service the screen started, as Android would. */
    static <S extends Service> S runStartedService(Activity from, Class<S> type) {
        return Robolectric.buildService(type, startedService(from, type)).create().startCommand(0, 1).get();
    }
}
