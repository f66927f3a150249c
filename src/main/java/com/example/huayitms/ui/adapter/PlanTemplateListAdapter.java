/*
 * Shows each treatment plan template as a single title row in list_item_plan_template, taking the
 * text from the record's name.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentPlanBean;

import java.util.List;

public class PlanTemplateListAdapter extends BaseQuickAdapter<TreatmentPlanBean.RecordsDTO, BaseViewHolder> {
    public PlanTemplateListAdapter(@Nullable List<TreatmentPlanBean.RecordsDTO> data) {
        super(R.layout.list_item_plan_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatmentPlanBean.RecordsDTO item) {
        helper.setText(R.id.title, item.getName());
    }
}
