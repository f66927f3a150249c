/*
 * Shows each health knowledge item as a single title line in list_item_health_know_ledge. The
 * bean's title is the only field read, and no images or paging are involved.
 */
package com.example.huayitms.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.HealthKnowLedgeListBean;

import java.util.List;

public class HealthKnowLedgeListAdapter  extends BaseQuickAdapter<HealthKnowLedgeListBean, BaseViewHolder> {

    public HealthKnowLedgeListAdapter(List<HealthKnowLedgeListBean> data) {
        super(R.layout.list_item_health_know_ledge, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HealthKnowLedgeListBean bean) {
        baseViewHolder.setText(R.id.title,bean.getTitle());
    }
}
