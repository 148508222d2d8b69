/*
 * A named list of left and right pairs parsed from JSON.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class UniversalListModel {
    @Key
    public String name;
    @Key
    public ArrayList<UniversalInnerModel> data;
}
