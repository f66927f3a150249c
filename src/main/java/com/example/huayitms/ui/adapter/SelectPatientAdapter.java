/*
 * Lists patients to choose from, with each row showing the user name, last-modified time and a
 * round avatar. It uses the same record type as the feedback lists, and LoadMoreModule adds
 * paging.
 */
package com.example.huayitms.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyFeelBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectPatientAdapter extends BaseQuickAdapter<MyFeelBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public SelectPatientAdapter(Context context, @Nullable List<MyFeelBean.RecordsDTO> data) {
        super(R.layout.list_item_select_patient, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFeelBean.RecordsDTO item) {
        baseViewHolder.setText(R.id.name, item.getUserName());
        baseViewHolder.setText(R.id.time, item.getModifyTime());
        // The member portrait fills in while the avatar loads and on failure, which includes the
        // case of an empty avatar.
        Glide.with(getContext()).load(item.getAvator()).placeholder(R.drawable.ic_member_head_portrait).error(R.drawable.ic_member_head_portrait).into((CircleImageView) baseViewHolder.getView(R.id.civ_head));

    }


}
