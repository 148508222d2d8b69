/*
 * Holds a treat_average and a success_percent, both parsed as strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class TrailCountModel {
    @Key
    public String treat_average;
    @Key
    public String success_percent;
}
