package com.ci123.bcmng.custombind;

import android.widget.ImageView;

import com.ci123.bcmng.custombind.attribute.SrcImageSourceAttribute;
import com.ci123.bcmng.custombind.attribute.UrlImageSourceAttribute;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.widget.imageview.ImageViewBinding;

/**
 * Extends the stock ImageView binding with a "url" attribute for remote images and a "src"
 * attribute for drawable resource ids.
 */
public class MyImageViewBinding extends ImageViewBinding {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ImageView> mapper) {
        // Keeps every stock ImageView attribute; the two custom ones are added on top.
        super.mapBindingAttributes(mapper);
        mapper.mapProperty(UrlImageSourceAttribute.class, "url");
        mapper.mapProperty(SrcImageSourceAttribute.class, "src");
    }
}
