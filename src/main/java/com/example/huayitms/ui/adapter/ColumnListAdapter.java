/*
 * Lays out category cells horizontally and shows each one's title and image. Each cell is
 * stretched to an equal share of the screen width, using the count set by setDataSize.
 */
package com.example.huayitms.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.ColumnBean;

import java.util.List;

public class ColumnListAdapter extends BaseQuickAdapter<ColumnBean, BaseViewHolder> {

    /**
     * Number of cells that share one screen width. It starts at 1, so each cell is full width
     * until setDataSize is called.
     */
    private int size = 1;

    public ColumnListAdapter(List<ColumnBean> data) {
        super(R.layout.list_item_column_horizontal, data);
    }

    /**
     * Call this before data is bound, because cells already shown keep their old width until they
     * are rebound.
     */
    public void setDataSize(int size){
        //如果数量小于5,则一行显示数量为实际数量
        //如果数量大于5,则一行显示数量为5
        this.size = Math.min(size,5);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ColumnBean bean) {
        // The width per cell is the screen width divided by size. For example, 1080 px with 8
        // categories gives a size of 5 and 216 px per cell.
        baseViewHolder.getView(R.id.ll_device).getLayoutParams().width = getScreenWidth() / size;
        baseViewHolder.setText(R.id.name,bean.getCategoryTitle());
        Glide.with(getContext()).load(bean.getCategoryImg()).into((ImageView) baseViewHolder.getView(R.id.Column_img));
    }

    /**
     * The adapter's context must be an Activity, since it is cast to Activity to reach the window
     * manager.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
