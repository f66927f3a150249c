/*
 * Walks the my-team screens as seed user 2. Setup opens the inner-passage menu and follows its
 * team entry to MyTeamActivity, which is fresh for each test. The two report tests pick a start
 * and an end day through the date dialogs and press query. They then read TeamSalesVolumeBean
 * lines from the report's adapter. The organisation tests switch the view pager to its second
 * page, take that page's fragment by tag "f1", and drill down through nested
 * OrganizationalStructureActivity screens, each reached by next() from the screen that started it.
 */
package com.example.huayitms.inner;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.example.huayitms.R;
import com.example.huayitms.bean.OrganizationalStructureLisBean;
import com.example.huayitms.bean.TeamSalesVolumeBean;
import com.example.huayitms.ui.mine.innerpassage.InnerPassageActivity;
import com.example.huayitms.ui.mine.innerpassage.myteam.MyTeamActivity;
import com.example.huayitms.ui.mine.innerpassage.myteam.OrganizationalStructureActivity;
import com.example.huayitms.ui.mine.innerpassage.myteam.SalesByMembersActivity;
import com.example.huayitms.ui.mine.innerpassage.myteam.SalesmanDetailsActivity;
import com.example.huayitms.ui.mine.innerpassage.myteam.TeamSalesVolumeActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

/** Job 22, team: sales by member and by department over picked dates, the organisation, member search. */
public class TeamTest extends InnerTest {

    private MyTeamActivity team;

    @Before
    public void openTeam() {
        // Unlike the prescription tests, no role flag is set; the team entry is offered without
        // one.
        loginAs(2);
        InnerPassageActivity menu = Robolectric.buildActivity(InnerPassageActivity.class).setup().get();
        menu.findViewById(R.id.rl_my_team).performClick();
        team = next(menu, MyTeamActivity.class);
    }

    /** Picks the dates as the user does and queries. */
    private static void query(android.app.Activity report, LocalDate start, LocalDate end) {
        // Each button opens a date dialog, and pickDate fills whichever dialog was shown last, so
        // each click must come right before its pick.
        report.findViewById(R.id.btn_startTime).performClick();
        pickDate(start);
        report.findViewById(R.id.btn_endTime).performClick();
        pickDate(end);
        report.findViewById(R.id.query).performClick();
    }

    /**
     * Both report screens fill their lists with TeamSalesVolumeBean, so the same cast serves the
     * member report and the department report.
     */
    private static TeamSalesVolumeBean line(android.app.Activity report, int position) {
        return (TeamSalesVolumeBean) adapter(view(report)).getData().get(position);
    }

    @Test
    public void salesByMemberOverPickedDates() {
        team.findViewById(R.id.sales_by_members).performClick();
        SalesByMembersActivity report = next(team, SalesByMembersActivity.class);
        // The window runs from 150 to 95 days before today. It moves with the run date, and the
        // five expected rows are what the seed holds inside it.
        query(report, LocalDate.now().minusDays(150), LocalDate.now().minusDays(95));
        awaitRows(view(report), 5);
        assertEquals("李医生", line(report, 0).getDeptName());
        assertEquals(4, line(report, 0).getGoodsNum());
        // The row formats the amount with two decimals and a "元" suffix, for example "15920.00元".
        assertEquals("15920.00元", ((TextView) row(view(report), 0).findViewById(R.id.money)).getText().toString());
        assertEquals("郑凯", line(report, 3).getDeptName());
        assertEquals(1, line(report, 3).getGoodsNum());
    }

    @Test
    public void teamSalesByDepartmentOverPickedDates() {
        team.findViewById(R.id.team_sales_volume).performClick();
        TeamSalesVolumeActivity report = next(team, TeamSalesVolumeActivity.class);
        // This window runs from the first day of the current month up to today.
        query(report, LocalDate.now().withDayOfMonth(1), LocalDate.now());
        awaitRows(view(report), 5);
        assertEquals("华东大区", line(report, 0).getDeptName());
        assertEquals(3, line(report, 0).getGoodsNum());
        // The flow price comes back as a string already formatted with two decimals, so it is
        // compared as text.
        assertEquals("20760.00", line(report, 0).getFlowPrice());
        assertEquals("杭州销售部", line(report, 2).getDeptName());
        // A department with no sales in the window is still listed, with a goods count of 0.
        assertEquals(0, line(report, 2).getGoodsNum());
    }

    private static OrganizationalStructureLisBean.RecordsDTO entry(View root, int position) {
        return (OrganizationalStructureLisBean.RecordsDTO) adapter(root).getData().get(position);
    }

    @Test
    public void organisationDrillsDownToAMembersDetails() {
        ((ViewPager2) team.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager moves without animation (false), so the second page's fragment exists when it
        // is looked up by its "f1" tag.
        View top = team.getSupportFragmentManager().findFragmentByTag("f1").getView();
        awaitRows(top, 3);
        assertEquals("华东大区", entry(top, 0).getDepartName());
        // The label appends the department's count in parentheses, for example "华东大区(3)", while
        // the bean keeps the bare name.
        assertEquals("华东大区(3)", ((TextView) row(top, 0).findViewById(R.id.content)).getText().toString());
        // The top level mixes departments and members: entry 2 is a person, read through
        // getMenberName.
        assertEquals("李医生", entry(top, 2).getMenberName());

        row(top, 0).performClick();
        // Tapping a department opens another OrganizationalStructureActivity for its children. The
        // same happens one level further down, reaching a sales department with two members.
        OrganizationalStructureActivity region = next(team, OrganizationalStructureActivity.class);
        awaitRows(view(region), 2);
        row(view(region), 0).performClick();
        OrganizationalStructureActivity shanghai = next(region, OrganizationalStructureActivity.class);
        awaitRows(view(shanghai), 2);
        assertEquals("周明", entry(view(shanghai), 0).getMenberName());

        row(view(shanghai), 0).performClick();
        SalesmanDetailsActivity member = next(shanghai, SalesmanDetailsActivity.class);
        // The member's details arrive after the screen opens, so the name is awaited before the
        // other fields are checked.
        await(() -> "周明".equals(((TextView) member.findViewById(R.id.name)).getText().toString()));
        assertEquals("上海销售部", ((TextView) member.findViewById(R.id.department)).getText().toString());
        assertEquals("销售经理", ((TextView) member.findViewById(R.id.position)).getText().toString());
        assertEquals("13700000080", ((TextView) member.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void memberSearchAndARefreshBeforeTheSearchKeyDoNotCrash() {
        ((ViewPager2) team.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        View top = team.getSupportFragmentManager().findFragmentByTag("f1").getView();
        awaitRows(top, 3);
        row(top, 1).performClick();
        OrganizationalStructureActivity region = next(team, OrganizationalStructureActivity.class);
        awaitRows(view(region), 1);

        ((TextView) region.findViewById(R.id.search_edt)).setText("吴");
        ((RefreshLayout) region.findViewById(R.id.refresh_layout)).autoRefresh();
        // A pull-refresh with text typed but the search key not yet pressed must not crash. The
        // list then grows from the region's one row to five rows.
        awaitRows(view(region), 5);

        // Only the keyboard's search action narrows the list, here to the single member matching
        // the typed text.
        search(region, "吴");
        awaitRows(view(region), 1);
        assertEquals("吴婷", entry(view(region), 0).getMenberName());
    }
}
