/*
 * Lets the user set a client's stage, grade and source from three option lists. The
 * ClientInfoModel passed as "client_info" seeds ClientInfoPM. When the presentation model delivers
 * the options through doGetSomeBack, each list gets an adapter and a click listener. A click marks
 * the row, writes its id and title into the presentation model and toggles that list's visibility.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractFragmentActivity;
import com.ci123.bcmng.adapter.LevelAdapter;
import com.ci123.bcmng.adapter.PromoAdapter;
import com.ci123.bcmng.adapter.StageAdapter;
import com.ci123.bcmng.bean.ClientSomeBean;
import com.ci123.bcmng.bean.model.ClientInfoModel;
import com.ci123.bcmng.presentationmodel.ClientInfoPM;
import com.ci123.bcmng.presentationmodel.view.ClientInfoView;
import com.ci123.bcmng.view.custom.CustomListView;

import org.robobinding.ViewBinder;

/**
 * desc: 客户信息页
 */
public class ClientInfoActivity extends AbstractFragmentActivity implements ClientInfoView {

    private ClientInfoPM clientInfoPM;

    private CustomListView state_list_view;
    private CustomListView level_list_view;
    private CustomListView from_list_view;

    private StageAdapter stageAdapter;
    private LevelAdapter levelAdapter;
    private PromoAdapter promoAdapter;

    /**
     * Stays null when the extra is missing or not a ClientInfoModel, since initialData swallows
     * the exception.
     */
    private ClientInfoModel clientInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialData();

        clientInfoPM = new ClientInfoPM(this, this, getSupportFragmentManager(), clientInfoModel);

        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = viewBinder.inflateAndBind(R.layout.activity_client_info, clientInfoPM);

        // Looked up from the bound view; doGetSomeBack uses them, so it can only work after
        // onCreate.
        state_list_view = (CustomListView) view.findViewById(R.id.state_list_view);
        level_list_view = (CustomListView) view.findViewById(R.id.level_list_view);
        from_list_view = (CustomListView) view.findViewById(R.id.from_list_view);

        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    private void initialData() {
        try {
            clientInfoModel = (ClientInfoModel) getIntent().getExtras().getSerializable("client_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds new adapters and listeners, replacing any earlier ones.
     */
    @Override
    public void doGetSomeBack(final ClientSomeBean clientSomeBean) {

        stageAdapter = new StageAdapter(ClientInfoActivity.this, clientSomeBean.data.stage_lists);
        state_list_view.setAdapter(stageAdapter);
        state_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener indexes the captured clientSomeBean, the same list the adapter
                // shows, so a position maps to its row. The stage list goes to state_list_view.
                stageAdapter.changeSelected(position);
                clientInfoPM.setClientId(clientSomeBean.data.stage_lists.get(position).stage_id);
                clientInfoPM.setClientType(clientSomeBean.data.stage_lists.get(position).title);
                clientInfoPM.doChangeStateListVisibility();
            }
        });

        levelAdapter = new LevelAdapter(ClientInfoActivity.this, clientSomeBean.data.grade_lists);
        level_list_view.setAdapter(levelAdapter);
        level_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                levelAdapter.changeSelected(position);
                // Same pattern for grades: the grade_id and title of the tapped row go to the
                // presentation model.
                clientInfoPM.setGradeId(clientSomeBean.data.grade_lists.get(position).grade_id);
                clientInfoPM.setClientLevel(clientSomeBean.data.grade_lists.get(position).title);
                clientInfoPM.doChangeLevelListVisibility();
            }
        });

        promoAdapter = new PromoAdapter(this, clientSomeBean.data.promo_lists);
        from_list_view.setAdapter(promoAdapter);
        from_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                promoAdapter.changeSelected(position);
                // Same pattern for sources, using promo_id and title.
                clientInfoPM.setPromoId(clientSomeBean.data.promo_lists.get(position).promo_id);
                clientInfoPM.setFromType(clientSomeBean.data.promo_lists.get(position).title);
                clientInfoPM.doChangeFromListVisibility();
            }
        });
    }
}
