/*
 * Fills rows with each department's name, unit count (suffixed 台) and amount (suffixed 元), and
 * gives the rows alternating background colors.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.TeamSalesVolumeBean;

import java.util.List;

public class TeamSalesVolumeAdapter extends BaseQuickAdapter<TeamSalesVolumeBean, BaseViewHolder> {

    public TeamSalesVolumeAdapter(@Nullable List<TeamSalesVolumeBean> data) {
        super(R.layout.list_item_team_sales_volume, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TeamSalesVolumeBean bean) {
        baseViewHolder.setText(R.id.name, bean.getDeptName());
        baseViewHolder.setText(R.id.number, bean.getGoodsNum() + "台");
        baseViewHolder.setText(R.id.money, bean.getFlowPrice() + "元");
        // Even layout positions (0, 2, 4…) get c_cc and odd ones get white. Both branches set a
        // color because a holder moves between even and odd positions when it is reused.
        if (baseViewHolder.getLayoutPosition() % 2 == 0) {
            baseViewHolder.getView(R.id.item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_cc));
        } else {
            baseViewHolder.getView(R.id.item).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
