/*
 * Binds treatment-history records to rows showing the patient's nickname, the device name in
 * brackets, the treatment mode, the duration in minutes and an avatar. Through LoadMoreModule the
 * host screen can page in more records.
 */
package com.example.huayitms.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentHistoryBean;
import com.example.mvplibrary.network.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TreamentHistoryListAdapter extends BaseQuickAdapter<TreatmentHistoryBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    String nowTime = DateUtil.getNowDate();

    public TreamentHistoryListAdapter(@Nullable List<TreatmentHistoryBean.RecordsDTO> data) {
        super(R.layout.list_item_treatment_history, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TreatmentHistoryBean.RecordsDTO bean) {
        baseViewHolder.setText(R.id.name,bean.getNickName());
        baseViewHolder.setText(R.id.device_name,"【"+bean.getDeviceName()+"】");
        baseViewHolder.setText(R.id.schema,"治疗模式："+bean.getModelName());
        baseViewHolder.setText(R.id.time,"治疗时间："+bean.getTherapyTime()+"分钟");
        //头像
        if (!TextUtils.isEmpty(bean.getAvator())){
            Glide.with(getContext()).load(bean.getAvator()).error(R.drawable.img_head_default).into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        }else {
            Glide.with(getContext()).load(R.drawable.img_head_default).error(R.drawable.img_head_default).into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        }
    }
}
