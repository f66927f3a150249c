/*
 * Exercises the My devices list for user 1, whose two rows are the TMS and TES devices. The tests
 * cover what a row tap and a row's link start, and binding from a scanned QR code. A bth of 1
 * binds at once, while 0 opens a scan screen that pairs the device first. The tests also cover
 * refusing a unit that another user owns, and the list's two picking modes: returning a device to
 * a consult, and starting a treatment for a plan.
 */
package com.example.huayitms.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.R;
import com.example.huayitms.bean.DeviceListBean;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.example.huayitms.ui.mine.mydevice.ScanDeviceActivity;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.device.TmsDevice;

public class MyDeviceTest extends DeviceAreaTest {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.device_list);
    }

    @Test
    public void rowOpensFamilyPickerAndTabooOpensItsPage() {
        loginAs(1);
        MyDeviceActivity screen = myDevices(2);
        // Tapping the row itself, not a button in it, opens the family picker with the device's
        // identifiers as extras.
        row(list(screen), 0).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyMemberActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("device_list", picker.getStringExtra("type"));
        assertEquals("00:15:83:00:00:01", picker.getStringExtra("mac_address"));
        assertEquals(1, picker.getIntExtra("devId", 0));
        assertEquals(1, picker.getIntExtra("goodsId", 0));
        assertEquals(1, picker.getIntExtra("devType", 0));
        // A default of -1 shows that commInterface is present with 0 rather than missing.
        assertEquals(0, picker.getIntExtra("commInterface", -1));

        row(list(screen), 1).findViewById(R.id.taboo_that).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewH5MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url() + "pages/tes-taboo.html", page.getStringExtra("url"));
        assertEquals("禁忌说明", page.getStringExtra("title"));
    }

    @Test
    public void bleQrCodeIsBoundAtOnce() {
        loginAs(1);
        MyDeviceActivity screen = myDevices(2);
        screen.findViewById(R.id.img_add).performClick();
        // The scanned text is JSON; with bth 1 the device is bound without a Bluetooth scan, and
        // the list grows to three rows.
        scan(screen, "{\"mac\":\"00:15:83:00:00:04\",\"bth\":\"1\"}");
        await(() -> count(list(screen)) == 3);
        assertEquals("添加设备成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.num(backend.data().get("deviceUnits", 4), "userId"));
    }

    @Test
    public void classicQrCodeIsFoundPairedWithItsPinAndBound() {
        // The device starts unpaired, so binding has to pair it.
        TmsDevice tms = device(new TmsDevice("00:15:83:00:00:03").paired(false)).attach();
        loginAs(1);
        MyDeviceActivity screen = myDevices(2);
        screen.findViewById(R.id.img_add).performClick();
        scan(screen, "{\"mac\":\"00:15:83:00:00:03\",\"bth\":\"0\"}");
        // bth 0 leads to the scan screen instead of binding directly.
        ScanDeviceActivity scanning = follow(screen, ScanDeviceActivity.class);
        scanning.findViewById(R.id.btn).performClick();
        await(scanning::isFinishing);
        assertEquals("设备绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tms.bonded());
        assertEquals(1, Store.num(backend.data().get("deviceUnits", 3), "userId"));
    }

    @Test
    public void bindingRulesOwnUnitCountsAsBoundOthersIsRefused() {
        loginAs(1);
        MyDeviceActivity screen = myDevices(2);
        screen.findViewById(R.id.img_add).performClick();
        scan(screen, "{\"mac\":\"00:15:83:00:00:05\",\"bth\":\"1\"}");
        // Unit 5's scan is refused because another user owns it.
        await(() -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.img_add).performClick();
        scan(screen, "{\"mac\":\"00:15:83:00:00:02\",\"bth\":\"1\"}");
        // showedToast matches any toast shown during the test, not only the latest.
        await(() -> ShadowToast.showedToast("添加设备成功"));
        // Unit 5 still belongs to user 2 after the refusal.
        assertEquals(2, Store.num(backend.data().get("deviceUnits", 5), "userId"));
    }

    @Test
    public void consultPickerReturnsTheDeviceAndPlanPickerStartsTheTreatment() {
        loginAs(1);
        // In CONSULT mode a row tap returns its device instead of opening the picker.
        Intent consult = new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class).putExtra("type", MyDeviceActivity.CONSULT);
        MyDeviceActivity picker = open(MyDeviceActivity.class, consult);
        await(() -> row(list(picker), 1) != null);
        row(list(picker), 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen device comes back as a Parcelable under data.
        DeviceListBean chosen = shadowOf(picker).getResultIntent().getParcelableExtra("data");
        assertEquals("00:15:83:00:00:02", chosen.getBluetoothCode());

        // Plan record 1 is read from the backend as JSON and parsed with Gson into the bean the
        // screen takes.
        TreatmentPlanBean.RecordsDTO plan = new Gson().fromJson(backend.data().get("plans", 1), TreatmentPlanBean.RecordsDTO.class);
        Intent forPlan = new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class).putExtra("devId", 1).putExtra("bean", plan);
        MyDeviceActivity devices = open(MyDeviceActivity.class, forPlan);
        // With a plan and devId 1 the list shows only one device.
        await(() -> count(list(devices)) == 1 && row(list(devices), 0) != null);
        row(list(devices), 0).performClick();
        // The treatment start is read from the application's record of started activities.
        Intent cure = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CureActivity.class.getName(), cure.getComponent().getClassName());
        assertEquals("plan", cure.getStringExtra("type"));
        assertEquals("00:15:83:00:00:01", cure.getStringExtra("mac_address"));
        assertEquals(1, cure.getIntExtra("planId", 0));
        assertEquals(1, cure.getIntExtra("modelId", 0));
        assertEquals(1, cure.getIntExtra("goodsId", 0));
    }
}
