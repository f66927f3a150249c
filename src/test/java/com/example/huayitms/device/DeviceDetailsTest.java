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
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, DeviceDetailsActivity.class);
    }

    private Dialog awaitDialog(String message) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void connectsShowsVersionBadgeAndCapacitorCount() {
        TmsDevice tms = device(new TmsDevice(TMS).capacitorCount(4321)).attach();
        DeviceDetailsActivity screen = details();
        await(() -> "4321".equals(text(screen, R.id.capacitanceNumber)));
        assertEquals("已连接", text(screen, R.id.tv_right));
        assertEquals("TMS-V1.0.3", text(screen, R.id.versionName));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_new).getVisibility());
        await(() -> Store.num(backend.data().get("deviceUnits", 1), "countEcap") == 4321);
    }
}
