/*
 * Hosts a two-tab screen with a marketing-report page and an organizational-structure page in a
 * ViewPager2 linked to a TabLayout. initView fills the parallel tabs and fragments lists, gives
 * each tab a TextView, sets the pager adapter and then attaches the mediator. initEvent registers
 * a page callback that enlarges and bolds the selected tab's text, using the colour and size
 * fields shared with the mediator strategy.
 */
package com.example.huayitms.ui.mine.innerpassage.myteam;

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
import com.example.huayitms.databinding.ActivityMyTeamBinding;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;

public class MyTeamActivity extends BaseHeadActivity<ActivityMyTeamBinding> {
    private TabLayoutMediator mediator;

    /**
     * Indexed in step with tabs: the pager's item count comes from tabs but its pages come from
     * here, so both lists must keep the same length and order.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ArrayList<String> tabs=new ArrayList<>();

    private int activeColor = Color.parseColor("#2ABACE");
    private int normalColor = Color.parseColor("#333333");

    /**
     * Text sizes in sp passed to setTextSize: the selected tab uses 16, the others 14.
     */
    private int activeSize = 16;
    private int normalSize = 14;

    @Override
    protected ActivityMyTeamBinding getViewBinding() {
        return ActivityMyTeamBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyTeamActivity.class));
    }


    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));

        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));

        tabs.add("营销报表");
        tabs.add("团队管理");

        fragments.add(new MarketingReportFragment());
        fragments.add(new OrganizationalStructureFragment());

        // Called once per tab when the mediator attaches; each tab gets its own TextView whose
        // colour follows the selected state, so colour changes need no code, while size and weight
        // are switched in changeCallback.
        mediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(MyTeamActivity.this);
                textView.setGravity(Gravity.CENTER);
                // The selected state is listed first because a ColorStateList takes the first
                // matching entry; the empty set matches any state and gives the normal colour.
                int[][] states=new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                };
                int[] colors=new int[]{activeColor,normalColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                textView.setText(tabs.get(position));
                textView.setTextSize(normalSize);
                textView.setTextColor(colorStateList);
                tab.setCustomView(textView);
            }
        });

        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        viewBinding.viewPager.setOffscreenPageLimit(1);
        // With the two tabs added above the count is 2, so tabs are fixed and share the width;
        // only more than four would make them scroll.
        if(tabs.size()>4){
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // Attaching must follow setAdapter, since the mediator builds its tabs from the pager's
        // adapter.
        mediator.attach();
    }
    @Override
    public void initEvent() {
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
    }

    private ViewPager2.OnPageChangeCallback changeCallback=new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
                // The cast holds because onConfigureTab gave every tab a TextView as its custom
                // view.
                TextView textView = (TextView) tabAt.getCustomView();
                if(tabAt.getPosition()==position){
                    textView.setTextSize(activeSize);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }else{
                    textView.setTextSize(normalSize);
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    @Override
    public void initData() {
        setHeadTitle("我的团队");
    }
}
