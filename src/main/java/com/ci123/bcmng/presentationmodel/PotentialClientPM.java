/*
 * Holds the state of a three-tab screen: which of three panels is visible and which tab label is
 * highlighted, plus fixed header values. Each doChange method leaves exactly one visibility flag
 * true and gives only that tab base_color, with the other two set to tab_unselected. It then tells
 * the view the tab index: 0, 1 or 2. The constructor starts in the tab-0 state, and the left
 * header action calls back into the view.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.presentationmodel.view.PotentialClientView;

import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class PotentialClientPM {

    private boolean notContactVisibility;
    private boolean hasContactVisibility;
    private boolean comeShopVisibility;
    /**
     * The three color fields hold R.color resource ids, not resolved color values.
     */
    private Integer notContactTextColor;
    private Integer hasContactTextColor;
    private Integer comeShopTextColor;

    private Context context;
    private PotentialClientView view;

    public PotentialClientPM(Context context, PotentialClientView view) {
        // These starting values match what doChangeToNoContact sets, but the view is not told to
        // change tab here.
        this.notContactVisibility = true;
        this.hasContactVisibility = false;
        this.comeShopVisibility = false;

        notContactTextColor = R.color.base_color;
        hasContactTextColor = R.color.tab_unselected;
        comeShopTextColor = R.color.tab_unselected;

        this.context = context;
        this.view = view;
    }

    public boolean isNotContactVisibility() {
        return notContactVisibility;
    }

    public void setNotContactVisibility(boolean notContactVisibility) {
        this.notContactVisibility = notContactVisibility;
    }

    public boolean isHasContactVisibility() {
        return hasContactVisibility;
    }

    public void setHasContactVisibility(boolean hasContactVisibility) {
        this.hasContactVisibility = hasContactVisibility;
    }

    public boolean isComeShopVisibility() {
        return comeShopVisibility;
    }

    public void setComeShopVisibility(boolean comeShopVisibility) {
        this.comeShopVisibility = comeShopVisibility;
    }

    public Integer getNotContactTextColor() {
        return notContactTextColor;
    }

    public void setNotContactTextColor(Integer notContactTextColor) {
        this.notContactTextColor = notContactTextColor;
    }

    public Integer getHasContactTextColor() {
        return hasContactTextColor;
    }

    public void setHasContactTextColor(Integer hasContactTextColor) {
        this.hasContactTextColor = hasContactTextColor;
    }

    public Integer getComeShopTextColor() {
        return comeShopTextColor;
    }

    public void setComeShopTextColor(Integer comeShopTextColor) {
        this.comeShopTextColor = comeShopTextColor;
    }

    /**
     * A constant drawable resource id for the left header icon.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "客户";
    }

    public String getRight() {
        return "";
    }

    public void doLeft() {
        // Returns to the previous screen by delegating to the view; this model does no navigation
        // of its own.
        view.doBack();
    }

    public void doRight() {

    }

    /**
     * The visibility and color updates happen before view.doChangeTab, so the model already holds
     * the new tab state when the view is told to switch. The order of the setters among themselves
     * does not matter.
     */
    public void doChangeToNoContact() {
        setNotContactVisibility(true);
        setHasContactVisibility(false);
        setComeShopVisibility(false);

        setNotContactTextColor(R.color.base_color);
        setHasContactTextColor(R.color.tab_unselected);
        setComeShopTextColor(R.color.tab_unselected);

        view.doChangeTab(0);
    }

    public void doChangeToHasContact() {
        setNotContactVisibility(false);
        setHasContactVisibility(true);
        setComeShopVisibility(false);

        setNotContactTextColor(R.color.tab_unselected);
        setHasContactTextColor(R.color.base_color);
        setComeShopTextColor(R.color.tab_unselected);

        // Index 1 is the middle tab, matching hasContactVisibility being the only true flag.
        view.doChangeTab(1);
    }

    public void doChangeComeShop() {
        setNotContactVisibility(false);
        setHasContactVisibility(false);
        setComeShopVisibility(true);

        setNotContactTextColor(R.color.tab_unselected);
        setHasContactTextColor(R.color.tab_unselected);
        setComeShopTextColor(R.color.base_color);

        // Index 2 is the last tab; comeShopTextColor alone gets base_color.
        view.doChangeTab(2);
    }
}
