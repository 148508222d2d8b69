/*
 * Backs the contact record screen: it exposes the title bar values and the student and consultant
 * labels, and loads a contact record from the server as soon as it is built. The constructor sets
 * the labels and fires getContacts. That method builds the JSON post body in
 * generateContactsParams and hands a request to the hosting activity's SpiceManager. The
 * asynchronous listener then overwrites the labels and passes the whole bean to the view. The
 * context must be a ContactRecordActivity, since it is cast to one to reach the SpiceManager.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ContactRecordActivity;
import com.ci123.bcmng.bean.ContactBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ContactRecordView;
import com.ci123.bcmng.request.ContactRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class ContactRecordPM {
    private Context context;
    private ContactRecordView view;
    private String name;//学员
    private String memId;//学员ID
    private String consult;//顾问
    private HashMap<String, String> contactsParams;

    /**
     * The name label starts from the baby argument so it shows something before the response
     * arrives. getContacts runs last so memId is already set when the parameters are built.
     */
    public ContactRecordPM(Context context, ContactRecordView view, String baby, String memId) {
        this.name = "";
        this.memId = "";
        this.consult = "";
        this.context = context;
        this.view = view;
        this.memId = memId;
        this.setName("学员：" + baby);
        getContacts();
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConsult() {
        return consult;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    /**
     * A drawable resource id for the back icon, bound to the left button.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "联系记录";
    }

    public String getRight() {
        return "";
    }

    /**
     * The left button closes the screen through the view.
     */
    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }


    private void getContacts() {
        // Must run first: it assigns contactsParams, which setPostParameters reads two lines
        // later.
        generateContactsParams();
        ContactRequest request = new ContactRequest();
        request.setUrl(MAPI.WORK_RECORD);
        request.setPostParameters(contactsParams);
        ((ContactRecordActivity) context).getSpiceManager().execute(request, new RequestListener<ContactBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(ContactBean contactBean) {
                // When needLogin returns true nothing else happens here; that check decides what
                // to do on its own.
                if (!MNGApplication.needLogin(contactBean, context)) {
                    // Putting the literal first keeps a null ret from throwing; any value other
                    // than "1" shows the server's error message.
                    if ("1".equals(contactBean.ret)) {
                        // An empty babyname keeps the name passed to the constructor.
                        if (!"".equals(contactBean.data.babyname))
                            setName("学员：" + contactBean.data.babyname);
                        setConsult("顾问：" + contactBean.data.name);
                        view.doGetContactsBack(contactBean);
                    } else {
                        ToastUtils.showShort(contactBean.err_msg);
                    }
                }
            }
        });
    }

    /**
     * Produces one post field, data, holding {"head":{"token":…,"debug":…},"data":{"mem_id":…}} as
     * a string. Each put is wrapped separately, so a failure only leaves out that part and the
     * rest is still sent.
     */
    private void generateContactsParams() {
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
            dataParam.put("mem_id", memId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dataStr = param.toString();
        contactsParams = new HashMap<>();
        contactsParams.put("data", dataStr);
    }

}
