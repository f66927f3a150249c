/*
 * Shows each hot search entry as one text row in list_item_search_hot, using the entry's value as
 * the text.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.SearchHotBean;

import java.util.List;

public class SearchHotListAdapter extends BaseQuickAdapter<SearchHotBean, BaseViewHolder> {

    public SearchHotListAdapter(@Nullable List<SearchHotBean> data) {
        super(R.layout.list_item_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotBean item) {
        helper.setText(R.id.str, item.getValue());
    }
}
