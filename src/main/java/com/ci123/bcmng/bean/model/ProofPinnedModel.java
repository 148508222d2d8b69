package com.ci123.bcmng.bean.model;

/**
 * A row of the proof list: type 0 is a date header (model null), type 1 a proof of that date.
 */
public class ProofPinnedModel {
    public int type;
    public String dated;
    public ProofHeadModel model;

    public ProofPinnedModel(int type, String dated, ProofHeadModel model) {
        this.type = type;
        this.dated = dated;
        this.model = model;
    }
}
