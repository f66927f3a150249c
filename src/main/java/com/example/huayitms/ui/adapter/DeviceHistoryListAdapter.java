/*
 * Renders device history as a sectioned list. BaseSectionQuickAdapter uses each bean's header flag
 * to pick the header or item layout and to route binding to convertHeader or convert. Header rows
 * show a device title; item rows show a bracketed device name and its picture.
 */
package com.example.huayitms.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.DeviceHistoryListBean;

import java.util.List;

public class DeviceHistoryListAdapter extends BaseSectionQuickAdapter<DeviceHistoryListBean,BaseViewHolder> {

    public DeviceHistoryListAdapter(List<DeviceHistoryListBean> data) {
        // The first layout is used for section headers and the second for regular items.
        super(R.layout.item_devhistorylist_head, R.layout.item_devhistorylist,data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DeviceHistoryListBean item) {
        helper.setText(R.id.dev_type,item.getDevTitle());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceHistoryListBean item) {
        // The name is wrapped in 【】, so a device named X displays as 【X】.
        helper.setText(R.id.device_name,"【" + item.getMyDeviceInfoVos().getName() + "】");
        // Glide loads only when a picture URL is present. An empty or null URL shows ic_no_device.
        if (!TextUtils.isEmpty(item.getMyDeviceInfoVos().getPic())){
            Glide.with(getContext()).load(item.getMyDeviceInfoVos().getPic()).into((ImageView) helper.getView(R.id.device_head));
        } else {
            ImageView deviceHead = helper.getView(R.id.device_head);
            // Clearing cancels any Glide load still pending on this recycled view, so it cannot
            // replace the fallback image set on the next line.
            Glide.with(getContext()).clear(deviceHead);
            deviceHead.setImageResource(R.drawable.ic_no_device);
        }
    }
}
