/*
 * Lists paged records with pull-to-refresh and load-more under a banner, for the int id in the
 * launch intent, relying on MvpRefreshActivity for the paging. initView hands the adapter,
 * RecyclerView and refresh layout to the base class before calling its initView. initData asks for
 * the banner and then lets the base class start the list load. refreshSuccess replaces the rows
 * and findSuccess appends the next page, each toggling load-more from the base class's enable
 * flag. Tapping a row opens FamousDoctorDetailsActivity with that record and the id.
 */
package com.example.huayitms.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.PublicWelfareActivitiesContract;
import com.example.huayitms.databinding.ActivityPublicWelfareActivitiesBinding;
import com.example.huayitms.ui.adapter.PublicWelfareActivitiesListAdapter;
import com.example.huayitms.utils.StatusBarUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PublicWelfareActivitiesActivity extends MvpRefreshActivity<PublicWelfareActivitiesContract.MyPresenter, ActivityPublicWelfareActivitiesBinding> implements PublicWelfareActivitiesContract.ImView {
    public static void start(Activity activity,int id){
        Intent intent=new Intent(activity,PublicWelfareActivitiesActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    /**
     * Returns 0 when started without an "id" extra; the banner request and the detail screen then
     * both get "0".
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
    protected PublicWelfareActivitiesContract.MyPresenter createPresenter() {
        return new PublicWelfareActivitiesContract.MyPresenter();
    }

    @Override
    protected ActivityPublicWelfareActivitiesBinding getViewBinding() {
        return ActivityPublicWelfareActivitiesBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    protected boolean isExistHead() {
        return false;
    }

    /**
     * Handed to the adapter constructor; the row click handler reads the tapped record from here
     * by position.
     */
    private List<SpecialistListBean.RecordsDTO> list=new ArrayList<>();

    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        // The base-class fields adapter, mRecyclerView and mRefreshLayout are set before
        // super.initView(), so they are already assigned when the base code runs.
        adapter=new PublicWelfareActivitiesListAdapter(list);
        mRecyclerView=viewBinding.recyclerView;
        mRefreshLayout=viewBinding.refreshLayout;
        super.initView();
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
                SearchActivity.start(PublicWelfareActivitiesActivity.this,getId());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Passes the whole record object, plus the id as a string.
                FamousDoctorDetailsActivity.start(PublicWelfareActivitiesActivity.this,list.get(i),String.valueOf(getId()));
            }
        });
        // Called after this class's own listeners are attached.
        super.initEvent();
    }

    @Override
    public void initData() {
        mPresenter.queryListBanner(String.valueOf(getId()));
        // Sends the banner request first, then runs the base class's data load.
        super.initData();
    }

    @Override
    protected void setEmptyView() {
        // Inflated from the layout that EmptyView() returns, with the application context and a
        // null parent, then given a placeholder message.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("暂时没有数据哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void queryListBannerSuccess(List<DataBean> list) {
        showBanner(list);
    }

    @Override
    public String getType() {
        // A fixed type value of "2" and, below, an empty search string are what this screen
        // reports through the view contract.
        return "2";
    }

    @Override
    public String getSearchStr() {
        return "";
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public void refreshSuccess(List<SpecialistListBean.RecordsDTO> list) {
        // A refresh replaces all rows; the base class's enable flag decides whether load-more
        // stays on.
        adapter.setList(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<SpecialistListBean.RecordsDTO> list) {
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // On the last page, load-more is marked as ended so that no further page is requested.
        if (isLastPage) adapter.getLoadMoreModule().loadMoreEnd();
    }

    private View emptyView;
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
                // Opens the slide's link and passes the slide's own title along with it.
                WebViewH5MainActivity.start(PublicWelfareActivitiesActivity.this,data.getUrlLink(),data.getTitle());
            }
        });
    }
}
