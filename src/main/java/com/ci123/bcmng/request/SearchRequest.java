/*
 * Ties the shared base request to SearchBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.SearchBean;

public class SearchRequest extends BaseSpiceRequest<SearchBean> {

    public SearchRequest() {
        super(SearchBean.class);
    }
}
