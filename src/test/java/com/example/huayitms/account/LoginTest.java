package com.example.huayitms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.util.MySPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LoginTest extends AppTest {

    public static class Events {
        public final List<String> tags = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            tags.add(event.getTAG());
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenStoresTheSessionAndCloses() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        type(login, R.id.et_input_number, "13800000001");
        type(login, R.id.et_input_yzm_password, "654321");
        login.findViewById(R.id.bt_login).performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_input_yzm_password, "123456");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertTrue(SPUtils.getBoolean("isLogin", false, MyApplication.getContext()));
        assertEquals(1, SPUtils.getInt("id", 0, MyApplication.getContext()));
        assertEquals("张三", SPUtils.getString("nickName", "", MyApplication.getContext()));
        assertEquals("123456", SPUtils.getString("password", "", MyApplication.getContext()));
        assertEquals(1, backend.userOfToken((String) MySPUtils.get("token", "")).get("id").getAsInt());
        assertEquals(1, backend.userOfAccessToken((String) MySPUtils.get("accessToken", "")).get("id").getAsInt());
        assertTrue(events.tags.contains(LoginActivity.class.getName()));
    }

    @Test
    public void smsCodeLoginForAPageCountsDownReturnsTheTokenAndKeepsNoCodeAsPassword() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(page, LoginActivity.SHOP_WEBVIEW);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.SHOP_REQUEST_CODE, started.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        login.findViewById(R.id.tv_login_way).performClick();
        type(login, R.id.et_input_number, "13800000001");
        TextView getCode = login.findViewById(R.id.bt_login_get_yzm);
        getCode.performClick();
        await(() -> backend.smsCode("13800000001") != null && !getCode.isEnabled());
        assertEquals("59秒后重新获取", getCode.getText().toString());

        String code = backend.smsCode("13800000001");
        type(login, R.id.et_input_yzm_password, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_input_yzm_password, code);
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = shadowOf(login).getResultIntent().getStringExtra("token");
        assertEquals(1, backend.userOfToken(token).get("id").getAsInt());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.et_input_yzm_password)).getText().toString());
    }
}
