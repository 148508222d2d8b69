/*
 * Wraps a lists array of PhaseModel entries mapped by @Key.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.PhaseModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 阶段
 *
 */
public class PhaseData {
    
    @Key
    public ArrayList<PhaseModel> lists;
    
}
