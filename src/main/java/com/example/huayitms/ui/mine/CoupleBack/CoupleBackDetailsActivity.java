/*
 * Shows one submitted feedback record passed in through the launching Intent. start puts the
 * record in the "data" extra, and getData reads it back as a Parcelable. initData converts the
 * record's type code to its display label, then fills the time, type, feedback and reply views.
 */
package com.example.huayitms.ui.mine.CoupleBack;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.CoupleBackBean;
import com.example.huayitms.databinding.ActivityCoupleBackDetailsBinding;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.yanzhenjie.sofia.Sofia;

public class CoupleBackDetailsActivity extends BaseHeadActivity<ActivityCoupleBackDetailsBinding> {

    private CoupleBackBean.RecordsDTO data;

    @Override
    protected ActivityCoupleBackDetailsBinding getViewBinding() {
        return ActivityCoupleBackDetailsBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    /**
     * The record goes into the Intent as a Parcelable and is read back in getData under the same
     * "data" key.
     */
    public static void start(Activity activity, CoupleBackBean.RecordsDTO data) {
        Intent intent = new Intent(activity, CoupleBackDetailsActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Returns null when the Intent carries no "data" extra.
     */
    private CoupleBackBean.RecordsDTO getData() {
        if (getIntent().hasExtra("data")) {
            return getIntent().getParcelableExtra("data");
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
    }

    @Override
    public void initData() {
        data = getData();

        setHeadTitle("反馈详情");

        String type = "";
        // Inverse of the mapping in CoupleBackActivity, e.g. "CUSTOMER" is shown as "投诉客服"; an
        // unlisted code leaves type at its initial value.
        switch (data.getType()) {
            case "OPTIMIZE":
                type="优化反馈";
                break;
            case "CUSTOMER":
                type="投诉客服";
                break;
            case "FUNCTION":
                type="功能建议";
                break;
            case "GOODS":
                type="商品问题";
                break;
            case "OTHER":
                type="其它意见";
                break;
        }

        // Time, feedback and reply are shown as stored in the record, without formatting.
        viewBinding.time.setText(data.getCreateTime());
        viewBinding.type.setText(type);
        viewBinding.feedback.setText(data.getFeedback());
        viewBinding.reply.setText(data.getReply());
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
