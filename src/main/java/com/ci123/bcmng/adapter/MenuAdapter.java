/*
 * Renders a tree menu in which each NodeModel row shows one of two layouts. A root layout carries
 * a fixed icon picked by the node id, and a leaf layout uses colors to mark the selected row. The
 * base adapter supplies the node for each position along with mInflater and mContext.
 * getConvertView builds or reuses the row view and restyles it on every call. changeSelected
 * records the highlighted position and redraws so the new colors apply.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.NodeModel;

import java.util.List;

public class MenuAdapter<T> extends TreeListViewAdapter<T>
{
    /**
     * Highlighted row position. It starts at 1, so the second visible row is highlighted before
     * any call to changeSelected.
     */
    int mSelect = 1;

    public MenuAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException
    {
        super(mTree, context, datas, defaultExpandLevel);
    }

    public void changeSelected(int positon)
    {
        // A redraw is requested only when the position actually changes.
        if (positon != mSelect)
        {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getConvertView(NodeModel node, final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Inflates a row and caches its child views in a ViewHolder stored as the view's tag.
        // Recycled rows read that tag back instead of looking the views up again.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_menu, parent, false);

            holder = new ViewHolder();
            holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            holder.leaf_layout = (RelativeLayout) convertView.findViewById(R.id.leaf_layout);
            holder.arrow_img = (ImageView) convertView.findViewById(R.id.arrow_img);
            holder.icon_img = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.root_name_txt = (TextView) convertView.findViewById(R.id.root_name_txt);
            holder.leaf_name_txt = (TextView) convertView.findViewById(R.id.leaf_name_txt);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // An icon of -1 means no arrow. INVISIBLE keeps the arrow's space, so the row text stays
        // aligned with rows that do show one.
        if (node.getIcon() == -1)
        {
            holder.arrow_img.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.arrow_img.setVisibility(View.VISIBLE);
            holder.arrow_img.setImageResource(node.getIcon());
        }

        // Exactly one of the two layouts is visible, chosen by whether the node is a root.
        if (node.isRoot())
        {
            holder.root_layout.setVisibility(View.VISIBLE);
            holder.leaf_layout.setVisibility(View.GONE);
        }
        else
        {
            holder.root_layout.setVisibility(View.GONE);
            holder.leaf_layout.setVisibility(View.VISIBLE);
        }

        if (node.isRoot())
        {
            // Ids 1 to 4 each pick a root icon. Any other id leaves the icon background unchanged.
            switch (node.getId())
            {
                case 1:
                    holder.icon_img.setBackgroundResource(R.mipmap.img_master_li);
                    break;
                case 2:
                    holder.icon_img.setBackgroundResource(R.mipmap.img_consultant_li);
                    break;
                case 3:
                    holder.icon_img.setBackgroundResource(R.mipmap.img_teacher_li);
                    break;
                case 4:
                    holder.icon_img.setBackgroundResource(R.mipmap.img_circle_li);
                    break;
                default:
                    break;
            }
        }

        // Both labels get the name because either layout may be the visible one after the view is
        // reused.
        holder.root_name_txt.setText(node.getName());
        holder.leaf_name_txt.setText(node.getName());

        // Only the leaf layout's colors depend on selection. A root row at the selected position
        // therefore looks the same as an unselected one, since its leaf layout is hidden.
        if (mSelect == position)
        {
            holder.leaf_layout.setBackgroundColor(mContext.getResources().getColor(R.color.base_color_on));
            holder.leaf_name_txt.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else
        {
            holder.leaf_layout.setBackgroundColor(mContext.getResources().getColor(R.color.base_color));
            holder.leaf_name_txt.setTextColor(mContext.getResources().getColor(R.color.menu_unselected));
        }

        return convertView;
    }

    /**
     * Holds the child views that are looked up once per inflated row.
     */
    private class ViewHolder
    {
        RelativeLayout root_layout, leaf_layout;

        ImageView arrow_img;

        ImageView icon_img;

        TextView root_name_txt, leaf_name_txt;
    }

}
