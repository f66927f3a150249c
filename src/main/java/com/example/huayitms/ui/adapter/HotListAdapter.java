/*
 * Shows a mixed list of hot content in which each bean's item type selects the layout: type 0 is
 * an article row and type 1 a video row. The multi-item base adapter inflates the layout
 * registered for the type. convert then switches on the same type to fill only the views that
 * layout contains.
 */
package com.example.huayitms.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.HotBean;

import java.util.List;

public class HotListAdapter extends BaseMultiItemQuickAdapter<HotBean, BaseViewHolder> {

    public HotListAdapter(List<HotBean> data) {
        super(data);
        // These type numbers must match what HotBean reports as its item type; a bean reporting
        // any other type has no registered layout.
        addItemType(0, R.layout.list_item_hot);
        addItemType(1, R.layout.list_item_hot_video);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotBean hotBean) {
        // Type 0 shows the category name, title, time, read count and cover. Type 1 drops the
        // category and adds the author and the video duration.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.title, hotBean.getCategoryName());
                baseViewHolder.setText(R.id.content,hotBean.getContentTitle());
                baseViewHolder.setText(R.id.time,hotBean.getCreateTimeString());
                baseViewHolder.setText(R.id.read_number,hotBean.getContentHit() + "阅读");
                Glide.with(getContext()).load(hotBean.getContentImg()).into((ImageView) baseViewHolder.getView(R.id.img));
                break;
            case 1:
                baseViewHolder.setText(R.id.content,hotBean.getContentTitle());
                baseViewHolder.setText(R.id.time,hotBean.getCreateTimeString());
                baseViewHolder.setText(R.id.read_number,hotBean.getContentHit() + "观看");
                baseViewHolder.setText(R.id.author,hotBean.getAuthorName());
                baseViewHolder.setText(R.id.video_time,hotBean.getDurationStr());
                Glide.with(getContext()).load(hotBean.getContentImg()).into((ImageView) baseViewHolder.getView(R.id.img));
            default:
                break;
        }
    }
}
