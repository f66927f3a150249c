/*
 * Shows feedback labels as selectable chips. The chosen position gets the filled couple_label_bg
 * with white text; all others get the white background with gray text. changeBackground stores the
 * choice and rebinds every row.
 */
package com.example.huayitms.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 selects no chip until changeBackground is called.
     */
    private int position = -1;

    private Context context;

    public FeedbackAdapter(Context context, List<String> data) {
        super(R.layout.couple_back_list, data);
        this.context = context;
    }

    public void changeBackground(int position){
        this.position = position;
        // Rebinding every row is what returns the previously selected chip to its unselected look.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        // Both branches set a background and a text color because recycled holders keep whatever
        // was applied last.
        if (baseViewHolder.getPosition() == position){
            baseViewHolder.setBackgroundResource(R.id.ll_couple,R.drawable.couple_label_bg);
            baseViewHolder.setTextColor(R.id.str,context.getResources().getColor(R.color.white,null));
        }else{
            baseViewHolder.setBackgroundResource(R.id.ll_couple, R.drawable.couple_label_white_bg);
            baseViewHolder.setTextColor(R.id.str,context.getResources().getColor(R.color.gray88,null));
        }
        baseViewHolder.setText(R.id.str,str);
    }
}
