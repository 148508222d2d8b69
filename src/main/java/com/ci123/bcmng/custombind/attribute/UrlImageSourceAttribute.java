/*
 * Loads a bound URL string into an ImageView with Glide through the application context. Values
 * not starting with "http" leave the view as it was; "https" also passes the check.
 */
package com.ci123.bcmng.custombind.attribute;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.MNGApplication;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

public class UrlImageSourceAttribute implements OneWayPropertyViewAttribute<ImageView, String> {
    @Override
    public void updateView(ImageView view, String newValue) {
        if (newValue.startsWith("http")) {
            Glide.with(MNGApplication.getInstance().getContext()).load(newValue).into(view);
        }
    }
}
