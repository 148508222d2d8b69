/*
 * Drives a topic detail screen. It holds the sort order and paging cursor, builds JSON POST
 * bodies, sends detail, more-replies and reply requests through the owning activity's
 * SpiceManager, and hands the results to a CircleDetailView. The constructor fires the first
 * detail load. Switching between the early and new tabs flips order between "0" and "1", swaps the
 * two tab backgrounds through the bound setters and reloads from the start. lastId is reset to "0"
 * on every full load and replaced after each successful response, so doGetMoreReplies continues
 * from where the previous page ended.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.CircleDetailActivity;
import com.ci123.bcmng.bean.CircleDetailBean;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.CircleDetailView;
import com.ci123.bcmng.request.CircleDetailRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelAspect;
import org.robobinding.aspects.PresentationModelMixin;
import org.robobinding.presentationmodel.PresentationModelChangeSupport;

/**
 * RoboBinding pairs this class with CircleDetailPM$$PM, and implementing PresentationModelMixin
 * lets the aspect attach change support to each instance.
 */
@PresentationModel
public class CircleDetailPM implements PresentationModelMixin {

    private String topicId;
    private Context context;
    private CircleDetailView view;
    /**
     * order is "0" for the early tab and "1" for the new tab. lastId is the paging cursor sent as
     * last_id, and it is replaced by the server's last_id after each successful detail or
     * more-replies response.
     */
    private String order, lastId;

    /**
     * Each generate method rebuilds its map as a new single-entry map, so a later call replaces
     * the field without altering the map already given to an earlier request.
     */
    private HashMap<String, String> detailParams;
    private HashMap<String, String> replyParams;

    public CircleDetailPM(Context context, CircleDetailView view, String topicId) {
        // This hands the instance to the PresentationModelMixin before-advice ahead of any field
        // assignment.
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        order = "0";
        lastId = "0";
        this.context = context;
        this.view = view;
        this.topicId = topicId;
        // order, lastId, topicId and context must already be set at this point, because
        // doGetDetail serialises them and casts context. The first load therefore asks for order
        // "0" from last_id "0".
        doGetDetail();
    }
    
    /**
     * These are fixed icon resource ids behind the read-only left and right bound properties.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public Integer getRight() {
        return R.mipmap.ic_share;
    }

    /**
     * The starting backgrounds match order "0": the early background is on and the new background
     * is off.
     */
    private Integer bgEarly = R.drawable.bg_left_on, bgNew = R.drawable.bg_right;

    public Integer getBgEarly() {
        return bgEarly;
    }

    public void setBgEarly(Integer bgEarly) {
        // The finally block makes the change notification run on every exit from the setter.
        try {
            this.bgEarly = bgEarly;
        } finally {
            // notify bound views of the property change
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setBgEarlyJoinPoint);
        }
    }

    public Integer getBgNew() {
        return bgNew;
    }

    public void setBgNew(Integer bgNew) {
        try {
            this.bgNew = bgNew;
        } finally {
            // This sends the same notification as setBgEarly, tied to the setBgNew join point.
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setBgNewJoinPoint);
        }
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    public void doChangeToEarly() {
        // The method acts only when the new tab is active, so repeated taps on early send no
        // request. For example, order "1" becomes "0", early turns on, new turns off, and
        // doGetDetail reloads with last_id "0".
        if ("1".equals(order)) {
            order = "0";
            setBgEarly(R.drawable.bg_left_on);
            setBgNew(R.drawable.bg_right);
            doGetDetail();
        }
    }

    public void doChangeToNew() {
        // This mirrors doChangeToEarly: from order "0" it sets "1", switches the backgrounds to
        // bg_left and bg_right_on and reloads. When order is already "1", nothing happens.
        if ("0".equals(order)) {
            order = "1";
            setBgEarly(R.drawable.bg_left);
            setBgNew(R.drawable.bg_right_on);
            doGetDetail();
        }
    }

    public void doGetDetail() {
        // lastId is reset before generateDetailParams because the params capture it as text when
        // they are built. Without the reset, a reload would start after the last page fetched.
        lastId = "0";
        generateDetailParams();
        // The request runs through the SpiceManager of the CircleDetailActivity that context must
        // be. Any other Context makes the cast throw ClassCastException before anything is sent.
        CircleDetailRequest request = new CircleDetailRequest();
        request.setUrl(MAPI.CIRCLE_DETAIL);
        request.setPostParameters(detailParams);
        ((CircleDetailActivity) context).getSpiceManager().execute(request, new RequestListener<CircleDetailBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.onErrorFinish();
            }

            @Override
            public void onRequestSuccess(CircleDetailBean bean) {
                // When needLogin reports true, the response is dropped and the view is not
                // updated.
                if (MNGApplication.needLogin(bean, context))
                    return;

                // ret "1" is the success case: the server's last_id becomes the next cursor,
                // data.zu_info.baby_name goes to setName, and the whole bean goes to the view. Any
                // other ret shows err_msg and calls onErrorFinish.
                if ("1".equals(bean.ret)) {
                    lastId = bean.data.last_id;
                    view.setName(bean.data.zu_info.baby_name);
                    view.doGetDetailBack(bean);
                } else {
                    ToastUtils.showShort(bean.err_msg);
                    view.onErrorFinish();
                }
            }
        });
    }

    /**
     * Unlike doGetDetail, this does not reset lastId, so the request continues from the cursor
     * saved by the previous success. For example, after a response with last_id "42", this sends
     * last_id "42" with the current order.
     */
    public void doGetMoreReplies() {
        generateDetailParams();
        CircleDetailRequest request = new CircleDetailRequest();
        request.setUrl(MAPI.CIRCLE_DETAIL);
        request.setPostParameters(detailParams);
        ((CircleDetailActivity) context).getSpiceManager().execute(request, new RequestListener<CircleDetailBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                view.onErrorFinish();
            }

            @Override
            public void onRequestSuccess(CircleDetailBean bean) {
                if (MNGApplication.needLogin(bean, context))
                    return;

                if ("1".equals(bean.ret)) {
                    // The cursor advances only here, so two calls made before the first one
                    // returns both send the same last_id.
                    lastId = bean.data.last_id;
                    view.doGetMoreRepliesBack(bean);
                } else {
                    ToastUtils.showShort(bean.err_msg);
                    view.onErrorFinish();
                }
            }
        });
    }

    public void doReply(String replyId, String replyContent) {
        // The view shows the reply locally through doFakeReply before the server answers, and a
        // ret of "1" only adds a short toast.
        generateReplyParams(replyId, replyContent);
        view.doFakeReply();
        UniversalRequest request = new UniversalRequest();
        request.setUrl(MAPI.CIRCLE_REPLY);
        request.setPostParameters(replyParams);
        ((CircleDetailActivity) context).getSpiceManager().execute(request, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(UniversalBean bean) {
                if (MNGApplication.needLogin(bean, context))
                    return;

                if ("1".equals(bean.ret)) {
                    ToastUtils.showShort("回复成功");
                }
            }
        });
    }

    /**
     * Builds {"head":{"token","debug"},"data":{"order","last_id","topic_id"}} and posts it as one
     * form field named data. Each try block catches its own JSONException, so a failure skips only
     * the remaining puts of that block.
     */
    private void generateDetailParams() {
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();

        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dataParam.put("order", order);
            dataParam.put("last_id", lastId);
            dataParam.put("topic_id", topicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataStr = param.toString();
        detailParams = new HashMap<>();
        detailParams.put("data", dataStr);
    }

    /**
     * Uses the same head and envelope as generateDetailParams, but data carries target_id, content
     * and topic_id.
     */
    private void generateReplyParams(String replyId, String replyContent) {
        JSONObject param = new JSONObject();
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();

        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dataParam.put("target_id", replyId);
            dataParam.put("content", replyContent);
            dataParam.put("topic_id", topicId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {

        }

        String dataStr = param.toString();
        replyParams = new HashMap<>();
        replyParams.put("data", dataStr);
    }

    /**
     * Holds the change support, which the PresentationModelMixin aspect reads and writes through
     * the two accessors below.
     */
    public PresentationModelChangeSupport __changeSupport;

    @Override
    public PresentationModelChangeSupport ajc$interFieldGet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport() {
      return this.__changeSupport;
    }

    @Override
    public void ajc$interFieldSet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport(
        PresentationModelChangeSupport support) {
      this.__changeSupport = support;
    }

    @Override
    public PresentationModelChangeSupport getPresentationModelChangeSupport() {
      // Delegates to the mixin's shared implementation, passing this instance.
      return PresentationModelMixin.Impl.ajc$interMethod$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$getPresentationModelChangeSupport(this);
    }

    static {
        // Runs when the class loads, so both join points exist before any setter can pass them to
        // the aspect.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part describes one public setter with a single Integer parameter, for the
        // after-advice in setBgEarly and setBgNew.
        Factory factory = new Factory("CircleDetailPM.java", CircleDetailPM.class);
        setBgEarlyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setBgEarly",
                        "com.ci123.bcmng.presentationmodel.CircleDetailPM",
                        "java.lang.Integer", "bgEarly", "", "void"), 63);
        setBgNewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setBgNew",
                        "com.ci123.bcmng.presentationmodel.CircleDetailPM",
                        "java.lang.Integer", "bgNew", "", "void"), 71);
    }

    /**
     * These fields have no initializer, so the values assigned by the earlier static block are
     * kept.
     */
    private static JoinPoint.StaticPart setBgEarlyJoinPoint;
    private static JoinPoint.StaticPart setBgNewJoinPoint;
}
