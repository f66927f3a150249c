/*
 * Drives the home tab of MainActivity under Robolectric and checks which screen each tap starts
 * and with which extras. Setup stores the introduction page URL in SPUtils, builds the activity,
 * then waits until the column list has five rows, the headline list three and the banner an
 * adapter. Each test taps through the Screens helpers and reads the started intents in order
 * through next(). Expected values come from the backend's seeded data, which the refresh test
 * edits before pulling the list.
 */
package com.example.huayitms.home;

import static com.example.huayitms.home.Screens.tap;
import static com.example.huayitms.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.AppTest;
import com.example.huayitms.MainActivity;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.HomeFragment;
import com.example.huayitms.ui.home.HealthScienceActivity;
import com.example.huayitms.ui.home.PublicWelfareActivities2Activity;
import com.example.huayitms.ui.home.SearchActivity;
import com.example.huayitms.ui.home.SubdirectoryActivity;
import com.example.huayitms.ui.mine.feel.ShowFeelActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The backend, await and count used throughout come from AppTest, not from this class.
 */
public class HomeTabTest extends AppTest {

    /**
     * Both fields are rebuilt in openHomeTab before every test; home is the HomeFragment found
     * among main's fragments.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHomeTab() {
        // What the splash screen stores from getSystemArticle.
        SPUtils.putString("hyjs", backend.url() + "pages/introduction.html", MyApplication.getContext());
        // The preference is stored before the activity is built, and the column 0 check later
        // expects exactly this URL as the url extra.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = Screens.fragment(main, HomeFragment.class);
        // All three conditions must hold before any test runs, because Screens.tap and
        // Screens.text use findViewHolderForAdapterPosition without a null check and would fail on
        // rows not yet bound.
        await(() -> count(home.viewBinding.topList) == 5 && count(home.viewBinding.hotList) == 3
                && home.viewBinding.banner.getAdapter() != null);
    }

    /**
     * Each call consumes the next started intent, so asserts must follow the taps in the same
     * order they were made.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void columnsOpenTheirPagesByPosition() {
        RecyclerView columns = home.viewBinding.topList;
        // The label of row 1 is checked first so the position-based taps below are tied to known
        // columns.
        assertEquals("健康科普", text(columns, 1, R.id.name));

        // Position 0 opens a web page rather than a native screen, using the URL stored in setup
        // and its own title extra.
        tap(columns, 0);
        Intent intent = next();
        assertEquals(WebViewH5MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(backend.url() + "pages/introduction.html", intent.getStringExtra("url"));
        assertEquals("华医介绍", intent.getStringExtra("title"));

        // Positions 1 to 3 each open a different activity with an id one above the position: 1
        // gives 2, 2 gives 3, 3 gives 4.
        tap(columns, 1);
        intent = next();
        assertEquals(HealthScienceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        tap(columns, 2);
        intent = next();
        assertEquals(SubdirectoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));
        tap(columns, 3);
        intent = next();
        assertEquals(PublicWelfareActivities2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("id", 0));
        // For position 4 only the target class is checked, not any extras.
        tap(columns, 4);
        assertEquals(ShowFeelActivity.class.getName(), next().getComponent().getClassName());

        home.viewBinding.searchText.performClick();
        intent = next();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing categoryId fail instead of passing as 0.
        assertEquals(0, intent.getIntExtra("categoryId", -1));
    }

    @Test
    public void bannerAndHeadlinesOpenTheirPages() {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the shown banner page
        // can be tapped like a list row.
        RecyclerView pages = (RecyclerView) home.viewBinding.banner.getViewPager2().getChildAt(0);
        // Tapping the current item, not position 0, keeps the test independent of the banner's
        // start index.
        int shown = home.viewBinding.banner.getViewPager2().getCurrentItem();
        tap(pages, shown);
        Intent intent = next();
        assertEquals(WebViewH5MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(backend.url() + "pages/banner-sleep.html", intent.getStringExtra("url"));

        // Headlines: the most read articles first.
        assertEquals("失眠的常见原因与调理", text(home.viewBinding.hotList, 0, R.id.content));
        // The title extra differs from the headline text shown in the row, so both are checked
        // separately.
        tap(home.viewBinding.hotList, 0);
        intent = next();
        assertEquals(backend.url() + "pages/article-1.html", intent.getStringExtra("url"));
        assertEquals("睡眠健康", intent.getStringExtra("title"));
    }

    @Test
    public void pullToRefreshShowsWhatChanged() {
        // Raising article 3's contentHit to 999 should put it first among headlines, and deleting
        // category 5 should leave four columns.
        backend.data().set("articles", 3, "contentHit", 999);
        backend.data().delete("categories", 5);

        // pull starts autoRefresh and idles the main looper for two seconds.
        Screens.pull(home.viewBinding.refreshLayout);
        await(() -> count(home.viewBinding.topList) == 4);
        await(() -> "焦虑情绪的自我调节".equals(text(home.viewBinding.hotList, 0, R.id.content)));
        // A second two-second idle lets the layout finish closing, after which its state must be
        // None.
        Screens.later();
        assertEquals(RefreshState.None, home.viewBinding.refreshLayout.getState());
    }

    @Test
    public void customerServiceNeedsWeChat() {
        // No WeChat package is installed in the Robolectric environment, so the button shows the
        // toast.
        home.viewBinding.kefu.performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
