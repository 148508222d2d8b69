/*
 * Pages search results by category: each UniversalListModel becomes one page titled with the
 * model's name, whose SearchFragment gets the model's data list under the argument key data.
 */
package com.ci123.bcmng.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ci123.bcmng.bean.model.UniversalListModel;
import com.ci123.bcmng.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果分页适配器
 */
public class UniversalSearchAdapter extends FragmentStatePagerAdapter {

    private List<UniversalListModel> results;
    private List<Fragment> fragments;

    public UniversalSearchAdapter(FragmentManager fm, List<UniversalListModel> results) {
        super(fm);
        this.results = results;
        // All fragments are built once here, in results order, so getItem hands back a prepared
        // instance instead of creating one; results must keep its size afterwards, since getCount
        // reads results while getItem reads fragments.
        initialFragments();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return results.get(position).name;

    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    private void initialFragments() {
        fragments = new ArrayList<>();
        for (UniversalListModel model : results) {
            SearchFragment sf = new SearchFragment();
            Bundle b = new Bundle();
            b.putParcelableArrayList("data",model.data);
            sf.setArguments(b);
            fragments.add(sf);
        }
    }
}
