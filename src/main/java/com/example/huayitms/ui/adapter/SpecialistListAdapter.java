/*
 * Binds each specialist record to one row of list_item_specialist, and through LoadMoreModule lets
 * the host screen append further pages at the bottom. The base adapter calls convert for each row
 * as it is shown, passing the reused holder and the record at that position. Each call sets every
 * field, so a recycled row keeps no text from the record it showed before.
 */
package com.example.huayitms.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;

import java.util.List;

public class SpecialistListAdapter extends BaseQuickAdapter<SpecialistListBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public SpecialistListAdapter(@Nullable List<SpecialistListBean.RecordsDTO> data) {
        super(R.layout.list_item_specialist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SpecialistListBean.RecordsDTO bean) {
        // The same head drawable is shown while the image loads and when the load fails.
        Glide.with(getContext()).load(bean.getAvator()).placeholder(R.drawable.ic_img_head).error(R.drawable.ic_img_head).into((ImageView) baseViewHolder.getView(R.id.head));
        baseViewHolder.setText(R.id.name, bean.getName());
        baseViewHolder.setText(R.id.position, bean.getDeptRole());
        baseViewHolder.setText(R.id.department, bean.getDept());
        baseViewHolder.setText(R.id.hospital, bean.getPracticePlace());
        // Appending an empty string turns each value into text before it is set.
        baseViewHolder.setText(R.id.grade, bean.getStars() + "");
        baseViewHolder.setText(R.id.reception_number, bean.getFollowCount() + "");
        baseViewHolder.setText(R.id.workpiece_ratio, bean.getResponseSpeed() + "");
        baseViewHolder.setText(R.id.speciality, "擅长：" + bean.getIntroBegood());
    }
}
