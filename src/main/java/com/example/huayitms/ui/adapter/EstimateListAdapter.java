/*
 * Shows paged evaluation records with the reviewer name, star rating, end time and written
 * appraisal. LoadMoreModule lets the library append further pages to the same list.
 */
package com.example.huayitms.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.EstimateBean;
import com.example.huayitms.ui.view.RatingBar;

import java.util.List;

public class EstimateListAdapter extends BaseQuickAdapter<EstimateBean.PageDTO.RecordsDTO, BaseViewHolder> implements LoadMoreModule{
    public EstimateListAdapter(List<EstimateBean.PageDTO.RecordsDTO> data) {
        super(R.layout.list_item_estimate, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EstimateBean.PageDTO.RecordsDTO bean) {
            baseViewHolder.setText(R.id.name,bean.getName());
            // rc_rate in list_item_estimate must be the app's own RatingBar view, not the Android
            // widget, because getView returns the view as the declared type.
            RatingBar ratingBar = baseViewHolder.getView(R.id.rc_rate);
            ratingBar.setStar(bean.getStars());
            baseViewHolder.setText(R.id.time,bean.getEndTime());
            baseViewHolder.setText(R.id.content,bean.getAppraise());
    }
}
