/*
 * Shows one team member's profile. start passes the member id as an intent extra, and initView
 * styles a white head bar and asks the presenter for that member. The presenter replies through
 * getMemberInfoSuccess, which fills the avatar and text fields from the returned record.
 */
package com.example.huayitms.ui.mine.innerpassage.myteam;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.bean.OrganizationalStructureLisBean;
import com.example.huayitms.contract.SalesmanDetailsContract;
import com.example.huayitms.databinding.ActivitySalesmanDetailsBinding;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

public class SalesmanDetailsActivity extends MvpActivity<SalesmanDetailsContract.MyPresenter, ActivitySalesmanDetailsBinding> implements SalesmanDetailsContract.ImView {
    @Override
    protected ActivitySalesmanDetailsBinding getViewBinding() {
        return ActivitySalesmanDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected SalesmanDetailsContract.MyPresenter createPresenter() {
        return new SalesmanDetailsContract.MyPresenter();
    }

    /**
     * The id travels under the "memberId" key, which getMemberId reads back.
     */
    public static void start(Activity context,String memberId) {
        Intent starter = new Intent(context, SalesmanDetailsActivity.class);
        starter.putExtra("memberId",memberId);
        context.startActivity(starter);
    }
    /**
     * Falls back to an empty string when the screen was opened without the extra, so the presenter
     * still gets a String.
     */
    private String getMemberId(){
        if(getIntent().hasExtra("memberId")){
            return getIntent().getStringExtra("memberId");
        }
        return "";
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_salesman_details;
    }
    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white,null))
                .statusBarDarkFont();
        // White head bar with a black back arrow and dark title, matching the white status bar
        // with dark font set just above.
        getHeadLayout().setBgColor(getResources().getColor(R.color.white,null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20,null));
        // The request is sent during view setup; the data comes back later through
        // getMemberInfoSuccess.
        mPresenter.getMemberInfo(getMemberId());
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        setHeadTitle("个人详情");
    }

    @Override
    public void getMemberInfoSuccess(OrganizationalStructureLisBean.RecordsDTO bean) {
        // Shows the default head image while the avatar loads and keeps it if loading fails.
        Glide.with(this)
                .load(String.valueOf(bean.getAvator()))
                .placeholder(R.drawable.ic_member_head_portrait)
                .error(R.drawable.ic_member_head_portrait)
                .into(viewBinding.civMineHead);

        // The member name and market name each fill two views on this screen.
        viewBinding.name.setText(String.valueOf(bean.getMenberName()));
        viewBinding.number.setText(bean.getPhone());
        viewBinding.corporation.setText(bean.getMarketName());
        viewBinding.corporation2.setText(bean.getMarketName());
        viewBinding.name2.setText(String.valueOf(bean.getMenberName()));
        viewBinding.department.setText(bean.getDepartName());
        viewBinding.position.setText(String.valueOf(bean.getTitle()));

    }

    /**
     * Keeps the head bar that initView restyles and initData titles.
     */
    @Override
    protected boolean isExistHead() {
        return true;
    }
}
