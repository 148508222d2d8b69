/*
 * Wraps a trail response: a count object plus the list of entries.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class TrailOuterModel {

    @Key
    public TrailCountModel count;
    @Key
    public ArrayList<TrailInnerModel> lists;

}
