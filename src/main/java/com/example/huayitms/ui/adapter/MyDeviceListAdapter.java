/*
 * Shows each device as a name and a picture in list_item_mydevice, loading the picture through
 * Glide when the record has one. A separate helper returns the screen width in pixels, measured
 * through the adapter's context.
 */
package com.example.huayitms.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.DeviceListBean;

import java.util.List;

public class MyDeviceListAdapter extends BaseQuickAdapter<DeviceListBean,BaseViewHolder> {
    public MyDeviceListAdapter(@Nullable List<DeviceListBean> data) {
        super(R.layout.list_item_mydevice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean item) {
        helper.setText(R.id.device_name,item.getName());
        // With an empty or null picture nothing is loaded. The image view is then reset to
        // ic_no_device so it does not show a previous row's picture.
        if (!TextUtils.isEmpty(item.getPic())){
            // Starting a Glide load into this view replaces any pending load for it, so a recycled
            // row switches to this device's picture.
            Glide.with(getContext()).load(item.getPic()).into((ImageView) helper.getView(R.id.device_head));
        } else {
            ImageView head = helper.getView(R.id.device_head);
            Glide.with(getContext()).clear(head);
            head.setImageResource(R.drawable.ic_no_device);
        }
    }

    /**
     * Reads the width of the default display in pixels, so a 1080-pixel-wide screen returns 1080.
     * The adapter's context must be an Activity, because the cast is what gives access to its
     * window manager.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
