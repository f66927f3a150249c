/*
 * Opens three older treatment screens through their static start methods with the same patient
 * extras and checks that each stays open and shows the patient name. With a TMS device attached,
 * it also checks each screen's connection, mode selection, timer and link teardown. Every test
 * starts the screen from a plain Activity set up by Robolectric, then calls follow with the
 * screen's class, so the start call must come before follow.
 */
package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.example.huayitms.R;
import com.example.huayitms.ui.cure.Cure2Activity;
import com.example.huayitms.ui.cure.CureModelActivity;
import com.example.huayitms.ui.cure.NewCureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.device.TmsBleDevice;
import standin.device.TmsDevice;

/** The older TMS screens nothing starts: they open with their extras as they stand. */
public class OlderCureScreensTest extends CureAreaTest {

    @Test
    public void openWithTheirExtras() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The three screens share the leading extras; CureModelActivity.start ends with three ints
        // where the other two end with five.
        Cure2Activity.start(from, "cure", "", "张三", "", "经颅磁刺激仪", TMS, 1, 1, 1, 0, 0);
        Cure2Activity cure2 = follow(Cure2Activity.class);
        NewCureActivity.start(from, "cure", "", "张三", "", "经颅磁刺激仪", TMS, 1, 1, 1, 0, 0);
        NewCureActivity newCure = follow(NewCureActivity.class);
        CureModelActivity.start(from, "cure", "", "张三", "", "经颅磁刺激仪", TMS, 1, 1, 1);
        CureModelActivity model = follow(CureModelActivity.class);
        idle(1);
        // Each screen is checked after one idle step with no device attached, so none of them
        // finishes itself on these extras alone.
        for (Activity screen : new Activity[]{cure2, newCure, model}) {
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
            assertEquals("张三", text(screen, R.id.tv_name));
        }
    }

    @Test
    public void cure2CountsAModeInMinutes() {
        device(new TmsDevice(TMS)).attach();
        Cure2Activity.start(Robolectric.buildActivity(Activity.class).setup().get(), "cure", "", "张三", "", "经颅磁刺激仪", TMS, 1, 1, 1, 0, 0);
        Cure2Activity screen = follow(Cure2Activity.class);
        // The timer is read only once the header shows 已连接 and the mode spinner is filled; it is
        // then expected as 20:00, minutes and seconds.
        await(() -> "已连接".equals(text(screen, R.id.tv_right)) && ((Spinner) screen.findViewById(R.id.spinner)).getCount() > 0);
        idle(1);
        assertEquals("20:00", text(screen, R.id.time));
    }

    @Test
    public void newCureLinksToTheTms() {
        TmsDevice tms = device(new TmsDevice(TMS)).attach();
        NewCureActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "cure", "", "张三", "", "经颅磁刺激仪", TMS, 1, 1, 1, 0, 0);
        NewCureActivity screen = follow(NewCureActivity.class);
        await(() -> "已连接".equals(text(screen, R.id.tv_right)));
        assertTrue(tms.linked());
        // picking a mode sets the screen's treatment data
        Spinner modes = screen.findViewById(R.id.spinner);
        await(() -> modes.getCount() > 1);
        // Position 1 is the second mode; the await above makes sure the spinner holds it before it
        // is selected.
        modes.setSelection(1);
        idle(1);
        assertEquals("30", text(screen, R.id.seekbar_progress));
        // leaving the screen ends the link
        close(screen);
        await(() -> !tms.linked());
    }

    @Test
    public void cureModelLinksToTheTmsOnBleAndOpensTheModePicked() {
        // This test attaches a BLE device at its own address and passes that address to
        // CureModelActivity in place of TMS.
        device(new TmsBleDevice("00:15:83:00:00:06").attach());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CureModelActivity.start(from, "cure", "", "张三", "", "经颅磁刺激仪", "00:15:83:00:00:06", 3, 6, 1);
        CureModelActivity model = follow(CureModelActivity.class);
        await(() -> "已连接".equals(text(model, R.id.tv_right)));
        model.findViewById(R.id.model_1).performClick();
        // The changed middle title is how the test sees that clicking the model_1 tile opened the
        // mode's screen.
        await(() -> "我的治疗".equals(text(model, R.id.tv_middle)));
    }
}
