/*
 * Shows the "Mine" tab: the user's name, phone, avatar and order-status badges, plus entry points
 * to personal, device, family and shop screens. initView calls viewRefresh, which fills the header
 * only from values stored through SPUtils. When the user is logged in, lazyLoad asks the presenter
 * for order counts and for the therapy-time check. Those answers come back through getOrderCount
 * and getTherapyTimeMMCountSuccess, which update the badges and the myFeelIsShow flag. EventBus
 * messages re-run the same refresh and fetch steps after a profile edit, a login or an order
 * change. Most clicks are checked against the stored "isLogin" flag before they navigate.
 */
package com.example.huayitms.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.OrderCountBean;
import com.example.huayitms.bean.UpdateVersionBean;
import com.example.huayitms.contract.MineFragmentContract;
import com.example.huayitms.databinding.FragmentMineBinding;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.ui.mine.CoupleBack.CoupleBackRecordActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.feel.MyFeelActivity;
import com.example.huayitms.ui.mine.innerpassage.InnerPassageActivity;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.ui.mine.mycollection.MyCollenctionActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.example.huayitms.ui.mine.mytherapy.DeviceHistoryListActivity;
import com.example.huayitms.ui.mine.setting.HealthRecordActivity;
import com.example.huayitms.ui.mine.setting.PersonalDetailsActivity;
import com.example.huayitms.ui.mine.setting.SettingActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.huayitms.wxapi.WXOpenCustomerServiceChatUtil;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpFragment;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MvpFragment<MineFragmentContract.MyPresenter, FragmentMineBinding>
        implements MineFragmentContract.ImView,View.OnClickListener {
    /**
     * Cached by viewRefresh from the stored "id", but only while logged in, and then passed to
     * HealthRecordActivity. It keeps its previous value on logout and is 0 until the first
     * logged-in refresh.
     */
    private int userId;
    /**
     * Set only by getTherapyTimeMMCountSuccess. Until the presenter reports back it stays false,
     * so the my_feel entry shows the explanatory dialog instead of opening MyFeelActivity.
     */
    private boolean myFeelIsShow;
    @Override
    protected MineFragmentContract.MyPresenter createPresent() {
        return new MineFragmentContract.MyPresenter();
    }

    @Override
    public void initView() {
        // Only stored values are read here; network-backed counts wait for lazyLoad.
        viewRefresh();
    }

    @Override
    public void initEvent() {
        // Every clickable entry shares this fragment as its listener, so all routing happens by
        // view id in onClick.
        viewBinding.coupleBack.setOnClickListener(this);
        viewBinding.myTherapy.setOnClickListener(this);
        viewBinding.setting.setOnClickListener(this);
        viewBinding.familyMember.setOnClickListener(this);
        viewBinding.myDevice.setOnClickListener(this);
        viewBinding.healthRecord.setOnClickListener(this);
        viewBinding.topLogin.setOnClickListener(this);
        viewBinding.tvSc.setOnClickListener(this);
        viewBinding.mySc.setOnClickListener(this);
        viewBinding.iconMessage.setOnClickListener(this);
        viewBinding.innerPassage.setOnClickListener(this);
        viewBinding.checkAll.setOnClickListener(this);
        viewBinding.myFeel.setOnClickListener(this);
        viewBinding.customerService.setOnClickListener(this);

        viewBinding.awaitFukuan.setOnClickListener(this);
        viewBinding.awaitFahuo.setOnClickListener(this);
        viewBinding.awaitShouhuo.setOnClickListener(this);
        viewBinding.awaitPingjia.setOnClickListener(this);
        viewBinding.awaitTuikuan.setOnClickListener(this);
    }

    //消息通知处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A profile change re-reads the header and hides the four count badges. Counts are not
        // re-fetched here, so the badges stay hidden until the next getOrderCount result arrives.
        if (FastUtil.isItTAG(event, PersonalDetailsActivity.class)) {
            viewRefresh();
            viewBinding.awaitFukuanNumber.setVisibility(View.GONE);
            viewBinding.awaitFahuoNumber.setVisibility(View.GONE);
            viewBinding.awaitShouhuoNumber.setVisibility(View.GONE);
            viewBinding.awaitPingjiaNumber.setVisibility(View.GONE);
        } else if(FastUtil.isItTAG(event, "refreshOrderManagement")){
            // An order change only re-fetches the counts; the header is left as is.
            mPresenter.getOrderCount();
        }else if(FastUtil.isItTAG(event, LoginActivity.class)){
            // After a message tagged with LoginActivity, this repeats what lazyLoad does, but
            // without checking "isLogin". A missing stored id is sent as the string "-1".
            viewRefresh();
            mPresenter.getOrderCount();
            mPresenter.getTherapyTimeMMCount(String.valueOf(SPUtils.getInt("id", -1, MyApplication.getContext())));
        }
    }

    @Override
    public void onClick(View v) {
        // Entries guarded by "isLogin" show a toast when logged out. my_therapy, setting,
        // family_member, my_device, my_sc, inner_passage and customer_service open without that
        // check.
        switch (v.getId()){
            case R.id.couple_back:
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    CoupleBackRecordActivity.start(getActivity());
                } else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.my_therapy:
                DeviceHistoryListActivity.start(getActivity());
                break;
            case R.id.setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.family_member:
                // Opens in "family_member" mode, with every remaining text argument empty and
                // every numeric argument zero.
                FamilyMemberActivity.start(getActivity(), "family_member", "","","",0,0,0,0,0,"");
                break;
            case R.id.my_device:
                MyDeviceActivity.start(getActivity());
                break;
            case R.id.health_record:
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    HealthRecordActivity.start(getActivity(), userId);
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            // When logged out, this entry opens the login screen directly instead of showing the
            // toast the other entries use.
            case R.id.top_login:
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    PersonalDetailsActivity.start(getActivity());
                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.my_sc://我的收藏
                MyCollenctionActivity.start(getActivity());
                break;
            case R.id.inner_passage://内部通道
                InnerPassageActivity.start(getActivity());
                break;
            case R.id.check_all://查看全部订单
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    // The status query value picks the order list tab: 0 here for all orders, and
                    // 1, 2 and 3 in the badge cases below for unpaid, unshipped and unreceived
                    // orders.
                    WebViewH5MainActivity.start(getActivity(),"https://shop.example/hybuyer/#/pages/order/myOrder?status=0","我的订单");
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.my_feel:
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    // Depends on the last therapy-time result. If lazyLoad has not run, or the
                    // check returned false, the dialog explains that feedback needs prior device
                    // use.
                    if(myFeelIsShow){
                        MyFeelActivity.start(getActivity());
                    }else {
                        new ToastDialog(getActivity(), "使用过设备之后才能发表治疗感受哦~", "我知道了",
                                null).show();
                    }
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.customer_service://售后服务
                // Unlike the refund entry below, this opens a chat through OpenServiceChat and
                // needs no login.
                WXOpenCustomerServiceChatUtil.OpenServiceChat(getActivity(),"YOUR_WX_APP_ID");
                break;
            case R.id.await_fukuan://待付款
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    WebViewH5MainActivity.start(getActivity(),"https://shop.example/hybuyer/#/pages/order/myOrder?status=1","我的订单");
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.await_fahuo://待发货显示
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    WebViewH5MainActivity.start(getActivity(),"https://shop.example/hybuyer/#/pages/order/myOrder?status=2","我的订单");
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.await_shouhuo://待收货
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    WebViewH5MainActivity.start(getActivity(),"https://shop.example/hybuyer/#/pages/order/myOrder?status=3","我的订单");
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.await_pingjia://待评价
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    // Reviews use a separate evaluate page rather than another status value of the
                    // order list.
                    WebViewH5MainActivity.start(getActivity(),"https://shop.example/hybuyer/#/pages/order/evaluate/myEvaluate","我的订单");
                }else {
                    showMsg("请先登录账号！");
                }
                break;
            case R.id.await_tuikuan://退款
                if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
                    WXOpenCustomerServiceChatUtil.OpenCustomerServiceChat(getActivity(),"YOUR_WX_APP_ID");
                }else {
                    showMsg("请先登录账号！");
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isExistEventBus() {
        //如果子类需要使用EventBus, 子类重写该方法，返回true即可
        return true;
    }
    @Override
    protected FragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void lazyLoad() {
        LogUtil.d("log","lazyLoad:我的 ");
        // When logged out, nothing is fetched, so the badges keep their layout state and
        // myFeelIsShow keeps its last value.
        if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
            mPresenter.getOrderCount();
            mPresenter.getTherapyTimeMMCount(String.valueOf(SPUtils.getInt("id", -1, MyApplication.getContext())));
        }
    }

    //检查更新
    @Override
    public void getUpdateVersionSuccess(UpdateVersionBean data) {
    }
    public void viewRefresh() {
        if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext())) {
            userId = SPUtils.getInt("id", -1, MyApplication.getContext());
            // The same "登录/注册" text used for logged-out users is the fallback when no nickname is
            // stored.
            viewBinding.tvMineName.setText(SPUtils.getString("nickName","登录/注册", MyApplication.getContext()));
            viewBinding.tvMinePhone.setText(SPUtils.getString("phone","", MyApplication.getContext()));
            String httpHeadPath = SPUtils.getString("httpHeadPath", "", MyApplication.getContext());
            // An empty stored avatar path loads the bundled head drawable. Otherwise the remote
            // image loads, with that drawable as both placeholder and error fallback.
            if(!httpHeadPath.equals("")){
                Glide.with(this).load(httpHeadPath).placeholder(R.drawable.ic_img_head)
                        .error(R.drawable.ic_img_head).into(viewBinding.civMineHead);
            }else {
                Glide.with(this).load(R.drawable.ic_img_head).into(viewBinding.civMineHead);
            }
        }else {
            // Logged-out state shows placeholder text even if profile values remain in storage.
            viewBinding.tvMineName.setText("登录/注册");
            viewBinding.tvMinePhone.setText("");
            Glide.with(this).load(R.drawable.ic_img_head).into(viewBinding.civMineHead);

        }

        //内部通道只对内部分销员或者专业人员显示
        if(SPUtils.getBoolean("sales_member", false, MyApplication.getContext())
                ||SPUtils.getBoolean("admin_sales", false, MyApplication.getContext())
                ||SPUtils.getBoolean("professional", false, MyApplication.getContext())){
            viewBinding.innerPassage.setVisibility(View.VISIBLE);
        }else {
            viewBinding.innerPassage.setVisibility(View.GONE);
        }
    }

    @Override
    public void getOrderCount(List<OrderCountBean> data) {
        // All four badges are hidden first, so any status missing from the list stays hidden. For
        // example, [UNPAID 2, UNFINISHED 0] shows "2" on the unpaid badge and leaves the review
        // badge hidden.
        viewBinding.awaitFukuanNumber.setVisibility(View.GONE);
        viewBinding.awaitFahuoNumber.setVisibility(View.GONE);
        viewBinding.awaitShouhuoNumber.setVisibility(View.GONE);
        viewBinding.awaitPingjiaNumber.setVisibility(View.GONE);
        for (OrderCountBean i : data){
            // Names must match exactly, and unknown names are ignored. Only UNFINISHED is filtered
            // by num > 0, so the other three show their badge even for a count of 0.
            if(i.getName().equals("UNPAID")){
                viewBinding.awaitFukuanNumber.setVisibility(View.VISIBLE);
                viewBinding.awaitFukuanNumber.setText(String.valueOf(i.getNum()));
            }else if(i.getName().equals("UNDELIVERED")){
                viewBinding.awaitFahuoNumber.setVisibility(View.VISIBLE);
                viewBinding.awaitFahuoNumber.setText(String.valueOf(i.getNum()));
            }else if(i.getName().equals("DELIVERED")){
                viewBinding.awaitShouhuoNumber.setVisibility(View.VISIBLE);
                viewBinding.awaitShouhuoNumber.setText(String.valueOf(i.getNum()));
            }else if(i.getName().equals("UNFINISHED")){
                if(i.getNum()>0){
                    viewBinding.awaitPingjiaNumber.setVisibility(View.VISIBLE);
                    viewBinding.awaitPingjiaNumber.setText(String.valueOf(i.getNum()));
                }
            }
        }
    }

    @Override
    public void getTherapyTimeMMCountSuccess(boolean isSuccess) {
        // This is the only writer of the flag that gates the my_feel entry.
        myFeelIsShow = isSuccess;
    }
}
