package com.ci123.bcmng.bean.model;

/**
 * One entry of the side menu. TreeListViewAdapter reads these fields by name and turns the entries
 * into a tree by pId (0 for a group).
 */
public class MenuItemModel {
    private int id;
    private int pId;
    private String name;
    /**
     * Analytics event name sent when the entry opens a screen; "" for none.
     */
    private String analytic;
    /**
     * Screen the entry opens, or null when it only switches the home panel.
     */
    private Class<?> clazz;

    public MenuItemModel(int id, int pId, String name, String analytic, Class<?> clazz) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.analytic = analytic;
        this.clazz = clazz;
    }
}
