/*
 * Lays out photo groups in a four-column grid. Each ImageModel group takes a header row of four
 * cells, then one cell per image, then blank cells that pad its last row to four. getCount sums
 * these cells, and getItemView maps a flat position back to a group and a cell kind, drawing the
 * bucket name, a blank or a thumbnail. Tapping a thumbnail toggles its selection, keeps a running
 * count against limit, posts the image under "choose_multi" and redraws the grid.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.bean.model.ImageModel;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.util.DensityUtils;
import com.ci123.bcmng.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 主要功能:上传照片
 
 */
public class ChooseMultiPicsAdapter extends SimpleBaseAdapter<ImageModel> {

    /**
     * All sizes are built once in the constructor. The plain pair is a square image cell, the "2"
     * pair a header cell three cells wide, and the "3" pair a one-cell header slot. Each
     * RelativeLayout set goes on the image, and each AbsListView set goes on the grid cell.
     */
    private RelativeLayout.LayoutParams params;
    private AbsListView.LayoutParams lparams;
    private RelativeLayout.LayoutParams params2;
    private AbsListView.LayoutParams lparams2;
    private RelativeLayout.LayoutParams params3;
    private AbsListView.LayoutParams lparams3;
    private RelativeLayout.LayoutParams textParams;
    /**
     * One cell edge in pixels: the screen width minus 10dp, split four ways by integer division;
     * if that leaves 1050 px, width is 262.
     */
    private int width;
    /**
     * Number of images selected through taps on this adapter; it starts at 0 and is compared with
     * limit before another selection is allowed.
     */
    private int selected = 0;
    /**
     * Maximum number of selections; with 0, no image can be selected.
     */
    private int limit=0;

    public ChooseMultiPicsAdapter(Context context, List<ImageModel> data,int limit) {
        super(context, data);
        this.limit = limit;
        width = (MConstant.SCREEN_WIDTH - DensityUtils.dip2px(context, 10))/4;
        params = new RelativeLayout.LayoutParams(width,width);
        lparams = new AbsListView.LayoutParams(width,width);
        params2 = new RelativeLayout.LayoutParams(width*3,DensityUtils.dip2px(context,50));
        lparams2 = new AbsListView.LayoutParams(width*3,DensityUtils.dip2px(context,50));
        params3 = new RelativeLayout.LayoutParams(width,DensityUtils.dip2px(context,50));
        lparams3 = new AbsListView.LayoutParams(width,DensityUtils.dip2px(context,50));
    }

    @Override
    public int getItemResource() {
        return R.layout.item_choose_multi_pics;
    }

    /** 每组占一行标题(4格) + 图片数 + 补满最后一行的空白格,
     getCount为各组之和
     */
    @Override
    public int getCount() {
        // Example: groups of 6 and 3 images give 6+2+4 = 12 and 3+1+4 = 8 cells, so 20 in all; a
        // null list gives 0.
        int count = 0;
        if (data!=null) {
            int num;
            int fill;
            for (int i=0;i<data.size();i++) {
                num = data.get(i).imageList.size();
                if (num%4!=0) {
                    fill = 4 - num%4;
                } else {
                    fill = 0;
                }
                count += (num + fill + 4);
            }
            return count;
        } else {
            return count;
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final RelativeLayout grid_layout = (RelativeLayout) holder.getView(R.id.grid_layout);
        final ImageView grid_img = (ImageView) holder.getView(R.id.grid_img);
        ImageView uploaded_img = (ImageView) holder.getView(R.id.uploaded_img);
        final TextView dated_txt = (TextView) holder.getView(R.id.dated_txt);
        final TextView select_all_txt = (TextView) holder.getView(R.id.select_all_txt);
        final ImageView select_img = (ImageView) holder.getView(R.id.select_img);

        // mposition: -4..-1 为标题行, -5 为补位空白格, >=0 为组内图片下标
        int mposition = 0;
        int locate = 0;
        int end = 0;
        int before = 0;
        // Walks the groups, adding each group's cells to end until end passes position; the group
        // found is kept in locate for the switch below.
        for (int i=0;i<data.size();i++) {
            int num = data.get(i).imageList.size();
            int fill;
            if (num%4!=0) {
                fill = 4 - num%4;
            } else {
                fill = 0;
            }
            // end is the exclusive end of group i, and before is its start. Example with groups
            // of 6 and 3 images: group 1 spans 12..19. Position 17 gives 20-17=3 > fill 1, so
            // mposition = 17-12-4 = 1, the second image. Position 19 gives 1 <= 1, so -5.
            end += num + 4 + fill;
            if (end<=position) {
                before += num + 4 + fill;
                continue;
            }
            locate = i;
            if (end - position <= fill) {
                mposition = -5;
            } else {
                // Offsets 0 to 3 into a group give -4 to -1, the header cells; for a group
                // starting at 12, position 13 gives -3.
                mposition = position - before - 4;
            }
            break;
        }

        // The text view's params get a left margin of one cell on every bind, but they are applied
        // to the view only in the bucket-name case.
        textParams = (RelativeLayout.LayoutParams) dated_txt.getLayoutParams();
        textParams.setMargins(width,0,0,0);
        switch (mposition) {
            // The header cells after the name, -3 to -1, are one-cell slots 50dp high with every
            // child hidden.
            case -1:
                select_all_txt.setVisibility(View.VISIBLE);
                grid_layout.setLayoutParams(lparams3);
                grid_img.setLayoutParams(params3);
                dated_txt.setVisibility(View.GONE);
                grid_img.setVisibility(View.GONE);
                select_img.setVisibility(View.GONE);
                select_all_txt.setVisibility(View.GONE);
                break;
            case -2:
                select_all_txt.setVisibility(View.GONE);
                grid_layout.setLayoutParams(lparams3);
                grid_img.setLayoutParams(params3);
                dated_txt.setVisibility(View.GONE);
                grid_img.setVisibility(View.GONE);
                select_img.setVisibility(View.GONE);
                break;
            case -3:
                select_all_txt.setVisibility(View.GONE);
                grid_layout.setLayoutParams(lparams3);
                grid_img.setLayoutParams(params3);
                dated_txt.setVisibility(View.GONE);
                grid_img.setVisibility(View.GONE);
                select_img.setVisibility(View.GONE);
                break;
            // The first header cell uses the three-cell-wide size and shows the group's
            // bucketName, shifted right by one cell width.
            case -4:
                select_all_txt.setVisibility(View.GONE);
                grid_layout.setLayoutParams(lparams2);
                grid_img.setLayoutParams(params2);
                dated_txt.setVisibility(View.VISIBLE);
                grid_img.setVisibility(View.GONE);
                select_img.setVisibility(View.GONE);
                dated_txt.setText(data.get(locate).bucketName);
                dated_txt.setLayoutParams(textParams);
                break;
            // Padding cells keep the square size of an image cell but show nothing.
            case -5:
                grid_layout.setLayoutParams(lparams);
                grid_img.setLayoutParams(params);
                select_all_txt.setVisibility(View.GONE);
                dated_txt.setVisibility(View.GONE);
                grid_img.setVisibility(View.GONE);
                select_img.setVisibility(View.GONE);
                break;
            // Any mposition of 0 or more indexes the group's imageList; Glide loads imagePath into
            // the cell, with a grey placeholder while it loads.
            default:
                select_all_txt.setVisibility(View.GONE);
                grid_layout.setLayoutParams(lparams);
                grid_img.setLayoutParams(params);
                grid_img.setVisibility(View.VISIBLE);
                select_img.setVisibility(View.VISIBLE);
                dated_txt.setVisibility(View.GONE);
                final ImageInfoModel item = data.get(locate).imageList.get(mposition);
                Glide.with(context).load(item.imagePath).placeholder(R.color.grey).into(grid_img);

                // The mark is cleared for unselected items because a recycled cell may still carry
                // another image's mark.
                if (item.isSelected) {
                    select_img.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_pic_selected));
                } else {
                    select_img.setBackgroundDrawable(null);
                }

                // Deselecting is always allowed and lowers the count; selecting works only while
                // selected is below limit, and otherwise a toast reports the limit. Each change
                // flips isSelected on the shared model, posts it under "choose_multi" and calls
                // notifyDataSetChanged, so the marks are redrawn from the models.
                grid_img.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        if (item.isSelected) {
                            item.isSelected = !item.isSelected;
                            EventBus.getDefault().post(item,"choose_multi");
                            selected -= 1 ;
                            notifyDataSetChanged();
                        } else {
                            if (selected < limit) {
                                item.isSelected = !item.isSelected;
                                EventBus.getDefault().post(item,"choose_multi");
                                selected += 1 ;
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("已经选了" + limit + "张~\\(≧▽≦)/~啦啦啦~");
                            }
                        }
                    }
                });

        }
        return convertView;
    }
}
