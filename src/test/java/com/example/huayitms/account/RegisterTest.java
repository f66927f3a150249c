/*
 * Covers the screen that serves registration, forgotten password and password change, each told
 * apart by its title, and the checks it makes before sending anything to the backend. submit reads
 * the SMS code from the backend, so it only works after sendCode has had the code sent; logIn
 * waits until the login screen finishes. The picture captcha is read from the CodeUtils singleton,
 * the same object the screen checks against.
 */
package com.example.huayitms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.ui.mine.login.RegisterActivity;
import com.example.huayitms.ui.mine.setting.PersonalDetailsActivity;
import com.example.huayitms.utils.CodeUtils;
import com.example.huayitms.utils.SPUtils;

import org.junit.Test;

public class RegisterTest extends AccountTestBase {

    /** Fills the form after the code was sent, then taps the button. */
    private void submit(RegisterActivity page, String phone, String password) {
        // backend.smsCode returns the code last issued for the phone, so this must follow
        // sendCode.
        type(page, R.id.et_input_yzm, backend.smsCode(phone));
        type(page, R.id.et_input_password, password);
        type(page, R.id.et_input_password_second, password);
        tap(page, R.id.bt_driver_register);
    }

    private void sendCode(RegisterActivity page, String phone) {
        type(page, R.id.et_input_phone, phone);
        tap(page, R.id.tv_get_yzm);
        // The toast confirms the backend accepted the phone and sent a code.
        await(() -> "验证码发送成功，请注意查收".equals(toast()));
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_input_number, phone);
        type(login, R.id.et_input_yzm_password, password);
        tap(login, R.id.bt_login);
        await(login::isFinishing);
    }

    @Test
    public void registerWithCaptchaAndSmsCodeShowsTheAgreementsThenTheUserLogsIn() {
        // Prepared before the screens open, since the agreement links are expected to open the
        // backend's pages.
        cacheSystemArticles();
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.tv_register_in);
        RegisterActivity page = next(login, RegisterActivity.class);
        assertEquals("欢迎注册", text(page, R.id.tv_zchuayitms));

        Spanned agreement = (Spanned) ((TextView) page.findViewById(R.id.tv_register_agreement)).getText();
        // The spans come in text order: the first opens the registration agreement, the second the
        // privacy policy.
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(null);
        assertEquals(backend.url() + "pages/register-agreement.html", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(null);
        assertEquals(backend.url() + "pages/privacy.html", shadowOf(page).getNextStartedActivity().getStringExtra("url"));

        // The upper-cased captcha is accepted, so the comparison ignores case.
        type(page, R.id.et_loginactivity_phoneCodes, CodeUtils.getInstance().getCode().toUpperCase());
        sendCode(page, "13900000020");
        submit(page, "13900000020", "pass2020");
        // Without the agreement ticked the form is refused but stays filled, so ticking it and
        // tapping again submits the same values.
        assertEquals("请先同意用户协议和隐私协议！", toast());
        tap(page, R.id.checkbox);
        tap(page, R.id.bt_driver_register);
        await(page::isFinishing);
        assertEquals("注册成功！", toast());

        logIn(login, "13900000020", "pass2020");
        // A new user's nickname is 用户 followed by the last four digits of the phone: 13900000020
        // gives 用户0020.
        assertEquals("用户0020", SPUtils.getString("nickName", "", MyApplication.getContext()));
    }

    @Test
    public void forgottenAndChangedPasswordsAreStoredAndChecked() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.tv_forget_password);
        // The forgotten-password link opens the same screen in its forgotten-password mode.
        RegisterActivity forget = next(login, RegisterActivity.class);
        assertEquals("忘记密码", text(forget, R.id.tv_zchuayitms));
        sendCode(forget, "13800000001");
        submit(forget, "13800000001", "forgot1");
        await(forget::isFinishing);
        assertEquals("修改成功！", toast());
        logIn(login, "13800000001", "forgot1");

        // Logging in leaves a session, so the details screen opens directly and its
        // change-password row leads to the third mode.
        PersonalDetailsActivity details = open(PersonalDetailsActivity.class, new Intent());
        tap(details, R.id.change_password);
        RegisterActivity update = next(details, RegisterActivity.class);
        assertEquals("修改密码", text(update, R.id.tv_zchuayitms));
        sendCode(update, "13800000001");
        submit(update, "13800000001", "changed2");
        await(update::isFinishing);
        // The backend record holds the new password, so the change was stored and not only
        // accepted.
        assertEquals("changed2", backend.data().get("users", 1).get("password").getAsString());
    }

    @Test
    public void phoneCaptchaCodeAndPasswordsAreCheckedBeforeSending() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_input_number, "12800000001");
        type(login, R.id.et_input_yzm_password, "123456");
        tap(login, R.id.bt_login);
        // A number starting with 12 is refused before any request, while 138 and 139 numbers pass.
        assertEquals("请输入正确的手机号", toast());

        RegisterActivity page = open(RegisterActivity.class, new Intent().putExtra("type", RegisterActivity.REGISTER));
        type(page, R.id.et_input_phone, "1390000002");
        tap(page, R.id.tv_get_yzm);
        assertEquals("请输入正确的手机号", toast());
        type(page, R.id.et_input_phone, "13900000020");
        tap(page, R.id.tv_get_yzm);
        // The checks run in order: phone format first, then a missing captcha, then a wrong
        // captcha.
        assertEquals("请先填写正确的图形验证码", toast());
        String shown = CodeUtils.getInstance().getCode();
        // Refreshing until the captcha differs ignoring case guarantees that the saved old code is
        // now wrong.
        do {
            tap(page, R.id.iv_loginactivity_showCode);
        } while (shown.equalsIgnoreCase(CodeUtils.getInstance().getCode()));
        type(page, R.id.et_loginactivity_phoneCodes, shown);
        tap(page, R.id.tv_get_yzm);
        assertEquals("图形验证码错误", toast());
        // None of the refused requests made the backend issue a code.
        assertNull(backend.smsCode("13900000020"));

        // The agreement is ticked first so its check cannot hide the field checks that follow.
        tap(page, R.id.checkbox);
        type(page, R.id.et_input_yzm, "12345");
        tap(page, R.id.bt_driver_register);
        // A five-digit code is refused; six digits pass this check and lead to the password
        // checks.
        assertEquals("请输入正确的验证码", toast());
        type(page, R.id.et_input_yzm, "123456");
        type(page, R.id.et_input_password, "12345");
        tap(page, R.id.bt_driver_register);
        // Five characters is below the six-character minimum; the second password field is still
        // empty here, so length is checked before the two fields are compared.
        assertEquals("密码长度不能小于六位", toast());
        type(page, R.id.et_input_password, "123456");
        type(page, R.id.et_input_password_second, "123457");
        tap(page, R.id.bt_driver_register);
        assertEquals("两次输入密码不一致，请重新输入。", toast());
        assertFalse(page.isFinishing());
        // No check sent a registration, so the backend has no user with this phone.
        assertTrue(backend.data().find("users", "phone", "13900000020") == null);
    }
}
