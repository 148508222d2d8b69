/*
 * Holds one search result: member id, baby name and the iservicelevel string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 搜索列表model
 */
public class SearchModel {
    @Key
    public String mem_id;
    @Key
    public String babyname;
    @Key
    public String iservicelevel;
}
