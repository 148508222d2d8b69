/*
 * Maps one branch, with its title, id and city id, from keyed data.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class BranchModel {
    @Key
    public String branch_title;
    @Key
    public String branch_id;
    @Key
    public String city_id;

}
