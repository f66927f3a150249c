package com.example.huayitms.mine;

import static org.junit.Assert.assertEquals;

import com.example.huayitms.databinding.ActivityHealthRecordBinding;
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
        await(screen::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        HealthRecordActivity again = startedBy(host -> HealthRecordActivity.start(host, 1));
        ActivityHealthRecordBinding w = again.viewBinding;
        await(() -> w.etInputName.getText().length() > 0);
        assertEquals("张三", w.etInputName.getText().toString());
        assertEquals("男", w.tvSex.getText().toString());
        assertEquals("1985-06-15", w.tvBirthday.getText().toString());
        assertEquals("175", w.etInputHeight.getText().toString());
        assertEquals("失眠", w.etInputHistoryTaking.getText().toString());
    }
}
