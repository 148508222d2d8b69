/*
 * Holds only the baby_name key parsed from a JSON response.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class ZUModel {
    @Key
    public String baby_name;
}
