/*
 * Exercises the profile screen of a logged-in user: editing nickname, sex and phone through
 * dialogs, choosing, cropping and uploading an avatar, binding and unbinding WeChat through
 * WXEntryActivity, the QR card of a sales member, logout, an expired session and account deletion.
 * Each change is saved in the background, so the tests wait on the backend's user record rather
 * than on the screen, then reopen the screen with details to see that it reloads the new values.
 * Dialogs are reached through dialog(), which the tests use for whichever dialog the last tap
 * opened.
 */
package com.example.huayitms.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.mine.innerpassage.clientele.QRCodeActivity2;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.ui.mine.setting.PersonalDetailsActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.wxapi.WXEntryActivity;
import com.example.mvplibrary.util.MySPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class PersonalDetailsTest extends AccountTestBase {

    /** Types into the edit dialog of a row and confirms. */
    private void edit(PersonalDetailsActivity page, int row, String value) {
        tap(page, row);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(value);
        // btn_agree_high_opion is the dialog's confirm button.
        tap(d, R.id.btn_agree_high_opion);
    }

    @Test
    public void showsTheProfileAndSavesNicknameSexAndPhone() {
        PersonalDetailsActivity page = details(1);
        assertEquals("张三", text(page, R.id.tv_nicheng));
        assertEquals("男", text(page, R.id.tv_sex));
        assertEquals("13800000001", text(page, R.id.tv_phone_number));
        assertEquals("去绑定", text(page, R.id.tv_binding_wx));
        assertEquals("去认证", text(page, R.id.name_authentication_statue));

        edit(page, R.id.nicheng, "张小三");
        await(() -> "张小三".equals(backend.data().get("users", 1).get("nickName").getAsString()));
        tap(page, R.id.sex);
        // Choosing woman stores sex 1 on the backend, which the reopened screen shows as 女.
        tap(dialog(), R.id.tv_woman);
        await(() -> backend.data().get("users", 1).get("sex").getAsInt() == 1);
        // 1390000002 has only ten digits, so it is refused with a toast, the shown number stays,
        // and the same dialog stays open for the corrected number.
        edit(page, R.id.phone_number, "1390000002");
        assertEquals("请输入正确的手机号", toast());
        assertEquals("13800000001", text(page, R.id.tv_phone_number));
        ((EditText) dialog().findViewById(R.id.et_input)).setText("13900000021");
        tap(dialog(), R.id.btn_agree_high_opion);
        await(() -> "13900000021".equals(backend.data().get("users", 1).get("phone").getAsString()));

        // Reopening the screen reloads the profile, proving the three edits were saved and not
        // only displayed.
        page = details(1);
        assertEquals("张小三", text(page, R.id.tv_nicheng));
        assertEquals("女", text(page, R.id.tv_sex));
        assertEquals("13900000021", text(page, R.id.tv_phone_number));
    }

    @Test
    public void avatarPickedFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        PersonalDetailsActivity page = details(1);
        tap(page, R.id.head_portrait);
        // Opening the album starts an ACTION_PICK; its result is delivered with receiveResult
        // carrying a file Uri to a PNG written into the cache directory.
        tap(dialog(), R.id.tv_open_album);
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(page.getCacheDir(), "gallery.png");
        Files.write(picked.toPath(), photo(0x3366cc));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // After the pick the screen starts the system crop action with EXTRA_OUTPUT; the test
        // writes different bytes to the file behind that output Uri as the cropped image.
        Intent crop = shadowOf(page).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] cropped = photo(0x6699ee);
        Files.write(shared(page, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), cropped);
        // the crop comes back to the screen made anew while the crop app was open
        shadowOf(recreated(page)).receiveResult(crop, Activity.RESULT_OK, null);
        // Success shows a toast and closes the avatar dialog.
        await(() -> "头像设置成功".equals(toast()) && !dialog().isShowing());
        String avatar = backend.data().get("users", 1).get("avator").getAsString();
        assertTrue(avatar.startsWith(backend.url() + "files/"));
        // The uploaded file holds the cropped bytes, not the picked ones, so the crop output is
        // what gets uploaded; the backend keeps the link in the avator field under its files/
        // path.
        assertArrayEquals(cropped, backend.file(avatar.substring((backend.url() + "files/").length())));
    }

    @Test
    public void wechatIsBoundThroughWXEntryActivityAndUnbound() {
        PersonalDetailsActivity page = details(1);
        tap(page, R.id.binding_wx);
        // No WeChat app is installed in the test environment, so binding only shows this toast;
        // the sign-in is then completed by handing a response straight to WXEntryActivity.
        assertEquals("您还没有安装微信", toast());
        // WeChat hands the sign-in code back to WXEntryActivity.
        WXEntryActivity entry = open(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "021wechatcode";
        entry.onResp(resp);
        // A successful SendAuth response makes the entry screen finish at once, while the binding
        // request continues in the background.
        assertTrue(entry.isFinishing());
        // The result dialog appears only after the backend answers, so the test waits for its
        // message view.
        await(() -> dialog().findViewById(R.id.tvMsg) != null);
        assertTrue(text(dialog(), R.id.tvMsg).startsWith("微信号绑定成功！接下来还需关注公众号"));
        String openId = backend.data().get("users", 1).get("wechat").getAsString();
        // The backend stores an openId starting with o in the user's wechat field.
        assertTrue(openId.startsWith("o"));

        // Setting wechatPublic to 1 on the backend counts as having followed the public account;
        // only then does the reopened screen show 已绑定.
        backend.data().set("users", 1, "wechatPublic", 1);
        page = details(1);
        assertEquals("已绑定", text(page, R.id.tv_binding_wx));
        tap(page, R.id.binding_wx);
        // Confirming the unbind dialog clears the wechat field to an empty string and resets the
        // label.
        tap(dialog(), R.id.viewConfirm);
        await(() -> "解绑成功！".equals(toast()));
        assertEquals("去绑定", text(page, R.id.tv_binding_wx));
        assertEquals("", backend.data().get("users", 1).get("wechat").getAsString());
    }

    @Test
    public void salesMemberOpensTheQrCard() {
        // The sales_member flag is set before the screen opens, so user 2's screen offers the QR
        // card from the title bar's right button.
        SPUtils.putBoolean("sales_member", true, MyApplication.getContext());
        PersonalDetailsActivity page = details(2);
        tap(page, com.example.mvplibrary.R.id.tv_right);
        // The card screen is started after a background step, so the test waits for the start
        // before reading it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(QRCodeActivity2.class.getName(), card.getComponent().getClassName());
        // The QR payload is JSON with the user's id and name.
        assertEquals("{\"id\":2,\"name\":\"李医生\"}", card.getStringExtra("qrCordStr"));
        QRCodeActivity2 shown = open(QRCodeActivity2.class, card);
        assertTrue(((ImageView) shown.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void logoutEndsTheSessionClearsTheFlagsAndOpensLogin() {
        SPUtils.putBoolean("sales_member", true, MyApplication.getContext());
        PersonalDetailsActivity page = details(2);
        // The token is read before logout so the backend can be asked afterwards whether it still
        // resolves to a user.
        String token = (String) MySPUtils.get("token", "");
        tap(page, R.id.login_out_btn);
        tap(dialog(), R.id.viewConfirm);
        await(page::isFinishing);
        assertFalse(SPUtils.getBoolean("isLogin", true, MyApplication.getContext()));
        assertFalse(SPUtils.getBoolean("sales_member", true, MyApplication.getContext()));
        // The default x means a missing key would fail; the token is kept as an empty string.
        assertEquals("", MySPUtils.get("token", "x"));
        assertNull(backend.userOfToken(token));
        next(page, LoginActivity.class);
    }

    @Test
    public void anEndedSessionIsToldAndLogoutStillLeadsToLogin() {
        loginAs(1);
        // Revoking the tokens on the backend makes the screen's first request fail with the
        // login-timeout toast, yet logout still clears the flag and opens login.
        backend.revokeTokens((String) MySPUtils.get("token", ""));
        PersonalDetailsActivity page = open(PersonalDetailsActivity.class, new Intent());
        await(() -> "登录超时,请重新登录".equals(toast()));
        tap(page, R.id.login_out_btn);
        tap(dialog(), R.id.viewConfirm);
        await(page::isFinishing);
        assertFalse(SPUtils.getBoolean("isLogin", true, MyApplication.getContext()));
        next(page, LoginActivity.class);
    }

    @Test
    public void deletedAccountIsGoneAndCannotLogIn() {
        PersonalDetailsActivity page = details(1);
        tap(page, R.id.unsubscribe);
        tap(dialog(), R.id.viewConfirm);
        // The first confirm asks for deletion; the backend answers with a message dialog whose own
        // confirm finishes the screen.
        await(() -> dialog().findViewById(R.id.tvMsg) != null && "账号已经注销！".equals(text(dialog(), R.id.tvMsg)));
        tap(dialog(), R.id.viewConfirm);
        assertTrue(page.isFinishing());
        assertFalse(SPUtils.getBoolean("isLogin", true, MyApplication.getContext()));
        assertNull(backend.data().get("users", 1));

        // Logging in with the deleted account's number and old password is refused with a
        // user-not-found toast.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_input_number, "13800000001");
        type(login, R.id.et_input_yzm_password, "123456");
        tap(login, R.id.bt_login);
        await(() -> "用户不存在".equals(toast()));
    }
}
