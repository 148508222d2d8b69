/*
 * Holds a total plus time_percent and kpi_percent, all as strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class SalerTotalModel {
    @Key
    public String total;
    @Key
    public String time_percent;
    @Key
    public String kpi_percent;
}
