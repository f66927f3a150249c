/*
 * Exercises treatment plans across 我的理疗 (MyTherapyActivity), PlanTemplateActivity and
 * PlanDetailsActivity against the backend store. It turns a template into a plan for a chosen
 * family member, shows a saved plan's progress for today, starts its treatment on one or several
 * devices, and deletes it. It also checks that each plan row keeps its own state when the list
 * recycles rows. The helpers build on one another: myTherapy opens the list and waits for its
 * first plans, list and plans find the RecyclerView inside the TreatmentPlanFragment, details
 * opens row 0, and pickPerson answers the FamilyMemberActivity request the screen has just made.
 */
package com.example.huayitms.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.example.huayitms.ui.mine.mytherapy.MyTherapyActivity;
import com.example.huayitms.ui.mine.mytherapy.PlanDetailsActivity;
import com.example.huayitms.ui.mine.mytherapy.PlanTemplateActivity;
import com.example.huayitms.ui.mine.mytherapy.TreatmentPlanFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.backend.Store;

public class PlanTest extends CureAreaTest {

    /** 我的理疗 as DeviceHistoryListActivity opens it for user 1's TMS unit. */
    private MyTherapyActivity myTherapy() {
        // The three ids are passed as "1"; the await holds until the plan fragment's adapter has
        // at least one plan.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyTherapyActivity.start(from, "1", "1", "1");
        MyTherapyActivity screen = follow(MyTherapyActivity.class);
        await(() -> plans(screen) != null && !plans(screen).getData().isEmpty());
        return screen;
    }

    private static RecyclerView list(MyTherapyActivity screen) {
        // Only a TreatmentPlanFragment whose view already exists counts; before that null is
        // returned, and plans passes it on so callers can keep polling.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TreatmentPlanFragment && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<TreatmentPlanBean.RecordsDTO, ?> plans(MyTherapyActivity screen) {
        RecyclerView list = list(screen);
        // The unchecked cast relies on the list's adapter being a BaseQuickAdapter of plan
        // records; null comes back while the list is not there yet.
        return list == null ? null : (BaseQuickAdapter<TreatmentPlanBean.RecordsDTO, ?>) list.getAdapter();
    }

    /** The saved plan of the first row, opened from 我的理疗. */
    private PlanDetailsActivity details() {
        // Each call opens a fresh 我的理疗 and PlanDetailsActivity, so the details show the store as
        // it is at that moment, which the store changes below rely on.
        MyTherapyActivity screen = myTherapy();
        row(list(screen), 0).performClick();
        return follow(PlanDetailsActivity.class);
    }

    /** Answers the family member pick the screen asked for. */
    private static void pickPerson(Activity screen, int userId, String nickname) {
        // Takes the latest for-result start, checks that it targets FamilyMemberActivity, and
        // returns RESULT_OK with the userid and NickName extras.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FamilyMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("userid", userId).putExtra("NickName", nickname));
    }

    @Test
    public void templateBecomesAPlanForTheChosenPerson() {
        // 我的理疗 of 张小明, who has no plan yet
        MyTherapyActivity therapy = myTherapy();
        // The right header button asks for a family member; picking user 50 switches the list to
        // that user's plans, which start empty.
        therapy.findViewById(R.id.tv_right).performClick();
        pickPerson(therapy, 50, "张小明");
        await(() -> plans(therapy).getData().isEmpty());
        assertEquals("张小明的理疗", text(therapy, R.id.tv_middle));

        ((View) list(therapy).getParent().getParent()).findViewById(R.id.add).performClick();
        // The add button, found two parents above the RecyclerView, opens the template list.
        PlanTemplateActivity templates = follow(PlanTemplateActivity.class);
        RecyclerView rows = templates.findViewById(R.id.recycler_view);
        // Three templates are expected; row 1, the second, is 缓解焦虑方案.
        await(() -> count(rows) == 3 && row(rows, 1) != null);
        assertEquals("缓解焦虑方案", text(row(rows, 1), R.id.title));
        row(rows, 1).performClick();
        PlanDetailsActivity screen = follow(PlanDetailsActivity.class);
        assertEquals("放松模式", text(screen, R.id.cure_plan));
        assertEquals("10", text(screen, R.id.period));
        assertEquals("5", text(screen, R.id.total_degree));
        // A template has no progress, so the hint view is gone; a saved plan shows today's counts
        // there.
        assertEquals(View.GONE, screen.findViewById(R.id.hint).getVisibility());

        // Committing before a person is chosen only shows a toast; the person is picked through
        // rl_user.
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请选择治疗人员", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_user).performClick();
        pickPerson(screen, 50, "张小明");
        assertEquals("张小明", text(screen, R.id.tv_user));
        screen.findViewById(R.id.commit).performClick();
        await(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject plan = backend.data().find("plans", "userId", 50);
        // The plan is for user 50 and owned by user 1, with the template's 10 days and 5
        // treatments and an interval of 2 days.
        assertEquals(1, Store.num(plan, "ownerId"));
        assertEquals(10, Store.num(plan, "totalDays"));
        assertEquals(5, Store.num(plan, "totalTimes"));
        assertEquals(2, Store.num(plan, "intervalDays"));

        // the list shows it at once
        await(() -> plans(therapy).getData().size() == 1);
        View row = row(list(therapy), 0);
        assertEquals("张小明", text(row, R.id.name));
        // The new plan is due today and not yet complete.
        assertEquals("今天是治疗日哦", text(row, R.id.next_Time));
        assertEquals("未完成", text(row, R.id.isAccomplish));
    }

    @Test
    public void savedPlanShowsTodaysProgressStartsOnTheRightDeviceAndIsDeleted() {
        PlanDetailsActivity screen = details();
        // Seed plan 1 asks for 2 treatments today with 0 done and has 28 treatments in all; commit
        // is hidden because the plan is already saved.
        assertEquals("今天需要治疗2次，已治疗0次。", text(screen, R.id.hint));
        assertEquals("28", text(screen, R.id.total_degree));
        assertEquals(View.GONE, screen.findViewById(R.id.commit).getVisibility());
        // one TMS unit: straight to the treatment of the plan
        screen.findViewById(R.id.start_treatment).performClick();
        // With one TMS unit bound, CureActivity starts at once with type plan, the unit's address
        // and plan and mode ids of 1.
        Intent cure = started(CureActivity.class);
        assertEquals("plan", cure.getStringExtra("type"));
        assertEquals(TMS, cure.getStringExtra("mac_address"));
        assertEquals(1, cure.getIntExtra("planId", 0));
        assertEquals(1, cure.getIntExtra("modelId", 0));

        // a second TMS unit: pick one among my devices
        backend.data().set("deviceUnits", 3, "userId", 1);
        // Binding unit 3 to user 1 as well gives two units, so the screen sends the user to
        // MyDeviceActivity with devId 1 instead.
        details().findViewById(R.id.start_treatment).performClick();
        Intent devices = started(MyDeviceActivity.class);
        assertEquals(1, devices.getIntExtra("devId", 0));
        // none left
        backend.data().set("deviceUnits", 1, "userId", 0);
        // With both units unbound, starting only shows a toast.
        backend.data().set("deviceUnits", 3, "userId", 0);
        details().findViewById(R.id.start_treatment).performClick();
        assertEquals("您还没有绑定可用设备哦", ShadowToast.getTextOfLatestToast());

        // today's treatments done, then none due today
        backend.data().set("plans", 1, "perDayDoneTime", 2);
        // With perDayDoneTime at 2 today's 2 treatments are done and start is hidden; moving
        // nextExecutingDate to tomorrow also changes the hint to no treatment today.
        assertEquals(View.GONE, details().findViewById(R.id.start_treatment).getVisibility());
        String tomorrow = LocalDate.now().plusDays(1).toString();
        backend.data().set("plans", 1, "nextExecutingDate", tomorrow);
        PlanDetailsActivity later = details();
        assertEquals("今天没有治疗计划哦", text(later, R.id.hint));
        assertEquals(View.GONE, later.findViewById(R.id.start_treatment).getVisibility());

        // Deleting finishes the screen and removes plan 1 from the store.
        later.findViewById(R.id.delete_btn).performClick();
        await(later::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(backend.data().get("plans", 1));
    }

    @Test
    public void everyPlanRowShowsItsOwnStateAfterScrolling() {
        // Plans 2 to 9 copy plan 1: even ids have 28 of 28 treatments done, odd ids 3, and ids 3,
        // 6 and 9 were due yesterday with a 2-day interval while the rest keep plan 1's date and a
        // 1-day interval.
        String yesterday = LocalDate.now().minusDays(1).toString();
        for (int i = 2; i <= 9; i++) {
            JsonObject plan = backend.data().get("plans", 1).deepCopy();
            plan.addProperty("id", i);
            plan.addProperty("timesDone", i % 2 == 0 ? 28 : 3);
            // missed yesterday: moved on to today, one day apart
            plan.addProperty("nextExecutingDate", i % 3 == 0 ? yesterday : Store.str(plan, "nextExecutingDate"));
            plan.addProperty("intervalDays", i % 3 == 0 ? 2 : 1);
            backend.data().insert("plans", plan);
        }
        MyTherapyActivity screen = myTherapy();
        RecyclerView list = list(screen);
        await(() -> plans(screen).getData().size() == 9);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Fewer child views than plans shows the list cannot hold all nine at once, so scrolling
        // reuses row views.
        assertTrue(list.getChildCount() < 9);
        for (int position = 0; position < 9; position++) {
            // scrolled to it in the list's own height, so rows are recycled
            list.scrollToPosition(position);
            // Measuring and laying out at the list's current size applies the scroll now, so a
            // view holder for this position exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TreatmentPlanBean.RecordsDTO plan = plans(screen).getData().get(position);
            // A plan is done when timesDone equals totalTimes: plan 2 with 28 of 28 shows 已完成 and
            // hides the next date, plan 3 with 3 done shows 未完成.
            boolean done = plan.getTimesDone() == plan.getTotalTimes();
            assertEquals("plan " + plan.getId(), done ? "已完成" : "未完成", text(row, R.id.isAccomplish));
            assertEquals(done ? View.GONE : View.VISIBLE, row.findViewById(R.id.next_Time).getVisibility());
            // Ids divisible by 3 were due yesterday with intervalDays 2, so their row shows
            // yesterday + 2, tomorrow; other open plans are due today.
            if (!done) assertEquals(plan.getId() % 3 == 0 ? "下次治疗日期：" + tomorrow : "今天是治疗日哦", text(row, R.id.next_Time));
        }
    }
}
