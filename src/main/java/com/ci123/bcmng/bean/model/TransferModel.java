/*
 * A plain pair of strings set by its constructor; with no @Key fields, it is not parsed.
 */
package com.ci123.bcmng.bean.model;

public class TransferModel {
    public String id;
    public String selected;

    public TransferModel(String id, String selected) {
        this.id = id;
        this.selected = selected;
    }
}
