/*
 * Extends RoboBinding's stock TextView binding with a one-way "textColor" property that
 * ColorTextSourceAttribute handles.
 */
package com.ci123.bcmng.custombind;

import android.widget.TextView;

import com.ci123.bcmng.custombind.attribute.ColorTextSourceAttribute;

import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.widget.textview.TextViewBinding;

public class MyTextViewBinding extends TextViewBinding {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<TextView> mapper) {
        // Calling super first keeps the stock TextView attributes mapped; without it only
        // textColor would be bindable.
        super.mapBindingAttributes(mapper);
        mapper.mapOneWayProperty(ColorTextSourceAttribute.class, "textColor");
    }
}
