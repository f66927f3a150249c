/*
 * Shows one treatment record handed over as a Parcelable extra. start() stores the record under
 * "bean", initView reads it back, and initData fills the header and rows from it before asking the
 * presenter for the actual parameters by the record's id. The presenter's reply lands in
 * getActualParamSuccess, which fills only the mode introduction, so every other field is already
 * on screen before the request returns. The back button just finishes the activity.
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.bean.TreatmentHistoryBean;
import com.example.huayitms.contract.CureHistoryDetailsContract;
import com.example.huayitms.databinding.ActivityHistoryDetailsBinding;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

/**
 * One treatment record: who, which device, when, where and the rating come with the record; the
 * mode and its introduction are fetched as the parameters actually used.
 */
public class HistoryDetailsActivity extends MvpActivity<CureHistoryDetailsContract.MyPresenter, ActivityHistoryDetailsBinding> implements CureHistoryDetailsContract.ImView {
    /**
     * Read in initView and used in initData, so the activity must be started with a "bean" extra,
     * as start() does.
     */
    private TreatmentHistoryBean.RecordsDTO bean;

    /**
     * The extra key "bean" must match the one initView reads.
     */
    public static void start(Activity activity, TreatmentHistoryBean.RecordsDTO bean) {
        Intent intent = new Intent(activity, HistoryDetailsActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityHistoryDetailsBinding getViewBinding() {
        // Attached into the base activity's root, under the head layout that isExistHead turns on.
        return ActivityHistoryDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected CureHistoryDetailsContract.MyPresenter createPresenter() {
        return new CureHistoryDetailsContract.MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_details;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initView() {
        // This must run before initData, which dereferences bean for every field.
        bean = getIntent().getParcelableExtra("bean");
        Sofia.with(this).navigationBarBackgroundAlpha(0).
                invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // The rating is shown, not edited.
        viewBinding.rcRate.setIsIndicator(true);
    }

    @Override
    public void initEvent() {
        viewBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        setHeadTitle("治疗详情");
        viewBinding.tvName.setText(bean.getNickName());
        viewBinding.tvDeviceName.setText(bean.getDeviceName());
        viewBinding.tvPattern.setText(bean.getModelName());
        viewBinding.tvBeginTime.setText(bean.getBegeinTime());
        viewBinding.tvEndTime.setText(bean.getEndTime());
        viewBinding.tvAddress.setText(bean.getLocation());
        // The rating bar shows whatever float getAppraise returns; with indicator mode set in
        // initView, it cannot be changed by touch.
        viewBinding.rcRate.setRating(bean.getAppraise());
        // The id is sent as its decimal string, for example 42 becomes "42"; the result comes back
        // through getActualParamSuccess.
        mPresenter.getActualParam(String.valueOf(bean.getId()));
    }

    @Override
    public void getActualParamSuccess(TmsDataBean data) {
        // A null result leaves the introduction as the layout left it.
        if (data == null) {
            return;
        }
        viewBinding.modelIntroduction.setText(data.getBrief());
    }
}
