/*
 * Builds one list view and fills it from the arguments bundle. The fragment therefore has to be
 * created with arguments holding a parcelable list under "data"; without arguments, getArguments
 * returns null and onCreateView fails.
 */
package com.ci123.bcmng.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.adapter.SearchAdapter;
import com.ci123.bcmng.bean.model.UniversalInnerModel;

import java.util.ArrayList;

/**
 * One tab of an analysis search: lists the left/right rows passed in the arguments under "data".
 */
public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ListView search_list_view = (ListView) view.findViewById(R.id.search_list_view);
        // The list is taken as given: SearchAdapter receives the same ArrayList the arguments
        // hold.
        ArrayList<UniversalInnerModel> models = getArguments().getParcelableArrayList("data");
        search_list_view.setAdapter(new SearchAdapter(getActivity(), models));
        return view;
    }
}
