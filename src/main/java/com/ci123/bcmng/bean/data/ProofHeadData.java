/*
 * A num string beside a lists array of ProofHeadOutModel; num is not checked against the list
 * size.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.ProofHeadOutModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 证明购买头
 *
 */
public class ProofHeadData {
    
    @Key
    public String num;
    
    @Key 
    public ArrayList<ProofHeadOutModel> lists;
    
}
