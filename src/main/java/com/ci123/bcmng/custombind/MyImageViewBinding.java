/*
 * Registers two one-way ImageView properties with RoboBinding. The "url" property goes to
 * UrlImageSourceAttribute and the "src" property to SrcImageSourceAttribute, so a bound layout can
 * push a string or an integer into an image view.
 */
package com.ci123.bcmng.custombind;

import android.widget.ImageView;

import com.ci123.bcmng.custombind.attribute.SrcImageSourceAttribute;
import com.ci123.bcmng.custombind.attribute.UrlImageSourceAttribute;

import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

public class MyImageViewBinding implements ViewBinding<ImageView> {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ImageView> mapper) {
        // RoboBinding has no ImageView binding of its own; the View attributes still apply.
        mapper.mapOneWayProperty(UrlImageSourceAttribute.class, "url");
        mapper.mapOneWayProperty(SrcImageSourceAttribute.class, "src");
    }
}
