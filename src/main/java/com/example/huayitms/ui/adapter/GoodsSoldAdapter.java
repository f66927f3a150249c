/*
 * Lists sold goods with name, quantity, price and trade value, shading alternate rows.
 */
package com.example.huayitms.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.GoodsSoldBean;

import java.util.List;

public class GoodsSoldAdapter extends BaseQuickAdapter<GoodsSoldBean, BaseViewHolder> {

    public GoodsSoldAdapter(List<GoodsSoldBean> data) {
        super(R.layout.list_item_goods_sold, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsSoldBean bean) {
        baseViewHolder.setText(R.id.device_name,bean.getGoodsName());
        baseViewHolder.setText(R.id.number, bean.getNum()+"台");
        baseViewHolder.setText(R.id.money, bean.getGoodsPrice()+"元");
        baseViewHolder.setText(R.id.date,bean.getTradeSn());

        // Even layout positions get c_cc and odd ones get white, so positions 0, 2 and 4 are
        // shaded. Both colors are set because holders are recycled across positions.
        if (baseViewHolder.getLayoutPosition() % 2 == 0){
            baseViewHolder.getView(R.id.goods).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_cc));
        }else{
            baseViewHolder.getView(R.id.goods).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        }
    }
}
