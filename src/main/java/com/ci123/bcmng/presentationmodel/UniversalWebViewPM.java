/*
 * Presentation model for a generic web-view screen header: a back icon on the left, an empty right
 * label and a title string that starts empty. Title changes reach bound views because setTitle
 * runs the RoboBinding after-advice with a static join point once the field is stored. That join
 * point has to be set up in the static block before any setter call. doLeft delegates to the
 * view's doBack, and doRight does nothing.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.presentationmodel.view.UniversalWebViewView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelAspect;
import org.robobinding.aspects.PresentationModelMixin;
import org.robobinding.presentationmodel.PresentationModelChangeSupport;

@PresentationModel
public class UniversalWebViewPM implements PresentationModelMixin {

    // Join point used to fire the property change after setTitle
    private static JoinPoint.StaticPart setTitleJoinPoint = null;
    /**
     * Change-support slot that is read and written through the inter-field accessor methods below.
     */
    public PresentationModelChangeSupport __changeSupport;
    private Context context;
    private UniversalWebViewView view;
    private String title;

    static {
        // Runs once at class load, so setTitleJoinPoint is non-null before any instance exists.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UniversalWebViewPM.java", UniversalWebViewPM.class);
        setTitleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTitle", "com.ci123.bcmng.presentationmodel.UniversalWebViewPM",
                "java.lang.String", "title", "", "void"), 26);
    }

    @Override
    public PresentationModelChangeSupport ajc$interFieldGet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport() {
        return __changeSupport;
    }

    @Override
    public void ajc$interFieldSet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport(PresentationModelChangeSupport support) {
        __changeSupport = support;
    }

    @Override
    public PresentationModelChangeSupport getPresentationModelChangeSupport() {
        // Delegates to the mixin implementation, which works through the inter-field accessors
        // above.
        return PresentationModelMixin.Impl.ajc$interMethod$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$getPresentationModelChangeSupport(this);
    }

    public UniversalWebViewPM(Context context, UniversalWebViewView view) {
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        this.context = context;
        this.view = view;
        // Starts as the empty string, so getTitle returns null only if setTitle is given null.
        this.title ="";
    }

    public Integer getLeft() {
        // Returns a drawable resource id, which is bound as an Integer.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        try {
            this.title = title;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setTitleJoinPoint);
        }
    }

    public String getRight() {
        return "";
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {
    }

}
