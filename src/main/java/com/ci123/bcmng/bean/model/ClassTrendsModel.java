/*
 * Holds one class trend entry: avatar, title, content, date, type, picture URLs and a HrefModel
 * link.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class ClassTrendsModel {
    @Key
    public String avatar;
    @Key
    public String title;
    @Key
    public String content;
    @Key
    public String dated;
    @Key
    public String type;
    @Key
    public ArrayList<String> pics;
    @Key
    public HrefModel href;
}
