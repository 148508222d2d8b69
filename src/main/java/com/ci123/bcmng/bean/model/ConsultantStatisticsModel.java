/*
 * Holds one consultant's sum, as a string, with its cc_id and name.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class ConsultantStatisticsModel {
    @Key
    public String cc_id;
    @Key
    public String sum;
    @Key
    public String name;
}
