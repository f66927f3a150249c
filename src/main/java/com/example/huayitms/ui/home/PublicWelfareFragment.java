/*
 * Shows a paged list of specialist records for the public welfare type, with pull-to-refresh and
 * load-more handled by the inherited refresh base class. The presenter delivers the first page
 * through refreshSuccess and later pages through findSuccess. Both set the load-more state from
 * the inherited enable and isLastPage flags. The empty view starts with a loading hint and
 * switches to a no-data hint once any result arrives. Tapping a row opens the doctor details
 * screen, so the fragment must be hosted by PublicWelfareActivities2Activity, whose id it reads.
 */
package com.example.huayitms.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.DataBean;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.PublicWelfareActivitiesContract;
import com.example.huayitms.databinding.FragmentPublicWelfareBinding;
import com.example.huayitms.ui.adapter.PublicWelfareActivitiesListAdapter;
import com.example.mvplibrary.mvp.MvpRefreshFragment;
import com.example.mvplibrary.network.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublicWelfareFragment
        extends MvpRefreshFragment<PublicWelfareActivitiesContract.MyPresenter, FragmentPublicWelfareBinding>
        implements PublicWelfareActivitiesContract.ImView {

    private List<SpecialistListBean.RecordsDTO> list = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument bundle; no values are passed in, and the list
     * type comes from getType instead.
     */
    public static PublicWelfareFragment newInstance() {
        PublicWelfareFragment fragment = new PublicWelfareFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the view hierarchy here is created by getViewBinding rather than from a
        // layout id.
        return 0;//不实现此方法
    }


    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Relies on the superclass having already created emptyView; the loading hint stays until
        // refreshSuccess or findSuccess replaces it.
        TextView viewById = emptyView.findViewById(R.id.text);
        viewById.setText("正在加载中~");
    }

    @Override
    protected PublicWelfareActivitiesContract.MyPresenter createPresent() {
        return new PublicWelfareActivitiesContract.MyPresenter();
    }

    @Override
    protected FragmentPublicWelfareBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPublicWelfareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        // The first page is requested through the presenter's loadmore call when the fragment is
        // lazily shown, not in initData.
        mPresenter.loadmore();
    }

    @Override
    public void initView() {
        // The adapter and the inherited recycler and refresh fields are assigned before
        // super.initView(), so the superclass setup runs with them in place.
        adapter = new PublicWelfareActivitiesListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // The cast of the host activity throws if this fragment sits in any other activity;
            // that activity's id is passed on as a string together with the tapped record.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                //名医信息
                FamousDoctorDetailsActivity.start(getActivity(),
                        list.get(i),
                        String.valueOf(((PublicWelfareActivities2Activity) getActivity()).getId()));
            }
        });
        super.initEvent();
    }

    //刷新
    @Override
    public void refreshSuccess(List<SpecialistListBean.RecordsDTO> list) {
        if (list != null) {
            adapter.setList(list);
            // Broadcasts an event tagged with this class's name after the first page is shown, so
            // subscribers can tell which screen finished refreshing.
            EventBus.getDefault().post(MessageEvent.newInstance(PublicWelfareFragment.class.getName()));
            adapter.getLoadMoreModule().setEnableLoadMore(enable);//完成加载开启加载更多
        }
        // Runs even when the list is null, so from now on an empty list reads as no data instead
        // of loading.
        TextView viewById = emptyView.findViewById(R.id.text);
        viewById.setText("暂无数据哟~");
    }

    //加载更多
    @Override
    public void findSuccess(List<SpecialistListBean.RecordsDTO> list) {
        if (list != null) {
            adapter.addData(list);
            adapter.getLoadMoreModule().setEnableLoadMore(enable);
            // On the last page the load-more footer is marked as finished, so no further page is
            // shown as loading.
            if (isLastPage) {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        TextView viewById = emptyView.findViewById(R.id.text);
        viewById.setText("暂无数据哟~");
    }

    //空布局改变
    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public String getType() {
        //type=2公益活动
        return "2";
    }

    @Override
    public String getSearchStr() {
        // An empty string means no search text narrows this list.
        return "";
    }

    /**
     * Banner results are part of the view contract but are ignored on this screen.
     */
    @Override
    public void queryListBannerSuccess(List<DataBean> list) {
    }


}
