/*
 * Lists plan entries with their title and course of treatment. The type given at construction
 * decides whether like and view counts are shown.
 */
package com.example.huayitms.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyPlanBean;

import java.util.List;

public class MyPlanAdapter extends BaseQuickAdapter<MyPlanBean, BaseViewHolder> {
    /**
     * Fixed when the adapter is built. Only the value 2 turns on the counts row.
     */
    private int type;

    public MyPlanAdapter(@Nullable List<MyPlanBean> data,int type) {
        super(R.layout.list_item_myplanlist, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPlanBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.course_treatment,item.getCourse_treatment());
        // With type 2 the counts row shows the like count, then " / ", then the view count, for
        // example 12 / 340. Any other type sets the row to GONE, so it takes up no space.
        if (type == 2){
            helper.getView(R.id.ll_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.like_number,""+item.getLike_number());
            helper.setText(R.id.look_number," / "+item.getLook_number());
        }else {
            helper.getView(R.id.ll_number).setVisibility(View.GONE);
        }
    }
}
