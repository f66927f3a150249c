/*
 * Lists family members by nickname with a round avatar. When no avatar URL is given, or a load
 * fails, the avatar falls back to ic_img_head.
 */
package com.example.huayitms.ui.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.FamilyMemberBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {


    public FamilyMemberAdapter(List<FamilyMemberBean> data) {
        super(R.layout.list_item_familymember, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FamilyMemberBean familyMemberBean) {
        baseViewHolder.setText(R.id.name,familyMemberBean.getNickname());

        // The placeholder shows ic_img_head while the image loads, and error keeps it if the URL
        // cannot be loaded.
        if (!TextUtils.isEmpty(familyMemberBean.getAvator())){
            Glide.with(getContext()).load(familyMemberBean.getAvator())
                    .placeholder(R.drawable.ic_img_head)
                    .error(R.drawable.ic_img_head)
                    .into((CircleImageView) baseViewHolder.getView(R.id.civ_head));
        } else {
            // Clearing first cancels a pending load on this recycled view, so it cannot overwrite
            // the default head set on the next line.
            Glide.with(getContext()).clear((CircleImageView) baseViewHolder.getView(R.id.civ_head));
            baseViewHolder.setImageResource(R.id.civ_head, R.drawable.ic_img_head);
        }
    }
}
