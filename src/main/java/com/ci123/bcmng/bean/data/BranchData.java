/*
 * Wraps one list of BranchModel entries read from the JSON key lists.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.BranchModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 班型
 *
 */
public class BranchData {
    
    @Key
    public ArrayList<BranchModel> lists;
    
}
