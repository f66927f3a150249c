/*
 * Drives the login screen against the test backend: password login is first refused for a wrong
 * password and then succeeds, and SMS-code login is started by a page that waits for a result.
 * Events records the tag of each MessageEvent posted while it is registered with the default
 * EventBus, so the first test registers it before the screen opens and unregisters it once the
 * screen finishes. After each successful login the test checks what was kept in SPUtils and
 * MySPUtils and asks the backend which user each stored or returned token belongs to.
 */
package com.example.huayitms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.util.MySPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginTest extends AccountTestBase {

    /**
     * Subscriber that appends the TAG of each MessageEvent it receives, in arrival order; it only
     * receives events while registered.
     */
    public static class Events {
        public final List<String> tags = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            tags.add(event.getTAG());
        }
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenStoresTheSessionAndCloses() {
        Events events = new Events();
        // Registered before the screen exists so that an event posted at any point during login is
        // captured.
        EventBus.getDefault().register(events);
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_input_number, "13800000001");
        type(login, R.id.et_input_yzm_password, "654321");
        tap(login, R.id.bt_login);
        // The refusal must leave the screen open so the user can retry in the same fields.
        await(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        // Typing replaces the field's text, and 123456 is the password the backend accepts for
        // this number, which belongs to user 1.
        type(login, R.id.et_input_yzm_password, "123456");
        tap(login, R.id.bt_login);
        await(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertTrue(SPUtils.getBoolean("isLogin", false, MyApplication.getContext()));
        assertEquals(1, SPUtils.getInt("id", 0, MyApplication.getContext()));
        assertEquals("张三", SPUtils.getString("nickName", "", MyApplication.getContext()));
        assertEquals("123456", SPUtils.getString("password", "", MyApplication.getContext()));
        // Both the token and the accessToken resolve to user 1 on the backend, showing that each
        // was stored from the login reply.
        assertEquals(1, backend.userOfToken((String) MySPUtils.get("token", "")).get("id").getAsInt());
        assertEquals(1, backend.userOfAccessToken((String) MySPUtils.get("accessToken", "")).get("id").getAsInt());
        // The login screen posts a MessageEvent tagged with its own class name once login
        // succeeds.
        assertTrue(events.tags.contains(LoginActivity.class.getName()));
    }

    @Test
    public void smsCodeLoginForAPageCountsDownReturnsTheTokenAndKeepsNoCodeAsPassword() {
        Activity page = open(Activity.class, new Intent());
        // Starting for the shop web page launches the login screen for a result with
        // SHOP_REQUEST_CODE; the captured intent then opens the screen so it carries the same
        // extras.
        LoginActivity.start(page, LoginActivity.SHOP_WEBVIEW);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.SHOP_REQUEST_CODE, started.requestCode);
        LoginActivity login = open(LoginActivity.class, started.intent);
        // Switches the screen from password to SMS-code login.
        tap(login, R.id.tv_login_way);
        type(login, R.id.et_input_number, "13800000001");
        TextView getCode = login.findViewById(R.id.bt_login_get_yzm);
        getCode.performClick();
        // The code is sent in the background, so the test waits until the backend has issued one
        // and the button is disabled; the label then already reads 59 seconds left.
        await(() -> backend.smsCode("13800000001") != null && !getCode.isEnabled());
        assertEquals("59秒后重新获取", getCode.getText().toString());

        String code = backend.smsCode("13800000001");
        // Picks a code that always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.et_input_yzm_password, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.bt_login);
        await(() -> "验证码错误".equals(toast()));
        type(login, R.id.et_input_yzm_password, code);
        tap(login, R.id.bt_login);
        await(login::isFinishing);
        // Opened for a result, the screen hands the token back to the caller instead of only
        // storing it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = shadowOf(login).getResultIntent().getStringExtra("token");
        assertEquals(1, backend.userOfToken(token).get("id").getAsInt());

        // Advancing the main looper by 60 seconds lets the countdown run out, re-enabling the
        // button with its retry label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        LoginActivity again = open(LoginActivity.class, new Intent());
        // A fresh login screen shows an empty password field, so the SMS code was not saved as a
        // password.
        assertEquals("", text(again, R.id.et_input_yzm_password));
    }
}
