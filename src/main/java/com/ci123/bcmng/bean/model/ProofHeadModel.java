/*
 * Holds one member's proof entry: member id, baby name and two price strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 证明文件Model
 */
public class ProofHeadModel {
    @Key
    public String mem_id;
    @Key
    public String babyname;
    @Key
    public String baice_price;
    @Key
    public String server_price;
}
