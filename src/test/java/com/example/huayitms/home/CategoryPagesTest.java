/*
 * Drives the home screen's category pages under Robolectric against the test backend. Each test
 * checks that a page lists what the backend holds for a category id and that a tap starts the
 * expected next screen. Screens are opened through open with the category id as the "id" int
 * extra. Each test waits on list counts, reads rows with the Screens helpers, and inspects the
 * Intent the shadow activity recorded. One test changes the backend's categories and articles
 * before opening a fresh screen, which shows that the tabs follow the data present when the screen
 * loads.
 */
package com.example.huayitms.home;

import static com.example.huayitms.home.Screens.tap;
import static com.example.huayitms.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.ui.home.FamousDoctorDetailsActivity;
import com.example.huayitms.ui.home.HealthScienceActivity;
import com.example.huayitms.ui.home.HealthScienceListActivity;
import com.example.huayitms.ui.home.PublicWelfareActivities2Activity;
import com.example.huayitms.ui.home.PublicWelfareActivitiesActivity;
import com.example.huayitms.ui.home.PublicWelfareFragment;
import com.example.huayitms.ui.home.SubdirectoryActivity;
import com.example.huayitms.ui.home.SubdirectoryFragment;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CategoryPagesTest extends AppTest {

    /**
     * Builds the activity with the category id as an int "id" extra and runs Robolectric's setup,
     * which takes it through create, start and resume before returning the instance.
     */
    private static <T extends FragmentActivity> T open(Class<T> screen, int id) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id)).setup().get();
    }

    /** The list of the pager's page at this position. */
    private static RecyclerView page(FragmentActivity activity, int position) {
        // Pager pages are found by "f" plus their position, the tag ViewPager2's
        // FragmentStateAdapter gives a page whose item id equals its position; a subdirectory page
        // and a free-clinic page keep their list under the same binding name.
        Object fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment instanceof SubdirectoryFragment ? ((SubdirectoryFragment) fragment).viewBinding.recyclerView
                : ((PublicWelfareFragment) fragment).viewBinding.recyclerView;
    }

    @Test
    public void healthScienceGridOpensACategorysArticles() {
        HealthScienceActivity science = open(HealthScienceActivity.class, 2);
        RecyclerView grid = science.viewBinding.recyclerView;
        // The wait covers both the grid and the banner, so neither load is still outstanding when
        // the assertions run.
        await(() -> count(grid) == 2 && science.viewBinding.banner.getAdapter() != null);
        assertEquals("睡眠健康", text(grid, 0, R.id.name));

        tap(grid, 0);
        Intent intent = shadowOf(science).getNextStartedActivity();
        // The category id reaches the article list as a String extra named "categoryId", not as an
        // int.
        assertEquals("21", intent.getStringExtra("categoryId"));
        HealthScienceListActivity articles = Robolectric.buildActivity(HealthScienceListActivity.class, intent).setup().get();
        assertEquals("睡眠健康", Screens.title(articles));
        // The article list is a single fragment added under the tag "SubdirectoryFragment", not a
        // pager page.
        RecyclerView list = ((SubdirectoryFragment) articles.getSupportFragmentManager().findFragmentByTag("SubdirectoryFragment")).viewBinding.recyclerView;
        await(() -> count(list) == 1);
        assertEquals("失眠的常见原因与调理", text(list, 0, R.id.content));

        tap(list, 0);
        intent = shadowOf(articles).getNextStartedActivity();
        assertEquals(WebViewH5MainActivity.class.getName(), intent.getComponent().getClassName());
        // An article tap opens the H5 web view at the backend's base URL plus the article's
        // relative page path.
        assertEquals(backend.url() + "pages/article-1.html", intent.getStringExtra("url"));
    }

    @Test
    public void subdirectoryHasATabOfArticlesPerChildCategory() {
        SubdirectoryActivity lectures = open(SubdirectoryActivity.class, 3);
        // Two tabs means the category has two children; page 0 must exist and hold its single
        // article before its text is read.
        await(() -> lectures.viewBinding.tabLayout.getTabCount() == 2 && page(lectures, 0) != null && count(page(lectures, 0)) == 1);
        assertEquals("经颅磁刺激是什么", text(page(lectures, 0), 0, R.id.content));

        // The second page is only looked up after its tab is selected and Screens.later has run,
        // and the wait repeats the null check in case the pager has not created that page yet.
        lectures.viewBinding.tabLayout.getTabAt(1).select();
        Screens.later();
        await(() -> page(lectures, 1) != null && count(page(lectures, 1)) == 1);
        assertEquals("康复训练视频：颈肩放松", text(page(lectures, 1), 0, R.id.content));
    }

    @Test
    public void freeClinicListsExpertsThenArticles() {
        // On this screen the first tab lists experts (two of them) and the second lists articles.
        PublicWelfareActivities2Activity clinic = open(PublicWelfareActivities2Activity.class, 4);
        await(() -> clinic.viewBinding.tabLayout.getTabCount() == 2 && page(clinic, 0) != null && count(page(clinic, 0)) == 2);
        RecyclerView experts = page(clinic, 0);
        assertEquals("赵医生", text(experts, 1, R.id.name));

        tap(experts, 1);
        Intent intent = shadowOf(clinic).getNextStartedActivity();
        assertEquals(FamousDoctorDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The expert page receives the category as "CategoryId" with a capital C, the id this
        // screen was opened with, as a String.
        assertEquals("4", intent.getStringExtra("CategoryId"));
        assertEquals("13800000011", intent.<SpecialistListBean.RecordsDTO>getParcelableExtra("bean").getUserName());

        clinic.viewBinding.tabLayout.getTabAt(1).select();
        Screens.later();
        await(() -> page(clinic, 1) != null && count(page(clinic, 1)) == 1);
        assertEquals("社区义诊活动回顾", text(page(clinic, 1), 0, R.id.content));
    }

    @Test
    public void freeClinicPagesFollowTheCategoriesThereAre() {
        // With child category 42 gone, one child is left, so both the tab strip and the pager
        // adapter have a single item.
        backend.data().delete("categories", 42);
        PublicWelfareActivities2Activity one = open(PublicWelfareActivities2Activity.class, 4);
        await(() -> one.viewBinding.tabLayout.getTabCount() == 1 && page(one, 0) != null && count(page(one, 0)) == 2);
        assertEquals(1, one.viewBinding.viewPager.getAdapter().getItemCount());

        // Category 42 is restored and 43 added, making three children. Article 5 is copied as
        // article 6 under category 43, so the third tab has exactly one article.
        backend.data().insert("categories", category(42, "公益活动"));
        backend.data().insert("categories", category(43, "义诊预告"));
        JsonObject notice = backend.data().get("articles", 5).deepCopy();
        notice.addProperty("id", 6);
        notice.addProperty("categoryId", 43);
        notice.addProperty("contentTitle", "下月义诊安排");
        backend.data().insert("articles", notice);
        // A new activity is opened because the tabs are built when the screen loads, not when the
        // backend changes.
        PublicWelfareActivities2Activity three = open(PublicWelfareActivities2Activity.class, 4);
        await(() -> three.viewBinding.tabLayout.getTabCount() == 3);
        three.viewBinding.tabLayout.getTabAt(2).select();
        Screens.later();
        await(() -> page(three, 2) != null && count(page(three, 2)) == 1);
        assertEquals("下月义诊安排", text(page(three, 2), 0, R.id.content));
    }

    /**
     * Builds a category row as a child of parent 4, the id the free-clinic screens are opened
     * with.
     */
    private static JsonObject category(int id, String title) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("parentId", 4);
        c.addProperty("categoryTitle", title);
        return c;
    }

    @Test
    public void freeClinicListOfItsOwnOpensAnExpert() {
        // In the single-list variant, the list and banner are both on the activity itself, and a
        // row tap passes the same "CategoryId" and doctor bean extras as the tabbed variant.
        PublicWelfareActivitiesActivity clinic = open(PublicWelfareActivitiesActivity.class, 4);
        await(() -> count(clinic.viewBinding.recyclerView) == 2 && clinic.viewBinding.banner.getAdapter() != null);
        tap(clinic.viewBinding.recyclerView, 0);
        Intent intent = shadowOf(clinic).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("CategoryId"));
        assertEquals("王主任", intent.<SpecialistListBean.RecordsDTO>getParcelableExtra("bean").getName());
    }
}
