/*
 * Shows one client's details, passed in whole as a Parcelable extra under the key "bean" by start.
 * initView reads the extra into the bean field, and initData fills the avatar, name, number, age,
 * sex, address and phone views from it. initData therefore relies on initView having run first and
 * on the activity having been opened through start.
 */
package com.example.huayitms.ui.mine.innerpassage.clientele;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyClienteleBean;
import com.example.huayitms.databinding.ActivityClienteleDetailBinding;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.yanzhenjie.sofia.Sofia;

public class ClienteleDetailActivity extends BaseHeadActivity<ActivityClienteleDetailBinding> {
    private MyClienteleBean.PageDTO.RecordsDTO bean;
    /**
     * putExtra stores the record as a Parcelable, and getBean reads it back under the same key
     * "bean".
     */
    public static void start(Activity activity,MyClienteleBean.PageDTO.RecordsDTO bean) {
        Intent intent = new Intent(activity, ClienteleDetailActivity.class);
        intent.putExtra("bean",bean);
        activity.startActivity(intent);
    }
    private MyClienteleBean.PageDTO.RecordsDTO getBean(){
        // Returns null when the extra is absent, such as when the activity is started some other
        // way than start.
        if (getIntent().hasExtra("bean")){
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_clientele_detail;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    protected ActivityClienteleDetailBinding getViewBinding() {
        return ActivityClienteleDetailBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white,null))
                .statusBarDarkFont();
        // White header and white status bar, with dark status icons, a black back arrow and
        // black_20 title text set so they contrast with the white background.
        getHeadLayout().setBgColor(getResources().getColor(R.color.white,null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20,null));
        bean = getBean();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        setHeadTitle("客户详情");
        viewBinding.name.setText(bean.getName());
        // String.valueOf turns a null avatar into the text "null"; that load fails and the error
        // drawable shows the default portrait.
        Glide.with(this)
                .load(String.valueOf(bean.getAvator()))
                .placeholder(R.drawable.ic_member_head_portrait)
                .error(R.drawable.ic_member_head_portrait)
                .into(viewBinding.civMineHead);
        viewBinding.number.setText(bean.getUserName());
        viewBinding.name2.setText(bean.getName());
        viewBinding.age.setText(String.valueOf(bean.getAge()));
        viewBinding.sex.setText(bean.getSex());
        viewBinding.address.setText(bean.getAddress());
        viewBinding.phone.setText(bean.getPhone());
    }
}
