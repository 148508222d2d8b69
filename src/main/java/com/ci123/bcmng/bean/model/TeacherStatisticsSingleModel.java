/*
 * Holds one teacher statistics row: name, kpsum, xksum and time, all strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class TeacherStatisticsSingleModel {
    @Key
    public String name;
    @Key
    public String kpsum;
    @Key
    public String xksum;
    @Key
    public String time;
}
