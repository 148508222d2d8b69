/*
 * Applies a bound integer resource id to an ImageView as its background resource, leaving the
 * view's image content unchanged.
 */
package com.ci123.bcmng.custombind.attribute;

import android.widget.ImageView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

public class SrcImageSourceAttribute implements OneWayPropertyViewAttribute<ImageView, Integer> {
    @Override
    public void updateView(ImageView view, Integer newValue) {
        view.setBackgroundResource(newValue);
    }
}
