/*
 * Robolectric tests of the health-record form, for the logged-in user and for a family member. A
 * filled form is saved, the screen finishes, and a fresh screen loads the same values back from
 * the backend; a relative's record is reached through the member list and member details, and
 * saving it also closes the details screen. The save button checks the fields in a fixed order,
 * shows a toast for the first problem and stores nothing.
 */
package com.example.huayitms.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.huayitms.databinding.ActivityHealthRecordBinding;
import com.example.huayitms.ui.mine.familymember.FamilyInformationActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.setting.HealthRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HealthRecordTest extends MineTest {

    @Test
    public void ownRecordIsSavedAndShownOnTheNextOpen() {
        loginAs(1);
        HealthRecordActivity screen = startedBy(host -> HealthRecordActivity.start(host, 1));
        ActivityHealthRecordBinding v = screen.viewBinding;
        v.etInputName.setText("张三");
        // Sex is picked from a dialog, the birthday from a date picker that pickDate fills with a
        // 1-based month.
        v.rlSex.performClick();
        tapInDialog("男");
        v.tvBirthday.performClick();
        pickDate(1985, 6, 15);
        v.etInputHeight.setText("175");
        v.etInputWeight.setText("70");
        v.etInputHistoryTaking.setText("失眠");
        v.etInputAllergicHistory.setText("无");
        v.etInputGeneticHistory.setText("无");
        v.btn.performClick();
        // Saving finishes the screen once the backend answers.
        await(screen::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        HealthRecordActivity again = startedBy(host -> HealthRecordActivity.start(host, 1));
        ActivityHealthRecordBinding w = again.viewBinding;
        // The second screen loads asynchronously; a filled name means the record arrived.
        await(() -> w.etInputName.getText().length() > 0);
        assertEquals("张三", w.etInputName.getText().toString());
        assertEquals("男", w.tvSex.getText().toString());
        // The date picked as 1985, 6, 15 comes back as 1985-06-15, zero-padded.
        assertEquals("1985-06-15", w.tvBirthday.getText().toString());
        assertEquals("175", w.etInputHeight.getText().toString());
        assertEquals("70", w.etInputWeight.getText().toString());
        assertEquals("失眠", w.etInputHistoryTaking.getText().toString());
    }

    @Test
    public void relativesRecordOpensFromTheMemberAndSavingClosesTheMember() {
        loginAs(1);
        FamilyMemberActivity members = startedBy(host -> FamilyMemberActivity.start(host, "family_member", "", "", "", 0, 0, 0, 0, 0, ""));
        await(() -> count(members.viewBinding.recyclerView) == 2);
        // The first member in the list is the relative whose seeded record fills the form.
        row(members.viewBinding.recyclerView, 0).performClick();
        FamilyInformationActivity member = (FamilyInformationActivity) open(shadowOf(members).getNextStartedActivity());
        member.viewBinding.rlHealthRecord.performClick();
        HealthRecordActivity record = (HealthRecordActivity) open(shadowOf(member).getNextStartedActivity());
        ActivityHealthRecordBinding v = record.viewBinding;
        await(() -> v.etInputName.getText().length() > 0);
        assertEquals("王秀英", v.etInputName.getText().toString());
        assertEquals("女", v.tvSex.getText().toString());
        assertEquals("青霉素", v.etInputAllergicHistory.getText().toString());

        v.etInputWeight.setText("53");
        v.btn.performClick();
        await(record::isFinishing);
        // Saving a relative's record closes the member details screen too, not just the form.
        assertTrue(member.isFinishing());
        // The stored record belongs to the relative's userId 32 and holds the new weight; the 女
        // shown in the form is kept as sex 1.
        assertEquals("53", backend.data().find("healthRecords", "userId", 32).get("weight").getAsString());
        assertEquals(1, backend.data().find("healthRecords", "userId", 32).get("sex").getAsInt());
    }

    @Test
    public void incompleteRecordIsRefusedBeforeSending() {
        loginAs(1);
        HealthRecordActivity screen = startedBy(host -> HealthRecordActivity.start(host, 1));
        ActivityHealthRecordBinding v = screen.viewBinding;
        // Each tap reports only the first problem: name, then sex, then birthday, then a height of
        // 0, then a weight of 0.
        v.btn.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        v.etInputName.setText("张三");
        v.btn.performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        v.rlSex.performClick();
        tapInDialog("女");
        v.btn.performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        v.tvBirthday.performClick();
        pickDate(1990, 1, 2);
        v.etInputHeight.setText("0");
        v.btn.performClick();
        assertEquals("身高不能为0", ShadowToast.getTextOfLatestToast());
        v.etInputHeight.setText("160");
        v.etInputWeight.setText("0");
        v.btn.performClick();
        assertEquals("体重不能为0", ShadowToast.getTextOfLatestToast());
        // None of the refused taps created a record for user 1.
        assertNull(backend.data().find("healthRecords", "userId", 1));
    }
}
