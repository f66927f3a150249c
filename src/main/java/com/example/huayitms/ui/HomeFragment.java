/*
 * Builds the home screen: a horizontal column strip with a scroll progress bar, an image banner
 * and a vertical hot list, each filled from the presenter's success callbacks. initView wires the
 * adapters to the two backing lists, and initEvent attaches the click and scroll handlers that
 * route to other activities. initData and pull-to-refresh both send the same three presenter
 * queries, and finishRefresh closes the refresh header. The scan button asks for camera and
 * storage permission before starting the scanner.
 */
package com.example.huayitms.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.ColumnBean;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.bean.HotBean;
import com.example.huayitms.contract.HomeFragmentContract;
import com.example.huayitms.databinding.FragmentHomeBinding;
import com.example.huayitms.ui.adapter.ColumnListAdapter;
import com.example.huayitms.ui.adapter.HotListAdapter;
import com.example.huayitms.ui.home.HealthScienceActivity;
import com.example.huayitms.ui.home.PublicWelfareActivities2Activity;
import com.example.huayitms.ui.home.SearchActivity;
import com.example.huayitms.ui.home.SubdirectoryActivity;
import com.example.huayitms.ui.mine.feel.ShowFeelActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.StatusBarUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.huayitms.wxapi.WXOpenCustomerServiceChatUtil;
import com.example.mvplibrary.mvp.MvpFragment;
import com.example.mvplibrary.network.utils.FastUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MvpFragment<HomeFragmentContract.MyPresenter, FragmentHomeBinding> implements HomeFragmentContract.ImView, OnRefreshListener {


    /**
     * Request code passed to ScanUtil.startScan together with the host activity, so the scan
     * result comes back tagged with this value.
     */
    public static final int REQUEST_CODE_SCAN_ONE = 1;
    final public String TAG = "huayi";
    private ColumnListAdapter columnListAdapter;
    private HotListAdapter hotListAdapter;
    /**
     * Handed to columnListAdapter in initView; the column click handler reads ids from it by
     * adapter position.
     */
    private List<ColumnBean> mColumnList;
    /**
     * Handed to hotListAdapter in initView; the hot item click handler reads url, category name
     * and super id from it by position.
     */
    private List<HotBean> mHotList;
    private float percentage;//水平滚动条的进度百分比
    private int totalDistanceX;//水平滚动条最大滚动距离
    /**
     * Estimated scroll distance of the column strip in pixels. The local scrollX inside the scroll
     * listener hides this field, which is why the listener writes HomeFragment.this.scrollX.
     */
    private float scrollX;

    public HomeFragment() {
        this.mColumnList = new ArrayList<>();
        this.mHotList = new ArrayList<>();
    }

    @Override
    protected HomeFragmentContract.MyPresenter createPresent() {
        return new HomeFragmentContract.MyPresenter();
    }

    @Override
    public void initView() {

        // Pushes the home view down by the status bar height. The cast requires the view's parent
        // to be a FrameLayout.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.home, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat insets) {
                ((FrameLayout.LayoutParams) v.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();
                return insets;
            }
        });

        viewBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        // Pull-to-refresh calls onRefresh on this fragment.
        viewBinding.refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.topList.setLayoutManager(manager);
        columnListAdapter = new ColumnListAdapter(mColumnList);
        viewBinding.topList.setAdapter(columnListAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this.getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        // 12 dp spacing, converted to pixels once in SpaceItemDecoration.
        viewBinding.hotList.addItemDecoration(new SpaceItemDecoration(12, getContext()));
        viewBinding.hotList.setLayoutManager(manager1);
        hotListAdapter = new HotListAdapter(mHotList);
        viewBinding.hotList.setAdapter(hotListAdapter);
    }

    @Override
    public void initEvent() {

        columnListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Routing is by fixed position: 0 opens the intro page whose URL is stored under
                // the "hyjs" preference key, 1, 3 and 4 open their own screens, and 2 and anything
                // from 5 up open SubdirectoryActivity with that column's id.
                if (position == 0) {
                    WebViewH5MainActivity.start(getActivity(), SPUtils.getString
                            ("hyjs", "", getContext()), "华医介绍");
                } else if (position == 1) {
                    HealthScienceActivity.start(getActivity(), mColumnList.get(position).getId());
                } else if (position == 3) {
                    PublicWelfareActivities2Activity.start(getActivity(), mColumnList.get(position).getId());
                } else if (position == 4) {
                    ShowFeelActivity.start(getActivity());
                } else {
                    SubdirectoryActivity.start(getActivity(), mColumnList.get(position).getId());
                }
            }
        });
        // 获取水平滚动条所划过的距离；
        viewBinding.topList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int scrollX = viewBinding.topList.computeHorizontalScrollOffset();//水平滚动条移动距离
                int range = viewBinding.topList.computeHorizontalScrollRange();//水平滚动条最大移动距离
                int extend = viewBinding.topList.computeHorizontalScrollExtent();//水平滚动条长度

                // Example: range 1500 and extent 1000 give a total of 500 px that can be scrolled.
                totalDistanceX = range - extend;//水平滚动条最大滚动距离 = 最大移动距离-滚动条长度
                // The columns fit on screen, so the fraction is reset and the progress bar is left
                // unchanged.
                if (totalDistanceX <= 0) {
                    percentage = 0;
                    super.onScrolled(recyclerView, dx, dy);
                    return;
                }
                // The fraction is rebuilt from the real offset only when it is zero, on the first
                // scroll or after returning to the start. Otherwise the position is advanced from
                // the last fraction by dx.
                if (percentage == 0) {
                    percentage = scrollX * 1f / totalDistanceX;
                }
                //记录滚动距离
                HomeFragment.this.scrollX = percentage * totalDistanceX + dx;

                // At the start or end of the strip the estimate is replaced by the exact offset,
                // which keeps drift from adding up across many dx steps.
                if (scrollX == 0) {//当水平滚动条滑到头时
                    HomeFragment.this.scrollX = 0;
                }
                if (scrollX == totalDistanceX) {//当水平滚动条滑到尾部时
                    HomeFragment.this.scrollX = scrollX;
                }

                percentage = HomeFragment.this.scrollX / totalDistanceX;
                // Max is reset on every scroll because the total changes when the column count
                // changes.
                viewBinding.progressBar.setMax(totalDistanceX);
                // Adds one eighth of the total. Example: 130 + 500/8 (62) shows 192 of 500, so the
                // bar never looks empty at the start.
                viewBinding.progressBar.setProgress((int) HomeFragment.this.scrollX + totalDistanceX / 8);

                super.onScrolled(recyclerView, dx, dy);
            }
        });


        viewBinding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity(), 0);
            }
        });

        hotListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WebViewH5MainActivity.start(getActivity(), mHotList.get(position).getContentUrl(), mHotList.get(position).getCategoryName(), mHotList.get(position).getCategorySuperId());
            }
        });
        viewBinding.saoyisao.setOnClickListener(view -> checkVersion());

        // Opens a WeChat customer service chat through the util, using the app id string given
        // here.
        viewBinding.kefu.setOnClickListener(view -> WXOpenCustomerServiceChatUtil.OpenServiceChat(getActivity(), "YOUR_WECHAT_APP_ID"));
    }

    @Override
    public void initData() {

        // The three queries are independent, and each result arrives through its own success
        // callback below.
        mPresenter.queryListParent();
        mPresenter.queryListBanner();
        mPresenter.queryIndexList();
    }


    public void setCity(String address) {
        viewBinding.city.setText(address);
    }

    /**
     * Runs on every banner result, including each refresh, so every call sets up a new adapter,
     * indicator and lifecycle observer.
     */
    public void showBanner(List<DataBean> banners) {
        viewBinding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<DataBean>(banners) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.getUrlResource())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(this.getContext()));

        viewBinding.banner.setOnBannerListener(new OnBannerListener<DataBean>() {
            @Override
            public void OnBannerClick(DataBean data, int position) {
                // Opens the banner's link URL with an empty page title.
                WebViewH5MainActivity.start(getActivity(), data.getUrlLink(), "");

            }
        });

    }

    @Override
    protected FragmentHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void lazyLoad() {

        StatusBarUtil.transparencyBar(getActivity());
        StatusBarUtil.StatusBarLightMode(getActivity());
    }

    @Override
    public void queryListParentSuccess(List<ColumnBean> list) {

        // The scroll indicator is shown only for more than five columns and hidden otherwise.
        if (list.size() > 5) {
            viewBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewBinding.progressBar.setVisibility(View.GONE);
        }

        // The adapter gets the item count before it gets the items.
        columnListAdapter.setDataSize(list.size());
        columnListAdapter.setList(list);

    }

    @Override
    public void queryListBannerSuccess(List<DataBean> list) {
        showBanner(list);
    }

    @Override
    public void finishRefresh() {
        // Runs only while the header is refreshing, so a result from the first load, before any
        // pull, leaves the layout alone.
        if (viewBinding.refreshLayout.getState() == RefreshState.Refreshing) {
            viewBinding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void queryIndexListSuccess(List<HotBean> list) {
        hotListAdapter.setList(list);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same three queries as initData, and the same success callbacks replace the data.
        mPresenter.queryListParent();
        mPresenter.queryListBanner();
        mPresenter.queryIndexList();
    }

    public void checkVersion() {

        // Below API 23 this method does nothing and no scan starts.
        if (android.os.Build.VERSION.SDK_INT >= 23) {

            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                            // Shown before the system prompt, naming the permissions still denied,
                            // with the app name taken from FastUtil.
                            scope.showRequestReasonDialog(deniedList, FastUtil.getAppName(context) + "需要您同意以下权限才能正常使用", "确定", "取消");
                        }

                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // The scanner starts only if both camera and storage are granted.
                            // Otherwise a toast lists the denied permissions.
                            if (allGranted) {
                                ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, null);
                            } else {
                                Toast.makeText(context, "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


    /**
     * Puts a gap of the given dp size on the left, right and bottom of every item, plus a top gap
     * on the first item only.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        //注意这里的参数是dp

        public SpaceItemDecoration(int space, Context mContext) {
            this.space = dip2px(space, mContext);

        }

        public int dip2px(float dpValue, Context context) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 12 dp at
            // density 2.625 is 31.5, plus 0.5 gives 32.
            return (int) (dpValue * scale + 0.5f);
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first item gets a top gap. Every item already has a bottom gap, so between
            // two items there is exactly one gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            }
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }


    }


}
