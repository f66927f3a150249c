/*
 * Runs SearchActivity as the home tab starts it, with categoryId 0, and checks typed searches,
 * hot-word taps, the empty view and paging of results. Setup waits for four hot words in rvGrid,
 * idles the looper and gives the search box focus. type() sets the text and presses the keyboard
 * action, which is what submits a search. Results appear in recyclerView and are compared with the
 * backend's articles, which one test extends to force a second page.
 */
package com.example.huayitms.home;

import static com.example.huayitms.home.Screens.tap;
import static com.example.huayitms.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.ui.home.SearchActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends AppTest {

    private SearchActivity search;
    private RecyclerView results;

    @Before
    public void openSearchAsTheHomeTabDoes() {
        // This is the same intent HomeTabTest expects the search box to start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("categoryId", 0);
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        results = search.viewBinding.recyclerView;
        await(() -> count(search.viewBinding.rvGrid) == 4);
        // Lets posted work settle before focus is given to the box below.
        Screens.later();
        // The box has the focus (Robolectric's activity reports it only when told).
        shadowOf(search).setCurrentFocus(search.viewBinding.searchEdt);
    }

    /**
     * Setting text alone does not search; the keyboard action submits it, and each call replaces
     * the previous query's results.
     */
    private void type(String words) {
        search.viewBinding.searchEdt.setText(words);
        pressKeyboardAction(search.viewBinding.searchEdt);
    }

    @Test
    public void typedWordsListMatchingArticlesThatOpen() {
        assertEquals("失眠", text(search.viewBinding.rvGrid, 0, R.id.str));

        type("焦虑");
        await(() -> count(results) == 1);
        assertEquals("焦虑情绪的自我调节", text(results, 0, R.id.content));
        tap(results, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(backend.url() + "pages/article-3.html", intent.getStringExtra("url"));
        assertEquals("情绪管理", intent.getStringExtra("title"));
    }

    @Test
    public void aHotWordSearchesByTitleAndCategory() {
        // Tapping hot word 3 both fills the box and runs the search; the backend's hits count for
        // that word is checked afterwards.
        tap(search.viewBinding.rvGrid, 3);
        assertEquals("康复", search.viewBinding.searchEdt.getText().toString());
        await(() -> count(results) == 1);
        assertEquals("康复训练视频：颈肩放松", text(results, 0, R.id.content));
        assertEquals(11, backend.data().find("hotWords", "value", "康复").get("hits").getAsInt());

        // "睡眠" is only in the category name of this article.
        type("睡眠");
        await(() -> count(results) == 1 && text(results, 0, R.id.content).startsWith("失眠"));
    }

    @Test
    public void nothingFoundShowsTheEmptyView() {
        type("焦虑");
        // Waiting for the first result before the second search ensures a count of zero comes from
        // the new query, not from the state before any search.
        await(() -> count(results) == 1);
        type("感冒");
        await(() -> count(results) == 0);
        Screens.later();
        // With no results the adapter shows a single empty view as its only child.
        assertEquals(1, results.getChildCount());
        assertEquals("没有搜索到您需要的内容~", ((TextView) results.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aLongResultLoadsItsLastPageAndEnds() {
        // Eleven copies of article 1 are inserted without ids, so new ids are assigned; together
        // with the original that gives twelve matches for the word.
        for (int i = 0; i < 11; i++) {
            JsonObject a = backend.data().get("articles", 1).deepCopy();
            a.remove("id");
            a.addProperty("contentTitle", "睡眠小贴士" + i);
            a.addProperty("createTimeString", "2025-01-" + (10 + i));
            backend.data().insert("articles", a);
        }
        type("睡眠");
        // Ten rows is one page, so twelve matches split into pages of 10 and 2.
        await(() -> count(results) == 10);

        // Ten a page: the list loads the second page as its end comes into view.
        results.scrollToPosition(10);
        // Scrolling to the last loaded row brings the end into view, which starts the second load.
        Screens.later();
        await(() -> count(results) == 12);
        // After the short second page the load-more module must report End.
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
    }
}
