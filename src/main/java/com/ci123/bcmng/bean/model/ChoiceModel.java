/*
 * Pairs a title with a selected flag, both set by the constructor.
 */
package com.ci123.bcmng.bean.model;

public class ChoiceModel {
    public String title;
    public boolean selected;

    public ChoiceModel(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
