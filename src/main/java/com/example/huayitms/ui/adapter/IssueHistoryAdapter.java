/*
 * Displays paged history records, each with a family member, device, age, sex, time, phone, model
 * name, pulse settings and an avatar. Sex and age codes are turned into display text before the
 * row's views are filled.
 */
package com.example.huayitms.ui.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.LineUpListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IssueHistoryAdapter extends BaseQuickAdapter<LineUpListBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public IssueHistoryAdapter(List<LineUpListBean.RecordsDTO> data) {
        super(R.layout.list_item_issue_history, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LineUpListBean.RecordsDTO bean) {
        // A sex code of 0 shows 男, 1 shows 女, and any other code leaves the label blank.
        String sex = "";
        if (bean.getSex() == 0) {
            sex = "男";
        } else if (bean.getSex() == 1) {
            sex = "女";
        }

        String age = String.valueOf(bean.getAge());
        // An age of -1 is shown as an empty value after the "年龄：" label.
        if (bean.getAge() == -1) {
            age = "";
        }

        baseViewHolder.setText(R.id.name, "亲友：" + bean.getNickName());
        baseViewHolder.setText(R.id.device, "设备：" + bean.getDevName());
        baseViewHolder.setText(R.id.age, "年龄：" + age);
        baseViewHolder.setText(R.id.sex, "性别：" + sex);
        baseViewHolder.setText(R.id.time, bean.getCreateTime());
        baseViewHolder.setText(R.id.phone, bean.getPhone());
        baseViewHolder.setText(R.id.model_name, bean.getModelName());
        // The stored frequency is divided by 10.0, so 105 shows as 10.5Hz and 100 as 10.0Hz.
        baseViewHolder.setText(R.id.seriesPulseFreq, "脉冲频率：" + bean.getSeriesPulseFreq() / 10.0 + "Hz");
        baseViewHolder.setText(R.id.seriesPulseNumber, "串脉冲次数：" + bean.getSeriesPulseNumber() + "次");
        baseViewHolder.setText(R.id.seriesInterval, "串间隔：" + bean.getSeriesInterval() + "S");
        baseViewHolder.setText(R.id.total_time, "治疗时长：" + bean.getTotalTime() + "min");

        // Without a URL, the default head drawable is loaded through Glide, which also replaces
        // any image a recycled row still showed.
        if (!TextUtils.isEmpty(bean.getAvator())) {
            Glide.with(getContext()).load(bean.getAvator()).error(R.drawable.img_head_default).
                    into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        } else {
            Glide.with(getContext()).load(R.drawable.img_head_default).
                    error(R.drawable.img_head_default).
                    into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        }

    }
}
