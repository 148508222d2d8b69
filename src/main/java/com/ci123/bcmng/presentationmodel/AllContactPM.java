/*
 * Backs the call-record screen. It exposes a fixed header (back icon, title, empty right label)
 * and two status strings, and it loads the contact list from the server. When
 * initialAllContactView runs, it finds the list view in the hosting AllContactActivity, builds a
 * JSON payload carrying the member id and posts it through the activity's SpiceManager. A success
 * reply with ret "1" fills the two strings through setters that run the binding aspect after each
 * assignment, then attaches an AllContactAdapter to the list. The context passed in must be an
 * AllContactActivity because it is cast to one.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.AllContactActivity;
import com.ci123.bcmng.adapter.AllContactAdapter;
import com.ci123.bcmng.bean.CallContactBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.AllContactView;
import com.ci123.bcmng.request.CallContactRequest;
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

@PresentationModel
public class AllContactPM implements PresentationModelMixin {

    // AspectJ join points for the change-notifying setters
    private static JoinPoint.StaticPart setTotalCallJoinPoint = null;

    private static JoinPoint.StaticPart setUnSucCallJoinPoint = null;

    /**
     * The change-support slot that the mixin accessors below read and write.
     */
    public PresentationModelChangeSupport __changeSupport;

    /**
     * Starts empty and is filled only by a successful reply or by the binding through its writable
     * property.
     */
    private String totalCall;

    private String unSucCall;

    private AllContactView view;

    private Context context;

    /**
     * Null until initialAllContactView runs, and doGetContactBack relies on it being set by then.
     */
    private ListView all_contact_list_view;

    private AllContactAdapter allContactAdapter;

    /**
     * Rebuilt by generateContactParams on each request, and it holds a single "data" entry.
     */
    private HashMap<String, String> contactParams;

    private String memId;

    static {
        // Runs at class load so both static join points exist before any setter hands one to the
        // aspect.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AllContactPM.java", AllContactPM.class);
        // Each static part describes a public, one-argument, void setter, and each setter passes
        // its own part to the aspect.
        setTotalCallJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTotalCall", "com.ci123.bcmng.presentationmodel.AllContactPM",
                "java.lang.String", "totalCall", "", "void"), 60);
        setUnSucCallJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUnSucCall", "com.ci123.bcmng.presentationmodel.AllContactPM",
                "java.lang.String", "unSucCall", "", "void"), 68);
    }

    /**
     * Lets the mixin aspect read the change support stored in __changeSupport; the setter below
     * stores it.
     */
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
        // Delegates to the mixin's shared implementation, passing this instance.
        return PresentationModelMixin.Impl.ajc$interMethod$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$getPresentationModelChangeSupport(this);
    }

    public AllContactPM(Context context, AllContactView view, String memId) {
        // The mixin's before-advice runs on this instance before any field is assigned.
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        // Empty strings rather than null, so the status texts show nothing until the first reply.
        this.totalCall = "";
        this.unSucCall = "";
        this.context = context;
        this.view = view;
        this.memId = memId;
    }

    public Integer getLeft() {
        // Returns an Integer resource id for the header's left icon, not text.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "通话记录";
    }

    public String getRight() {
        return "";
    }

    public String getTotalCall() {
        return totalCall;
    }

    public void setTotalCall(String totalCall) {
        // The aspect call sits in finally so it runs after the assignment even if that path
        // throws, and it passes the join point built in ajc$preClinit.
        try {
            this.totalCall = totalCall;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setTotalCallJoinPoint);
        }
    }

    public String getUnSucCall() {
        return unSucCall;
    }

    public void setUnSucCall(String unSucCall) {
        try {
            this.unSucCall = unSucCall;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setUnSucCallJoinPoint);
        }
    }

    public void initialAllContactView() {
        // The cast throws ClassCastException unless context is an AllContactActivity. The lookup
        // comes before the request so the success callback has a list view to fill.
        all_contact_list_view = (ListView) ((AllContactActivity)context).findViewById(R.id.all_contact_list_view);
        //初始化数据
        doGetAllContact();
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    private void doGetAllContact() {
        /**生成参数*/
        generateContactParams();
        // The request carries its payload as post parameters, whose single "data" field
        // generateContactParams fills.
        CallContactRequest request = new CallContactRequest();
        request.setPostParameters(contactParams);
        request.setUrl(MAPI.CONTACT_LIST);
        ((AllContactActivity)context).getSpiceManager().execute(request, new RequestListener<CallContactBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(final CallContactBean callContactBean) {
                // The constant-first equals keeps a null ret from throwing; any other value shows
                // err_msg as a short toast instead.
                if("1".equals(callContactBean.ret)){
                    doGetContactBack(callContactBean);
                }else{
                    ToastUtils.showShort(callContactBean.err_msg);
                }
            }
        });
    }

    private void doGetContactBack(CallContactBean callContactBean){
        // With total_num 12 and no_num 3, the status strings become "共拨打12次" and "3次未接通", and each
        // setter triggers the aspect's change call.
        setTotalCall("共拨打" + callContactBean.data.total_num + "次");
        setUnSucCall(callContactBean.data.no_num + "次未接通");
        // Each successful reply builds a fresh adapter and replaces the list view's previous one.
        allContactAdapter = new AllContactAdapter(context,callContactBean.data.lists);
        all_contact_list_view.setAdapter(allContactAdapter);
    }

    /**
     * 生成参数
     */
    private void generateContactParams() {
        /**json处理*/
        JSONObject param = new JSONObject();
        // Builds {"head":{"token":…,"debug":…},"data":{"mem_id":…}}, whose string form is stored
        // under the key "data".
        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dataParam.put("mem_id", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dataStr = param.toString();
        // A new map on each call, so a repeated request never carries stale entries.
        contactParams = new HashMap<>();
        contactParams.put("data", dataStr);
    }
}
