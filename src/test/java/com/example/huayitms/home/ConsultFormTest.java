/*
 * Drives the consultation request form for the doctor whose username is 13800000002, as user 1.
 * The patient and device are supplied with Robolectric's receiveResult, standing in for
 * FamilyMemberActivity and MyDeviceActivity. Photos come back through the picture selector's
 * result extras. After submitting, the tests read user 1's unfinished consultRecords from the
 * backend and check the business type, device id, doctor id and uploaded photo URLs. The second
 * test covers the form's validation messages and the "av" variant, which hides the device row.
 */
package com.example.huayitms.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.bean.DeviceListBean;
import com.example.huayitms.ui.consultation.ConsultPersonalDetailsActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ConsultFormTest extends AppTest {

    @Before
    public void login() {
        loginAs(1);
    }

    /** The form as the expert's page opens it for 预约 ("av") or 申请参数 ("arguments"). */
    private ConsultPersonalDetailsActivity open(String type) {
        // The doctor bean is taken from the backend by username, so the form carries the same data
        // the expert page would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultPersonalDetailsActivity.class)
                .putExtra("type", type).putExtra("bean", Screens.doctor(backend, "13800000002"));
        return Robolectric.buildActivity(ConsultPersonalDetailsActivity.class, intent).setup().get();
    }

    /** Picks the patient in the family member list, as it answers. */
    private static void pickPatient(ConsultPersonalDetailsActivity form) {
        form.viewBinding.rlName.performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(FamilyMemberActivity.class.getName(), started.intent.getComponent().getClassName());
        // The family member screen answers with an int "userid" and a "NickName" string.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("userid", 1).putExtra("NickName", "张三"));
    }

    private static void describeAndAgree(ConsultPersonalDetailsActivity form) {
        form.viewBinding.edit.setText("入睡困难，夜间易醒");
        form.viewBinding.checkbox.performClick();
    }

    /**
     * Only records with isFinished 0 are kept, so the count reflects the request just made.
     */
    private List<JsonObject> waiting() {
        List<JsonObject> mine = backend.data().findAll("consultRecords", "userId", 1);
        mine.removeIf(c -> c.get("isFinished").getAsInt() != 0);
        return mine;
    }

    @Test
    public void parameterRequestUploadsItsPhotosAndIsQueued() throws Exception {
        ConsultPersonalDetailsActivity form = open("arguments");
        pickPatient(form);
        form.viewBinding.rlDevice.performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MyDeviceActivity.class.getName(), started.intent.getComponent().getClassName());
        DeviceListBean device = new DeviceListBean();
        device.setDevId(7);
        device.setName("经颅磁刺激仪");
        // The device comes back under "data"; its devId 7 must show up in the queued record.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", device));
        assertEquals("经颅磁刺激仪", form.viewBinding.device.getText().toString());

        // The add cell opens the picker (which ignores taps in the device's first 600 ms up); it
        // hands back the compressed copies.
        Screens.later();
        // With no photos yet, position 0 is the add cell.
        form.viewBinding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
        // Both picked files hold the same bytes as the backend's avatar1.png. They are marked
        // compressed with their own path as the compress path, so the upload can be compared byte
        // for byte.
        byte[] photo = backend.file("avatar1.png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"CMP_1.png", "CMP_2.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), photo);
            LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            media.setWidth(96);
            media.setHeight(96);
            picked.add(media);
        }
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Screens.later();
        // Three cells: the two photos plus the add cell that stays after them.
        assertEquals(3, form.viewBinding.recycler.getAdapter().getItemCount());

        describeAndAgree(form);
        form.viewBinding.nextBtn.performClick();
        // The wait needs both the queued record and the showing success dialog, since the record
        // can land before the dialog appears.
        await(() -> waiting().size() == 1 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JsonObject queued = waiting().get(0);
        // A parameter request is business type 1; the "av" request in the next test is type 0.
        assertEquals(1, queued.get("businessType").getAsInt());
        assertEquals(7, queued.get("devId").getAsInt());
        assertEquals(2, queued.get("doctorId").getAsInt());
        assertEquals(2, queued.getAsJsonArray("ossUrl").size());
        String url = queued.getAsJsonArray("ossUrl").get(1).getAsString();
        // The uploaded name is the URL's last path segment, and the stored bytes must equal the
        // picked photo's.
        assertArrayEquals(photo, backend.file(url.substring(url.lastIndexOf('/') + 1)));

        assertEquals("申请成功，请您耐心等待并注意查看公众号推送的消息。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.viewConfirm).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void onlyParameterRequestsAskForADevice() {
        ConsultPersonalDetailsActivity arguments = open("arguments");
        pickPatient(arguments);
        describeAndAgree(arguments);
        arguments.viewBinding.nextBtn.performClick();
        // A parameter request with a patient and agreement but no device is refused with the
        // device toast.
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());

        ConsultPersonalDetailsActivity av = open("av");
        assertEquals(View.GONE, av.viewBinding.rlDevice.getVisibility());
        // With nothing filled in, the agreement toast is the one that shows, so the agreement
        // check is reported before the missing patient.
        av.viewBinding.nextBtn.performClick();
        assertEquals("请先查看并同意在线咨询协议", ShadowToast.getTextOfLatestToast());
        pickPatient(av);
        describeAndAgree(av);
        av.viewBinding.nextBtn.performClick();
        await(() -> waiting().size() == 1);
        // An "av" request records business type 0, device id 0 and an empty photo URL array.
        assertEquals(0, waiting().get(0).get("businessType").getAsInt());
        assertEquals(0, waiting().get(0).get("devId").getAsInt());
        assertEquals(0, waiting().get(0).getAsJsonArray("ossUrl").size());
    }
}
