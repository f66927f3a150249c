/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, phone, WeChat binding, and
 * the real-name, expert-certificate and expert-data review states, plus logout and account
 * deletion. Each action calls the presenter, and the answers come back through the ImView
 * callbacks below, which update the views and the cached fields that later clicks read. The review
 * states load as a chain: initView asks for the ID card status, status 1 there triggers the
 * certificate query, and certificate status 1 triggers the doctor data query. EventBus messages
 * from the certification screens re-run the matching step, and a message from WXEntryActivity
 * carries the code used to bind WeChat. A new avatar goes through camera or gallery, then crop,
 * upload and submitInformation, and the local file is then shown.
 */
package com.example.huayitms.ui.mine.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.CertificateStatueBean;
import com.example.huayitms.bean.DoctorDataBean;
import com.example.huayitms.bean.IdCardStatueBean;
import com.example.huayitms.bean.UserBean;
import com.example.huayitms.contract.PersonalDetailsContract;
import com.example.huayitms.databinding.ActivityPersonalDetailsBinding;
import com.example.huayitms.ui.dialog.ChooseSexDialog;
import com.example.huayitms.ui.dialog.ConfirmDialog;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.ui.mine.innerpassage.clientele.QRCodeActivity2;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.ui.mine.login.RegisterActivity;
import com.example.huayitms.utils.RegexpUtil;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.SelectImgeUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.utils.WxLoginUtils;
import com.example.huayitms.wxapi.WXEntryActivity;
import com.example.huayitms.wxapi.WXOpenCustomerServiceChatUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.example.mvplibrary.util.MySPUtils;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDetailsActivity extends MvpActivity<PersonalDetailsContract.MyPresenter, ActivityPersonalDetailsBinding> implements PersonalDetailsContract.ImView, View.OnClickListener {
    /**
     * Nickname and phone as last received from queryUser; showDialog pre-fills its input from
     * them.
     */
    private String nick_name;
    private String wx;
    private String phone;
    /**
     * Circle-cropped avatar loads with both disk and memory caching off, so each load fetches the
     * image again instead of reusing a cached copy.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    /**
     * Request codes for the camera and gallery results, matched in onActivityResult beside
     * SelectImgeUtils.PHOTO_ZOOM.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;

    /**
     * Local path of the cropped avatar, kept so uploadPhotoSuccess can show the file once the
     * upload is accepted.
     */
    private String imagePath;
    private SelectImgeUtils selectImgeUtils;
    private Bitmap orc_bitmap;

    private int userId;
    /**
     * The three review states stay -1 until their query answers, so a click before then takes the
     * branch for an unknown state.
     */
    private int IdCardStatue = -1;
    private int CertificateStatue = -1;
    private int DoctorDataState = -1;
    private String CertificateRemark;
    private String remark;
    private String base64Pic;
    private DoctorDataBean bean;
    /**
     * True only when queryUser saw a non-empty WeChat id with wechatPublic 1, or when a bind
     * succeeded with wechatPublic 1; it decides whether a tap on the row unbinds or starts a
     * WeChat login.
     */
    private boolean isBindingWx;
    /**
     * Tag posted after any profile field is saved, so other screens listening on EventBus can
     * refresh.
     */
    public static final String EVENT_TAG = "submitInformationSuccess";
    /**
     * Copied from the user data in queryUser; bindingWxSuccess reads it to choose between marking
     * the account bound and asking the user to follow the public account.
     */
    int wechatPublic;

    @Override
    protected ActivityPersonalDetailsBinding getViewBinding() {
        // The third argument attaches the content to the base layout's root, under the head bar
        // that isExistHead turns on.
        return ActivityPersonalDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected PersonalDetailsContract.MyPresenter createPresenter() {
        return new PersonalDetailsContract.MyPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalDetailsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // Makes the navigation bar transparent and lets content draw under it, with a white status
        // bar and dark status icons to match the white head bar.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(this.getResources().getColor(R.color.white, null))
                .statusBarDarkFont();

        getHeadLayout().setBgColor(this.getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(this.getResources().getColor(R.color.black_20, null));
        // Starts the review-state chain; the certificate and doctor data queries only run if
        // earlier answers report status 1.
        mPresenter.queryIdCardStatus();
    }

    @Override
    public void initEvent() {
        viewBinding.headPortrait.setOnClickListener(this);
        viewBinding.nicheng.setOnClickListener(this);
        viewBinding.sex.setOnClickListener(this);
        viewBinding.phoneNumber.setOnClickListener(this);
        viewBinding.bindingWx.setOnClickListener(this);
        viewBinding.healthRecord.setOnClickListener(this);
        viewBinding.changePassword.setOnClickListener(this);
        viewBinding.loginOutBtn.setOnClickListener(this);
        viewBinding.realNameAuthentication.setOnClickListener(this);
        viewBinding.specialistAuthentication.setOnClickListener(this);
        viewBinding.specialistData.setOnClickListener(this);
        viewBinding.unsubscribe.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("个人资料");
        // Only sales members get the QR code icon on the right of the head bar; onRightClick
        // handles its tap.
        if (SPUtils.getBoolean("sales_member", false, MyApplication.getContext())){
            getHeadLayout().setRightDrawable(R.drawable.qrcode_img);
        }
        // A missing id reads as 0, and that 0 is then passed to every submitInformation, loginOut
        // and the health record screen.
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());
        // The stored phone is shown at once, and lookInformation replaces it with the server value
        // when queryUser runs.
        phone = SPUtils.getString("phone", "", MyApplication.getContext());
        if (!TextUtils.isEmpty(phone)) {
            viewBinding.tvPhoneNumber.setText(phone);
        }
        mPresenter.lookInformation();
    }

    /**
     * Runs on the main thread because each branch either calls the presenter or, through it,
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (FastUtil.isItTAG(event, RealNameAuthentication2Activity.class)) {//实名认证成功
            mPresenter.queryIdCardStatus();
        } else if (FastUtil.isItTAG(event, ExpertsCertificationActivity.class)) {//专家认证成功
            mPresenter.queryCertificateStatus();
        } else if (FastUtil.isItTAG(event, SpecialistPersonalDataActivity.class)) {//专家资料成功
            mPresenter.queryDoctorData();
        }else if (FastUtil.isItTAG(event, WXEntryActivity.class)){
            // The code the WeChat login screen returned is sent with "true" to bind; unbinding
            // sends an empty code with "false".
            String code = event.getBundle().getString("code");
            mPresenter.bindingWx(code,"true");
        }
    }

    @Override
    public void onRightClick(View v) {
        mPresenter.encryptString();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_wx://绑定微信
                // A bound account gets a confirmation before unbinding; an unbound one goes
                // straight to WeChat login, whose result comes back through onMessageEvent.
                if (isBindingWx) {
                    new ConfirmDialog(this, "温馨提示", "解除绑定后，无法收到微信通知消息。", "确定",
                            new ConfirmDialog.OnSelectListener() {
                                @Override
                                public void onAgree() {
                                    mPresenter.bindingWx("", "false");
                                }

                                @Override
                                public void onClose() {

                                }
                            }).show();
                } else {
                    WxLoginUtils.WxLogin(PersonalDetailsActivity.this);
                }
                break;
            case R.id.change_password://修改密码
                RegisterActivity.start(this, "update");
                break;
            case R.id.head_portrait://更换头像
                // Created on first use and kept, because onActivityResult later asks the same
                // instance for the crop file it wrote.
                if (selectImgeUtils == null) {
                    selectImgeUtils = new SelectImgeUtils(PersonalDetailsActivity.this, this);
                }
                selectImgeUtils.checkVersion();
                break;
            case R.id.health_record://健康档案
                HealthRecordActivity.start(this, userId);
                break;
            case R.id.login_out_btn://退出登录
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "温馨提示", "确认退出登录？", "确定", new ConfirmDialog.OnSelectListener() {
                    @Override
                    public void onAgree() {
                        mPresenter.loginOut(String.valueOf(userId));
                    }

                    @Override
                    public void onClose() {
                    }
                });
                confirmDialog.show();
                break;
            case R.id.nicheng://昵称
                showDialog("请输入昵称", 1);
                break;
            case R.id.phone_number://手机号
                showDialog("请输入手机号", 2);
                break;
            case R.id.sex://性别
                // Only the sex argument carries a value; as in every submitInformation call in
                // this class, fields not being changed are passed as empty strings and -1.
                ChooseSexDialog sexDialog = new ChooseSexDialog(PersonalDetailsActivity.this, viewBinding.tvSex, new ChooseSexDialog.Listener() {
                    @Override
                    public void setOnViewClick(int which) {
                        mPresenter.submitInformation(userId, "", "", which, "", "");
                    }
                });
                break;
            case R.id.real_name_authentication://实名认证
                // Status 4 shows a privacy notice before the screen opens; every other value,
                // including -1 before the status arrives, opens it directly.
                if (IdCardStatue == 4) {
                    new ConfirmDialog(this, "温馨提示", "实名认证信息将用于示例健康平台对就诊人的身份信息核实，同时方便专家认证，如果您通过图像识别方式填入证件信息，示例健康平台不会存储图像数据", "确定",
                            new ConfirmDialog.OnSelectListener() {
                                @Override
                                public void onAgree() {
                                    RealNameAuthenticationActivity.start(PersonalDetailsActivity.this, IdCardStatue,remark);
                                }

                                @Override
                                public void onClose() {

                                }
                            }).show();
                } else {
                    RealNameAuthenticationActivity.start(this, IdCardStatue, remark);
                }
                break;
            case R.id.specialist_authentication://专家认证
                // Expert certification needs real-name status 1; -1, before the query answers, is
                // blocked the same way.
                if (IdCardStatue != 1) {
                    new ToastDialog(this, "请先进行实名认证!", "我知道了", null).show();
                    return;
                }
                ExpertsCertificationActivity.start(this, CertificateStatue, CertificateRemark);
                break;
            case R.id.specialist_data://专家资料
                // bean stays null and the state -1 until queryDoctorData has run, which only
                // happens once the certificate status is 1.
                SpecialistPersonalDataActivity.start(this, DoctorDataState, bean);
                break;
            case R.id.unsubscribe: //账号注销
                new ConfirmDialog(this, "温馨提示", "您是否确定要注销账号？注销后您的数据都将清空，请谨慎注销！", "确定",
                        new ConfirmDialog.OnSelectListener() {
                            @Override
                            public void onAgree() {
                                mPresenter.loginOff();
                            }

                            @Override
                            public void onClose() {

                            }
                        }).show();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDialog(String title, int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        Button btn_cancel_high_opion = view.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree_high_opion = view.findViewById(R.id.btn_agree_high_opion);
        TextView tv_title = view.findViewById(R.id.title);
        EditText et_input = view.findViewById(R.id.et_input);
        // The focus and keyboard request runs 500 ms later, after alertDialog.show() below has put
        // the input on screen.
        Handler handler = new Handler();

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                et_input.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);
            }
        };
        handler.postDelayed(runnable, 500);
        // Pre-fills the input with the cached value; the phone is set even when empty.
        if (type == 1 && !TextUtils.isEmpty(nick_name)) {
            et_input.setText(nick_name);
        }
        if (type == 2) {
            et_input.setText(phone);
        }

        tv_title.setText(title);
        btn_cancel_high_opion.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        btn_agree_high_opion.setOnClickListener(v -> {
            // The text view is updated before the server answers, so a failed save leaves the new
            // text on screen until the next lookInformation.
            if (type == 1) {
                String nicheng = et_input.getText().toString().trim();
                if (TextUtils.isEmpty(nicheng)) {
                    showMsg("昵称不能为空");
                    return;
                }
                viewBinding.tvNicheng.setText(nicheng);
                mPresenter.submitInformation(userId, "", nicheng, -1, "", "");
            } else if (type == 2) {
                String phone = et_input.getText().toString().trim();
                // Both checks must pass: exactly 11 characters and a match from
                // RegexpUtil.matchPhone; on failure the dialog stays open for another try.
                if (phone.length() != 11 || !RegexpUtil.matchPhone(phone)) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                viewBinding.tvPhoneNumber.setText(phone);
                mPresenter.submitInformation(userId, "", "", -1, phone, "");
            }
            // Reached only after a valid entry, since both failure paths return before this.
            alertDialog.dismiss();
        });
        alertDialog.show();
        // The window exists only after show(), so the transparent background and the 290 dp width,
        // converted to pixels, are applied here.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params2 = window.getAttributes();
        params2.width = VersionUtil.dip2px(290.0F, this);
        params2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params2);
    }

    /** A result that comes back to a recreated screen still finds the picture files. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectImgeUtils = new SelectImgeUtils(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results do nothing. A camera shot crops the file SelectImgeUtils prepared, a
        // gallery pick crops the returned Uri, and a finished crop passes the crop file's path on
        // for upload.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    selectImgeUtils.startPhotoZoom();
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    selectImgeUtils.startPhotoZoom(data.getData());
                }
                break;
            case SelectImgeUtils.PHOTO_ZOOM:
                if (resultCode == RESULT_OK) {
                    displayImage(selectImgeUtils.getPhotoZoomPath().getAbsolutePath());
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty path shows an error and uploads nothing; otherwise the path is kept for display
     * after the upload.
     */
    private void displayImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            mPresenter.uploadPhoto(imagePath);
        } else {
            showMsg("图片获取失败");
        }
    }

    @Override
    public void uploadPhotoSuccess(String imgPath) {
        mPresenter.submitInformation(userId, imgPath, "", -1, "", "");
        showMsg("头像设置成功");
        Glide.with(this).load(imagePath).apply(requestOptions).into(viewBinding.civHead);
    }

    @Override
    public void queryUser(UserBean bean) {
        if (bean.getUserExt() != null) {
            nick_name = bean.getUserExt().getNickName();
            phone = bean.getUserExt().getPhone();
            String wechat = bean.getUserExt().getWechat();
            wechatPublic = bean.getUserExt().getWechatPublic();
            // The account counts as bound only with both a WeChat id and wechatPublic equal to 1;
            // either one alone shows the unbound text.
            if (!TextUtils.isEmpty(wechat)&&wechatPublic==1) {
                viewBinding.tvBindingWx.setText("已绑定");
                isBindingWx = true;
            } else {
                viewBinding.tvBindingWx.setText("去绑定");
                isBindingWx = false;
            }
            if (!TextUtils.isEmpty(nick_name)) {
                viewBinding.tvNicheng.setText(nick_name);
            }

            // Sex codes 0, 1 and 2 map to male, female and unknown; any other code leaves the text
            // as it was.
            if (bean.getUserExt().getSex() == 0) {
                viewBinding.tvSex.setText("男");
            } else if (bean.getUserExt().getSex() == 1) {
                viewBinding.tvSex.setText("女");
            } else if (bean.getUserExt().getSex() == 2) {
                viewBinding.tvSex.setText("未知");
            }

            // The default head image shows while loading and also if the avatar is null or fails
            // to load.
            Glide.with(this).load(bean.getUserExt().getAvator()).apply(requestOptions).placeholder(R.drawable.img_head_default).error(R.drawable.img_head_default).into(viewBinding.civHead);

            if (!TextUtils.isEmpty(phone)) {
                viewBinding.tvPhoneNumber.setText(phone);
            }
        }
    }

    @Override
    public void loginOutSuccess() {
        SPUtils.putBoolean("isLogin", false, MyApplication.getContext());
        SPUtils.putBoolean("professional", false, MyApplication.getContext());
        SPUtils.putBoolean("sales_member", false, MyApplication.getContext());
        SPUtils.putBoolean("admin_sales", false, MyApplication.getContext());
        MySPUtils.put("token", "");
        MySPUtils.put("accessToken", "");
        LoginActivity.start(this);
        EventBus.getDefault().post(MessageEvent.newInstance(PersonalDetailsActivity.class.getName()));
        finish();
    }

    @Override
    public void submitInformationSuccess() {
        EventBus.getDefault().post(MessageEvent.newInstance(EVENT_TAG));
    }

    @Override
    public void queryIdCardStatusSuccess(IdCardStatueBean bean) {
        IdCardStatue = bean.getStatue();
        remark = bean.getRemark();
        switch (IdCardStatue) {
            case 0://审核未通过
                viewBinding.nameAuthenticationStatue.setText("审核未通过");
                viewBinding.nameAuthenticationStatue.setTextColor(getResources().getColor(R.color.text_red));
                break;
            case 1://已认证
                viewBinding.nameAuthenticationStatue.setText("已认证");
                mPresenter.queryCertificateStatus();
                break;
            case 2://审核中
                viewBinding.nameAuthenticationStatue.setText("审核中");
                viewBinding.nameAuthenticationStatue.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 3://信息已过期
                viewBinding.nameAuthenticationStatue.setText("信息已过期");
                viewBinding.nameAuthenticationStatue.setTextColor(getResources().getColor(R.color.text_red));
                break;
            case 4://去认证
                viewBinding.nameAuthenticationStatue.setText("去认证");
                break;
        }
    }

    @Override
    public void queryCertificateStatusSuccess(List<CertificateStatueBean> beans) {
        CertificateRemark = beans.get(0).getRemark();
        CertificateStatue = beans.get(0).getStatue();
        switch (CertificateStatue) {
            case 0://审核未通过
                viewBinding.specialistAuthenticationStatue.setText("审核未通过");
                viewBinding.specialistAuthenticationStatue.setTextColor(getResources().getColor(R.color.text_red));
                break;
            case 1://已认证
                viewBinding.specialistAuthenticationStatue.setText("已认证");
                viewBinding.specialistData.setVisibility(View.VISIBLE);
                mPresenter.queryDoctorData();
                break;
            case 2://审核中
                viewBinding.specialistAuthenticationStatue.setText("审核中");
                viewBinding.specialistAuthenticationStatue.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 3://信息已过期
                viewBinding.specialistAuthenticationStatue.setText("信息已过期");
                viewBinding.specialistAuthenticationStatue.setTextColor(getResources().getColor(R.color.text_red));
                break;
            case 4://去认证
                viewBinding.specialistAuthenticationStatue.setText("去认证");
                break;
        }
    }

    @Override
    public void queryDoctorData(DoctorDataBean bean) {
        this.bean = bean;
        DoctorDataState = bean.getIsValid();
        if (bean.getIsValid() == 0) {
            viewBinding.specialistDataStatue.setText("审核未通过");
        } else if (bean.getIsValid() == 1) {
            viewBinding.specialistDataStatue.setText("已提交");
        } else if (bean.getIsValid() == 2) {
            viewBinding.specialistDataStatue.setText("审核中");
        } else if (bean.getIsValid() == 4) {
            viewBinding.specialistDataStatue.setText("去提交");
        }
    }

    @Override
    public void queryencryptString(String data) {
        QRCodeActivity2.start(this,data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindingWxSuccess(String isBindingWx) {
        if (isBindingWx.equals("true")) {
            if (wechatPublic==1){
                viewBinding.tvBindingWx.setText("已绑定");
                this.isBindingWx = true;
            }else {
                new ConfirmDialog(this, "温馨提示", "微信号绑定成功！接下来还需关注公众号，关注成功后才能使用某些功能哟~", "去关注",
                        new ConfirmDialog.OnSelectListener() {
                            @Override
                            public void onAgree() {
                                WXOpenCustomerServiceChatUtil.OpenMiniProgram(PersonalDetailsActivity.this, "WECHAT_APP_ID");
                            }

                            @Override
                            public void onClose() {

                            }
                        })
                        .show();
            }


        } else if (isBindingWx.equals("false")) {
            viewBinding.tvBindingWx.setText("去绑定");
            showMsg("解绑成功！");
            this.isBindingWx = false;
        }
    }

    @Override
    public void loginOffSuccess() {
        ToastDialog toastDialog = new ToastDialog(this, "账号已经注销！", "我知道了", new ToastDialog.OnSelectListener() {
            @Override
            public void onAgree() {
                SPUtils.putBoolean("isLogin", false, MyApplication.getContext());
                SPUtils.putBoolean("professional", false, MyApplication.getContext());
                SPUtils.putBoolean("sales_member", false, MyApplication.getContext());
                SPUtils.putBoolean("admin_sales", false, MyApplication.getContext());
                MySPUtils.put("token", "");
                MySPUtils.put("accessToken", "");
                EventBus.getDefault().post(MessageEvent.newInstance(PersonalDetailsActivity.class.getName()));
                finish();
            }
        });
        toastDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.lookInformation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
