/*
 * Pairs a notification type id with its name, both strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class NotifyTypeModel {
    @Key
    public String id;
    @Key
    public String name;
}
