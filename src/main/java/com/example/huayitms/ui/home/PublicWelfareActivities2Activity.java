/*
 * Drives a tabbed ViewPager2 under a banner for the int id in the launch intent. initData, and
 * later each matching EventBus message, asks the presenter for banners and child categories.
 * queryChildCmsCategorySuccess then rebuilds the tab titles, the page fragments, the pager adapter
 * and a fresh TabLayoutMediator from scratch. A single page-change callback, registered in
 * initEvent and removed in onDestroy, restyles the tab text so the selected tab is larger and
 * bold. The mediator and the tab and fragment lists are shared state that every category refresh
 * overwrites.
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

/**
 * Tabbed screen for one category id. Tab titles come from the child categories; the pages are
 * PublicWelfareFragment, then a SubdirectoryFragment per category. Banner and tabs reload when
 * PublicWelfareFragment posts an event.
 */
public class PublicWelfareActivities2Activity extends MvpActivity<SubdirectoryContract.MyPresenter, ActivitySubdirectoryBinding> implements SubdirectoryContract.ImView {
    @Override
    protected ActivitySubdirectoryBinding getViewBinding() {
        return ActivitySubdirectoryBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    public static void start(Activity activity,int id){
        Intent intent=new Intent(activity,PublicWelfareActivities2Activity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    public int getId() {
        if(getIntent().hasExtra("id")){
            return getIntent().getIntExtra("id",0);
        }
        return 0;
    }
    /**
     * Kept so that a later refresh can detach the previous mediator and onDestroy can release the
     * current one.
     */
    private TabLayoutMediator mediator;
    /**
     * Index i holds the page for tab i; rebuilt on every category result.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ArrayList<String> tabs=new ArrayList<>();
    /**
     * Selected and unselected tab text colours, fed into each tab's ColorStateList.
     */
    private int activeColor=Color.parseColor("#2ABACE"),normalColor=Color.parseColor("#333333");
    /**
     * Tab text sizes in sp: the selected tab is drawn at 16, all others at 14.
     */
    private int activeSize=16,normalSize=14;

    @Override
    protected SubdirectoryContract.MyPresenter createPresenter() {
        return new SubdirectoryContract.MyPresenter();
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (FastUtil.isItTAG(messageEvent, PublicWelfareFragment.class)) {
            KLog.i("log", "onMessageEvent: 刷新");
            //刷新
            mPresenter.queryListBanner(String.valueOf(getId()));
            mPresenter.queryChildCmsCategory(String.valueOf(getId()));
        }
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
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public void initEvent() {
        // Registered once here; the same callback object is unregistered in onDestroy.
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
                SearchActivity.start(PublicWelfareActivities2Activity.this,getId());
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.queryListBanner(String.valueOf(getId()));
        mPresenter.queryChildCmsCategory(String.valueOf(getId()));
    }

    public void showBanner(List<DataBean> data) {
        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<DataBean>(data) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.getUrlResource())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))) //设置圆角
                                .into(holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(this));
        viewBinding.banner.setOnBannerListener(new OnBannerListener<DataBean>() {
            @Override
            public void OnBannerClick(DataBean data, int position) {
                WebViewH5MainActivity.start(PublicWelfareActivities2Activity.this,data.getUrlLink(),"");
            }
        });
    }

    @Override
    public void queryListBannerSuccess(List<DataBean> data) {
        showBanner(data);
    }

    @Override
    public void queryChildCmsCategorySuccess(List<ChildCmsCategoryBean> list) {
        // Both lists are cleared first, so a refresh replaces the old tabs instead of appending to
        // them.
        tabs.clear();
        fragments.clear();
        for (ChildCmsCategoryBean bean:list){
            tabs.add(bean.getCategoryTitle());
        }
        //这里设置不同的Fragment
        fragments.add(PublicWelfareFragment.newInstance());
        // Starting at 1 keeps fragments the same length as tabs when the list is non-empty; with
        // an empty list, tabs has 0 entries while fragments still has 1.
        for (int i = 1; i < list.size(); i++) {
            fragments.add(SubdirectoryFragment.newInstance(String.valueOf(list.get(i).getId())));
        }
        // Each refresh builds a new mediator, so the previous one is detached first to stop it
        // from also driving the same TabLayout.
        if (mediator != null) {
            mediator.detach();
        }
        mediator=new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets its own TextView; onPageSelected later casts getCustomView() back
                // to TextView to resize it.
                TextView textView=new TextView(PublicWelfareActivities2Activity.this);
                textView.setGravity(Gravity.CENTER);
                // ColorStateList picks the first matching state set, so the selected entry must
                // come before the empty set, which matches every state.
                int[][] states=new int[][]{
                        new int[]{android.R.attr.state_selected},//设置选中状态
                        new int[]{}//未选中状态
                };
                int[] colors=new int[]{
                        activeColor,
                        normalColor
                };
                ColorStateList colorStateList=new ColorStateList(states,colors);
                textView.setText(tabs.get(position));
                // Every tab starts at the normal size; the enlarged look comes only from the
                // page-change callback.
                textView.setTextSize(normalSize);
                textView.setTextColor(colorStateList);
                tab.setCustomView(textView);
            }
        });
        // The adapter has to be set before mediator.attach() at the end, because TabLayoutMediator
        // will not attach to a ViewPager2 that has no adapter.
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // The page count follows tabs, so it equals the number of categories returned.
                return tabs.size();
            }
        });
        // Keeps one page on each side of the current one alive.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        // More than four categories switch the tab strip to scrolling; e.g. 5 categories scroll,
        // while 4 or fewer are laid out as fixed tabs.
        if (list.size() > 4) {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        //这里一定要调用attach
        mediator.attach();
    }
    /**
     * The field initialiser runs at construction, so the callback exists before initEvent
     * registers it.
     */
    private ViewPager2.OnPageChangeCallback changeCallback=new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // 选中的标签加大加粗，其余恢复
            int count =viewBinding.tabLayout.getTabCount();
            // Walks every tab, not just the old and new ones, so any earlier styling is reset.
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
                TextView textView = (TextView) tab.getCustomView();
                // For example, with 3 tabs and position 1, tab 1 becomes 16 sp bold and tabs 0 and
                // 2 go back to 14 sp regular.
                if(tab.getPosition() == position){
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
    protected void onDestroy() {
        // mediator is still null if no category result ever arrived, hence the check.
        if (mediator != null) {
            mediator.detach();
        }
        viewBinding.viewPager.unregisterOnPageChangeCallback(changeCallback);
        super.onDestroy();
    }
}
