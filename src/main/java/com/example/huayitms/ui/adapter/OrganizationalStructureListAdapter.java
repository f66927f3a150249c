/*
 * Shows an organization list that mixes department rows and member rows, with each record's item
 * type choosing its layout. Departments use list_item_department and show their name and member
 * count. Members use list_item_member and show their name, title and avatar. LoadMoreModule adds
 * paging.
 */
package com.example.huayitms.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.OrganizationalStructureLisBean;

import org.jetbrains.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrganizationalStructureListAdapter extends BaseMultiItemQuickAdapter<OrganizationalStructureLisBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public OrganizationalStructureListAdapter(@Nullable List<OrganizationalStructureLisBean.RecordsDTO> data) {
        super(data);
        // Registers view type 0 for departments and 1 for members. The multi-item base adapter
        // looks up each record's layout by its item type, so records need to carry one of these
        // two values.
        addItemType(0, R.layout.list_item_department);
        addItemType(1, R.layout.list_item_member);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, OrganizationalStructureLisBean.RecordsDTO appVersion) {
        // The holder's view type, not a field of the record, decides which fields are bound. A
        // department named Sales with 8 members shows Sales(8). Any other type binds nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                baseViewHolder.setText(R.id.content, appVersion.getDepartName() + "(" + appVersion.getMenberNum() + ")");
                break;
            case 1:
                // Adding "" in front turns a null name or title into the text "null" instead of
                // passing null to setText.
                baseViewHolder.setText(R.id.name, "" + appVersion.getMenberName());
                baseViewHolder.setText(R.id.position, "" + appVersion.getTitle());
                Glide.with(getContext()).load(appVersion.getAvator()).placeholder(R.drawable.ic_member_head_portrait).error(R.drawable.ic_member_head_portrait).into((CircleImageView) baseViewHolder.getView(R.id.member_head_portrait));
                break;
        }
    }
}
