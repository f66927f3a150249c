/*
 * Covers the screen where a user assigns treatment modes and notes to three slots; it is opened as
 * the details screen opens it, with devId 1. After loginAs(1), each test waits for the slots to
 * load, changes one through pick() or the note dialog and commits. It then checks either the
 * screen after reopening or the userModeSlots records in the backend. One test switches the slots
 * to a family member chosen through FamilyMemberActivity's result.
 */
package com.example.huayitms.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.R;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.mydevice.DeviceModelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;

public class DeviceModelTest extends DeviceAreaTest {

    /** As DeviceDetailsActivity opens it for the TMS device type. */
    private DeviceModelActivity modes() {
        return open(DeviceModelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceModelActivity.class).putExtra("devId", 1));
    }

    /** Taps the slot's icon and picks the mode at this row of the bottom sheet. */
    private static void pick(DeviceModelActivity screen, int settingId, int position) {
        screen.findViewById(settingId).performClick();
        // The sheet is awaited until a dialog holding recycler_view exists, since an earlier
        // dialog may still be the latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView modes = sheet.findViewById(R.id.recycler_view);
        assertEquals(5, modes.getAdapter().getItemCount());
        // The sheet must list five modes; row() lays it out so the item at the position exists
        // before the tap.
        row(modes, position).performClick();
        sheet.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void slotsShowPickedModeAndNoteAreSavedAndShowOnNextOpen() {
        loginAs(1);
        DeviceModelActivity screen = modes();
        // Slots 1 and 2 come with modes and notes and slot 3 is empty; 点击此处 is what an empty note
        // shows.
        await(() -> "助眠模式".equals(text(screen, R.id.text12)));
        assertEquals("睡前使用", text(screen, R.id.edt1));
        assertEquals("放松模式", text(screen, R.id.text22));
        assertEquals("点击此处", text(screen, R.id.edt2));
        assertEquals("无", text(screen, R.id.text32));

        pick(screen, R.id.setting_3, 2);
        assertEquals("专注模式", text(screen, R.id.text32));
        screen.findViewById(R.id.edt3).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_input)).setText("午休");
        note.findViewById(R.id.btn_agree_high_opion).performClick();
        // The note shows on the screen at once, before commit.
        assertEquals("午休", text(screen, R.id.edt3));
        screen.findViewById(R.id.commit).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening loads the slots again, so they must have been saved by the commit.
        close(screen);
        DeviceModelActivity again = modes();
        await(() -> "专注模式".equals(text(again, R.id.text32)));
        assertEquals("午休", text(again, R.id.edt3));
        assertEquals("助眠模式", text(again, R.id.text12));
    }

    @Test
    public void aNoteWithAPercentSignIsSentAndAnEmptySlotKeepsNoPlaceholder() {
        loginAs(1);
        DeviceModelActivity screen = modes();
        await(() -> "点击此处".equals(text(screen, R.id.edt2)));
        screen.findViewById(R.id.edt1).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_input)).setText("强度50%");
        note.findViewById(R.id.btn_agree_high_opion).performClick();
        screen.findViewById(R.id.commit).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The note is stored exactly as typed, percent sign included.
        assertEquals("强度50%", Store.str(backend.data().get("userModeSlots", 1), "noteName"));
        // Slot 2 shows a placeholder on screen but stores an empty note, not the placeholder text.
        assertEquals("", Store.str(backend.data().get("userModeSlots", 2), "noteName"));
    }

    @Test
    public void pickedPersonHasOwnSlots() {
        loginAs(1);
        DeviceModelActivity screen = modes();
        await(() -> "助眠模式".equals(text(screen, R.id.text12)));
        screen.findViewById(R.id.ll_user_name).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FamilyMemberActivity.class.getName(), picker.intent.getComponent().getClassName());
        // type device_model marks which caller the picker is serving.
        assertEquals("device_model", picker.intent.getStringExtra("type"));
        // The picker's answer is simulated with the member's id 31 and nickname.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("userid", 31).putExtra("NickName", "张小明"));
        // The member has no slots yet, so slot 1 reads as empty.
        await(() -> "无".equals(text(screen, R.id.text12)));
        assertEquals("张小明", text(screen, R.id.name));

        pick(screen, R.id.setting_1, 0);
        screen.findViewById(R.id.commit).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Slot 1 is saved as a record for member 31 with mode 1, while user 1's first record keeps
        // its owner and mode.
        assertEquals(1, Store.num(backend.data().find("userModeSlots", "userId", 31), "modeIdApp"));
        assertEquals(1, Store.num(backend.data().get("userModeSlots", 1), "userId"));
        assertEquals(1, Store.num(backend.data().get("userModeSlots", 1), "modeIdApp"));
    }
}
