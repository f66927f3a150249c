/*
 * Checks the saved-items screen for the user logged in as id 1: the saved-articles tab, the
 * followed-doctors tab and the search it opens. The doctors fragment is looked up only after its
 * tab is selected. Every tap is verified through the Intent the activity recorded. The search is
 * reached from that Intent and run twice with different terms to show that results are replaced
 * and come from the saved articles alone.
 */
package com.example.huayitms.home;

import static com.example.huayitms.home.Screens.tap;
import static com.example.huayitms.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huayitms.AppTest;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.ui.home.SearchActivity;
import com.example.huayitms.ui.mine.mycollection.MyCollenctionActivity;
import com.example.huayitms.ui.mine.mycollection.MyCollenctionFragment;
import com.example.huayitms.ui.mine.mycollection.MyDoctorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectionTest extends AppTest {

    @Test
    public void savedArticlesFollowedDoctorsAndTheirSearch() {
        loginAs(1);
        MyCollenctionActivity saved = Robolectric.buildActivity(MyCollenctionActivity.class).setup().get();
        RecyclerView articles = Screens.fragment(saved, MyCollenctionFragment.class).viewBinding.recyclerView;
        await(() -> count(articles) == 2);
        assertEquals("康复训练视频：颈肩放松", text(articles, 0, R.id.content));
        // Row 1 is the saved article whose page is article-1.
        tap(articles, 1);
        assertEquals(backend.url() + "pages/article-1.html", shadowOf(saved).getNextStartedActivity().getStringExtra("url"));

        saved.viewBinding.tabLayout.getTabAt(1).select();
        Screens.later();
        await(() -> Screens.fragment(saved, MyDoctorFragment.class) != null
                && count(Screens.fragment(saved, MyDoctorFragment.class).viewBinding.recyclerView) == 1);
        RecyclerView doctors = Screens.fragment(saved, MyDoctorFragment.class).viewBinding.recyclerView;
        // The doctor is opened through the ask-doctor button inside the row, not by tapping the
        // row itself.
        doctors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_ask_doctor).performClick();
        assertEquals("王主任", shadowOf(saved).getNextStartedActivity().<SpecialistListBean.RecordsDTO>getParcelableExtra("bean").getName());

        // The search box searches the saved articles only.
        saved.viewBinding.searchCl.performClick();
        Intent intent = shadowOf(saved).getNextStartedActivity();
        // A "type" of 1 marks a search over saved articles; 0 is the value read back if the extra
        // were missing.
        assertEquals(1, intent.getIntExtra("type", 0));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The edit text is given focus before the keyboard action, as it would have while the user
        // types.
        shadowOf(search).setCurrentFocus(search.viewBinding.searchEdt);
        search.viewBinding.searchEdt.setText("睡眠");
        pressKeyboardAction(search.viewBinding.searchEdt);
        await(() -> count(search.viewBinding.recyclerView) == 1);
        search.viewBinding.searchEdt.setText("焦虑");
        pressKeyboardAction(search.viewBinding.searchEdt);
        // The second term matches no saved article, so the list drops to zero rather than keeping
        // the first search's row.
        await(() -> count(search.viewBinding.recyclerView) == 0);
    }
}
