/*
 * Fills each list_item_clientele_member row with a client's name and circular avatar, and
 * LoadMoreModule lets the list page in more clients.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyClienteleBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyClienteleListAdapter extends BaseQuickAdapter<MyClienteleBean.PageDTO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public MyClienteleListAdapter(@Nullable List<MyClienteleBean.PageDTO.RecordsDTO> data) {
        super(R.layout.list_item_clientele_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClienteleBean.PageDTO.RecordsDTO item) {
        helper.setText(R.id.name, item.getName());
        // The default portrait shows while the avatar loads and stays if the load fails. This
        // keeps a recycled row from showing another client's picture.
        Glide.with(getContext()).load(item.getAvator()).placeholder(R.drawable.ic_member_head_portrait).error(R.drawable.ic_member_head_portrait).into((CircleImageView)helper.getView(R.id.member_head_portrait));
    }
}
