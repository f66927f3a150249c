/*
 * Binds each queued treatment record to a row of list_item_line_up, showing the patient's name,
 * phone, device, age, sex, creation time, a 1-based queue number and a round avatar.
 * LoadMoreModule lets the hosting list append further pages, and the queue number follows each
 * record's place in that growing data list.
 */
package com.example.huayitms.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.LineUpListBean;

import org.jetbrains.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LineUpListAdapter extends BaseQuickAdapter<LineUpListBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public LineUpListAdapter(@Nullable List<LineUpListBean.RecordsDTO> data) {
        super(R.layout.list_item_line_up, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, LineUpListBean.RecordsDTO item) {
        // Sex code 0 maps to the male label and 1 to the female label. Any other code leaves the
        // text after the label empty.
        String sex = "";
        if (item.getSex() == 0) {
            sex = "男";
        } else if (item.getSex() == 1) {
            sex = "女";
        }
        String age = String.valueOf(item.getAge());
        // An age of -1 means unknown, so the row shows an empty value instead of "-1".
        if (item.getAge() == -1) {
            age = "";
        }
        baseViewHolder.setText(R.id.name, "治疗人：" + item.getNickName());
        baseViewHolder.setText(R.id.phone, item.getPhone());
        baseViewHolder.setText(R.id.device, "设备：" + item.getDevName());
        baseViewHolder.setText(R.id.age, "年龄：" + age);
        baseViewHolder.setText(R.id.sex, "性别：" + sex);
        baseViewHolder.setText(R.id.time, item.getCreateTime());
        // The queue number is the item's index in the adapter data plus one, so the first record
        // shows 1. Java evaluates from left to right, so the two ints are added before the ""
        // turns the sum into text.
        baseViewHolder.setText(R.id.position, getItemPosition(item) + 1 + "");
        // An empty or null avatar loads the default head image directly. Otherwise the URL is
        // loaded, and the default appears only if that load fails.
        if (TextUtils.isEmpty(item.getAvator())) {
            Glide.with(getContext())
                    .load(R.drawable.img_head_default).error(R.drawable.img_head_default)
                    .into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        } else {
            Glide.with(getContext())
                    .load(item.getAvator())
                    .error(R.drawable.img_head_default)
                    .into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        }

    }


}
