/*
 * Holds one sign record row: name, money, state and time strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class SignRecordModel {
    @Key
    public String name;
    @Key
    public String money;
    @Key
    public String state;
    @Key
    public String time;
}
