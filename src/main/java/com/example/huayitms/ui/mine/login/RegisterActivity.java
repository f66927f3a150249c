/*
 * Runs one screen in four modes, chosen by the string extra under TYPE: register, forgotten
 * password, forced password update and ordinary password update. initData turns the mode into the
 * title, the button text and whether the agreement text, image-code row, divider and checkbox are
 * shown. initView draws an image code and keeps its lowercase text in realCode, which the get-code
 * click checks in register mode before asking the presenter for a phone code. The submit click
 * checks the phone, code and passwords, then calls the presenter method for the mode. The
 * presenter reports back through the ImView callbacks, which show a message and then close the
 * screen or start a 60-second countdown on the get-code button.
 */
package com.example.huayitms.ui.mine.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.contract.RegisterContract;
import com.example.huayitms.databinding.ActivityRegisterBinding;
import com.example.huayitms.utils.CodeUtils;
import com.example.huayitms.utils.RegexpUtil;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.TimeCount;
import com.example.huayitms.utils.ToastUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

public class RegisterActivity extends MvpActivity<RegisterContract.MyPresenter, ActivityRegisterBinding> implements RegisterContract.ImView, View.OnClickListener {

    /**
     * Private key for the mode extra, so other screens set the mode only through start; the four
     * public values below are compared with equals.
     */
    private static final String TYPE = "type";
    public static final String REGISTER = "regist";
    public static final String FORGET_PASSWORD = "forget";
    public static final String UPDATE_PASSWORD_FORCE = "update_force";
    public static final String UPDATE_PASSWORD = "update";
    public boolean isOpen = false;
    /**
     * Mirrors the agreement checkbox and starts false, so a register submit is refused until the
     * box has been ticked.
     */
    private boolean isChecked;

    /**
     * Lowercase text of the image now on screen; it is replaced on every redraw, so a code typed
     * for an earlier image no longer matches.
     */
    private String realCode;
    /**
     * Created on the first successful phone-code request, reused by later ones, and cancelled and
     * cleared in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected RegisterContract.MyPresenter createPresenter() {
        return new RegisterContract.MyPresenter();
    }

    @Override
    protected boolean isExistHead() {
        return false;
    }

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        // Inflates the layout and attaches it to the base class's root view, because the third
        // argument is true.
        return ActivityRegisterBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * @param context 启动页面
     * @param type    页面类型：注册、忘记密码、修改密码
     */
    public static void start(Activity context, String type) {
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra(TYPE, type);
        context.startActivity(starter);
    }

    /**
     * Returns "" when the extra is absent, so no mode matches: the title and button text stay
     * empty, the optional rows stay hidden and neither click reaches the presenter.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        }
        return "";
    }

    /**
     * Returns the title for the mode rather than setting it; both update modes share one title,
     * and an unknown mode gives "".
     */
    private String setTitle() {
        if (getType().equals(REGISTER)) {
            return "欢迎注册";
        } else if (getType().equals(FORGET_PASSWORD)) {
            return "忘记密码";
        } else if (getType().equals(UPDATE_PASSWORD_FORCE) || getType().equals(UPDATE_PASSWORD)) {
            return "修改密码";
        }
        return "";
    }


    /**
     * Every mode except register gives GONE, so the agreement text, image-code row, divider and
     * checkbox appear only when registering.
     */
    private int setVisible() {
        if (getType().equals(REGISTER)) {
            return View.VISIBLE;
        } else if (getType().equals(FORGET_PASSWORD)) {
            return View.GONE;
        } else if (getType().equals(UPDATE_PASSWORD_FORCE)) {
            return View.GONE;
        } else if (UPDATE_PASSWORD.equals(getType())) {
            return View.GONE;
        }
        return View.GONE;
    }


    /**
     * Besides returning the label, the three password modes switch the button to the active
     * background here, because their checkbox is hidden and setIsChecked would not be triggered by
     * the user.
     */
    private String setButtonText() {
        if (getType().equals(REGISTER)) {
            return "注册";
        } else if (getType().equals(FORGET_PASSWORD) || getType().equals(UPDATE_PASSWORD_FORCE) || UPDATE_PASSWORD.equals(getType())) {
            viewBinding.btDriverRegister.setBackgroundResource(R.drawable.btn_bg);
            return "保存修改";
        }
        return "";
    }

    @Override
    public void initView() {
        // Makes the status bar white with dark icons and the navigation bar fully transparent.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null))
                .statusBarDarkFont();
        viewBinding.ivLoginactivityShowCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        // Stored in lowercase because onClick also lowercases the typed image code, so the check
        // ignores case.
        realCode = CodeUtils.getInstance().getCode().toLowerCase();

    }

    @Override
    public void initEvent() {
        viewBinding.tvGetYzm.setOnClickListener(this);
        viewBinding.ivPasswordVisible.setOnClickListener(this);
        viewBinding.ivPasswordVisibleSecond.setOnClickListener(this);
        viewBinding.btDriverRegister.setOnClickListener(this);
        viewBinding.back.setOnClickListener(this);
        // Every change to the box goes through setIsChecked, which keeps isChecked and the button
        // background in step.
        viewBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                setIsChecked(ischecked);
            }
        });
        viewBinding.ivLoginactivityShowCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image draws a new one, and realCode is refreshed right after it, so
                // the check always uses the code now shown.
                viewBinding.ivLoginactivityShowCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                realCode = CodeUtils.getInstance().getCode().toLowerCase();
            }
        });

    }

    /**
     * Changes only the field and the button's look; the button stays clickable, and onClick reads
     * isChecked to refuse a register submit.
     */
    public void setIsChecked(boolean ischecked) {
        isChecked = ischecked;
        if (ischecked) {
            viewBinding.btDriverRegister.setBackgroundResource(R.drawable.btn_bg);
        } else {
            viewBinding.btDriverRegister.setBackgroundResource(R.drawable.un_btn_bg);
        }
    }

    @Override
    public void initData() {
        viewBinding.tvZchuayitms.setText(setTitle());
        viewBinding.tvRegisterAgreement.setVisibility(setVisible());
        viewBinding.llImg.setVisibility(setVisible());
        viewBinding.viewLine10.setVisibility(setVisible());
        viewBinding.checkbox.setVisibility(setVisible());
        viewBinding.btDriverRegister.setText(setButtonText());
        //获取点击点击区域
        viewBinding.tvRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // With these pieces the text is 16 characters long: the first link spans [7,11) and the
        // second spans [12,16), and "和" in between stays plain.
        viewBinding.tvRegisterAgreement.setText(getClickTxt("我已阅读并同意", "注册协议", "和", "隐私协议"));

    }

    /*设置register用户注册完成响应*/
    @Override
    public void getRegisterResult() {
        // Register success closes the screen straight away; the user is not signed in here.
        showMsg("注册成功！");
        finish();
    }

    @Override
    public void getYzmResult() {
        showMsg("验证码发送成功，请注意查收");
        // The timer is created once with 60000 ms in total and a 1000 ms tick, tied to the
        // get-code view; each later success calls start on the same object again.
        if (timeCount == null) {
            timeCount = new TimeCount(60000, 1000, viewBinding.tvGetYzm);
        }
        timeCount.start();
    }

    /*设置修改完成*/
    @Override
    public void forgetPasswordSuccess() {
        showMsg("修改成功！");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_yzm://获取验证码
                String phone = viewBinding.etInputPhone.getText().toString().trim();
                // The phone must be exactly 11 characters after trimming and also pass
                // RegexpUtil.matchPhone; otherwise no request is made for any mode.
                if (phone.length() == 11 && RegexpUtil.matchPhone(phone)) {
                    if (getType().equals(REGISTER)) {
                        // The image code is required only in register mode; an empty entry and a
                        // mismatch each stop the request with their own message.
                        String yzm = viewBinding.etLoginactivityPhoneCodes.getText().toString().toLowerCase();
                        if (yzm.length() == 0) {
                            Toast.makeText(RegisterActivity.this, "请先填写正确的图形验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!yzm.equals(realCode)) {
                            Toast.makeText(RegisterActivity.this, "图形验证码错误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The presenter gets a mode tag ("register", "forget" or
                        // "updatePassword"); the modes exclude each other, so one tap sends at
                        // most one request.
                        mPresenter.getPhoneCode(phone, "register");
                    }

                    if (getType().equals(FORGET_PASSWORD)) {
                        mPresenter.getPhoneCode(phone, "forget");
                    }

                    if (getType().equals(UPDATE_PASSWORD) || getType().equals(UPDATE_PASSWORD_FORCE)) {
                        mPresenter.getPhoneCode(phone, "updatePassword");
                    }

                } else {
                    ToastUtil.showShortToastCenter(RegisterActivity.this, "请输入正确的手机号");
                }
                break;

            case R.id.iv_password_visible:
                showPwd(viewBinding.etInputPassword, viewBinding.ivPasswordVisible);
                break;

            case R.id.iv_password_visible_second:
                showPwd(viewBinding.etInputPasswordSecond, viewBinding.ivPasswordVisibleSecond);
                break;
            case R.id.bt_driver_register:
                // Only register mode needs the agreement accepted; the password modes go straight
                // to validation.
                if (getType().equals(REGISTER)) {
                    if (!isChecked) {
                        showMsg("请先同意用户协议和隐私协议！");
                        return;
                    }
                }
                registerDriver();
                break;

            case R.id.back:
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Checks run in this order and stop at the first failure: phone, phone code of exactly 6
     * characters, password of at least 6 characters, and matching confirmation. All fields are
     * trimmed first, so "12345 " counts as 5 characters and is refused, and spaces at either end
     * of a password are dropped.
     */
    public void registerDriver() {
        String phone = viewBinding.etInputPhone.getText().toString().trim();
        String password = viewBinding.etInputPassword.getText().toString().trim();
        String passwordSecond = viewBinding.etInputPasswordSecond.getText().toString().trim();
        String inputYzm = viewBinding.etInputYzm.getText().toString().trim();
        if (phone.length() == 11 && RegexpUtil.matchPhone(phone)) {
            if (TextUtils.isEmpty(inputYzm) || inputYzm.length() != 6) {
                ToastUtil.showShortToastCenter(getApplicationContext(), "请输入正确的验证码");
                return;
            }

            if (password.length() < 6) {
                ToastUtil.showShortToastCenter(getApplicationContext(), "密码长度不能小于六位");
                return;
            }

            if (!password.equals(passwordSecond)) {
                showMsg("两次输入密码不一致，请重新输入。");
                return;
            }

            // Only the branch for the current mode runs; the presenter's reply comes back through
            // the ImView callbacks such as getRegisterResult or forgetPasswordSuccess.
            if (getType().equals(REGISTER)) {
                mPresenter.register(phone, password, inputYzm);
            }

            if (getType().equals(FORGET_PASSWORD)) {
                mPresenter.forgetPassword(phone, password, inputYzm, "forget");
            }
            if (getType().equals(UPDATE_PASSWORD) || getType().equals(UPDATE_PASSWORD_FORCE)) {
                mPresenter.updatePassword(phone, password, inputYzm, "updatePassword");
            }

        } else {
            ToastUtil.showShortToastCenter(this, "请输入正确的手机号");
        }

    }

    /**
     * Joins the four pieces and makes text2 and text4 coloured, tappable links, leaving text1 and
     * text3 plain; the TextView needs LinkMovementMethod, set in initData, for the taps to be
     * delivered.
     */
    private SpannableString getClickTxt(String text1, String text2, String text3, String text4) {
        SpannableString spannableString = new SpannableString(text1 + text2 + text3 + text4);
        int color = ContextCompat.getColor(this, R.color.app_theme_color);
        // The end index, the full length minus text4 and text3, equals text1.length() +
        // text2.length(), so the span covers exactly text2.
        spannableString.setSpan(new ForegroundColorSpan(color), text1.length(), spannableString.length() - text4.length() - text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), text1.length() + text2.length() + text3.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the web screen with the value stored under "zcxy" in SPUtils, or "" if
                // nothing has been saved there.
                WebViewH5MainActivity.start(RegisterActivity.this, SPUtils.getString("zcxy", "", MyApplication.getContext()), "注册协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link look so the link keeps the theme colour and has no
                // underline.
                ds.setColor(getResources().getColor(R.color.app_theme_color));
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan1, text1.length(), spannableString.length() - text4.length() - text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the value stored under "ysq", or "" if it is missing, with its own page
                // title.
                WebViewH5MainActivity.start(RegisterActivity.this, SPUtils.getString("ysq", "", MyApplication.getContext()), "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.app_theme_color));
                ds.setUnderlineText(false);
            }
        };
        // Starts right after text3 and runs to the end of the string, so it covers exactly text4.
        spannableString.setSpan(clickableSpan2, text1.length() + text2.length() + text3.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each icon's selected state holds its own field's shown/hidden state, so a click toggles only
     * the tapped field. isOpen records the last value set.
     */
    private void showPwd(final EditText editText, final ImageView iv) {
//点击事件切换密码类型
        if (!iv.isSelected()) {
            iv.setSelected(true);
            isOpen = true;
            //显示
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv.setSelected(false);
            isOpen = false;
            //隐藏
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from going on updating the get-code view after the screen
        // is destroyed; clearing the field means a later request would build a new timer.
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

}
