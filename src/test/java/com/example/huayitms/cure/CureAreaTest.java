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

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.AppTest;
import com.example.huayitms.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.device.Device;

/** Treatments area: user 1 logged in, LitePal ready, screens closed and devices detached after each test. */
public abstract class CureAreaTest extends AppTest {
    static final String TMS = "00:15:83:00:00:01";
    static final String TES = "00:15:83:00:00:02";

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Device<?>> devices = new ArrayList<>();

    @Before
    public void loginAndInitLitePal() {
        loginAs(1);
        MyApplication.SdkInit();
    }

    @After
    public void closeScreensAndDevices() {
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // destroyed already
            }
        }
        for (Device<?> device : devices) device.detach();
    }

    protected <D extends Device<D>> D device(D device) {
        devices.add(device);
        return device;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Leaves the screen as the back key and its confirmation would. */
    protected void close(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) c.pause().stop().destroy();
        }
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

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest dialog when it is showing a view with exactly this text. */
    protected static Dialog dialogWith(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && viewWithText(d.getWindow().getDecorView(), text) != null ? d : null;
    }

    /** The item view at this position, laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
