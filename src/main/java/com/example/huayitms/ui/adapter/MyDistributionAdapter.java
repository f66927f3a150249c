/*
 * Binds each distribution member record to list_item_distribution, setting the background, name,
 * avatar, remark, phone number, total sales and units sold. LoadMoreModule lets the list grow by
 * pages.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.DistributionBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyDistributionAdapter extends BaseQuickAdapter<DistributionBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public MyDistributionAdapter(@Nullable List<DistributionBean.RecordsDTO> data) {
        super(R.layout.list_item_distribution, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionBean.RecordsDTO item) {
        // The record whose id is the string "1" gets my_distyibution_item_bg, and every other
        // record gets distribution_item_bg. The else branch resets rows reused from that record.
        // getId() must not return null here.
        if (item.getId().equals("1")){
            helper.setBackgroundResource(R.id.item, R.drawable.my_distyibution_item_bg);
        }else {
            helper.setBackgroundResource(R.id.item, R.drawable.distribution_item_bg);
        }
        //人员名字 item.getName()
        helper.setText(R.id.name, item.getName());
        //头像 item.getImgUrl()
        Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.drawable.ic_member_head_portrait).error(R.drawable.ic_member_head_portrait).into((CircleImageView)helper.getView(R.id.civ_head));
        //备注名字  item.getRemark()
        helper.setText(R.id.remarks, item.getRemark());
        //手机号  item.getMobilephone()
        helper.setText(R.id.phone_number, item.getMobilephone());
        //总销售额 item.getPrice()
        helper.setText(R.id.gross_sales, "￥" + item.getPrice());
        //设备销售数量 item.getNumber()
        helper.setText(R.id.sales_volume, "销售" + item.getNumber() + "台");
    }
}
