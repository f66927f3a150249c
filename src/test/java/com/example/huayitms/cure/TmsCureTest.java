/*
 * Runs CureActivity against the attached TMS device and the backend store through whole sessions.
 * It covers first use with preset modes, a session counted down to the completion dialog, sound
 * and upload, a short session that is dropped, and a session picked up again from the device after
 * the screen was closed. It also covers faults, coil temperature, a lost heartbeat, and a plan
 * treatment that counts for its plan. A started session is kept as a local CureData row holding
 * the device's cureId, gone once the session is uploaded or dropped, and uploads leaves session 1
 * out so only new uploads are counted. After an upload the session's parameters become the user's
 * 我的治疗 for the next opening.
 */
package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.bean.litepaldata.CureData;
import com.example.huayitms.ui.cure.CureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.backend.Store;
import standin.device.Device;
import standin.device.TmsDevice;

public class TmsCureTest extends CureAreaTest {

    /** CureActivity as FamilyMemberActivity starts it for user 1 on the seeded TMS unit. */
    private CureActivity cure(String type, int planId, int modelId) {
        // cure opens the screen for user 1 with avatar and device image under the backend's files
        // path, then planId and modelId, then 14 and the serial.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CureActivity.start(from, type, backend.url() + "files/avatar1.png", "张三", backend.url() + "files/tms.png",
                "经颅磁刺激仪", TMS, 1, 1, 1, planId, modelId, 14, "TMS2023000001");
        return follow(CureActivity.class);
    }

    private List<JsonObject> uploads() {
        List<JsonObject> sessions = backend.data().findAll("therapySessions", "kind", "tms");
        // Session 1 is excluded, so the list holds only sessions uploaded during the test.
        sessions.removeIf(s -> Store.num(s, "id") == 1);
        return sessions;
    }

    /** The completion sound's player, while there is one. */
    private static MediaPlayer player(CureActivity screen) {
        try {
            // The completion sound's MediaPlayer sits in a private field, so it is read by
            // reflection; a missing field becomes an IllegalStateException that fails the test.
            Field field = CureActivity.class.getDeclaredField("mymedia");
            field.setAccessible(true);
            return (MediaPlayer) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void firstSessionRunsToTheEndAndIsUploaded() {
        // the server sends 模式二 without a brief
        backend.data().set("therapyModes", 2, "brief", null);
        // Every media source reports 3000 ms with no preparation delay, so the completion sound
        // can play; the null brief set above comes back as an empty string in the upload.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        TmsDevice tms = device(new TmsDevice(TMS).realTime(false)).attach();
        CureActivity screen = cure(CureActivity.CURE, 0, 0);
        // The header already reads 已连接 while the opening dialog is up.
        await(() -> dialogWith("确定") != null);
        assertEquals("已连接", text(screen, R.id.tv_right));
        dialogWith("确定").findViewById(R.id.viewConfirm).performClick();
        // first use: the presets, 模式一 chosen
        assertEquals(TmsDevice.frame("020002"), tms.lastFrame("02"));
        assertEquals("1.0hz", text(screen, R.id.seriesPulseFreq));
        assertEquals("20:00", text(screen, R.id.time));

        screen.findViewById(R.id.model_2).performClick();
        // Picking 模式二 sends a new 02 frame and a 04 frame for strength 35, and the screen changes
        // to 5.0 Hz, 40 pulses, 8 s and 15 minutes.
        await(() -> "5.0hz".equals(text(screen, R.id.seriesPulseFreq)) && tms.strength() == 35);
        assertEquals(TmsDevice.frame("020003"), tms.lastFrame("02"));
        assertEquals(TmsDevice.frame("04000001" + "2300"), tms.lastFrame("04"));
        assertEquals("40个", text(screen, R.id.seriesPulseNumber));
        assertEquals("8秒", text(screen, R.id.seriesInterval));
        assertEquals("15分钟", text(screen, R.id.total_time));
        assertEquals("(0~100%)", text(screen, R.id.intensity_range));

        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        assertEquals(Device.RUNNING, tms.runState());
        // The 20 frame starts the device session with its cureId, and the same id is saved in the
        // newest CureData row.
        assertEquals(TmsDevice.frame("2000" + tms.cureId()), tms.lastFrame("20"));
        CureData record = LitePal.findLast(CureData.class);
        assertEquals(tms.cureId(), record.getCureId());
        // One minute counted on both sides takes 15:00 to 14:00.
        countdown(60);
        tms.tick(60);
        assertEquals("14:00", text(screen, R.id.time));

        // One increase takes strength from 35 to 36, and the 04 frame is resent with it.
        screen.findViewById(R.id.increase).performClick();
        await(() -> "36".equals(text(screen, R.id.seekbar_progress)));
        assertEquals(36, tms.strength());
        assertEquals(TmsDevice.frame("04000001" + "2400"), tms.lastFrame("04"));

        screen.findViewById(R.id.bt).performClick();
        await(() -> "开 始".equals(text(screen, R.id.bt)));
        assertEquals("暂停成功", ShadowToast.getTextOfLatestToast());
        // A pause keeps the time at 14:00.
        assertEquals("14:00", text(screen, R.id.time));
        assertEquals(Device.PAUSED, tms.runState());
        idle(1);
        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        assertEquals(Device.RESUMED, tms.runState());
        // 37 ℃ is shown as a normal coil temperature.
        await(() -> "线圈温度：37 ℃ ".equals(text(screen, R.id.temperature)));

        // 840 more seconds reach the end: 60 + 840 = 900 s, the 15 minutes of 模式二.
        countdown(840);
        await(() -> dialogWith("本次治疗已经完成") != null);
        // the device ends its session too (its clock is held: one status frame instead of 840)
        tms.pressStop();
        // The completion sound plays while the dialog is up; confirming it releases the player, so
        // the field turns null and the old player is in END state.
        await(() -> player(screen) != null && player(screen).isPlaying());
        MediaPlayer sound = player(screen);
        dialogWith("本次治疗已经完成").findViewById(R.id.viewConfirm).performClick();
        assertNull(player(screen));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        // The upload removes the local row and carries strength 36 set during the session,
        // frequency 50 for 5.0 Hz, location 北京市 and schedule 0, as this session belongs to no
        // plan.
        await(() -> uploads().size() == 1 && LitePal.findLast(CureData.class) == null);
        JsonObject s = uploads().get(0);
        assertEquals("模式二", Store.str(s, "modelName"));
        assertEquals("", Store.str(s, "brief"));
        assertEquals(36, Store.num(s, "impulseStrength"));
        assertEquals(50, Store.num(s, "seriesPulseFreq"));
        assertEquals(15, Store.num(s, "time"));
        assertEquals(2, Store.num(s, "modelId"));
        assertEquals("北京市", Store.str(s, "location"));
        assertEquals(0, Store.num(s, "treatScheduleId"));
        // the session's parameters are now the user's 我的治疗, where the next treatment starts
        close(screen);
        await(() -> !tms.linked());
        // Opened again, the screen loads 我的治疗 with the uploaded parameters: 900 s, 5.0 Hz and
        // strength 36.
        CureActivity next = cure(CureActivity.CURE, 0, 0);
        await(() -> "我的治疗".equals(text(next, R.id.model_title)) && tms.totalSeconds() == 900);
        assertEquals("5.0hz", text(next, R.id.seriesPulseFreq));
        assertEquals("36", text(next, R.id.seekbar_progress));
        assertEquals(TmsDevice.frame("020001"), tms.lastFrame("02"));
        assertEquals(36, tms.strength());
    }

    @Test
    public void shortSessionIsDroppedAndInterruptedOneResumesFromTheDevice() {
        TmsDevice tms = device(new TmsDevice(TMS).realTime(false)).attach();
        CureActivity screen = cure(CureActivity.CURE, 0, 0);
        await(() -> dialogWith("确定") != null);
        dialogWith("确定").findViewById(R.id.viewConfirm).performClick();
        // under the 180 s threshold: stopped, not uploaded, the local record dropped
        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        idle(1);
        screen.findViewById(R.id.bt2).performClick();
        await(() -> "开 始".equals(text(screen, R.id.bt)));
        assertEquals("停止成功", ShadowToast.getTextOfLatestToast());
        // Stop sends the 22 frame.
        assertEquals(TmsDevice.frame("2200"), tms.lastFrame("22"));
        assertNull(LitePal.findLast(CureData.class));

        // a session the screen leaves running; 200 s pass before it is opened again
        idle(1);
        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        close(screen);
        await(() -> !tms.linked());
        // The device counts 100 s while the screen is closed, and the local record's begin time is
        // moved 200 s back, so the two clocks disagree.
        tms.tick(100);
        CureData record = LitePal.findLast(CureData.class);
        record.setBeginTime(record.getBeginTime() - 200_000);
        record.save();
        CureActivity again = cure(CureActivity.CURE, 0, 0);
        // On reopening, the running session takes the device's count, 1200 − 100 = 1100 s shown as
        // 18:20, not the 200 s from the record.
        await(() -> "暂 停".equals(text(again, R.id.bt)) && "18:20".equals(text(again, R.id.time)));
        assertEquals("助眠模式", text(again, R.id.model_title));

        // the device's own keys: paused with its time left, resumed, stopped
        tms.tick(10);
        tms.pressPause();
        // Ten more device seconds give 1090 s, 18:10.
        await(() -> "开 始".equals(text(again, R.id.bt)) && "18:10".equals(text(again, R.id.time)));
        tms.pressStart();
        await(() -> "暂 停".equals(text(again, R.id.bt)));
        tms.pressStop();
        await(() -> uploads().size() == 1 && LitePal.findLast(CureData.class) == null);
        JsonObject s = uploads().get(0);
        // The upload keeps the record's shifted begin time, under begeinTime.
        assertEquals(record.getBeginTime(), s.get("begeinTime").getAsLong());
        assertEquals("助眠模式", Store.str(s, "modelName"));
        assertEquals(30, Store.num(s, "impulseStrength"));
        assertEquals(20, Store.num(s, "time"));
    }

    @Test
    public void faultAndHotCoilShowAndLostHeartbeatClosesTheScreen() throws InterruptedException {
        TmsDevice tms = device(new TmsDevice(TMS).realTime(false)).attach();
        CureActivity screen = cure(CureActivity.CURE, 0, 0);
        await(() -> dialogWith("确定") != null);
        dialogWith("确定").findViewById(R.id.viewConfirm).performClick();
        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));

        // 45 ℃ flagged as abnormal turns the temperature text red.
        tms.coilTemperature(45, true);
        await(() -> "线圈温度异常：45 ℃ ".equals(text(screen, R.id.temperature)));
        assertEquals(screen.getColor(R.color.colorTextRed), ((TextView) screen.findViewById(R.id.temperature)).getCurrentTextColor());

        // faults 1 and 3: their rows show, the session pauses
        tms.pushFault(0b0101);
        await(() -> "开 始".equals(text(screen, R.id.bt)));
        Dialog faults = ShadowDialog.getLatestDialog();
        // Bits 0 and 2 of 0b0101 show abnormal_2 and abnormal_4, while abnormal_1 and abnormal_3
        // stay hidden.
        assertEquals(View.VISIBLE, faults.findViewById(R.id.abnormal_2).getVisibility());
        assertEquals(View.VISIBLE, faults.findViewById(R.id.abnormal_4).getVisibility());
        assertEquals(View.GONE, faults.findViewById(R.id.abnormal_1).getVisibility());
        assertEquals(View.GONE, faults.findViewById(R.id.abnormal_3).getVisibility());
        assertEquals(Device.PAUSED, tms.runState());

        // no heartbeat for 9 s
        tms.heartbeat(false);
        // This wait is in real time, so this test takes at least 6 s.
        Thread.sleep(6000);
        await(() -> dialogWith("通讯异常，点击按钮将退出界面，请检查设备后再重连。") != null);
        assertEquals("通讯异常", text(screen, R.id.tv_right));
        dialogWith("我知道了").findViewById(R.id.viewConfirm).performClick();
        // Acknowledging the communication dialog finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void planTreatmentRunsItsModeAndCountsForThePlan() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        TmsDevice tms = device(new TmsDevice(TMS).realTime(false)).attach();
        // as PlanDetailsActivity starts the seed plan (助眠模式)
        CureActivity screen = cure(CureActivity.PLAN, 1, 1);
        // A plan opening is not confirmed through a dialog here, so the test waits for the 01
        // frame with the plan's parameters directly.
        await(() -> tms.lastFrame("01") != null);
        assertEquals(TmsDevice.frame("020001"), tms.lastFrame("02"));
        // strength 30, 1.0 Hz, 30 pulses, interval 5 s, 1200 s, wave 1
        assertEquals(TmsDevice.frame("0100" + "00000000" + "1e00" + "0a00" + "1e00" + "0000" + "0500" + "b004" + "01" + "000000"),
                tms.lastFrame("01"));
        assertEquals("助眠模式", text(screen, R.id.model_title));
        screen.findViewById(R.id.pattern_settings).performClick();
        // Mode selection is refused during a plan, with a toast.
        assertEquals("治疗计划状态不能够重新选择模式！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.bt).performClick();
        await(() -> "暂 停".equals(text(screen, R.id.bt)));
        // 1200 s is the whole 20 minutes of 助眠模式.
        countdown(1200);
        await(() -> player(screen) != null && player(screen).isPlaying());
        dialogWith("本次治疗已经完成").findViewById(R.id.viewConfirm).performClick();
        await(() -> uploads().size() == 1);
        // The upload carries plan 1 as treatScheduleId, and the plan then counts one treatment
        // today and 7 in all.
        assertEquals(1, Store.num(uploads().get(0), "treatScheduleId"));
        JsonObject plan = backend.data().get("plans", 1);
        assertEquals(1, Store.num(plan, "perDayDoneTime"));
        assertEquals(7, Store.num(plan, "timesDone"));
    }
}
