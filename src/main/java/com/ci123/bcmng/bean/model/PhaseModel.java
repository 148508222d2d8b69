/*
 * Holds a left string, a right string and an id. Besides @Key, each field also carries its own
 * project annotation: PhaseLeft, PhaseRight or PhaseId.
 */
package com.ci123.bcmng.bean.model;

import com.ci123.bcmng.util.annotation.PhaseId;
import com.ci123.bcmng.util.annotation.PhaseLeft;
import com.ci123.bcmng.util.annotation.PhaseRight;
import com.google.api.client.util.Key;

public class PhaseModel {
    @Key
    @PhaseLeft
    public String left;
    @Key
    @PhaseRight
    public String right;
    @Key
    @PhaseId
    public String id;
}
