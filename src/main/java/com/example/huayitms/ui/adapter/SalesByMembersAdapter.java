/*
 * Lists team sales by department, showing the name, units sold followed by 台 and turnover followed
 * by 元, on rows striped by layout position.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.TeamSalesVolumeBean;

import java.util.List;

public class SalesByMembersAdapter extends BaseQuickAdapter<TeamSalesVolumeBean, BaseViewHolder> {

    public SalesByMembersAdapter(@Nullable List<TeamSalesVolumeBean> data) {
        super(R.layout.list_item_sales_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSalesVolumeBean item) {
        helper.setText(R.id.name, item.getDeptName());
        helper.setText(R.id.number, item.getGoodsNum() + "台");
        helper.setText(R.id.money, item.getFlowPrice() + "元");
        // Even layout positions get c_cc and odd positions get white, so row 0 is tinted, row 1 is
        // white and row 2 is tinted. Both branches set a colour, so a reused row never keeps an
        // old stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_cc));
        } else {
            helper.getView(R.id.item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

}
