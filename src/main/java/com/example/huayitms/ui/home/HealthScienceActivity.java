/*
 * Shows a category landing screen: a banner with rounded images on top and a four-column grid of
 * child categories, both loaded for the int id passed in the launch intent. initData sends two
 * presenter requests keyed by that id, and the banner and grid are filled when the view callbacks
 * queryListBannerSuccess and queryChildCmsCategorySuccess are called. Tapping a grid cell opens
 * HealthScienceListActivity for that child category. Tapping a banner slide opens its link in
 * WebViewH5MainActivity, and the search box opens SearchActivity with the same id. The grid
 * adapter is built in initView and has to exist before initEvent attaches its click listener.
 */
package com.example.huayitms.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.bean.ChildCmsCategoryBean;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.contract.SubdirectoryContract;
import com.example.huayitms.databinding.ActivityHealthScienceBinding;
import com.example.huayitms.ui.adapter.HealthScienceListAdapter;
import com.example.huayitms.utils.StatusBarUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.mvp.MvpActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HealthScienceActivity extends MvpActivity<SubdirectoryContract.MyPresenter, ActivityHealthScienceBinding> implements SubdirectoryContract.ImView {
    private HealthScienceListAdapter adapter;

    /**
     * Launch helper; the id is the only extra, and getId reads it back.
     */
    public static void start(Activity activity,int id){
        Intent intent=new Intent(activity,HealthScienceActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    /**
     * Returns 0 when the activity was started without an "id" extra, so both requests still go
     * out, with "0" as the key.
     */
    public int getId() {
        if(getIntent().hasExtra("id")){
            return getIntent().getIntExtra("id",0);
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        return false;
    }

    /**
     * Backing list handed to the adapter constructor; the item click handler looks up the tapped
     * category by position in this list.
     */
    private List<ChildCmsCategoryBean> list=new ArrayList<>();
    @Override
    protected SubdirectoryContract.MyPresenter createPresenter() {
        return new SubdirectoryContract.MyPresenter();
    }
    @Override
    protected ActivityHealthScienceBinding getViewBinding() {
        return ActivityHealthScienceBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    public void queryListBannerSuccess(List<DataBean> data) {
        showBanner(data);
    }

    @Override
    public void queryChildCmsCategorySuccess(List<ChildCmsCategoryBean> list) {
        adapter.setList(list);
    }

    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        // Four cells per row; with the 8 dp decoration below, every cell is inset on all four
        // sides.
        GridLayoutManager layoutManager=new GridLayoutManager(this,4);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        // The adapter is assigned only here, and initEvent dereferences it, so this must run
        // before initEvent.
        adapter=new HealthScienceListAdapter(list);
        viewBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(8, this));
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.searchCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(HealthScienceActivity.this,getId());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Passes the child's id as a string, plus its title, which
                // HealthScienceListActivity shows in its header.
                HealthScienceListActivity.start(HealthScienceActivity.this,String.valueOf(list.get(i).getId()),list.get(i).getCategoryTitle());
            }
        });
    }

    @Override
    public void initData() {
        // Both requests send the same id converted to a string, e.g. 12 becomes "12".
        mPresenter.queryListBanner(String.valueOf(getId()));
        mPresenter.queryChildCmsCategory(String.valueOf(getId()));
    }

    public void showBanner(List<DataBean> data) {
        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<DataBean>(data) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        // Loads each slide's image URL with a 30-pixel rounded-corner transform
                        // applied.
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
                // Opens the slide's link with an empty title.
                WebViewH5MainActivity.start(HealthScienceActivity.this,data.getUrlLink(),"");
            }
        });
    }

    /**
     * Gives every item the same margin on all sides, so two neighbouring cells end up 2 × space
     * apart, while the outer edge of the grid gets a single space.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }

        /**
         * Converts the dp value to pixels once, at construction; e.g. 8 dp on a density-3.0 screen
         * gives 24 px per side and a 48 px gap between cells.
         */
        public SpaceItemDecoration(int space, Context mContext) {
            this.space = dip2px(space, mContext);
        }

        public int dip2px(float dpValue, Context context) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 8 ×
            // 2.75 = 22.0 → 22.5 → 22, and 3 × 1.5 = 4.5 → 5.0 → 5.
            return (int) (dpValue * scale + 0.5f);
        }
    }

}
