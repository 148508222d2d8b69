/*
 * Holds one consultant statistics row: name, money, time and state, each a string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class ConsultantStatisticsSingleModel {
    @Key
    public String name;
    @Key
    public String money;
    @Key
    public String time;
    @Key
    public String state;
}
