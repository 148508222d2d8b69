/*
 * Pairs a link title with its URL. It is nested in ClassTrendsModel entries.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class HrefModel {
    @Key
    public String title;
    @Key
    public String url;
}
