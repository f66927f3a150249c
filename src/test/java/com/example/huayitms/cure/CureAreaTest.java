package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.device.DeviceAreaTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Treatments area: user 1 logged in, LitePal ready; screens and devices as in the devices area. */
public abstract class CureAreaTest extends DeviceAreaTest {
    static final String TMS = "00:15:83:00:00:01";
    static final String TES = "00:15:83:00:00:02";

    @Before
    public void loginAndInitLitePal() {
        loginAs(1);
        MyApplication.SdkInit();
    }

    /** The screen started last (from anywhere in the app), opened with its intent. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return open(type, next);
    }

    /** The intent the activity started last; it must be for this screen. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Moves the app's clock on (countdowns, click guards), the main looper running what falls due. */
    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets a countdown that the app starts a moment after a start acknowledgement run for these seconds. */
    protected static void countdown(int seconds) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle(seconds);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest dialog when it is showing a view with exactly this text. */
    protected static Dialog dialogWith(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && viewWithText(d.getWindow().getDecorView(), text) != null ? d : null;
    }
}
