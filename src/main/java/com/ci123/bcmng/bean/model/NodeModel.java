/*
 * Holds one menu entry's values plus the links that make it part of a tree. addChild appends a
 * node and points the child's parent back at this node, so parent and children stay consistent
 * only while all links are made through addChild. A node counts as a root until some other node
 * adopts it, and the expand flag drives the arrow icon.
 */
package com.ci123.bcmng.bean.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the menu tree built by TreeListViewAdapter.
 */
public class NodeModel {
    private int id;
    private int pId;
    private String name;
    private String analytic;
    private Class<?> clazz;
    private boolean expand;
    private NodeModel parent;
    /**
     * Starts empty, so every node begins as a leaf whose getIcon returns -1 until a child is
     * added.
     */
    private List<NodeModel> children = new ArrayList<NodeModel>();

    public NodeModel(int id, int pId, String name, String analytic, Class<?> clazz) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.analytic = analytic;
        this.clazz = clazz;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getAnalytic() {
        return analytic;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    /**
     * Only addChild sets parent, so a node not yet added anywhere reports true here.
     */
    public boolean isRoot() {
        return parent == null;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public NodeModel getParent() {
        return parent;
    }

    public List<NodeModel> getChildren() {
        return children;
    }

    public void addChild(NodeModel child) {
        children.add(child);
        // Setting the back link here is what lets getParent and isRoot reflect the tree.
        child.parent = this;
    }

    /**
     * The arrow drawable for a node with children (up when expanded), -1 for a leaf.
     */
    public int getIcon() {
        if (children.isEmpty()) {
            return -1;
        }
        return expand ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float;
    }
}
