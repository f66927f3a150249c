/*
 * Base for device-area screen tests. It grants every runtime permission the screens ask for, and
 * it tracks each activity it opens and each simulated device registered through device(), tearing
 * both down after every test. Screens are opened with the intents their callers would send, and
 * follow() turns the last started intent into a live screen. row() forces a RecyclerView layout so
 * item views exist, and scan() plays the scan screen's result back to the activity that asked for
 * it.
 */
package com.example.huayitms.device;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.device.Device;

/** Devices area: screens opened as their callers open them, devices detached after each test. */
public abstract class DeviceAreaTest extends AppTest {
    /**
     * Controllers are kept in opening order; teardown walks them newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Device<?>> devices = new ArrayList<>();

    @Before
    public void grantPermissions() {
        // Granted up front so no permission prompt blocks a screen under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeScreensAndDevices() {
        // Reversed so a screen opened from another is destroyed before its opener.
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            try {
                // A screen already destroyed through close() stays in the list, so destroying it
                // again can throw; that exception is swallowed.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // destroyed already
            }
        }
        // Every device registered through device() is detached here, so no simulated device
        // carries over into the next test.
        for (Device<?> device : devices) device.detach();
        // nextResult is static, so it is cleared to keep one test's scan text out of the next.
        ScanUtil.nextResult = null;
    }

    protected <D extends Device<D>> D device(D device) {
        devices.add(device);
        return device;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity to a resumed, visible state before the controller is
        // recorded for teardown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Leaves the screen as the back key would. */
    protected void close(Activity screen) {
        for (ActivityController<?> c : screens) {
            // The controller stays in the list, which is why teardown tolerates a second destroy.
            if (c.get() == screen) c.pause().stop().destroy();
        }
    }

    /** The screen the activity started last, opened with its intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return open(type, next);
    }

    protected MyDeviceActivity myDevices(int rows) {
        MyDeviceActivity screen = open(MyDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class));
        RecyclerView list = screen.findViewById(R.id.device_list);
        // Row 0 must also be laid out, so callers can tap it as soon as this returns; with rows of
        // 0 that check is skipped.
        await(() -> count(list) == rows && !(rows > 0 && row(list, 0) == null));
        return screen;
    }

    /** The item view at this position, laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null. An exact 1080 by 1920 pixel size is
        // used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null when the position has no bound holder, for example before the list has loaded.
        return holder == null ? null : holder.itemView;
    }

    /** The camera "reads" this text: the scan screen the activity started returns it. */
    protected static void scan(Activity from, String text) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(request);
        // Set before the scan screen is set up, so the result it returns can carry this text.
        ScanUtil.nextResult = text;
        ActivityController<ScanKitActivity> camera = Robolectric.buildActivity(ScanKitActivity.class, request.intent).setup();
        ShadowActivity result = shadowOf(camera.get());
        // The scan screen's result code and data are handed to the requester as onActivityResult
        // would receive them.
        shadowOf(from).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        camera.destroy();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
