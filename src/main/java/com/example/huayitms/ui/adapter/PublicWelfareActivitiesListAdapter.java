/*
 * Binds each specialist record to list_item_public_welfare_activities, setting the avatar, name,
 * department role, consult count and a line of specialities. LoadMoreModule enables paging.
 */
package com.example.huayitms.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PublicWelfareActivitiesListAdapter extends BaseQuickAdapter<SpecialistListBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public PublicWelfareActivitiesListAdapter(@Nullable List<SpecialistListBean.RecordsDTO> data) {
        super(R.layout.list_item_public_welfare_activities, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SpecialistListBean.RecordsDTO item) {
        // ic_img_head is used both while loading and on failure, so a row never shows a blank
        // avatar or one left over from an earlier row.
        Glide.with(getContext()).load(item.getAvator())
                .placeholder(R.drawable.ic_img_head)
                .error(R.drawable.ic_img_head)
                .into((ImageView) helper.getView(R.id.head));
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.deptRole, item.getDeptRole());
        // The count is passed through String.valueOf because setText with a bare int would be read
        // as a string resource id.
        helper.setText(R.id.consultCount, String.valueOf(item.getConsultCount()));
        helper.setText(R.id.speciality, "擅长：" + item.getIntroBegood());
    }


}
