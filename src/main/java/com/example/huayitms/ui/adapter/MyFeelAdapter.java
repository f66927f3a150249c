/*
 * Shows each feedback record as its modification time and content text in list_item_feel, with
 * load-more paging through LoadMoreModule.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyFeelBean;

import java.util.List;

public class MyFeelAdapter extends BaseQuickAdapter<MyFeelBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public MyFeelAdapter(@Nullable List<MyFeelBean.RecordsDTO> data) {
        super(R.layout.list_item_feel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFeelBean.RecordsDTO item) {
        helper.setText(R.id.time, item.getModifyTime());
        helper.setText(R.id.feedback, item.getContent());
    }
}
