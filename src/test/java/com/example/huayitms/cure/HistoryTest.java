/*
 * Follows a therapy history from the device list grouped by type, to the sessions of one device,
 * to a session's details, checking what each screen shows from the backend's data. Each screen is
 * opened from the intent the previous one started, through follow and started, and each list loads
 * in the background, so the test waits until rows are laid out before reading or tapping them.
 * history finds the session list inside TreatmentHistoryFragment, returning null until that
 * fragment has a view, so the waits call it again on every check. time formats a timestamp the way
 * the details screen is expected to show it.
 */
package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huayitms.R;
import com.example.huayitms.ui.mine.mytherapy.DeviceHistoryListActivity;
import com.example.huayitms.ui.mine.mytherapy.HistoryDetailsActivity;
import com.example.huayitms.ui.mine.mytherapy.MyTherapyActivity;
import com.example.huayitms.ui.mine.mytherapy.TreatmentHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class HistoryTest extends CureAreaTest {

    /**
     * Returns null while no TreatmentHistoryFragment has created its view.
     */
    private static RecyclerView history(MyTherapyActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TreatmentHistoryFragment && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    private static String time(long ms) {
        // Uses the system default zone, so the expected text matches a screen formatting in the
        // same zone: 1748865600000 is shown as that instant's local yyyy-MM-dd HH:mm:ss.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    @Test
    public void devicesByTypeLeadToTheirSessionsAndTheActualParameters() {
        // 我的理疗 as MineFragment opens it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceHistoryListActivity.start(from);
        DeviceHistoryListActivity devices = follow(DeviceHistoryListActivity.class);
        RecyclerView rows = devices.findViewById(R.id.device_list);
        // The list holds four rows: type headers at 0 and 2, with the bracketed device name under
        // the first; row 3 must be laid out before it can be clicked.
        await(() -> count(rows) == 4 && row(rows, 3) != null);
        assertEquals("经颅磁刺激仪", text(row(rows, 0), R.id.dev_type));
        assertEquals("【经颅磁刺激仪】", text(row(rows, 1), R.id.device_name));
        assertEquals("经皮电刺激仪", text(row(rows, 2), R.id.dev_type));
        row(rows, 3).performClick();
        Intent tes = started(MyTherapyActivity.class);
        // Tapping the device under the TES header starts MyTherapyActivity with devType and
        // goodsId both "2", passed as strings.
        assertEquals("2", tes.getStringExtra("devType"));
        assertEquals("2", tes.getStringExtra("goodsId"));

        // the TES unit's sessions
        MyTherapyActivity therapy = open(MyTherapyActivity.class, tes);
        // The fragment's view and its adapter data arrive in the background; the TES unit has
        // exactly one session.
        await(() -> history(therapy) != null && ((BaseQuickAdapter<?, ?>) history(therapy).getAdapter()).getData().size() == 1
                && row(history(therapy), 0) != null);
        assertEquals("治疗模式：正弦波", text(row(history(therapy), 0), R.id.schema));
        assertEquals("治疗时间：15分钟", text(row(history(therapy), 0), R.id.time));
        row(history(therapy), 0).performClick();
        HistoryDetailsActivity details = follow(HistoryDetailsActivity.class);
        await(() -> !text(details, R.id.model_introduction).isEmpty());
        // The introduction joins mode, channel and frequency with slashes.
        assertEquals("正弦波/通道1加通道2/刺激频率50", text(details, R.id.model_introduction));
        assertEquals("张三", text(details, R.id.tv_name));
        assertEquals(time(1748865600000L), text(details, R.id.tv_begin_time));
        assertEquals("北京市东城区", text(details, R.id.tv_address));
        // The session's stored rating of 5 is shown exactly, with a tolerance of 0.
        assertEquals(5, ((RatingBar) details.findViewById(R.id.rc_rate)).getRating(), 0);
    }
}
