/*
 * Fills a grid of child content categories, each cell showing its title and an image loaded by
 * Glide into Column_img. It binds the same name and Column_img IDs as ColumnListAdapter, but uses
 * a grid layout with no width adjustment.
 */
package com.example.huayitms.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.ChildCmsCategoryBean;

import java.util.List;

public class HealthScienceListAdapter extends BaseQuickAdapter<ChildCmsCategoryBean, BaseViewHolder> {

    public HealthScienceListAdapter(List<ChildCmsCategoryBean> data) {
        super(R.layout.list_item_column_gridding, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChildCmsCategoryBean bean) {
        baseViewHolder.setText(R.id.name,bean.getCategoryTitle());
        Glide.with(getContext()).load(bean.getCategoryImg()).into((ImageView) baseViewHolder.getView(R.id.Column_img));
    }
}
