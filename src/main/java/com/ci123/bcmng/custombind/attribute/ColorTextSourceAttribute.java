/*
 * Applies a bound integer to a TextView's text color as a color resource id, resolved through the
 * application context's resources rather than used as a raw color value.
 */
package com.ci123.bcmng.custombind.attribute;

import android.widget.TextView;

import com.ci123.bcmng.MNGApplication;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;

public class ColorTextSourceAttribute implements OneWayPropertyViewAttribute<TextView, Integer> {

    @Override
    public void updateView(TextView view, Integer textColor) {
        view.setTextColor(MNGApplication.getInstance().getContext().getResources().getColor(textColor));
    }
}
