/*
 * Backs a screen with a header bar and a pinned-section list. It holds the bar's title, left icon
 * id and right text, loads list data through the hosting activity's SpiceManager, and opens
 * ClientDetailActivity when an entry is chosen. initialProofHeadView must run first, because it
 * finds the list view and starts the request whose success callback later fills that view. The
 * response groups entries by date, and doGetProofHeadBack flattens them into one row list in which
 * each date header is followed by its items. The context is cast to ProofHeadActivity and
 * Activity, so it must be that activity.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.ProofHeadActivity;
import com.ci123.bcmng.adapter.ProofHeadAdapter;
import com.ci123.bcmng.bean.ProofHeadBean;
import com.ci123.bcmng.bean.model.ProofHeadModel;
import com.ci123.bcmng.bean.model.ProofHeadOutModel;
import com.ci123.bcmng.bean.model.ProofPinnedModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.ProofHeadView;
import com.ci123.bcmng.request.ProofHeadRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.PinnedSectionListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class ProofHeadPM {

    private String title;
    private String right;
    private Integer left;
    private ProofHeadAdapter proofHeadAdapter;
    private HashMap<String, String> proofHeadParams;

    /**
     * view handles back navigation; context supplies view lookup, the request manager and activity
     * launching.
     */
    ProofHeadView view;
    Context context;

    /**
     * Null until initialProofHeadView runs, and doGetProofHeadBack writes into it.
     */
    PinnedSectionListView proof_head_list_view;

    public ProofHeadPM(Context context, ProofHeadView view) {
        // left holds a drawable resource id, and right starts empty so the right slot shows no
        // text.
        left = R.mipmap.ic_back;
        title = "合同校对";
        right = "";
        this.context = context;
        this.view = view;
    }

    public Integer getLeft() {
        return left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    /**
     * title set & get方法
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    /**
     * 初始化view
     * 并获取数据
     */
    public void initialProofHeadView(){
        // The list view is looked up before the request starts, so it is already set when the
        // response arrives.
        proof_head_list_view = (PinnedSectionListView)((ProofHeadActivity)context).findViewById(R.id.proof_head_list_view);
        doGetProofHead();
    }

    /**
     * left按钮监听
     */
    public void doLeft(){
        view.doBack();
    }

    /**
     * right按钮监听
     */
    public void doRight(){

    }

    /**
     * 获取数据
     */
    private void doGetProofHead(){
        // Must come first: it replaces proofHeadParams with a new map, which setPostParameters
        // then sends.
        generateProofHeadParams();
        ProofHeadRequest proofHeadRequest = new ProofHeadRequest();
        proofHeadRequest.setUrl(MAPI.PROOF_HEAD);
        proofHeadRequest.setPostParameters(proofHeadParams);
        ((ProofHeadActivity)context).getSpiceManager().execute(proofHeadRequest, new RequestListener<ProofHeadBean>() {
            // Any failure at the request level shows one fixed toast, and the list is left as it
            // was.
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(ProofHeadBean proofHeadBean) {

                // Success only when ret equals "1"; the constant-first equals also treats a null
                // ret as failure instead of throwing, and shows err_msg.
                if ("1".equals(proofHeadBean.ret)){

                    doGetProofHeadBack(proofHeadBean);

                }else {
                    ToastUtils.showShort(proofHeadBean.err_msg);
                }

            }
        });
    }

    /**
     * 获得数据成功
     * @param proofHeadBean
     */
    private void doGetProofHeadBack(ProofHeadBean proofHeadBean){
        ArrayList<ProofPinnedModel> proofPinnedModels = new ArrayList<ProofPinnedModel>();
        // Example: two dates holding 2 and 1 entries yield five rows in this order: header, item,
        // item, header, item.
        for(ProofHeadOutModel dateListModel : proofHeadBean.data.lists){
            // add the date at the beginning (type 0: section header, type 1: item)
            ProofPinnedModel dateItem = new ProofPinnedModel(0, dateListModel.dated, null);
            proofPinnedModels.add(dateItem);

            for(ProofHeadModel model : dateListModel.lists){
                // Item rows carry the model with an empty label, while header rows carry the date
                // with a null model.
                ProofPinnedModel item =  new ProofPinnedModel(1, "", model);
                proofPinnedModels.add(item);
            }
        }
        // A new adapter replaces any previous one, so a repeated load rebuilds the whole list.
        proofHeadAdapter = new ProofHeadAdapter(context, proofPinnedModels);
        proof_head_list_view.setAdapter(proofHeadAdapter);
    }

    /**
     * 请求参数
     */
    private void generateProofHeadParams(){
        // Builds a single POST field "data" holding {"head":{"token":...,"debug":...},"data":{}};
        // the inner data object is always empty here.
        JSONObject outJson = new JSONObject();
        JSONObject jsonhead = new JSONObject();
        JSONObject jsondata = new JSONObject();
        try {
            //head
            jsonhead.put("token", MConstant.DEFAULT_TOKEN);
            jsonhead.put("debug", MConstant.M_DEBUG);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            outJson.put("head", jsonhead);
            outJson.put("data", jsondata);
        }catch (Exception e){
            e.printStackTrace();
        }

        String data = outJson.toString();

        proofHeadParams = new HashMap<>();
        proofHeadParams.put("data", data);
    }

    /**
     * Reachable both from the event bus under tag "go_proof_detail" and through the bound
     * function; it passes babyname and mem_id to the detail screen as the "name" and "mem_id"
     * extras.
     */
    @Subscriber(tag = "go_proof_detail")
    public void goProofDetail(ProofHeadModel proofHeadModel){
        Intent intent = new Intent(context, ClientDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", proofHeadModel.babyname);
        bundle.putString("mem_id", proofHeadModel.mem_id);
        intent.putExtras(bundle);
        // The slide animation is applied right after startActivity and needs context to be an
        // Activity.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
