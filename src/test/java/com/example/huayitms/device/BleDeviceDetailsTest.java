/*
 * Drives the details screen of the TES device against a simulated device and backend; that device
 * is row 1 of user 1's device list. Each test attaches a device and opens the screen through My
 * devices using details(). It then checks the connection status, the firmware version and the
 * capacitor count, and that the count is written back to deviceUnits record 2. The tests go on to
 * an update, a rename, a dropped link and an unbind.
 */
package com.example.huayitms.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.ui.mine.mydevice.BleDeviceDetailsActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.device.TesDevice;

public class BleDeviceDetailsTest extends DeviceAreaTest {
    static final String TES = "00:15:83:00:00:02";

    /** The details of the user's TES device (row 1), opened from My devices. */
    private BleDeviceDetailsActivity details() {
        loginAs(1);
        MyDeviceActivity list = myDevices(2);
        row(list.findViewById(R.id.device_list), 1).findViewById(R.id.device_details).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow() can still take it with
        // getNextStartedActivity.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, BleDeviceDetailsActivity.class);
    }

    /**
     * True only when the latest dialog is showing and its tvMsg view holds exactly this text. The
     * null checks keep a dialog that is not yet shown, or laid out differently, from throwing
     * inside the polling condition.
     */
    private static boolean dialogSays(String message) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void connectsShowsVersionAndCountThenUpdatesOverBle() {
        // The device is registered with device() so teardown detaches it. Its 56 capacitors are
        // expected both on screen and in backend unit 2.
        TesDevice tes = device(new TesDevice(TES).capacitorCount(56)).attach();
        BleDeviceDetailsActivity screen = details();
        await(() -> "56".equals(text(screen, R.id.capacitanceNumber)) && screen.findViewById(R.id.ic_new).getVisibility() == View.VISIBLE);
        assertEquals("连接成功", text(screen, R.id.tv_right));
        assertEquals("TES-V2.0.1", text(screen, R.id.versionName));
        await(() -> Store.num(backend.data().get("deviceUnits", 2), "countEcap") == 56);

        screen.findViewById(R.id.device_update).performClick();
        await(() -> dialogSays("发现新版本【TES-V2.1.0】,是否进行更新？"));
        // Confirming in the version dialog starts the update; the success dialog is awaited before
        // the device's own version is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.viewConfirm).performClick();
        await(() -> dialogSays("更新成功！"));
        assertEquals("TES-V2.1.0", tes.firmwareVersion());
        assertEquals("TES-V2.1.0", text(screen, R.id.versionName));
        // Once the device runs the announced version, a second tap only shows a toast and offers
        // no update.
        screen.findViewById(R.id.device_update).performClick();
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameLinkDropAndUnbind() {
        TesDevice tes = device(new TesDevice(TES)).attach();
        BleDeviceDetailsActivity screen = details();
        await(() -> "TES-V2.0.1".equals(text(screen, R.id.versionName)));
        screen.findViewById(R.id.rl_deviceName).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("客厅的电刺激仪");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree_high_opion).performClick();
        await(() -> "修改名称成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("客厅的电刺激仪", Store.str(backend.data().get("deviceUnits", 2), "name"));

        // Powering the device off while it is connected is what turns the status text into the
        // interrupted state.
        tes.powered(false);
        await(() -> "连接中断".equals(text(screen, R.id.tv_right)));

        // btn unbinds: the screen finishes and backend unit 2 loses its owner, its userId reading
        // 0.
        screen.findViewById(R.id.btn).performClick();
        await(screen::isFinishing);
        assertEquals(0, Store.num(backend.data().get("deviceUnits", 2), "userId"));
    }
}
