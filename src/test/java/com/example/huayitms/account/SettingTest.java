/*
 * Checks the settings screen: the version label, rows that each start a page with title and url
 * extras, and the update check against the backend's appVersion record. opened taps a row and
 * joins the started intent's title and url, so one assertion covers both. The update test first
 * finds the server on the installed version, then raises the server's version and reopens the
 * screen.
 */
package com.example.huayitms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends AccountTestBase {

    private String opened(SettingActivity page, int row) {
        tap(page, row);
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent.getStringExtra("title") + " " + intent.getStringExtra("url");
    }

    @Test
    public void showsTheVersionAndOpensTheAboutPrivacyLicenceAndAddressPages() {
        cacheSystemArticles();
        SettingActivity page = open(SettingActivity.class, new Intent());
        assertEquals("v2.1.15", text(page, R.id.versionName));
        assertEquals("关于我们 " + backend.url() + "pages/about.html", opened(page, R.id.about_us));
        assertEquals("隐私政策 " + backend.url() + "pages/privacy.html", opened(page, R.id.privacy_policy));
        assertEquals("证照信息 " + backend.url() + "pages/licence.html", opened(page, R.id.zh));
        // Only the https scheme of the address page is checked.
        assertTrue(opened(page, R.id.shipping_address).startsWith("收货地址 https://"));
    }

    @Test
    public void checkUpdateShowsTheUpdateDialogOnlyWhenTheServerHasANewerVersion() {
        // Initialised before the screen opens, for the version check.
        MyApplication.SdkInit();
        SettingActivity page = open(SettingActivity.class, new Intent());
        long answered = System.currentTimeMillis() + 500;
        // Waits about 500 ms of wall-clock time so that the version query started on opening has
        // answered before the tap.
        await(() -> System.currentTimeMillis() > answered);
        tap(page, R.id.check_update);
        assertEquals("已经是最新版本！", toast());
        // With the server on the installed version the tap only toasts, and the new-version marker
        // stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ic_new).getVisibility());

        // Raising the server to versionCode 16 and 2.1.16 makes the reopened screen show the
        // marker and the tap open the update dialog.
        backend.data().set("appVersion", 1, "versionCode", 16);
        backend.data().set("appVersion", 1, "versionName", "2.1.16");
        page = open(SettingActivity.class, new Intent());
        // Effectively final copy of the reopened page for the lambda below.
        SettingActivity shown = page;
        await(() -> shown.findViewById(R.id.ic_new).getVisibility() == View.VISIBLE);
        tap(page, R.id.check_update);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title is 发现新版本V followed by the server's versionName, and its message is the
        // server's update notes.
        assertEquals("发现新版本V2.1.16", shadowOf(dialog).getTitle().toString());
        assertEquals("1.修复已知问题\n2.优化使用体验", shadowOf(dialog).getMessage().toString());
    }
}
