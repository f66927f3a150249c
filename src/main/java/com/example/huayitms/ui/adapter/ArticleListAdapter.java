/*
 * Binds paged article rows into list_item_article. LoadMoreModule lets the library append further
 * pages to the same list. The content type picks the row style: type "0" is shown as a read
 * article and type "1" as a video with its duration. Both styles load the cover image with Glide
 * into the same img view.
 */
package com.example.huayitms.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.ArticleListBean;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule{

    /**
     * Each row inflates list_item_article, and the list passed in becomes the adapter's backing
     * data.
     */
    public ArticleListAdapter(List<ArticleListBean.RecordsDTO> data) {
        super(R.layout.list_item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleListBean.RecordsDTO bean) {
            // The content type is compared as a string with equals, so it must be the text "0" or
            // "1". Only these two values are handled.
            if (bean.getContentType().equals("0")){
                baseViewHolder.setText(R.id.authorName,bean.getAuthorName());
                baseViewHolder.setText(R.id.content,bean.getContentTitle());
                baseViewHolder.setText(R.id.time,bean.getCreateTimeString());
                // The hit count gets a "times read" suffix here and a "times watched" suffix in
                // the video branch.
                baseViewHolder.setText(R.id.read_number,bean.getContentHit() +"次阅读");
                // Prefixing "" turns the count into text, so setText uses its string overload
                // rather than the one that takes a string resource ID.
                baseViewHolder.setText(R.id.like_number,"" + bean.getThumbsUp());
                baseViewHolder.setText(R.id.comment_number,"" + bean.getCommentNum());
                // Both video views are hidden for articles because row views are recycled and may
                // still show a previous video row's badge and duration.
                baseViewHolder.getView(R.id.video_icon).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.video_time).setVisibility(View.GONE);
                Glide.with(getContext()).load(bean.getContentImg()).into((ImageView) baseViewHolder.getView(R.id.img));
            }else if (bean.getContentType().equals("1")){
                baseViewHolder.setText(R.id.authorName,bean.getAuthorName());
                baseViewHolder.setText(R.id.content,bean.getContentTitle());
                baseViewHolder.setText(R.id.time,bean.getCreateTimeString());
                baseViewHolder.setText(R.id.read_number,bean.getContentHit() +"次观看");
                baseViewHolder.setText(R.id.like_number,"" + bean.getThumbsUp());
                baseViewHolder.setText(R.id.comment_number,"" + bean.getCommentNum());
                baseViewHolder.setText(R.id.video_time,bean.getDurationStr());
                // These views are made visible again for the same reason, since a recycled article
                // row may have left them GONE.
                baseViewHolder.getView(R.id.video_icon).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.video_time).setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(bean.getContentImg()).into((ImageView) baseViewHolder.getView(R.id.img));
            }
    }
}
