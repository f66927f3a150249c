/*
 * Shows each feedback record in paged rows: its creation time, a category label and the feedback
 * text. The record's type code is mapped to a Chinese label.
 */
package com.example.huayitms.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.huayitms.R;
import com.example.huayitms.bean.CoupleBackBean;

import java.util.List;

public class CoupleBackRecordListAdapter extends BaseQuickAdapter<CoupleBackBean.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public CoupleBackRecordListAdapter(List<CoupleBackBean.RecordsDTO> data) {
        super(R.layout.list_item_couple_back_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoupleBackBean.RecordsDTO data) {
        baseViewHolder.setText(R.id.time, data.getCreateTime());

        // The label stays empty for any type not matched below, so an unknown code shows a blank
        // category.
        String  type = "";
        String typeStr = data.getType();
        // The five codes map to labels for customer service complaint, product problem, feature
        // suggestion, optimization feedback and other opinion.
        switch (typeStr){
            case "CUSTOMER":
                type = "投诉客服";
                break;
            case "GOODS":
                type = "商品问题";
                break;
            case "FUNCTION":
                type = "功能建议";
                break;
            case "OPTIMIZE":
                type = "优化反馈";
                break;
            case "OTHER":
                type = "其它意见";
                break;
            default:
                break;
        }
        baseViewHolder.setText(R.id.type, type);
        baseViewHolder.setText(R.id.feedback, data.getFeedback());
    }
}
