/*
 * Checks the feedback screens as seed user 1. history(count) starts CoupleBackRecordActivity
 * through the base class's startedBy and waits for that many rows. Tests open the details or send
 * screen from it by replaying the intent the history started. The backend's feedbacks collection
 * shows what a send stored, or that a refused send stored nothing.
 */
package com.example.huayitms.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.huayitms.R;
import com.example.huayitms.ui.mine.CoupleBack.CoupleBackActivity;
import com.example.huayitms.ui.mine.CoupleBack.CoupleBackDetailsActivity;
import com.example.huayitms.ui.mine.CoupleBack.CoupleBackRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CoupleBackTest extends MineTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private CoupleBackRecordActivity history(int count) {
        CoupleBackRecordActivity history = startedBy(CoupleBackRecordActivity::start);
        // The rows load after start, so the helper waits until the list holds the expected count
        // before any test reads a row.
        await(() -> count(history.viewBinding.recyclerView) == count);
        return history;
    }

    @Test
    public void historyOpensTheDetailsWithTheReply() {
        loginAs(1);
        CoupleBackRecordActivity history = history(2);
        View first = row(history.viewBinding.recyclerView, 0);
        // Each row shows the feedback's type label and its text; the first row is the seeded goods
        // complaint.
        assertEquals("商品问题", text(first, R.id.type));
        assertEquals("设备充电线有点短。", text(first, R.id.feedback));
        row(history.viewBinding.recyclerView, 1).performClick();
        // The second row opens its details, which show the type, the time stamp and the reply
        // text.
        CoupleBackDetailsActivity details = (CoupleBackDetailsActivity) open(shadowOf(history).getNextStartedActivity());
        assertEquals("功能建议", details.viewBinding.type.getText().toString());
        assertEquals("2024-04-25 14:02:00", details.viewBinding.time.getText().toString());
        assertEquals("感谢您的建议，治疗报告功能正在开发中。", details.viewBinding.reply.getText().toString());
    }

    @Test
    public void sentFeedbackTopsTheHistory() {
        loginAs(1);
        CoupleBackRecordActivity history = history(2);
        history.viewBinding.btn.performClick();
        CoupleBackActivity send = (CoupleBackActivity) open(shadowOf(history).getNextStartedActivity());
        // Type row 1 is the one shown as "优化反馈" in the history and stored with the type
        // "OPTIMIZE".
        row(send.viewBinding.listItem, 1).performClick();
        send.viewBinding.edit.setText("治疗记录加载有点慢");
        send.viewBinding.btn.performClick();
        // A successful send finishes the screen and shows the "提交成功!" toast.
        await(send::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // The history instance that was already open grows to three rows without being reopened,
        // and the new feedback comes first.
        await(() -> count(history.viewBinding.recyclerView) == 3);
        assertEquals("优化反馈", text(row(history.viewBinding.recyclerView, 0), R.id.type));
        JsonObject sent = backend.data().find("feedbacks", "feedback", "治疗记录加载有点慢");
        assertEquals("OPTIMIZE", sent.get("type").getAsString());
        assertEquals(1, sent.get("userId").getAsInt());
    }

    @Test
    public void feedbackNeedsATypeAndText() {
        loginAs(1);
        CoupleBackActivity send = startedBy(CoupleBackActivity::start);
        send.viewBinding.edit.setText("建议增加夜间模式");
        send.viewBinding.btn.performClick();
        // With no type chosen, the send is refused even though text was typed.
        assertEquals("请选择反馈类型~", ShadowToast.getTextOfLatestToast());
        row(send.viewBinding.listItem, 0).performClick();
        send.viewBinding.edit.setText("");
        // With a type chosen but the text cleared, the send is refused with a different toast. The
        // backend still holds only its two seeded feedbacks.
        send.viewBinding.btn.performClick();
        await(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.data().all("feedbacks").size());
    }
}
