/*
 * Search-result screen. The "key" extra is read first and passed into SearchPM, and the layout is
 * bound to that model. Only then is initialSearchView called, so the model acts on an already
 * bound view.
 */
package com.ci123.bcmng.activity.inner;

import android.os.Bundle;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.presentationmodel.SearchPM;
import com.ci123.bcmng.presentationmodel.view.SearchView;

public class SearchActivity extends AbstractActivity implements SearchView {

    private SearchPM searchPM;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        searchPM = new SearchPM(this,this,key);
        initializeContentView(R.layout.activity_search_result, searchPM);
        searchPM.initialSearchView();
    }

    private void initialData(){
        key = getIntent().getExtras().getString("key");
    }

    @Override
    public void doBack() {
        onBackPressed();
    }
}
