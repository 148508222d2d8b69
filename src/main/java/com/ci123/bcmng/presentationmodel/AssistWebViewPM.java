/*
 * Backs a screen holding a WebView. It exposes a header whose title the binding can set and be
 * notified about, plus a fixed right label, and doRight reloads the page. initialAssistWebView
 * must run first to find the WebView inside the given view, because doRight uses that reference.
 * setTitle calls the binding aspect after each assignment so bound views can refresh.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.ci123.bcmng.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelAspect;
import org.robobinding.aspects.PresentationModelMixin;
import org.robobinding.presentationmodel.PresentationModelChangeSupport;

@PresentationModel
public class AssistWebViewPM implements PresentationModelMixin {

    // AspectJ join point for the change-notifying title setter
    private static JoinPoint.StaticPart setTitleJoinPoint = null;

    public PresentationModelChangeSupport __changeSupport;

    /**
     * Starts null and changes only through setTitle, which the binding can also call because the
     * property is writable.
     */
    private String title;

    /**
     * Null until initialAssistWebView finds it, and doRight needs it.
     */
    private WebView web_view;

    public Context context;

    static {
        // Class-load initialisation makes setTitleJoinPoint ready before setTitle can run.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AssistWebViewPM.java", AssistWebViewPM.class);
        setTitleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTitle", "com.ci123.bcmng.presentationmodel.AssistWebViewPM",
                "java.lang.String", "title", "", "void"), 33);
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
        return PresentationModelMixin.Impl.ajc$interMethod$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$getPresentationModelChangeSupport(this);
    }

    public Integer getLeft() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The aspect call in finally follows every assignment and uses the join point from
     * ajc$preClinit.
     */
    public void setTitle(String title){
        try {
            this.title = title;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setTitleJoinPoint);
        }
    }

    public String getRight(){
        return "刷新";
    }

    public AssistWebViewPM(Context context) {
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        this.context =context;
    }

    public void initialAssistWebView(View view) {
        // Looks up the WebView by id inside the passed view, not through context.
        web_view = (WebView) view.findViewById(R.id.web_view);
    }

    public void doLeft() {

    }

    public void doRight(){
        // Reloads whatever page the WebView currently holds.
        web_view.reload();
    }
}
