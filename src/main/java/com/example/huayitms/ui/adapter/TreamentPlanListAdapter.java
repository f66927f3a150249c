/*
 * Binds treatment-plan records to rows showing the patient, the device, the start date, the next
 * treatment date and a completed or unfinished badge, with load-more paging. nowTime is taken
 * once, when the adapter is built, and is not refreshed later. convert compares each plan's next
 * date with it to highlight plans that are due today. The completion check runs last, so it
 * decides whether the next-date line is seen at all.
 */
package com.example.huayitms.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.mvplibrary.network.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TreamentPlanListAdapter extends BaseQuickAdapter<TreatmentPlanBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    /**
     * Today's date from DateUtil.getNowDate. A plan is highlighted only when its next date string
     * equals this one exactly, so both must use the same format.
     */
    String nowTime = DateUtil.getNowDate();

    public TreamentPlanListAdapter(@Nullable List<TreatmentPlanBean.RecordsDTO> data) {
        super(R.layout.list_item_treatment_plan, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TreatmentPlanBean.RecordsDTO bean) {
        baseViewHolder.setText(R.id.name, bean.getUserNickName());
        baseViewHolder.setText(R.id.device_name, "【" + bean.getDevName() + "】");
        if (!TextUtils.isEmpty(bean.getUserAvatar())) {
            Glide.with(getContext()).load(bean.getUserAvatar()).error(R.drawable.img_head_default).into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        } else {
            // Clearing the view's Glide request first stops a slow load started for an earlier
            // record from replacing the default image set on the next line.
            Glide.with(getContext()).clear((CircleImageView) baseViewHolder.getView(R.id.civ_head));
            baseViewHolder.setImageResource(R.id.civ_head, R.drawable.img_head_default);
        }
        baseViewHolder.setText(R.id.beginTime, "开始时间：" + bean.getBegeinDate());
        // There are three cases. A next date equal to nowTime shows "today is treatment day" with
        // the highlight background. Any other date shows that date with no background. An empty
        // date shows blank text. The background is reset in each case, since the holder may have
        // been highlighted before.
        if (!TextUtils.isEmpty(bean.getNextExecutingDate())) {
            if (bean.getNextExecutingDate().equals(nowTime)) {
                baseViewHolder.setText(R.id.next_Time, "今天是治疗日哦");
                baseViewHolder.getView(R.id.next_Time).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.plan_next_time_bg));
            } else {
                baseViewHolder.setText(R.id.next_Time, "下次治疗日期：" + bean.getNextExecutingDate());
                baseViewHolder.getView(R.id.next_Time).setBackground(null);
            }
        } else {
            baseViewHolder.setText(R.id.next_Time, "");
            baseViewHolder.getView(R.id.next_Time).setBackground(null);
        }

        // Done count equal to total means the plan is finished, so the next-date line is hidden.
        // Each badge is set in full, since a recycled row still shows the last plan's.
        if (bean.getTimesDone() == bean.getTotalTimes()) {
            // Hiding the line here overrides any highlight set above, so a finished plan that is
            // due today shows no next-date line.
            baseViewHolder.getView(R.id.next_Time).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.isAccomplish).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.plan_is_accomplish_bg));
            baseViewHolder.setTextColor(R.id.isAccomplish, ContextCompat.getColor(getContext(), R.color.gray66));
            baseViewHolder.setText(R.id.isAccomplish, "已完成");
        } else {
            // Made visible again because this holder may last have shown a finished plan.
            baseViewHolder.getView(R.id.next_Time).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.isAccomplish).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.plan_is_accomplish_bg2));
            baseViewHolder.setTextColor(R.id.isAccomplish, ContextCompat.getColor(getContext(), R.color.blue09));
            baseViewHolder.setText(R.id.isAccomplish, "未完成");
        }
    }
}
