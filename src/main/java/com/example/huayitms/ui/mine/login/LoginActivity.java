/*
 * Signs a user in either with phone and password or with phone and SMS code, switching between the
 * two modes in one form. flag holds the mode. changeType reshapes the second input field for it.
 * login validates the inputs and passes them to the presenter along with the local IP address and
 * the stored coordinates. On success, loginSuccess saves the account data in preferences, posts an
 * EventBus notice, returns the tokens to a caller that launched it for a result, and finishes.
 * isOpen is shared by showPwd and changeType to track whether the second field shows plain text.
 */
package com.example.huayitms.ui.mine.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.UserDataBean;
import com.example.huayitms.contract.LoginContract;
import com.example.huayitms.databinding.ActivityLoginBinding;
import com.example.huayitms.utils.IPUtils;
import com.example.huayitms.utils.RegexpUtil;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.TimeCount;
import com.example.huayitms.utils.ToastUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.util.MySPUtils;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */

public class LoginActivity extends MvpActivity<LoginContract.MyPresenter, ActivityLoginBinding> implements View.OnClickListener, LoginContract.ImView {
    /**
     * Intent extra key whose value, WEBVIEW or SHOP_WEBVIEW, decides both the request code used to
     * launch and whether tokens are sent back as the result.
     */
    public static final String TYPE = "type";
    public static final String WEBVIEW = "webview";
    public static final String SHOP_WEBVIEW = "shop_webview";
    public static final int REQUEST_CODE = 101;
    public static final int SHOP_REQUEST_CODE = 102;
    private TimeCount timeCount;
    private int flag = 1;//1密码登录 0验证码登录


    @Override
    protected LoginContract.MyPresenter createPresenter() {
        return new LoginContract.MyPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The type picks the request code, so the caller's onActivityResult can tell which web view
     * asked for the login.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(TYPE, type);
        if (WEBVIEW.equals(type)) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else if (SHOP_WEBVIEW.equals(type)) {
            activity.startActivityForResult(intent, SHOP_REQUEST_CODE);

        }
    }

    /**
     * Returns "" instead of null when the extra is absent, so the equals checks in loginSuccess
     * can be called on the result directly.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        } else {
            return "";
        }
    }

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null))
                .statusBarDarkFont();
        // isOpen starts true, so this first call takes the hiding branch: the password is masked,
        // the eye icon is unselected and isOpen becomes false.
        showPwd(viewBinding.etInputYzmPassword, viewBinding.ivPasswordVisible);
    }

    /**
     * Records whether the second field currently shows plain text; showPwd flips it on every call,
     * so changeType sets it to the opposite of the state it wants before calling showPwd.
     */
    public boolean isOpen = true;

    @Override
    public void initEvent() {
        //返回
        viewBinding.back.setOnClickListener(this);
        //注册
        viewBinding.tvRegisterIn.setOnClickListener(this);
        viewBinding.tvForgetPassword.setOnClickListener(this);
        viewBinding.tvLoginWay.setOnClickListener(this);
        viewBinding.btLogin.setOnClickListener(this);
        //密码是否可见
        viewBinding.ivPasswordVisible.setOnClickListener(this);
        viewBinding.btLoginGetYzm.setOnClickListener(this);

        viewBinding.etInputYzmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only in password mode, any character in the CJK Unified Ideographs block
                // U+4E00–U+9FFF is deleted from the field, e.g. typing "a中" leaves "a".
                if (flag == 1 && s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        if (temp >= 19968 && temp <= 40959) {//判断是否为汉字
                            s.delete(i, i + 1);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        viewBinding.tvVersion.setText("V1.1");
        //读取保存的数据
        viewBinding.etInputNumber.setText(SPUtils.getString("phone", "", MyApplication.getContext()));
        viewBinding.etInputYzmPassword.setText(SPUtils.getString("password", "", MyApplication.getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_register_in://注册
                RegisterActivity.start(this, "regist");
                break;
            case R.id.tv_forget_password://忘记密码
                RegisterActivity.start(this, "forget");
                break;

            case R.id.tv_login_way://登录方式

                // Toggles between the two modes, then rebuilds the field for the new one.
                if (flag == 0) {

                    flag = 1;

                } else if (flag == 1) {

                    flag = 0;

                }
                changeType();

                break;
            case R.id.bt_login://登录
                login();
                break;
            case R.id.iv_password_visible://眼睛
                showPwd(viewBinding.etInputYzmPassword, viewBinding.ivPasswordVisible);
                break;

            case R.id.bt_login_get_yzm://获取验证码
                String phone = viewBinding.etInputNumber.getText().toString().trim();
                // The number must be exactly 11 characters and pass RegexpUtil.matchPhone; login
                // repeats the same check.
                if (phone.length() != 11 || !RegexpUtil.matchPhone(phone)) {
                    ToastUtil.showShortToastCenter(this, "请输入正确的手机号");
                    return;
                }
                // The "login" argument is passed with the phone number. The success callback
                // getYzmResult starts the resend countdown.
                mPresenter.getPhoneCode(phone, "login");
                break;
            default:
                break;
        }
    }

    private void changeType() {
        if (flag == 1) {
            viewBinding.tvLoginWay.setText("验证码登录");
            viewBinding.tvSjh.setText("手机号");
            viewBinding.tvYzm.setText("密码");
            viewBinding.etInputNumber.setHint("请输入手机号");
            // Password mode allows at most 20 characters and shows the eye toggle and the
            // forgot-password link.
            viewBinding.etInputYzmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            viewBinding.etInputYzmPassword.setHint("请输入密码");
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(20);
            viewBinding.etInputYzmPassword.setFilters(filters);
            // The field is emptied on each switch so text typed for one mode is never submitted as
            // the other.
            viewBinding.etInputYzmPassword.getText().clear();
            viewBinding.ll.setVisibility(View.GONE);
            viewBinding.ivPasswordVisible.setVisibility(View.VISIBLE);
            viewBinding.tvForgetPassword.setVisibility(View.VISIBLE);
            // Setting isOpen to true makes the showPwd call below mask the password and leave
            // isOpen false.
            isOpen = true;
            showPwd(viewBinding.etInputYzmPassword, viewBinding.ivPasswordVisible);
        } else if (flag == 0) {
            viewBinding.tvLoginWay.setText("密码登录");
            viewBinding.tvSjh.setText("手机号");
            viewBinding.tvYzm.setText("验证码");
            viewBinding.etInputNumber.setHint("请输入手机号");
            viewBinding.etInputYzmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            viewBinding.etInputYzmPassword.setHint("请输入验证码");
            InputFilter[] filters = new InputFilter[1];
            // Six digits matches the exact length login requires for a code.
            filters[0] = new InputFilter.LengthFilter(6);
            viewBinding.etInputYzmPassword.setFilters(filters);
            viewBinding.etInputYzmPassword.getText().clear();
            viewBinding.ll.setVisibility(View.VISIBLE);
            viewBinding.ivPasswordVisible.setVisibility(View.GONE);
            viewBinding.tvForgetPassword.setVisibility(View.GONE);
            // With isOpen false, showPwd takes the plain-text branch, so the code stays readable
            // while the eye icon is hidden.
            isOpen = false;
            showPwd(viewBinding.etInputYzmPassword, viewBinding.ivPasswordVisible);
        }

    }

    /**
     * 切换密码明文/密文显示
     */
    private void showPwd(final EditText et_input_password_or_yzm, ImageView iv_password_visible) {
        if (!isOpen) {
            //选中状态 显示明文图片
            iv_password_visible.setSelected(true);
            isOpen = true;
            et_input_password_or_yzm.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());// 显示密码

        } else {
            //未选中状态 显示密文图片
            iv_password_visible.setSelected(false);
            isOpen = false;
            et_input_password_or_yzm.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码

        }
    }

    // 登录
    public void login() {
        // Validates in order: phone first, then the second field according to flag. Any failure
        // shows a toast and sends no request.
        String phone = viewBinding.etInputNumber.getText().toString().trim();
        if (phone.length() != 11 || !RegexpUtil.matchPhone(phone)) {
            ToastUtil.showShortToastCenter(this, "请输入正确的手机号");
            return;
        }

        String password = viewBinding.etInputYzmPassword.getText().toString().trim();
        if (flag == 0) {
            if (TextUtils.isEmpty(password) || password.length() != 6) {
                ToastUtil.showShortToastCenter(getApplicationContext(), "请输入正确的验证码");
                return;
            }
            // Coordinates come from MySPUtils with a default of 0d, so they go out as "0.0" when
            // none were stored.
            mPresenter.loginWithPhoneCode(phone, password, IPUtils.getLocalIPAddress(),
                    String.valueOf(MySPUtils.get("longitude",0d
                    )), String.valueOf(MySPUtils.get("latitude",0d
                    )));
        } else if (flag == 1) {
            // Password mode only requires a non-empty value; the 20-character cap comes from the
            // input filter.
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShortToastCenter(getApplicationContext(), "请输入正确的密码");
                return;
            }
            mPresenter.login(phone, password, IPUtils.getLocalIPAddress(),
                    String.valueOf(MySPUtils.get("longitude",0d
                    )), String.valueOf(MySPUtils.get("latitude",0d
                    )));
        }

    }

    @Override
    public void loginSuccess(UserDataBean result) {
        // Saved values feed initData's prefill on the next launch and the stored login state.
        SPUtils.putBoolean("isLogin", true, MyApplication.getContext());
        SPUtils.putInt("id", result.getId(), MyApplication.getContext());
        SPUtils.putString("phone", result.getPhone(), MyApplication.getContext());
        String password = viewBinding.etInputYzmPassword.getText().toString().trim();
        // The password is stored only after a password login, so a code login leaves any earlier
        // saved password in place.
        if (flag == 1) {
            SPUtils.putString("password", password, MyApplication.getContext());
        }
        SPUtils.putString("nickName", result.getNickName(), MyApplication.getContext());
        MySPUtils.put("token", result.getToken());
        MySPUtils.put("accessToken", result.getAccessToken());
        //登录成功，发出通知
        EventBus.getDefault().post(MessageEvent.newInstance(LoginActivity.class.getName()));
        // Only callers launched with WEBVIEW or SHOP_WEBVIEW get RESULT_OK with both tokens. Other
        // launches finish without setting a result.
        if (getType().equals(WEBVIEW)) {
            Intent intent1 = new Intent();
            intent1.putExtra("token", result.getToken());
            intent1.putExtra("accessToken", result.getAccessToken());
            setResult(RESULT_OK, intent1);
        }
        if (getType().equals(SHOP_WEBVIEW)) {
            Intent intent2 = new Intent();
            intent2.putExtra("token", result.getToken());
            intent2.putExtra("accessToken", result.getAccessToken());
            setResult(RESULT_OK, intent2);
        }
        finish();
    }

    @Override
    protected boolean isExistHead() {
        // Hides the base class's shared header; this screen draws its own back button.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void getYzmResult() {
        showMsg("验证码发送成功，请注意查收");
        timeCount = null;
        if (timeCount == null) {
            // Counts down 60000 ms in 1000 ms ticks, i.e. 60 ticks, with the get-code button
            // passed in.
            timeCount = new TimeCount(60000, 1000, viewBinding.btLoginGetYzm);
        }
        timeCount.start();

    }

}
