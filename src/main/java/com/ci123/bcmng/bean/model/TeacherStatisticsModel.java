/*
 * Holds a teacher's kpsum and xksum totals with the cc_id and name.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class TeacherStatisticsModel {
    @Key
    public String cc_id;
    @Key
    public String kpsum;
    @Key
    public String xksum;
    @Key
    public String name;
}
