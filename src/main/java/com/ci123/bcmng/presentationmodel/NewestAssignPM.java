/*
 * Backs a screen that shows a fixed title and back icon, two labelled counters with visibility
 * flags, and two list views of assigned clients. initialNewestAssignView must run after the
 * activity's layout is in place, because it finds both lists with findViewById before starting the
 * network request. If the reply has ret "1", both lists get adapters and click handlers that open
 * ClientDetailActivity, and the counters show the list sizes. Otherwise, or if the request fails,
 * only a toast is shown. context is cast to NewestAssignActivity and to Activity, so it must be
 * that activity.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ClientDetailActivity;
import com.ci123.bcmng.activity.inner.NewestAssignActivity;
import com.ci123.bcmng.adapter.AssignAdapter;
import com.ci123.bcmng.bean.AssignBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.NewestAssignView;
import com.ci123.bcmng.request.AssignRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;

@PresentationModel
public class NewestAssignPM implements PresentationModelMixin{
    /**
     * 已验证数
     */
    private String allocateCount = "已验证";
    /**
     * 未验证数
     */
    private String unAllocateCount = "未验证";

    /**
     * Null until initialNewestAssignView runs; doGetAssignBack uses both lists, so they must be
     * found before any reply arrives.
     */
    private CustomListView allocate_list_view;
    private CustomListView unallocate_list_view;


    /**
     * Start hidden; doGetAssignBack only ever sets them to true, never back to false.
     */
    private boolean allocateCountVisibility = false;
    private boolean unAllocateCountVisibility = false;

    private Context context;
    private AssignAdapter allocateAdapter;
    private AssignAdapter unAllocateAdapter;
    /**
     * Rebuilt by generateAssignParams before each request.
     */
    private HashMap<String, String> assignParams;
    private NewestAssignView view;

    public NewestAssignPM(Context context, NewestAssignView view) {
        this.context = context;
        this.view = view;
    }

    public String getAllocateCount() {
        return allocateCount;
    }

    public void setAllocateCount(String allocateCount) {
        this.allocateCount = allocateCount;
    }

    public String getUnAllocateCount() {
        return unAllocateCount;
    }


    public void setUnAllocateCount(String unAllocateCount) {
        this.unAllocateCount = unAllocateCount;
    }

    public boolean isAllocateCountVisibility() {
        return allocateCountVisibility;
    }

    public void setAllocateCountVisibility(boolean allocateCountVisibility) {
        this.allocateCountVisibility = allocateCountVisibility;
    }



    public boolean isUnAllocateCountVisibility() {
        return unAllocateCountVisibility;
    }

    public void setUnAllocateCountVisibility(boolean unAllocateCountVisibility) {
        this.unAllocateCountVisibility = unAllocateCountVisibility;
    }

    /**
     * Resource id of the back icon bound to the left slot; doLeft handles its click.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle()
    {
        return "最新分配";
    }

    public String getRight()
    {
        // Empty text on the right, which matches doRight doing nothing.
        return "";
    }

    public void initialNewestAssignView() {
        // Throws ClassCastException if context is not a NewestAssignActivity.
        allocate_list_view = (CustomListView) ((NewestAssignActivity)context).findViewById(R.id.allocate_list_view);
        unallocate_list_view = (CustomListView) ((NewestAssignActivity)context).findViewById(R.id.unallocate_list_view);
        // Runs after both lookups so that the success callback can attach adapters to non-null
        // lists.
        doGetAssign();
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {
    }

    private void doGetAssign() {
        generateAssignParams();

        AssignRequest request = new AssignRequest();
        // The request body is a single "data" form field holding the JSON built above.
        request.setPostParameters(assignParams);
        request.setUrl(MAPI.NEWEST_ASSIGN);
        ((NewestAssignActivity)context).getSpiceManager().execute(request, new RequestListener<AssignBean>() {

            // On failure the lists stay empty and the counters keep their default labels.
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            public void onRequestSuccess(AssignBean assignBean) {
                // Calling equals on the literal tolerates a null ret; any value other than "1"
                // shows err_msg instead.
                if("1".equals(assignBean.ret)) {
                    doGetAssignBack(assignBean);
                }else {
                    ToastUtils.showShort(assignBean.err_msg);
                }
            }
        });
    }

    private void doGetAssignBack(final AssignBean assignBean) {
        // Assumes data, check and no_check are all non-null; each list gets its own adapter.
        allocateAdapter = new AssignAdapter(context,assignBean.data.check);
        unAllocateAdapter = new AssignAdapter(context,assignBean.data.no_check);
        allocate_list_view.setAdapter(allocateAdapter);
        unallocate_list_view.setAdapter(unAllocateAdapter);

        // The listener captures assignBean, so position indexes the same list the adapter shows;
        // for example, tapping row 2 reads check.get(2).
        allocate_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                Intent intent=new Intent(context,ClientDetailActivity.class);
                Bundle bundle=new Bundle();	//该类用作携带数据

                // ClientDetailActivity receives the client's name and mem_id under these keys.
                bundle.putString("name", assignBean.data.check.get(position).babyname);
                bundle.putString("mem_id", assignBean.data.check.get(position).mem_id);
                intent.putExtras(bundle);	//附带上额外的数据
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

        unallocate_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                Intent intent=new Intent(context,ClientDetailActivity.class);
                Bundle bundle=new Bundle();	//该类用作携带数据

                bundle.putString("name", assignBean.data.no_check.get(position).babyname);
                bundle.putString("mem_id", assignBean.data.no_check.get(position).mem_id);
                intent.putExtras(bundle);	//附带上额外的数据
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

        // The fixed label plus the size in parentheses; for example, a check list of 3 gives the
        // label followed by "(3)".
        setAllocateCount("已验证"+"("+assignBean.data.check.size()+")");
        setUnAllocateCount("未验证"+"("+assignBean.data.no_check.size()+")");
        // Only a non-empty list turns its counter on; an empty list leaves the flag false.
        if(assignBean.data.check.size()>0)
            setAllocateCountVisibility(true);
        if(assignBean.data.no_check.size()>0)
            setUnAllocateCountVisibility(true);
    }

    /*
 * 生成参数
 */
    private void generateAssignParams() {
        // Builds {"head":{"token":...,"debug":...},"data":{}}, with an empty data section.
        JSONObject param = new JSONObject();// 客户端提交参数
        JSONObject headParam = new JSONObject();// 头部参数
        JSONObject dataParam = new JSONObject();// 数据区域参数开始
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            // Exceptions are printed and swallowed, so the request is still sent with whatever was
            // built.
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole JSON is serialized into one string and stored under the key "data".
        String dataStr = param.toString();
        this.assignParams = new HashMap<String, String>();
        this.assignParams.put("data", dataStr);
    }
}
