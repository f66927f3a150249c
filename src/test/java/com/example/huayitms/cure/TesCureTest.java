/*
 * Runs TESCureActivity against the attached TES device and the backend store. The last saved
 * parameters are loaded onto the screen and the device, and parameters changed through the pickers
 * and seek bar buttons are sent to the device. A session runs through pause and resume to the
 * rating dialog and is uploaded with its rating; a session left running is uploaded when another
 * user takes the device. A started session is kept locally as a TesCureData row that is gone after
 * upload, and uploads leaves session 2 out so that only sessions from the test are counted.
 */
package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.huayitms.R;
import com.example.huayitms.bean.litepaldata.TesCureData;
import com.example.huayitms.ui.cure.TESCureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;
import standin.device.Device;
import standin.device.TesDevice;

public class TesCureTest extends CureAreaTest {

    /** TESCureActivity as FamilyMemberActivity starts it on the seeded TES unit. */
    private TESCureActivity tes(int userId, String nickname) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The avatar is empty and the device image comes from the backend's files path; the two 2s
        // and userId follow the address.
        TESCureActivity.start(from, "cure", "", nickname, backend.url() + "files/tes.png", "经皮电刺激仪", TES, 2, 2, userId, 0);
        return follow(TESCureActivity.class);
    }

    private List<JsonObject> uploads() {
        List<JsonObject> sessions = backend.data().findAll("therapySessions", "kind", "tes");
        // Session 2 is left out, so the list holds only sessions uploaded during the test.
        sessions.removeIf(s -> Store.num(s, "id") == 2);
        return sessions;
    }

    /** Taps a view at (x, y) of its own, laid out at this size first. */
    private static void tap(View view, int width, int height, float x, float y) {
        // The view is measured and laid out at exactly width by height first so x and y fall
        // inside known bounds; down and up at the same time and point make one tap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks the row at this index of the picker the screen shows (rows 44 dp high, the first in the middle). */
    private static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View view = picker.findViewById(R.id.pickerView);
        // A row is 44 dp in pixels; the picker is laid out five rows tall with row 0 in the
        // middle, 2.5 rows down, and each index adds one row. At density 1, index 2 is tapped at y
        // = 110 + 88 = 198.
        float row = 44 * view.getResources().getDisplayMetrics().density;
        tap(view, 600, (int) (row * 5), 300, row * 2.5f + index * row);
        // tv_agree confirms the tapped row.
        picker.findViewById(R.id.tv_agree).performClick();
    }

    private static void click(Activity screen, int seekBarView, int button, int times) {
        for (int i = 0; i < times; i++) {
            idle(1);
            screen.findViewById(seekBarView).findViewById(button).performClick();
        }
    }

    @Test
    public void lastParametersThenPickedOnesRunToTheRatingAndAreUploaded() {
        // no location fix: the session goes up without one
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the upload below carries an empty location.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TesDevice tes = device(new TesDevice(TES).realTime(false)).attach();
        TESCureActivity screen = tes(1, "张三");
        // the last saved parameters, on the treatment page and on the device
        await(() -> tes.minutes() == 15 && tes.page() == 2);
        assertEquals("正弦波/通道1加通道2/刺激频率50", text(screen, R.id.text_model_introduction));
        assertEquals("15:00", text(screen, R.id.time));
        assertEquals("0.6", text(screen, R.id.stimulus_intensity_progress));
        assertEquals(6, tes.strength());
        // The whole last 01 frame is compared with the one TesDevice.frame builds from these
        // parts.
        assertEquals(TesDevice.frame("0100" + "00000000" + "1a00" + "3200" + "0f00" + "01" + "02" + "02" + "00" + "0000"), tes.lastFrame("01"));

        // pattern_settings moves the device to page 1, where mode and channel are picked; each
        // pick reaches the device before its label is checked.
        screen.findViewById(R.id.pattern_settings).performClick();
        await(() -> tes.page() == 1);
        screen.findViewById(R.id.rl_pattern).performClick();
        pick(2);
        await(() -> tes.model() == 2);
        assertEquals("方波", text(screen, R.id.tv_pattern));
        screen.findViewById(R.id.rl_channel).performClick();
        pick(0);
        await(() -> tes.channel() == 0);
        assertEquals("通道1", text(screen, R.id.tv_channel));
        // Four decreases take strength from 6 to -2 in steps of 2 (0.6 to -0.2 on screen); one
        // increase takes frequency from 50 to 51, and one decrease takes time from 15 to 14
        // minutes.
        click(screen, R.id.seekbar_stimulus_intensity, R.id.decrease, 4);
        click(screen, R.id.seekbar_seriesPulseFreq, R.id.increase, 1);
        click(screen, R.id.seekbar_time, R.id.decrease, 1);
        await(() -> tes.strength() == -2 && tes.frequency() == 51 && tes.minutes() == 14);
        assertEquals("-0.2", text(screen, R.id.stimulus_intensity_progress));
        screen.findViewById(R.id.bt).performClick();
        // Start turns the button into pause; the 20 frame carries the device's cureId, which is
        // also stored in the newest local TesCureData row.
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        assertEquals(TesDevice.frame("2000" + tes.cureId()), tes.lastFrame("20"));
        assertEquals("方波/通道1/刺激频率51", text(screen, R.id.text_model_introduction));
        assertEquals(tes.cureId(), LitePal.findLast(TesCureData.class).getCureId());
        // Sixty seconds counted on both the screen and the device take 14:00 to 13:00.
        countdown(60);
        tes.tick(60);
        assertEquals("13:00", text(screen, R.id.time));
        idle(1);
        screen.findViewById(R.id.bt).performClick();
        await(() -> "开 始".equals(text(screen, R.id.bt)));
        assertEquals("暂停成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Device.PAUSED, tes.runState());
        idle(1);
        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        assertEquals(Device.RESUMED, tes.runState());
        // 780 more seconds finish the 14 minutes (60 + 780 = 840) and open the rating dialog.
        countdown(780);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rc_rate));
        View stars = rating.findViewById(R.id.rc_rate);
        // A tap at x 380 on a 500-wide star bar is expected to give the 4 stars stored as appraise
        // below.
        tap(stars, 500, 100, 380, 50);
        ((EditText) rating.findViewById(R.id.et_input)).setText("有点麻");
        rating.findViewById(R.id.btn).performClick();
        // After upload the local row is gone, and the upload keeps the changed strength,
        // frequency, time, mode and channel.
        await(() -> uploads().size() == 1 && LitePal.findLast(TesCureData.class) == null);
        JsonObject s = uploads().get(0);
        assertEquals(-2, Store.num(s, "strength"));
        assertEquals(51, Store.num(s, "freq"));
        assertEquals(14, Store.num(s, "time"));
        assertEquals(2, Store.num(s, "model"));
        assertEquals(0, Store.num(s, "channel"));
        assertEquals(4, Store.num(s, "appraise"));
        assertEquals("有点麻", Store.str(s, "remark"));
        assertEquals("", Store.str(s, "location"));
        // kept as the last parameters
        assertEquals(-2, Store.num(backend.data().get("tesTherapies", 1), "strength"));
    }

    @Test
    public void sessionLeftRunningGoesUpWhenTheDeviceIsTakenForAnotherUser() {
        TesDevice tes = device(new TesDevice(TES).realTime(false)).attach();
        TESCureActivity screen = tes(1, "张三");
        await(() -> tes.page() == 2);
        // stopped under a minute: not uploaded, its local record dropped
        screen.findViewById(R.id.bt).performClick();
        // Start turns the button into pause before stop is pressed.
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        idle(1);
        screen.findViewById(R.id.bt2).performClick();
        await(() -> "停止成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LitePal.findLast(TesCureData.class));
        idle(1);
        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        // The second session is left running when the screen closes, and the device counts 90 s
        // alone.
        close(screen);
        tes.tick(90);

        // 张小明 has no TES parameters yet; the device still runs 张三's session
        TESCureActivity other = tes(50, "张小明");
        // Opening the screen for user 50 while the device runs asks before interrupting;
        // confirming uploads the running session under user 1, with its strength of 6 and 15
        // minutes.
        await(() -> dialogWith("检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击取消按钮。") != null);
        dialogWith("确定").findViewById(R.id.viewConfirm).performClick();
        await(() -> uploads().size() == 1 && LitePal.findLast(TesCureData.class) == null);
        JsonObject s = uploads().get(0);
        assertEquals(1, Store.num(s, "userId"));
        assertEquals(6, Store.num(s, "strength"));
        assertEquals(15, Store.num(s, "time"));
        // first use for 张小明: the settings page with its hint
        await(() -> dialogWith("确定") != null && tes.page() == 1);
        assertEquals("选择模式", text(other, R.id.tv_middle));
    }
}
