/*
 * Full-screen image viewer that pages through a list of URLs and starts at a given index. Both
 * come from the launching intent's extras under "pos" and "urls". onCreate reads that data first,
 * then binds the layout to a ViewerPM and wires the gallery pager. A text label shows the current
 * page as "n/total" and is updated on every page change.
 */
package com.ci123.bcmng.activity.viewer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.ViewerPM;
import com.ci123.bcmng.presentationmodel.view.ViewerView;

import java.util.ArrayList;

import org.robobinding.ViewBinder;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class ViewerActivity extends AbstractActivity implements ViewerView{

    private ViewerPM viewerPM;

    /**
     * Zero-based index of the image shown first; it is replaced by the "pos" extra in initialData.
     */
    private int position = 0;
    private ArrayList<String> urls;

    private GalleryViewPager viewer;

    private TextView position_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initialView, which reads position and urls for the counter and the
        // adapter.
        initialData();
        viewerPM = new ViewerPM(this, this);
        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View rootView = viewBinder.inflateAndBind(R.layout.activity_viewer, viewerPM);
        initialView(rootView);
        setContentView(rootView);
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    private void initialView(View rootView) {
        viewer = (GalleryViewPager) rootView.findViewById(R.id.viewer);
        position_txt = (TextView) rootView.findViewById(R.id.position_txt);
        // The counter is one-based: with position 0 and 5 URLs it reads "1/5".
        position_txt.setText((position + 1) + "/" + urls.size());
        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, urls);
        // Keeps up to three pages on each side of the current one built, so nearby images are not
        // rebuilt when swiping back and forth.
        viewer.setOffscreenPageLimit(3);
        viewer.setAdapter(pagerAdapter);
        // The start page is set after the adapter is attached, because the pager has no pages to
        // move to before that.
        viewer.setCurrentItem(position);
        viewer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // page is zero-based, so the last of 5 images shows "5/5".
                position_txt.setText((page + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initialData() {
        // The "pos" and "urls" extras are both expected; getExtras() returns null when the intent
        // carries no extras at all.
        position = getIntent().getExtras().getInt("pos");
        urls = getIntent().getExtras().getStringArrayList("urls");
    }
}
