/*
 * Backs a search-results screen: it holds the bound header fields (left icon, title and right
 * text) and runs a keyword search against the server. initialSearchView finds the list and
 * empty-state views, shows a progress dialog and calls doSearch. doSearch builds the POST body
 * with generateSearchParams and sends it through the hosting activity's spice manager. On a
 * successful reply, doSearchBack either fills the list or reveals the empty layout. The context is
 * cast to SearchActivity and Activity, so it must be that activity.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.SearchActivity;
import com.ci123.bcmng.adapter.SearchResultAdapter;
import com.ci123.bcmng.bean.SearchBean;
import com.ci123.bcmng.bean.model.SearchModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.SearchView;
import com.ci123.bcmng.request.SearchRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;

@PresentationModel
public class SearchPM implements PresentationModelMixin {

    private String title;
    private Integer left;
    private String right;

    private SearchView view;
    private Context context;

    /**
     * Search keyword, sent unchanged as data.keyword in the request body.
     */
    String key;
    private ListView search_result_list_view;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Kept as a field so the item click listener can map a tapped position back to its row.
     */
    private ArrayList<SearchModel> searchModels;

    private HashMap<String, String> searchParams;
    private ProgressDialog dialog;
    private RelativeLayout none_layout;

    /**
     * The header starts with the back icon on the left and an empty right label; no request is
     * made until initialSearchView is called.
     */
    public SearchPM(Context context, SearchView view, String key){
        this.left = R.mipmap.ic_back;
        this.right = "";
        this.title = "搜索结果";
        this.context = context;
        this.view = view;
        this.key = key;
    }

    public Integer getLeft() {
        return left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void initialSearchView() {
        // Both lookups need the activity's layout already in place; otherwise findViewById returns
        // null and doSearchBack fails when it touches these views.
        search_result_list_view = (ListView) ((SearchActivity)context).findViewById(R.id.search_result_list_view);
        none_layout = (RelativeLayout) ((SearchActivity)context).findViewById(R.id.none_layout);

        dialog = new ProgressDialog(context);
        dialog.setTitle("提示：");
        dialog.setMessage("数据加载中，请耐心等候...");
        // Cancelable, so the user can close it with the back button while the request is still
        // running.
        dialog.setCancelable(true);
        dialog.show();

        doSearch();
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

    /**
     * Rebuilds searchParams from the current key on each call, then executes the request
     * asynchronously, so results arrive later in the listener. It relies on initialSearchView
     * having run first, because both callbacks dismiss dialog and doSearchBack uses the looked-up
     * views.
     */
    public void doSearch(){
        generateSearchParams();
        SearchRequest request = new SearchRequest();
        request.setUrl(MAPI.SEARCH);
        request.setPostParameters(searchParams);
        ((SearchActivity)context).getSpiceManager().execute(request, new RequestListener<SearchBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the dialog is closed and nothing else changes; no message is shown.
                dialog.dismiss();
            }

            @Override
            public void onRequestSuccess(SearchBean searchBean) {
                dialog.dismiss();
                // When needLogin returns true the rest is skipped. Otherwise a ret of "1" marks
                // success, and any other value shows err_msg as a short toast.
                if(!MNGApplication.needLogin(searchBean, context))
                    if("1".equals(searchBean.ret)){
                        doSearchBack(searchBean);
                    }else{
                        ToastUtils.showShort(searchBean.err_msg);
                    }
            }
        });
    }

    /**
     * Replaces searchModels with the reply's list. An empty list shows none_layout and leaves the
     * list view untouched, while a non-empty one gets a fresh adapter and click listener.
     */
    private void doSearchBack(SearchBean searchBean) {
        searchModels = searchBean.data.lists;
        if(searchModels.size() <= 0){
            none_layout.setVisibility(View.VISIBLE);
        }
        else{
            searchResultAdapter = new SearchResultAdapter(context, searchModels);
            search_result_list_view.setAdapter(searchResultAdapter);
            search_result_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ClientDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // position indexes searchModels directly. For example, tapping the third row
                    // sends the third model's babyname and mem_id as the name and mem_id extras.
                    bundle.putString("name", searchModels.get(position).babyname);
                    bundle.putString("mem_id",  searchModels.get(position).mem_id);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            });
        }
    }

    /**
     * Builds a JSON envelope with a head object holding token and debug and a data object holding
     * keyword. Its string form is stored as the single POST field named data. Each group of puts
     * is guarded separately, so a failure is printed and the remaining parts are still written.
     */
    private void generateSearchParams() {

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
            dataParam.put("keyword", key );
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

        // A new map on each call, so parameters from an earlier search never carry over.
        searchParams = new HashMap<String, String>();
        searchParams.put("data", dataStr);
    }
}
