/*
 * Drives ParameterSettingActivity in its two uses. Opened for a result from CureActivity's custom
 * mode tile, it stores the typed name and parameters under userTherapies, and CureActivity sends
 * them to the TMS device once the result is handed back. Started with
 * ParameterSettingActivity.ARGUMENTS and a TmsDataBean, it returns the parameters in its result
 * intent and writes nothing to the backend. The range text beside each seek bar bounds its value,
 * the name fields are filtered as text is typed, and an empty name blocks saving.
 */
package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;

import com.example.huayitms.R;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.cure.ParameterSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.device.TmsDevice;

public class ParameterSettingTest extends CureAreaTest {

    /**
     * Each parameter row is a compound view, and several rows share the inner R.id.seekbar, so the
     * row's own id is looked up first.
     */
    private static SeekBar bar(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.seekbar);
    }

    @Test
    public void customParametersAreSavedWithinTheRangesAndSentToTheDevice() {
        TmsDevice tms = device(new TmsDevice(TMS).realTime(false)).attach();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CureActivity.start(from, CureActivity.CURE, "", "张三", "", "经颅磁刺激仪", TMS, 1, 1, 1, 0, 0, 14, "TMS2023000001");
        CureActivity cure = follow(CureActivity.class);
        // The dialog shown on opening CureActivity is accepted before any mode tile is used.
        await(() -> dialogWith("确定") != null);
        dialogWith("确定").findViewById(R.id.viewConfirm).performClick();

        cure.findViewById(R.id.model_customized).performClick();
        // The custom tile starts ParameterSettingActivity for a result; the test opens that intent
        // itself and later hands the result back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(cure).getNextStartedActivityForResult();
        assertEquals(ParameterSettingActivity.REQUEST_CODE, request.requestCode);
        ParameterSettingActivity screen = open(ParameterSettingActivity.class, request.intent);
        await(() -> "(0.5~100/赫兹)".equals(text(screen, R.id.seriesPulseFreq_text)));
        assertEquals("(1~100/个)", text(screen, R.id.seriesPulseNumber_text));
        assertEquals("(1~60/秒)", text(screen, R.id.seriesInterval_text));
        assertEquals("(1~60/分钟)", text(screen, R.id.time_text));
        // Frequency is shown with one decimal and kept in tenths, so the 1.5 Hz reached below is
        // saved and sent as 15.
        assertEquals("1.0", text(screen, R.id.seriesPulseFreq_progress));
        assertEquals("", text(screen, R.id.edit_title));

        // frequency steps by the range's 0.5 Hz; the others are set on their bars, clamped to the range
        screen.findViewById(R.id.seekbar_seriesPulseFreq).findViewById(R.id.increase).performClick();
        assertEquals("1.5", text(screen, R.id.seriesPulseFreq_progress));
        // 150 is past the 1~100 pulse range, so the shown value stops at 100; 12 seconds and 25
        // minutes lie inside their ranges.
        bar(screen, R.id.seekbar_seriesPulseNumber).setProgress(150);
        bar(screen, R.id.seekbar_seriesInterval).setProgress(12);
        bar(screen, R.id.seekbar_time).setProgress(25);
        assertEquals("100", text(screen, R.id.seriesPulseNumber_progress));
        screen.findViewById(R.id.bt).performClick();
        // With the name still empty, saving only shows a toast and the screen stays open.
        assertEquals("模式名称不能为空~", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edit_title)).setText("午 休!");
        EditText brief = screen.findViewById(R.id.edit);
        brief.setText("午休前使用");
        // typed at the cursor: full-width punctuation stays, an emoji is taken out
        brief.setSelection(brief.length());
        brief.getText().insert(brief.length(), "，");
        brief.getText().insert(brief.length(), "\uD83D\uDE00");
        assertEquals("午休前使用，", text(screen, R.id.edit));
        // The title set earlier as 午 休! keeps only 午休: the space and the exclamation mark are
        // filtered out as they are typed.
        assertEquals("午休", text(screen, R.id.edit_title));
        screen.findViewById(R.id.bt).performClick();
        await(screen::isFinishing);
        // The saved custom mode is expected under modeId 5, with 自定义- put before the typed name.
        JsonObject own = backend.data().find("userTherapies", "modeId", 5);
        assertEquals("自定义-午休", Store.str(own, "name"));
        assertEquals(15, Store.num(own, "seriesPulseFreq"));
        assertEquals(25, Store.num(own, "time"));

        // back in the treatment screen: the custom mode with its parameters, sent to the device
        ShadowActivity result = shadowOf(screen);
        // Handing the finished screen's result code and intent to CureActivity is what makes it
        // apply the custom mode.
        shadowOf(cure).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        // 25 minutes reach the device as 1500 seconds, 25 × 60.
        await(() -> tms.totalSeconds() == 1500);
        // The whole last 02 frame is compared with the one TmsDevice.frame builds from the given
        // hex.
        assertEquals(TmsDevice.frame("020001"), tms.lastFrame("02"));
        assertEquals(15, tms.frequency());
        assertEquals(100, tms.pulses());
        assertEquals(12, tms.interval());
        assertEquals("1.5hz", text(cure, R.id.seriesPulseFreq));
        assertEquals("25分钟", text(cure, R.id.total_time));
        assertEquals("午休前使用，", text(cure, R.id.text_model_introduction));
    }

    @Test
    public void prescriptionParametersReturnWithoutSaving() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with ARGUMENTS and a new TmsDataBean; the screen is opened from the for-result
        // intent recorded on the plain activity.
        ParameterSettingActivity.start(from, ParameterSettingActivity.ARGUMENTS, new TmsDataBean(), "1", "", 14);
        ParameterSettingActivity screen = open(ParameterSettingActivity.class, shadowOf(from).getNextStartedActivityForResult().intent);
        await(() -> "(1~60/分钟)".equals(text(screen, R.id.time_text)));
        bar(screen, R.id.seekbar_time).setProgress(30);
        ((EditText) screen.findViewById(R.id.edit_title)).setText("失眠");
        screen.findViewById(R.id.bt).performClick();
        assertTrue(screen.isFinishing());
        TmsDataBean bean = shadowOf(screen).getResultIntent().getParcelableExtra("TmsDataBean");
        assertEquals("自定义-失眠", bean.getName());
        assertEquals(30, bean.getTime());
        // Frequency is not touched in this test, so the bean keeps the value the screen starts
        // with, 5.
        assertEquals(5, bean.getSeriesPulseFreq());
        // The ARGUMENTS path returns the bean without saving, so no userTherapies row with modeId
        // 5 appears.
        assertNull(backend.data().find("userTherapies", "modeId", 5));
    }
}
