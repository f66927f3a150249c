/*
 * Robolectric tests of the splash screen. On the first run it caches article URLs and shows a
 * consent dialog; the answer either starts MainActivity or ends the app. Later runs skip the
 * dialog and open MainActivity after three seconds, or at once when the timer is tapped. The
 * isFirst preference, which reads as true when unset, tells the runs apart.
 */
package com.example.huayitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstRunConsentStartsTheAppAndCachesTheArticleUrls() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The article URLs arrive from the backend asynchronously; only ysq is awaited and hyjs is
        // read right after, so hyjs must be stored no later than ysq.
        await(() -> !SPUtils.getString("ysq", "", MyApplication.getContext()).isEmpty());
        assertEquals(backend.url() + "pages/privacy.html", SPUtils.getString("ysq", "", MyApplication.getContext()));
        assertEquals(backend.url() + "pages/introduction.html", SPUtils.getString("hyjs", "", MyApplication.getContext()));

        Dialog consent = ShadowDialog.getLatestDialog();
        viewWithText(consent.getWindow().getDecorView(), "同意").performClick();

        // Agreeing clears isFirst; the default of true means an unset flag would fail this check.
        assertFalse(SPUtils.getBoolean("isFirst", true, MyApplication.getContext()));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedConsentEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(splash.isFinishing());
        // Declining finishes the splash without starting anything and leaves isFirst true, so the
        // consent dialog appears again on the next run.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(SPUtils.getBoolean("isFirst", true, MyApplication.getContext()));
    }

    @Test
    public void laterRunOpensMainAfterThreeSecondsOrOnTheTimer() {
        SPUtils.putBoolean("isFirst", false, MyApplication.getContext());
        SplashActivity waiting = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The looper is advanced in two steps. At 2900 ms nothing has started, and at 3100 ms
        // MainActivity has, which places the delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(waiting).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent main = shadowOf(waiting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        SplashActivity tapped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the timer text skips the wait and starts MainActivity at once.
        tapped.findViewById(R.id.tv_time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tapped.isFinishing());
    }
}
