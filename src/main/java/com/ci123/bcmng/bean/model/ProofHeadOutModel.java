/*
 * Groups a list of ProofHeadModel entries under a single dated string.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class ProofHeadOutModel {
    @Key
    public String dated;
    @Key
    public ArrayList<ProofHeadModel> lists;
}
