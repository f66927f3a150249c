/*
 * Drives the details screen of the TMS device against a simulated device and backend; that device
 * is row 0 of user 1's list, and details() opens the screen through My devices. The tests cover
 * the connected state with its version, badge and capacitor count, and a firmware update that
 * succeeds and still holds after reconnecting. They also cover an update the device is set to
 * corrupt, which must fail, along with renaming, the guide and modes links, unbinding and an
 * unreachable device. A final test checks the checksum framing of every message. Each test first
 * attaches its device through device(), so teardown detaches it.
 */
package com.example.huayitms.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.R;
import com.example.huayitms.ui.mine.mydevice.DeviceDetailsActivity;
import com.example.huayitms.ui.mine.mydevice.DeviceModelActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.example.huayitms.webview.WebViewH5MainActivity;

import org.junit.Test;
import java.util.Arrays;
import com.example.huayitms.utils.ByteUtils;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.device.TmsDevice;

public class DeviceDetailsTest extends DeviceAreaTest {
    static final String TMS = "00:15:83:00:00:01";

    /** The details of the user's TMS device (row 0), opened from My devices. */
    private DeviceDetailsActivity details() {
        loginAs(1);
        MyDeviceActivity list = myDevices(2);
        row(list.findViewById(R.id.device_list), 0).findViewById(R.id.device_details).performClick();
        // peek leaves the intent in place for follow() to take.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, DeviceDetailsActivity.class);
    }

    /** The dialog showing this message; a loading dialog opened over it later does not replace it. */
    private Dialog awaitDialog(String message) {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the dialog it matched.
        Dialog[] shown = new Dialog[1];
        await(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(R.id.tvMsg) != null
                && message.equals(((TextView) shown[0].findViewById(R.id.tvMsg)).getText().toString()));
        return shown[0];
    }

    @Test
    public void connectsShowsVersionBadgeAndCapacitorCount() {
        // The count set here is expected both on screen and in backend unit 1's countEcap.
        TmsDevice tms = device(new TmsDevice(TMS).capacitorCount(4321)).attach();
        DeviceDetailsActivity screen = details();
        await(() -> "4321".equals(text(screen, R.id.capacitanceNumber)));
        assertEquals("已连接", text(screen, R.id.tv_right));
        assertEquals("TMS-V1.0.3", text(screen, R.id.versionName));
        await(() -> screen.findViewById(R.id.ic_new).getVisibility() == View.VISIBLE);
        await(() -> Store.num(backend.data().get("deviceUnits", 1), "countEcap") == 4321);
    }

    /** Taps 更新 and agrees to the new version the badge announces. */
    private void update(DeviceDetailsActivity screen) {
        await(() -> screen.findViewById(R.id.ic_new).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.device_update).performClick();
        awaitDialog("发现新版本【TMS-V1.1.0】,是否进行更新？").findViewById(R.id.viewConfirm).performClick();
    }

    @Test
    public void updateSendsFirmwareByYModemAndDeviceReportsNewVersion() {
        TmsDevice tms = device(new TmsDevice(TMS)).attach();
        DeviceDetailsActivity screen = details();
        update(screen);
        awaitDialog("更新成功！");
        assertEquals("TMS-V1.1.0", tms.firmwareVersion());
        assertEquals("TMS-V1.1.0", text(screen, R.id.versionName));
        // The badge is hidden once the device reports the new version.
        assertEquals(View.GONE, screen.findViewById(R.id.ic_new).getVisibility());

        // reconnected, the device reports its version: current, so no badge and no update
        close(screen);
        await(() -> !tms.linked());
        DeviceDetailsActivity again = details();
        // Waiting for the count as well as the version means the screen has heard from the device
        // before the badge is checked.
        await(() -> "TMS-V1.1.0".equals(text(again, R.id.versionName)) && !text(again, R.id.capacitanceNumber).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.ic_new).getVisibility());
        again.findViewById(R.id.device_update).performClick();
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firmwareFailingItsMd5CheckIsRefused() {
        TmsDevice tms = device(new TmsDevice(TMS)).attach();
        // Set before the screen opens, so the first update sent is the damaged one.
        tms.corruptNextUpdate();
        DeviceDetailsActivity screen = details();
        update(screen);
        awaitDialog("更新失败！请重新尝试。");
        assertEquals("TMS-V1.0.3", tms.firmwareVersion());
        assertEquals("TMS-V1.0.3", text(screen, R.id.versionName));
        // After the failure the old version remains, so the badge still offers the update.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_new).getVisibility());
    }

    @Test
    public void renameGuideModesAndUnbind() {
        TmsDevice tms = device(new TmsDevice(TMS)).attach();
        DeviceDetailsActivity screen = details();
        await(() -> "已连接".equals(text(screen, R.id.tv_right)));
        screen.findViewById(R.id.rl_deviceName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        // A single space counts as empty: the name is refused with a toast and the shown name
        // stays the default.
        input.setText(" ");
        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
        assertEquals("设备名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("经颅磁刺激仪", text(screen, R.id.device_name));
        // The same dialog stays open after the refusal, so its input is reused.
        input.setText("卧室的刺激仪");
        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
        await(() -> "修改名称成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("卧室的刺激仪", text(screen, R.id.device_name));
        assertEquals("卧室的刺激仪", Store.str(backend.data().get("deviceUnits", 1), "name"));

        screen.findViewById(R.id.instructions).performClick();
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewH5MainActivity.class.getName(), guide.getComponent().getClassName());
        // The guide URL is built on the backend's base URL.
        assertEquals(backend.url() + "pages/tms-guide.html", guide.getStringExtra("url"));
        assertEquals("操作指南", guide.getStringExtra("title"));
        screen.findViewById(R.id.device_mode).performClick();
        Intent modes = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceModelActivity.class.getName(), modes.getComponent().getClassName());
        // devId 1 is forwarded so the modes screen loads the slots for this device.
        assertEquals(1, modes.getIntExtra("devId", 0));

        screen.findViewById(R.id.btn).performClick();
        await(screen::isFinishing);
        assertEquals(0, Store.num(backend.data().get("deviceUnits", 1), "userId"));
        // Unbinding also removes the Bluetooth bond with the device, and the toast confirms it.
        await(() -> !tms.bonded() && "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableDeviceCannotBeUpdated() {
        // Powered off before attaching, so the screen's connect attempt fails outright rather than
        // dropping later.
        device(new TmsDevice(TMS).powered(false)).attach();
        DeviceDetailsActivity screen = details();
        await(() -> "连接失败".equals(text(screen, R.id.tv_right)));
        // With no connection the update tap is refused with a toast and no version dialog appears.
        screen.findViewById(R.id.device_update).performClick();
        assertEquals("请先连接设备！", ShadowToast.getTextOfLatestToast());
    }

    /** CRC-16/MODBUS (0xA001 reflected, init 0xFFFF) of bytes from..to-1 of the frame. */
    private static int modbus(byte[] frame, int from, int to) {
        // Each byte is XORed into the low eight bits, then eight shifts each fold in 0xA001 when
        // the bit shifted out was 1. For an empty range the loop never runs and 0xFFFF comes back.
        int crc = 0xFFFF;
        for (int i = from; i < to; i++) {
            crc ^= frame[i] & 0xFF;
            for (int j = 0; j < 8; j++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    @Test
    public void framesCarryModbusCrcLowByteFirstAndBrokenOnesAreDropped() {
        TmsDevice tms = device(new TmsDevice(TMS)).attach();
        DeviceDetailsActivity screen = details();
        await(() -> !text(screen, R.id.capacitanceNumber).isEmpty());
        // Every frame the device received must carry a CRC over bytes 2 to length minus 5. Its low
        // byte sits at length minus 4 and its high byte at length minus 3; the first two and last
        // two bytes are outside it.
        for (String frame : tms.frames()) {
            byte[] b = ByteUtils.hexToByte(frame);
            int crc = modbus(b, 2, b.length - 4);
            assertEquals(frame, crc & 0xFF, b[b.length - 4] & 0xFF);
            assertEquals(frame, crc >>> 8, b[b.length - 3] & 0xFF);
        }
        assertTrue(tms.lastFrame("b1").startsWith("55aa1bb100"));

        // The version text is padded with zero bytes to 22 bytes before framing.
        String good = TmsDevice.frame("b100" + ByteUtils.bytesToHex2(Arrays.copyOf("TMS-V1.0.4".getBytes(), 22)));
        String bad = TmsDevice.frame("b100" + ByteUtils.bytesToHex2(Arrays.copyOf("TMS-V9.9.9".getBytes(), 22)));
        // Hex characters length minus 8 to minus 4 are the two CRC bytes, so this zeroes the
        // checksum and keeps the last two bytes.
        bad = bad.substring(0, bad.length() - 8) + "0000" + bad.substring(bad.length() - 4);
        tms.capacitorCount(119);
        tms.push(good);
        tms.push(bad);
        // the good frame makes the app ask for the count, answered after the bad frame
        await(() -> "119".equals(text(screen, R.id.capacitanceNumber)));
        // The version from the bad frame never appears, so that frame was dropped.
        assertEquals("TMS-V1.0.4", text(screen, R.id.versionName));
    }
}
