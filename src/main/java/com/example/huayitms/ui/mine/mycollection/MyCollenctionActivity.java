/*
 * Shows the user's collections as two swipeable pages: saved articles and saved experts, each with
 * a matching tab. The tabs and fragments lists are parallel by index. The tab titles come from
 * tabs, the pages from fragments, and the page count from tabs.size(). Each tab gets a custom
 * TextView whose colour follows its selected state. A page-change callback then enlarges and bolds
 * the selected tab's text and resets the other tabs.
 */
package com.example.huayitms.ui.mine.mycollection;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.huayitms.R;
import com.example.huayitms.databinding.ActivityMyCollenctionBinding;
import com.example.huayitms.ui.home.SearchActivity;
import com.example.huayitms.utils.StatusBarUtil;
import com.example.mvplibrary.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * 类描述：我的收藏
 */
public class MyCollenctionActivity extends BaseActivity<ActivityMyCollenctionBinding> {
    /**
     * Must hold at least as many entries as tabs, in the same order, because createFragment
     * indexes this list by a position bounded by tabs.size().
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabs = new ArrayList<>();
    /**
     * Used only for the selected state in the tab ColorStateList; normalColor is used for every
     * other state.
     */
    private int activeColor = Color.parseColor("#2ABACE");
    private int normalColor = Color.parseColor("#333333");
    /**
     * Sizes are passed to TextView.setTextSize(float), so they are in sp: 16 for the selected tab,
     * 14 for the others.
     */
    private int activeSize = 16;
    private int normalSize = 14;
    private TabLayoutMediator mediator;

    @Override
    protected ActivityMyCollenctionBinding getViewBinding() {
        // Inflates into the base activity's root and attaches to it immediately (attachToRoot
        // true).
        return ActivityMyCollenctionBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public void initBeforeView() {
        // Hides the inherited header because this screen has its own back button and search bar,
        // which initEvent wires up.
        baseBinding.headLayout.headLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collenction;
    }

    @Override
    public void initData() {

    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MyCollenctionActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        tabs.add("我的资讯");
        tabs.add("我的专家");
        // Passes "0" as the fragment's key_type argument, which it later returns from
        // getCategoryId().
        fragments.add(MyCollenctionFragment.newInstance(String.valueOf(0)));
        fragments.add(new MyDoctorFragment());
        // The strategy runs once for each page position when mediator.attach() is called, building
        // that tab's view.
        mediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(MyCollenctionActivity.this);
                textView.setGravity(Gravity.CENTER);
                // Order matters: ColorStateList uses the first state set that matches, and the
                // empty set matches everything. If the empty set came first, selected tabs would
                // also get normalColor.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected}, //选中状态
                        new int[]{}// 默认状态
                };
                int[] textColors = new int[]{activeColor, normalColor};
                ColorStateList colorStateList = new ColorStateList(states, textColors);
                textView.setText(tabs.get(position));
                // Every tab starts at normalSize; only changeCallback applies activeSize and bold.
                textView.setTextSize(normalSize);
                textView.setTextColor(colorStateList);
                tab.setCustomView(textView);
            }
        });
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for that index rather than creating a new
                // fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Keeps one page on each side of the current page alive; with two pages, both stay
        // created.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        // More than four tabs switch to scrolling; with the two tabs added here, the bar uses
        // fixed mode and splits the width.
        if (tabs.size() > 4) {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Must come after setAdapter, because TabLayoutMediator.attach() throws
        // IllegalStateException when the ViewPager2 has no adapter.
        mediator.attach();

    }

    @Override
    public void initEvent() {
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.searchCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(MyCollenctionActivity.this, 0, 1);
            }
        });
    }

    /**
     * Reads viewBinding only when a page is selected, not when the field is initialised.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
                // The cast relies on every tab carrying the TextView set in onConfigureTab; a tab
                // without a custom view would fail here. For example, selecting page 1 sets tab 0
                // to 14sp normal weight and tab 1 to 16sp bold.
                TextView textView = (TextView) tab.getCustomView();
                if (tab.getPosition() == position) {
                    textView.setTextSize(activeSize);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setTextSize(normalSize);
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };
}
