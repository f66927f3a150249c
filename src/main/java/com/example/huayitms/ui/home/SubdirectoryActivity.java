/*
 * Shows one content category: a banner carousel on top and, below it, a tab row with one
 * ViewPager2 page per child category. Both are filled from presenter queries keyed by the id from
 * the launching intent. initData starts the banner and child-category requests, and the same two
 * requests run again whenever a bus event tagged for SubdirectoryFragment arrives. Each
 * child-category result rebuilds the tab titles and fragments, sets a new pager adapter and a new
 * TabLayoutMediator, while the page-change callback restyles the selected tab. onDestroy detaches
 * the mediator and removes the callback.
 */
package com.example.huayitms.ui.home;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.huayitms.R;
import com.example.huayitms.bean.ChildCmsCategoryBean;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.contract.SubdirectoryContract;
import com.example.huayitms.databinding.ActivitySubdirectoryBinding;
import com.example.huayitms.utils.StatusBarUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.example.mvplibrary.network.utils.KLog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubdirectoryActivity extends MvpActivity<SubdirectoryContract.MyPresenter, ActivitySubdirectoryBinding> implements SubdirectoryContract.ImView {

    /**
     * fragments and tabs are parallel lists: index i holds the page and the title of the same
     * child category.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabs = new ArrayList<>();
    /**
     * Selected and unselected tab text colours, followed by sizes in sp, since
     * TextView.setTextSize treats a bare float as sp.
     */
    private int activeColor = Color.parseColor("#2ABACE");
    private int normalColor = Color.parseColor("#333333");
    private int activeSize = 16;
    private int normalSize = 14;


    @Override
    protected ActivitySubdirectoryBinding getViewBinding() {
        return ActivitySubdirectoryBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subdirectory;
    }

    @Override
    protected boolean isExistHead() {
        return false;
    }

    @Override
    protected SubdirectoryContract.MyPresenter createPresenter() {
        return new SubdirectoryContract.MyPresenter();
    }

    @Override
    public boolean isExistEventBus() {
        // Opts this screen into event bus delivery, which onMessageEvent depends on.
        return true;
    }

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, SubdirectoryActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public int getId() {
        // Stays 0 when the screen was started without an id extra; every query then uses "0".
        int id = 0;
        if (getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", 0);
        }
        return id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events tagged with SubdirectoryFragment trigger a reload; other messages are
        // ignored.
        if (FastUtil.isItTAG(messageEvent, SubdirectoryFragment.class)) {
            KLog.i("log", "onMessageEvent: 刷新");
            //刷新数据
            mPresenter.queryListBanner(String.valueOf(getId()));
            mPresenter.queryChildCmsCategory(String.valueOf(getId()));
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public void initEvent() {
        // Registered before any tabs exist; the callback loops over the current tab count, so it
        // does nothing until tabs are built.
        viewBinding.viewPager.registerOnPageChangeCallback(changeCallback);
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes this category id to search; the two-argument start leaves the search type at "0".
        viewBinding.searchCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索
                SearchActivity.start(SubdirectoryActivity.this, getId());
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.queryListBanner(String.valueOf(getId()));
        mPresenter.queryChildCmsCategory(String.valueOf(getId()));
    }

    /**
     * Runs on every banner result, so a reload replaces the adapter and sets a fresh indicator.
     */
    public void showBanner(List<DataBean> bannerBeans) {
        //添加轮播图
        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<DataBean>(bannerBeans) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        // Images get corners rounded with a 30 px radius.
                        Glide.with(holder.itemView)
                                .load(data.getUrlResource())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                }).setIndicator(new CircleIndicator(this));
        viewBinding.banner.setOnBannerListener(new OnBannerListener<DataBean>() {
            @Override
            public void OnBannerClick(DataBean data, int position) {
                // Opens the banner's link in the web view with an empty title.
                WebViewH5MainActivity.start(SubdirectoryActivity.this, data.getUrlLink(), "");
            }
        });
    }

    @Override
    public void queryListBannerSuccess(List<DataBean> list) {
        showBanner(list);
    }

    private TabLayoutMediator mediator;

    @Override
    public void queryChildCmsCategorySuccess(List<ChildCmsCategoryBean> list) {
        // Clearing first keeps a reload from appending duplicate tabs and pages after the old
        // ones.
        tabs.clear();
        fragments.clear();
        for (ChildCmsCategoryBean bean : list) {
            tabs.add(bean.getCategoryTitle());
            fragments.add(SubdirectoryFragment.newInstance(String.valueOf(bean.getId())));
        }

        // The previous mediator is detached so that after a reload only the new one links the tabs
        // and the pager.
        if (mediator != null) {
            mediator.detach();
        }
        mediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView tabText = new TextView(SubdirectoryActivity.this);
                tabText.setGravity(Gravity.CENTER);

                // Order matters: the selected state is matched first and the empty state catches
                // everything else, so a selected tab is #2ABACE and all others are #333333.
                int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
                int[] colors = new int[]{activeColor, normalColor};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                tabText.setText(tabs.get(position));
                // Every tab starts at normalSize; onPageSelected later enlarges and bolds the
                // current one.
                tabText.setTextSize(normalSize);
                tabText.setTextColor(colorStateList);
                tab.setCustomView(tabText);
            }
        });
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Hands back the prebuilt fragment for that index; getItemCount uses tabs.size(),
                // which matches fragments because both lists are filled in the same loop.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Keeps one page on each side of the current page alive.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        // Example: 5 child categories give scrollable tabs, while 4 or fewer share the row's width
        // in fixed mode.
        if (list.size() > 4) {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Attached last, after the pager has its adapter, because TabLayoutMediator.attach throws
        // if the ViewPager2 has none.
        mediator.attach();
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int tabCount = viewBinding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
                // The cast assumes every tab carries the TextView custom view set in
                // onConfigureTab.
                TextView tabView = (TextView) tabAt.getCustomView();
                if (tabAt.getPosition() == position) {
                    // Current tab: 16 sp bold; every other tab goes back to 14 sp regular.
                    tabView.setTextSize(activeSize);
                    tabView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tabView.setTextSize(normalSize);
                    tabView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // mediator only exists once the categories have loaded
        if (mediator != null) {
            mediator.detach();
        }
        // Unregistered before super.onDestroy, so the callback is no longer invoked on this
        // activity's views.
        viewBinding.viewPager.unregisterOnPageChangeCallback(changeCallback);
        super.onDestroy();
    }
}
