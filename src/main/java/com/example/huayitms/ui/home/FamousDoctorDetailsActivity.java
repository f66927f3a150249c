/*
 * Shows one specialist's profile, which arrives as a Parcelable extra, and offers chat,
 * audio/video booking, parameter-configuration application, an introduction sheet and follow
 * toggling. The presenter answers through the ImView callbacks. queueBooleSuccess sets the
 * already-booked and already-applied flags that onClick checks, and getCheckAttention and
 * attentionDoctorSuccess keep the follow icon in step with isAttention. The application path first
 * checks real-name status, then either asks the presenter for more information or sends the user
 * to verify. Accounts flagged "professional" are turned away from all three consultation paths.
 */
package com.example.huayitms.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.IdCardStatueBean;
import com.example.huayitms.bean.QueueBooleBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.bean.UserBean;
import com.example.huayitms.contract.FamousDoctorDetailsContract;
import com.example.huayitms.databinding.ActivityFamousDoctorDetailsBinding;
import com.example.huayitms.ui.consultation.ConsultPersonalDetailsActivity;
import com.example.huayitms.ui.dialog.ConfirmDialog;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.ui.mine.setting.PersonalDetailsActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.wxapi.WXOpenCustomerServiceChatUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamousDoctorDetailsActivity extends MvpActivity<FamousDoctorDetailsContract.MyPresenter, ActivityFamousDoctorDetailsBinding>
        implements FamousDoctorDetailsContract.ImView, View.OnClickListener  {

    private BottomSheetDialog bottomSheetDialog;
    private View bottomView;
    private SpecialistListBean.RecordsDTO bean;
    private boolean isDoctor;
    private boolean isVideo;
    private boolean isAttention;


    /**
     * The bean goes in as a Parcelable and CategoryId as a String; getBean and getCategoryId read
     * them back under the same keys.
     */
    public static void start(Activity context, SpecialistListBean.RecordsDTO bean,String CategoryId) {
        Intent intent = new Intent(context, FamousDoctorDetailsActivity.class);
        intent.putExtra("bean",bean);
        intent.putExtra("CategoryId",CategoryId);
        context.startActivity(intent);
    }

    /**
     * Returns null when the intent carries no bean extra.
     */
    private SpecialistListBean.RecordsDTO getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    /**
     * Falls back to "0" when no category is passed, and the result goes to SubdirectoryFragment.
     */
    private String getCategoryId() {
        if (getIntent().hasExtra("CategoryId")) {
            return getIntent().getStringExtra("CategoryId");
        }
        return "0";
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected FamousDoctorDetailsContract.MyPresenter createPresenter() {
        return new FamousDoctorDetailsContract.MyPresenter();
    }

    @Override
    protected ActivityFamousDoctorDetailsBinding getViewBinding() {
        // attachToParent is true, so the inflated layout is added into the root of baseBinding.
        return ActivityFamousDoctorDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * When ConsultPersonalDetailsActivity posts an event, the booking and application flags are
     * reloaded, so the button labels and the onClick guards pick up a new booking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        if (FastUtil.isItTAG(msg, ConsultPersonalDetailsActivity.class)) {
            mPresenter.queueBoole();
        }
    }

    @Override
    public void initView() {
        // The navigation bar becomes transparent and top_bg is drawn behind the status bar; the
        // header uses the same drawable so the two match.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        bean = getBean();

        FragmentManager fragmentManager = getSupportFragmentManager();//得到Fragment管理器
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个事务
        // The tag lookup keeps a second SubdirectoryFragment from being added when the fragment
        // manager restores the old one after recreation; in that case the commit runs with an
        // empty transaction.
        if (fragmentManager.findFragmentByTag("SubdirectoryFragment") == null) {
            // The doctor's numeric user id is passed as a String together with the category id.
            transaction.add(R.id.container, SubdirectoryFragment.newInstance(getCategoryId(),String.valueOf(getBean().getUserId()) ), "SubdirectoryFragment");
        }

        transaction.commit();


        // Initial load of isVideo and isDoctor. Until the answer arrives, both are false and the
        // buttons behave as if nothing is booked or applied yet.
        mPresenter.queueBoole();
    }

    @Override
    public void initEvent() {
        viewBinding.toZixun.setOnClickListener(this);
        viewBinding.toYuyinzixun.setOnClickListener(this);
        viewBinding.toParameterConfiguration.setOnClickListener(this);
        viewBinding.textSeeIntroduction.setOnClickListener(this);
        viewBinding.textAskDoctor.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(bean.getAvator()).placeholder(R.drawable.ic_img_head).error(R.drawable.ic_img_head).into(viewBinding.head);
        viewBinding.name.setText(bean.getName());
        viewBinding.deptRole.setText(bean.getDeptRole());
        viewBinding.consultCount.setText(String.valueOf(bean.getConsultCount()));
        viewBinding.speciality.setText(bean.getIntroBegood());
        // The answer arrives in getCheckAttention, which sets the starting follow state.
        mPresenter.getCheckAttention();
    }

    @Override
    public String getUserName() {
        return bean.getUserName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_zixun) {

            // The "professional" preference defaults to false, so an account without the entry may
            // consult.
            if(SPUtils.getBoolean("professional", false, MyApplication.getContext())){
                new ToastDialog(this, "专家账号无法咨询哦~", "我知道了",null).show();
            }else{
                // Opens a WeChat customer-service chat using the doctor's WeWork corp id and URL.
                WXOpenCustomerServiceChatUtil.OpenCustomerServiceChat(this
                        , "YOUR_WECHAT_APP_ID"
                        , bean.getWeworkCorpId()
                        , bean.getWeworkUrl());
            }

        } else if (v.getId() == R.id.to_yuyinzixun) {
            // Already booked: show a notice and do not start a second booking.
            if (isVideo) {
                new ToastDialog(this, "您已经预约过了，请您耐心等待并注意查看示例机构公众号推送的消息。", "好的",null).show();
            } else {

                if(SPUtils.getBoolean("professional", false, MyApplication.getContext())){
                    new ToastDialog(this, "专家账号无法咨询哦~", "我知道了",null).show();
                }else{
                    // The mode string "av" separates this path from the "arguments" path started
                    // in queryUser.
                    ConsultPersonalDetailsActivity.start(this,"av", bean);
                }

            }
        } else if (v.getId() == R.id.to_parameter_configuration) {
            if (isDoctor) {
                new ToastDialog(this, "您已经申请过了，请您耐心等待并注意查看示例机构公众号推送的消息。", "好的",null).show();
            } else {

                if(SPUtils.getBoolean("professional", false, MyApplication.getContext())){
                    new ToastDialog(this, "专家账号无法咨询哦~", "我知道了",null).show();
                }else{
                    // The reply arrives in queryIdCardStatusSuccess.
                    mPresenter.queryIdCardStatus();
                }
            }
        } else if (v.getId() == R.id.text_see_introduction) {
            showBottomSheetDialog();
        } else if (v.getId() == R.id.text_ask_doctor) {
            // Sends the follow toggle; the icon changes only when attentionDoctorSuccess is
            // called.
            mPresenter.attentionDoctor();
        }
    }


    public void showBottomSheetDialog() {

        // Each tap builds a new sheet and view and replaces the previous ones in the fields.
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomView = getLayoutInflater().inflate(R.layout.brief_introduction_dialog_bottom, null);
        bottomSheetDialog.setContentView(bottomView);
        // Clearing the sheet container's background (ARGB 0) lets the inflated layout's own
        // background and shape show.
        View v = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        v.setBackgroundColor(0x00000000);

        TextView text_professional = bottomView.findViewById(R.id.text_professional);
        TextView text_brief_introduction = bottomView.findViewById(R.id.text_brief_introduction);
        TextView text = bottomView.findViewById(R.id.text);
        ImageView iv_x = bottomView.findViewById(R.id.iv_x);

        text_professional.setText(bean.getIntroBegood());
        // Literal backslash-n sequences in the introduction become real line breaks.
        text_brief_introduction.setText(bean.getIntroBrief().replace("\\n", "\n"));

        iv_x.setOnClickListener(v1 -> {
            bottomSheetDialog.cancel();
        });


        bottomSheetDialog.show();
    }

    @Override
    public void getCheckAttention(Boolean b) {
        // Stores the server state so attentionDoctorSuccess can invert it. true shows the favorite
        // icon and false shows attention_yes.
        isAttention = b;
        if (b) {
            //关注
            Glide.with(this).load(R.mipmap.favorite).into(viewBinding.textAskDoctor);
        } else {
            //取消关注
            Glide.with(this).load(R.mipmap.attention_yes).into(viewBinding.textAskDoctor);
        }
    }

    @Override
    public void queryIdCardStatusSuccess(IdCardStatueBean bean) {
        // Status 1 continues with lookInformation. Any other value shows a prompt whose confirm
        // opens PersonalDetailsActivity for real-name verification.
        if(bean.getStatue()==1){
            mPresenter.lookInformation();
        }else{
            new ConfirmDialog(this, "温馨提示", "请先进行实名认证！", "去认证", new ConfirmDialog.OnSelectListener() {
                @Override
                public void onAgree() {
                    PersonalDetailsActivity.start(FamousDoctorDetailsActivity.this);
                }

                @Override
                public void onClose() {
                }
            }).show();
        }
    }

    @Override
    public void queryUser(UserBean bean) {
        // When the user has no extension data, nothing happens.
        if (bean.getUserExt() != null) {
            String wechat = bean.getUserExt().getWechat();
            int wechatPublic = bean.getUserExt().getWechatPublic();

            // Both a bound WeChat id and wechatPublic equal to 1 are required. For example, a set
            // wechat with wechatPublic 0 still shows the prompt.
            if (TextUtils.isEmpty(wechat) || wechatPublic != 1) {
                new ConfirmDialog(this, "温馨提示", "请先绑定微信并关注公众号，绑定并关注之后我们将通过微信给您发送预约信息哦~", "去关注", new ConfirmDialog.OnSelectListener() {
                    @Override
                    public void onAgree() {
                        PersonalDetailsActivity.start(FamousDoctorDetailsActivity.this);
                    }

                    @Override
                    public void onClose() {
                    }
                }).show();
            } else {
                // this.bean is the doctor; the UserBean parameter shadows the field.
                ConsultPersonalDetailsActivity.start(this, "arguments",this.bean);
            }
        }
    }

    @Override
    public void queueBooleSuccess(QueueBooleBean bean) {
        //是否预约
        isVideo = bean.isVideo();
        //是否申请
        isDoctor = bean.isDoctor();
        // Labels only change to the done state; a false answer leaves the current label as it is.
        if (isVideo) {
            viewBinding.toYuyinzixun.setText("已预约");
        }
        if (isDoctor) {
            viewBinding.toParameterConfiguration.setText("已申请");
        }
    }

    @Override
    public void attentionDoctorSuccess() {
        // The local flip assumes the request toggled the server state. For example, false before
        // the tap becomes true and loads the favorite icon.
        isAttention = !isAttention;
        if (isAttention) {
            //关注
            Glide.with(this).load(R.mipmap.favorite).into(viewBinding.textAskDoctor);
        } else {
            //取消关注
            Glide.with(this).load(R.mipmap.attention_yes).into(viewBinding.textAskDoctor);
        }
    }
}
