/*
 * Shows two fragment pages in a ViewPager2 that is kept in step with a TabLayout under a header
 * titled by initData. initView builds both fragments and a TabLayoutMediator whose strategy gives
 * every tab a centred TextView. initEvent installs an adapter over the prebuilt fragment list and
 * a page callback. initData attaches the mediator. Selected-tab colour comes from a ColorStateList
 * on each TextView, while the callback switches text size and weight, so both depend on the custom
 * views the mediator creates.
 */
package com.example.huayitms.ui.mine.innerpassage.prescription;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.huayitms.R;
import com.example.huayitms.databinding.ActivitySelectPatientBinding;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;

public class SelectPatientActivity extends BaseHeadActivity<ActivitySelectPatientBinding> {
    /**
     * Index i here must match tabs[i], because the adapter hands out fragments.get(position) for
     * the tab with the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LineUpFragment lineUpFragment;
    private IssueHistoryFragment issueHistoryFragment;
    final String[] tabs = {"排队", "历史记录"};
    private int activeColor = Color.parseColor("#2ABACE");
    private int normalColor = Color.parseColor("#333333");
    /**
     * Sizes go to TextView.setTextSize(float), which reads them as sp.
     */
    private int activeSize = 16;
    private int normalSize = 14;
    private TabLayoutMediator mediator;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectPatientActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivitySelectPatientBinding getViewBinding() {
        return ActivitySelectPatientBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public void initView() {
        // Draws the top_bg drawable behind the status bar and makes the navigation bar background
        // fully transparent, matching the header background set next.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        lineUpFragment = new LineUpFragment();
        issueHistoryFragment = new IssueHistoryFragment();
        fragments.add(lineUpFragment);
        fragments.add(issueHistoryFragment);
        // Building the mediator does not link anything yet; tabs are only created and configured
        // when attach() runs in initData.
        mediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(SelectPatientActivity.this);
                textView.setGravity(Gravity.CENTER);
                // The empty state set matches every state, so it must stay last: a selected tab
                // resolves to activeColor and any other tab falls through to normalColor.
                int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{},};
                int[] colors = {activeColor, normalColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                textView.setText(tabs[position]);
                // Every tab starts at normalSize; only the page callback enlarges the current one.
                textView.setTextSize(normalSize);
                textView.setTextColor(colorStateList);
                tab.setCustomView(textView);
            }
        });
    }

    @Override
    public void initEvent() {
        // A limit of tabs.length (2) keeps both pages alive while the other one is shown.
        viewBinding.viewPager.setOffscreenPageLimit(tabs.length);
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // Must equal fragments.size(), or createFragment would index past the list.
                return tabs.length;
            }
        });
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
                // The cast relies on onConfigureTab having set a TextView as each tab's custom
                // view.
                TextView customView = (TextView) tabAt.getCustomView();
                // Example: selecting page 1 makes tab 1 16sp bold and resets tab 0 to 14sp
                // regular.
                if (tabAt.getPosition() == position) {
                    customView.setTextSize(activeSize);
                    customView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    customView.setTextSize(normalSize);
                    customView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    @Override
    public void initData() {
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so it depends on
        // initEvent having set one.
        mediator.attach();
        setHeadTitle("远程设置自定义模式参数");
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
