/*
 * Inflates list_item_device_recommend for each DeviceRecommendListBean. convert sets nothing, so
 * every row shows the layout's own content whatever its bean holds.
 */
package com.example.huayitms.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.DeviceRecommendListBean;

import java.util.List;

public class DeviceRecommendListAdapter extends BaseQuickAdapter<DeviceRecommendListBean, BaseViewHolder> {

    public DeviceRecommendListAdapter(List<DeviceRecommendListBean> data) {
        super(R.layout.list_item_device_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceRecommendListBean deviceRecommendListBean) {

    }
}
