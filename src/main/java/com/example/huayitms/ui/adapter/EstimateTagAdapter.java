/*
 * Shows each evaluation tag's name beside its value inside the estimate_tag_bg layout.
 */
package com.example.huayitms.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.EstimateBean;

import java.util.List;

public class EstimateTagAdapter extends BaseQuickAdapter<EstimateBean.AppraiseEmunDTO, BaseViewHolder> {

    public EstimateTagAdapter(List<EstimateBean.AppraiseEmunDTO> data) {
        super(R.layout.estimate_tag_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EstimateBean.AppraiseEmunDTO bean) {
            baseViewHolder.setText(R.id.str,bean.getName());
            // String.valueOf makes the value text. An int passed directly would pick the setText
            // overload that reads a string resource ID.
            baseViewHolder.setText(R.id.number,String.valueOf(bean.getValue()));
    }
}
