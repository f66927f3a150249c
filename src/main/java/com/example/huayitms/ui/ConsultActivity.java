/*
 * Consultation screen whose only interaction is a sex row that opens a ChooseSexDialog tied to the
 * sex text view. The activity fits into MvpActivity through its overridden hooks: view binding,
 * presenter, layout id, header flag and the initView, initEvent and initData steps.
 */
package com.example.huayitms.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.huayitms.R;
import com.example.huayitms.contract.ConsultContract;
import com.example.huayitms.databinding.ActivityConsultBinding;
import com.example.huayitms.ui.dialog.ChooseSexDialog;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

public class ConsultActivity extends MvpActivity<ConsultContract.MyPresenter, ActivityConsultBinding> implements ConsultContract.ImView, View.OnClickListener {
    /**
     * Starts this screen from the given activity without any extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,ConsultActivity.class));
    }

    @Override
    protected ActivityConsultBinding getViewBinding() {
        // attachToRoot is true, so the inflated content is added straight into the base binding's
        // root view.
        return ActivityConsultBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    protected ConsultContract.MyPresenter createPresenter() {
        return new ConsultContract.MyPresenter();
    }

    @Override
    public void initView() {
        // Sets the navigation bar alpha to 0 and lets the content extend behind it, while the
        // status bar takes the head_background colour.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                // 设置导航栏覆盖
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.head_background,null));
    }

    @Override
    public void initEvent() {
        viewBinding.rlSex.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("咨询");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_consult;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v==viewBinding.rlSex){
            // The clicked id is ignored here, and tvSex is handed to the dialog directly.
            new ChooseSexDialog(this, viewBinding.tvSex, new ChooseSexDialog.Listener() {
                @Override
                public void setOnViewClick(int id) {

                }
            });
        }
    }
}
