/*
 * Shows contacts split across three tabs and opens ClientDetailActivity for the row tapped.
 * onCreate binds the layout to PotentialClientPM, with this activity as its view, then fills three
 * in-memory lists and shows the first. doChangeTab swaps the list view's adapter to the list for
 * the chosen tab. recentIndex records which tab is showing, so selecting that tab again does
 * nothing.
 */
package com.ci123.bcmng.activity.inner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.PotentialClientAdapter;
import com.ci123.bcmng.bean.model.PotentialClientModel;
import com.ci123.bcmng.presentationmodel.PotentialClientPM;
import com.ci123.bcmng.presentationmodel.view.PotentialClientView;

import java.util.ArrayList;

import org.robobinding.ViewBinder;

public class PotentialClientActivity extends AbstractActivity implements PotentialClientView {

    private PotentialClientPM potentialClientPM;
    private PotentialClientAdapter potentialClientAdapter;

    private ListView client_list_view;

    /**
     * These hold the rows for tabs 0, 1 and 2 respectively and are filled once in onCreate.
     * Switching tabs wraps the chosen list in a new adapter.
     */
    private ArrayList<PotentialClientModel> notContactModels = new ArrayList<>();
    private ArrayList<PotentialClientModel> hasContactModels = new ArrayList<>();
    private ArrayList<PotentialClientModel> comeShopModels = new ArrayList<>();
    /**
     * Starts at 0 because the list first shows the tab 0 rows that initialFakeData attaches.
     */
    private int recentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        potentialClientPM = new PotentialClientPM(this, this);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_potential_client, potentialClientPM);

        client_list_view = (ListView)view.findViewById(R.id.client_list_view);

        // Runs after client_list_view is found, because it sets that view's adapter and click
        // listener.
        initialFakeData();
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

    @Override
    public void doChangeTab(int position) {
        // Selecting the tab already showing returns early and leaves the current adapter in place.
        if (recentIndex == position) {
            return;
        } else {
            // A position other than 0, 1 or 2 matches no case and changes nothing, recentIndex
            // included.
            switch (position) {
                case 0:
                    potentialClientAdapter = new PotentialClientAdapter(this, notContactModels);
                    client_list_view.setAdapter(potentialClientAdapter);
                    recentIndex = 0;
                    break;
                case 1:
                    potentialClientAdapter = new PotentialClientAdapter(this, hasContactModels);
                    client_list_view.setAdapter(potentialClientAdapter);
                    recentIndex = 1;
                    break;
                case 2:
                    potentialClientAdapter = new PotentialClientAdapter(this, comeShopModels);
                    client_list_view.setAdapter(potentialClientAdapter);
                    recentIndex = 2;
                    break;
            }
        }
    }

    /**
     * Puts six fixed entries into each list; comeShopModels mixes two names, four entries of one
     * and two of the other.
     */
    private void initialFakeData() {
        notContactModels.add(new PotentialClientModel("王女士", "13000000000", ""));
        notContactModels.add(new PotentialClientModel("王女士", "13000000000", ""));
        notContactModels.add(new PotentialClientModel("王女士", "13000000000", ""));
        notContactModels.add(new PotentialClientModel("王女士", "13000000000", ""));
        notContactModels.add(new PotentialClientModel("王女士", "13000000000", ""));
        notContactModels.add(new PotentialClientModel("王女士", "13000000000", ""));

        hasContactModels.add(new PotentialClientModel("李女士", "13000000000", ""));
        hasContactModels.add(new PotentialClientModel("李女士", "13000000000", ""));
        hasContactModels.add(new PotentialClientModel("李女士", "13000000000", ""));
        hasContactModels.add(new PotentialClientModel("李女士", "13000000000", ""));
        hasContactModels.add(new PotentialClientModel("李女士", "13000000000", ""));
        hasContactModels.add(new PotentialClientModel("李女士", "13000000000", ""));

        comeShopModels.add(new PotentialClientModel("刘女士", "13000000000", ""));
        comeShopModels.add(new PotentialClientModel("刘女士", "13000000000", ""));
        comeShopModels.add(new PotentialClientModel("刘女士", "13000000000", ""));
        comeShopModels.add(new PotentialClientModel("刘女士", "13000000000", ""));
        comeShopModels.add(new PotentialClientModel("李女士", "13000000000", ""));
        comeShopModels.add(new PotentialClientModel("李女士", "13000000000", ""));

        // Tab 0's rows are shown first, matching recentIndex's starting value.
        potentialClientAdapter = new PotentialClientAdapter(this, notContactModels);
        client_list_view.setAdapter(potentialClientAdapter);
        // Any row opens ClientDetailActivity with the row's name; the rows have no mem_id.
        client_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PotentialClientActivity.this, ClientDetailActivity.class);
                // getItemAtPosition reads from whichever adapter is current, so the name comes
                // from the tab being shown.
                intent.putExtra("name", ((PotentialClientModel) parent.getItemAtPosition(position)).name);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }
}
