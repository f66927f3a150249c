/*
 * Exercises FamilyMemberActivity in three modes, chosen by the string passed to start. The mine
 * tab's "family_member" list supports adding, editing and deleting through
 * FamilyInformationActivity. The "plan_details" picker is started for a result and returns the
 * chosen person. The "device_list" mode starts a treatment screen for the tapped person. All tests
 * log in as seed user 1 and check the backend's familyMembers records and stored files. Picker and
 * device modes list the user first, so they show three rows where the list mode shows two.
 */
package com.example.huayitms.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.cure.TESCureActivity;
import com.example.huayitms.ui.mine.familymember.FamilyInformationActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FamilyMemberTest extends MineTest {

    /** As the mine tab opens the list. */
    private FamilyMemberActivity openFromMineTab(int count) {
        // The list mode passes empty strings and zeros for the remaining arguments, which the
        // device test fills with real values.
        FamilyMemberActivity members = startedBy(host -> FamilyMemberActivity.start(host, "family_member", "", "", "", 0, 0, 0, 0, 0, ""));
        await(() -> count(members.viewBinding.recyclerView) == count);
        return members;
    }

    private static String name(FamilyMemberActivity members, int position) {
        return ((TextView) row(members.viewBinding.recyclerView, position).findViewById(R.id.name)).getText().toString();
    }

    /** Types into the name or phone dialog and confirms it. */
    private static void answer(String text) {
        // The name and phone rows each open a text dialog, and this reads whichever was shown
        // last, so it must follow the row's click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
    }

    @Test
    public void memberIsAddedEditedAndDeleted() throws Exception {
        loginAs(1);
        FamilyMemberActivity members = openFromMineTab(2);
        assertEquals("妈妈", name(members, 0));

        members.viewBinding.imgAdd.performClick();
        FamilyInformationActivity before = (FamilyInformationActivity) open(shadowOf(members).getNextStartedActivity());
        // The head image opens a dialog whose album option starts the gallery; that gallery intent
        // is kept to match the result later.
        before.viewBinding.civHead.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_album).performClick();
        Intent pick = shadowOf(before).getNextStartedActivity();
        // the gallery's answer comes back to the screen made anew while the gallery was open
        FamilyInformationActivity add = recreated(before);
        File picked = new File(add.getCacheDir(), "gallery.png");
        // A real image is written to the cache so the screen can read the picked file. Its answer
        // then starts a crop, whose EXTRA_OUTPUT location receives the final avatar bytes. The
        // crop result carries no data, because the output already sits at that location.
        Files.write(picked.toPath(), photo(0x3366cc));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(add).getNextStartedActivity();
        byte[] avatar = photo(0x6699ee);
        Files.write(shared(add, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), avatar);
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, null);
        add.viewBinding.rlChenghu.performClick();
        answer("爸爸");
        add.viewBinding.rlPhone.performClick();
        answer("13900000034");
        add.viewBinding.commitBtn.performClick();
        // The new member is added last (position 2), and the list grows from two to three rows.
        await(() -> count(members.viewBinding.recyclerView) == 3);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("爸爸", name(members, 2));
        JsonObject added = backend.data().find("familyMembers", "nickname", "爸爸");
        assertEquals("13900000034", added.get("phone").getAsString());
        assertEquals(1, added.get("familyId").getAsInt());
        String url = added.get("avator").getAsString();
        // The stored URL is the backend's "files/" address plus a name. Stripping that prefix
        // fetches the uploaded bytes, which must equal the cropped avatar, not the gallery photo.
        assertArrayEquals(avatar, backend.file(url.substring((backend.url() + "files/").length())));

        row(members.viewBinding.recyclerView, 2).performClick();
        FamilyInformationActivity edit = (FamilyInformationActivity) open(shadowOf(members).getNextStartedActivity());
        assertEquals("13900000034", edit.viewBinding.tvPhone.getText().toString());
        edit.viewBinding.rlChenghu.performClick();
        answer("父亲");
        edit.viewBinding.commitBtn.performClick();
        // Only the name changes. The record count stays at 3, so the edit updated the member
        // instead of adding one.
        await(() -> "父亲".equals(name(members, 2)));
        assertEquals(3, backend.data().all("familyMembers").size());

        // Delete comes from the same edit screen; it finishes that screen and removes the renamed
        // member from both the list and the backend.
        edit.viewBinding.deleteBtn.performClick();
        await(edit::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        await(() -> count(members.viewBinding.recyclerView) == 2);
        assertNull(backend.data().find("familyMembers", "nickname", "父亲"));
    }

    @Test
    public void memberFormRefusesNoNameNoChangeAndABadPhone() {
        loginAs(1);
        FamilyMemberActivity members = openFromMineTab(2);
        members.viewBinding.imgAdd.performClick();
        FamilyInformationActivity add = (FamilyInformationActivity) open(shadowOf(members).getNextStartedActivity());
        // An empty form is refused first for its missing name.
        add.viewBinding.commitBtn.performClick();
        assertEquals("称呼不能为空，请输入称呼。", ShadowToast.getTextOfLatestToast());
        add.viewBinding.rlPhone.performClick();
        // A seven-digit number is refused. The dialog stays open and the phone label stays empty.
        answer("1390000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", add.viewBinding.tvPhone.getText().toString());

        row(members.viewBinding.recyclerView, 0).performClick();
        FamilyInformationActivity edit = (FamilyInformationActivity) open(shadowOf(members).getNextStartedActivity());
        // Opening a seeded member and confirming without changes is refused. The backend keeps its
        // two members.
        edit.viewBinding.commitBtn.performClick();
        assertEquals("您没有修改任何内容哟~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.data().all("familyMembers").size());
    }

    @Test
    public void pickerModesOfferSelfFirstAndReturnThePerson() {
        loginAs(1);
        // A bare Activity is the caller so the request code and intent passed to
        // startActivityForResult can be read back.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyMemberActivity.start(caller, "plan_details");
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FamilyMemberActivity.REQUEST_CODE, request.requestCode);
        FamilyMemberActivity picker = (FamilyMemberActivity) open(request.intent);
        // The picker lists the user ("自己") first, ahead of the two family members.
        await(() -> count(picker.viewBinding.recyclerView) == 3);
        assertEquals("自己", name(picker, 0));
        assertEquals("妈妈", name(picker, 1));

        row(picker.viewBinding.recyclerView, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Picking the second row returns RESULT_OK with that member's id (32) and nickname, and
        // finishes the picker.
        assertEquals(32, shadowOf(picker).getResultIntent().getIntExtra("userid", 0));
        assertEquals("妈妈", shadowOf(picker).getResultIntent().getStringExtra("NickName"));
    }

    @Test
    public void deviceModeStartsTheTreatmentScreenOfTheDeviceType() {
        loginAs(1);
        // As my devices opens it for a TMS device (devType 1, classic Bluetooth 0)
        FamilyMemberActivity tms = startedBy(host -> FamilyMemberActivity.start(host, "device_list", "pic.png", "经颅磁刺激仪",
                "00:11:22:33:44:55", 7, 9, 1, 0, 3, "TMS-01"));
        // Row 2 is the second family member (userID 33).
        await(() -> count(tms.viewBinding.recyclerView) == 3);
        row(tms.viewBinding.recyclerView, 2).performClick();
        // Device type 1 leads to CureActivity with type "cure". The MAC address, device id 7,
        // goods id 9, parent id 3 and code are passed through from start's arguments.
        Intent cure = shadowOf(tms).getNextStartedActivity();
        assertEquals(CureActivity.class.getName(), cure.getComponent().getClassName());
        assertEquals("cure", cure.getStringExtra("type"));
        assertEquals("儿子", cure.getStringExtra("Nickname"));
        assertEquals(33, cure.getIntExtra("userID", 0));
        assertEquals("00:11:22:33:44:55", cure.getStringExtra("mac_address"));
        assertEquals(7, cure.getIntExtra("devId", 0));
        assertEquals(9, cure.getIntExtra("goodsId", 0));
        assertEquals(3, cure.getIntExtra("parentId", 0));
        assertEquals("TMS-01", cure.getStringExtra("code"));

        // ... and for a TES device (devType 2, BLE 5)
        FamilyMemberActivity tes = startedBy(host -> FamilyMemberActivity.start(host, "device_list", "pic.png", "经皮电刺激仪",
                "66:77:88:99:AA:BB", 8, 10, 2, 5, 0, ""));
        await(() -> count(tes.viewBinding.recyclerView) == 3);
        // Device type 2 leads to TESCureActivity. Tapping the first row picks the user themself,
        // so userID is 1, the logged-in user's id.
        row(tes.viewBinding.recyclerView, 0).performClick();
        Intent tesCure = shadowOf(tes).getNextStartedActivity();
        assertEquals(TESCureActivity.class.getName(), tesCure.getComponent().getClassName());
        assertEquals("自己", tesCure.getStringExtra("Nickname"));
        assertEquals(1, tesCure.getIntExtra("userID", 0));
        assertEquals("66:77:88:99:AA:BB", tesCure.getStringExtra("mac_address"));
        assertEquals(10, tesCure.getIntExtra("goodsId", 0));
    }
}
