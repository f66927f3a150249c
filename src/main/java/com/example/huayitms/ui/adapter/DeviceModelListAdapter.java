/*
 * Lists device model names and highlights one chosen position in the theme color, with all other
 * rows in gray. changeBackground stores that position and rebinds every row so the colors follow
 * it.
 */
package com.example.huayitms.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.TmsDataBean;

import java.util.List;

public class DeviceModelListAdapter extends BaseQuickAdapter<TmsDataBean, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until changeBackground is called.
     */
    private int position = -1;

    private Context context;

    public DeviceModelListAdapter(Context context,List<TmsDataBean> data) {
        super(R.layout.list_item_device_model, data);
        this.context = context;
    }

    public void changeBackground(int position){
        this.position = position;
        // A full refresh rebinds the previously highlighted row back to gray, not only the newly
        // chosen one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TmsDataBean bean) {
        // Both branches set a color because recycled holders keep the last color applied to them.
        if (baseViewHolder.getPosition() == position){
            baseViewHolder.setTextColor(R.id.model_name,context.getResources().getColor(R.color.app_theme_color,null));
        }else{
            baseViewHolder.setTextColor(R.id.model_name,context.getResources().getColor(R.color.gray33,null));
        }
        baseViewHolder.setText(R.id.model_name,bean.getName());
    }
}
