/*
 * Builds the tree once, in the constructor. Items become NodeModel objects, parents are linked by
 * comparing every pair, and a depth-first walk from each root fills allNodes while setting each
 * node's first expand flag. visibleNodes is the filtered list the ListView shows, rebuilt after
 * every toggle. Subclasses draw each row in getConvertView from the node at that visible position.
 * The constructor sets the ListView's item click listener, so a listener set on the ListView later
 * replaces it.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ci123.bcmng.bean.model.NodeModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items as a tree. Each item's id, pId, name, analytic and clazz fields are read
 * by reflection; an item whose pId matches no id is a root. A node starts expanded when its level
 * (roots are 0) is at most defaultExpandLevel. Tapping a node with children expands or collapses
 * it, and every tap is passed on to the OnTreeNodeClickListener.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;

    /**
     * All nodes, each group followed by its descendants.
     */
    private List<NodeModel> allNodes = new ArrayList<NodeModel>();
    private List<NodeModel> visibleNodes = new ArrayList<NodeModel>();

    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(NodeModel node, int position);
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        List<NodeModel> nodes = new ArrayList<NodeModel>();
        for (T t : datas) {
            nodes.add(toNode(t));
        }
        // Linking compares all pairs, so it costs n² checks for n items. If ids repeat, a child is
        // added to every parent with a matching id. The child != parent check stops an item whose
        // pId equals its own id from becoming its own child.
        for (NodeModel parent : nodes) {
            for (NodeModel child : nodes) {
                if (child.getpId() == parent.getId() && child != parent) {
                    parent.addChild(child);
                }
            }
        }
        for (NodeModel node : nodes) {
            if (node.isRoot()) {
                addNode(node, 0, defaultExpandLevel);
            }
        }
        // The visible list is built before the first draw, so getCount is correct from the start.
        filterVisibleNodes();

        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NodeModel node = visibleNodes.get(position);
                // A tap on a leaf changes nothing here and only reaches the listener.
                if (!node.getChildren().isEmpty()) {
                    node.setExpand(!node.isExpand());
                    filterVisibleNodes();
                    notifyDataSetChanged();
                }
                if (onTreeNodeClickListener != null) {
                    // The position passed on is from before refiltering, but the tapped node keeps
                    // it, because a toggle adds or removes only its own descendants, which come
                    // after it.
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    private NodeModel toNode(T t) throws IllegalAccessException {
        // Fields the item's class does not declare keep these defaults: id and pId 0, name,
        // analytic and clazz null. getDeclaredFields skips inherited fields, so the names must be
        // declared on the item class itself.
        int id = 0;
        int pId = 0;
        String name = null;
        String analytic = null;
        Class<?> clazz = null;
        for (Field field : t.getClass().getDeclaredFields()) {
            // Needed so that private fields can be read.
            field.setAccessible(true);
            if ("id".equals(field.getName())) {
                // getInt accepts int, short, char and byte fields; any other type throws
                // IllegalArgumentException, which the constructor passes on.
                id = field.getInt(t);
            } else if ("pId".equals(field.getName())) {
                pId = field.getInt(t);
            } else if ("name".equals(field.getName())) {
                name = (String) field.get(t);
            } else if ("analytic".equals(field.getName())) {
                analytic = (String) field.get(t);
            } else if ("clazz".equals(field.getName())) {
                clazz = (Class<?>) field.get(t);
            }
        }
        return new NodeModel(id, pId, name, analytic, clazz);
    }

    private void addNode(NodeModel node, int level, int defaultExpandLevel) {
        // With defaultExpandLevel 0, the roots start expanded, so their children show, but those
        // children start collapsed and hide their own children. With -1, only the roots show.
        node.setExpand(level <= defaultExpandLevel);
        // Adding before recursing keeps pre-order, so each node comes before its descendants;
        // filterVisibleNodes and the click position rely on that order.
        allNodes.add(node);
        for (NodeModel child : node.getChildren()) {
            addNode(child, level + 1, defaultExpandLevel);
        }
    }

    /**
     * A node is shown when every node above it is expanded.
     */
    private void filterVisibleNodes() {
        visibleNodes.clear();
        for (NodeModel node : allNodes) {
            boolean shown = true;
            // Every ancestor is checked, so a node under a collapsed grandparent stays hidden even
            // when its own parent is expanded.
            for (NodeModel parent = node.getParent(); parent != null; parent = parent.getParent()) {
                shown = shown && parent.isExpand();
            }
            if (shown) {
                visibleNodes.add(node);
            }
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(visibleNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(NodeModel node, int position, View convertView, ViewGroup parent);
}
