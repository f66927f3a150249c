/*
 * Shows one category's article list with pull-to-refresh and paging, driven by the contract
 * presenter. The factory methods put a category id and an optional user id into the fragment
 * arguments. The two getters read these back for the presenter and fall back to "0". lazyLoad
 * starts the first load. refreshSuccess replaces the rows and findSuccess appends a page, and both
 * set the load-more state from the inherited enable and isLastPage flags. Tapping a row opens that
 * article's content URL in the web view screen.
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
import com.example.huayitms.bean.ArticleListBean;
import com.example.huayitms.contract.SubdirectoryFragmentContract;
import com.example.huayitms.databinding.FragmentSubdirectoryBinding;
import com.example.huayitms.ui.adapter.ArticleListAdapter;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.mvp.MvpRefreshFragment;
import com.example.mvplibrary.network.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubdirectoryFragment extends MvpRefreshFragment<SubdirectoryFragmentContract.MyPresenter, FragmentSubdirectoryBinding> implements
        SubdirectoryFragmentContract.ImView {


    /**
     * Backing list handed to the adapter; the click handler reads rows from it by position.
     */
    private List<ArticleListBean.RecordsDTO> list = new ArrayList<>();

    public static SubdirectoryFragment newInstance(String id) {
        SubdirectoryFragment fragment = new SubdirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_type", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as the one-argument factory but also stores userId, so getUserId returns it instead of
     * "0".
     */
    public static SubdirectoryFragment newInstance(String id,String userId) {
        SubdirectoryFragment fragment = new SubdirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_type", id);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setEmptyView() {
        // Once the base empty view is set up, its text becomes a loading message; the success
        // callbacks later change it to the no-data message.
        super.setEmptyView();
        ((TextView)emptyView.findViewById(R.id.text)).setText("正在加载中~");
    }

    @Override
    protected SubdirectoryFragmentContract.MyPresenter createPresent() {
        return new SubdirectoryFragmentContract.MyPresenter();
    }

    @Override
    protected FragmentSubdirectoryBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSubdirectoryBinding.inflate(inflater, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subdirectory;
    }

    @Override
    public void initView() {
        // The adapter, recycler view and refresh layout are assigned before super.initView(), so
        // the inherited setup that follows works with this screen's views.
        adapter = new ArticleListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        // The first data request is made here rather than in initData, which is left empty.
        mPresenter.loadmore();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Passes the row's content URL and category name; position indexes the field list.
                WebViewH5MainActivity.start(getActivity(), list.get(position).getContentUrl(), list.get(position).getCategoryName());
            }
        });
        // The click listener is attached before the inherited event setup runs.
        super.initEvent();
    }

    @Override
    public void refreshSuccess(List<ArticleListBean.RecordsDTO> list) {
        // A null list leaves the shown rows unchanged, but the empty text is still switched below.
        if (list != null) {
            adapter.setList(list);
            // Posts an event tagged with this class name so subscribers can react to a finished
            // refresh.
            EventBus.getDefault().post(MessageEvent.newInstance(SubdirectoryFragment.class.getName()));
            adapter.getLoadMoreModule().setEnableLoadMore(enable);
        }
        ((TextView)emptyView.findViewById(R.id.text)).setText("暂无数据哟~");
    }

    @Override
    public void findSuccess(List<ArticleListBean.RecordsDTO> list) {
        if (list != null) {
            adapter.addData(list);
            adapter.getLoadMoreModule().setEnableLoadMore(enable);
            // On the last page the load-more footer is put into its end state instead of offering
            // another page.
            if (isLastPage) {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        ((TextView)emptyView.findViewById(R.id.text)).setText("暂无数据哟~");
    }

    @Override
    public String getCategoryId() {
        // A missing key yields "0"; for example, newInstance("12") makes this return "12".
        if (getArguments().containsKey("key_type")) {
            return getArguments().getString("key_type");
        }
        return "0";
    }

    @Override
    public String getUserId() {
        if (getArguments().containsKey("userId")) {
            return getArguments().getString("userId");
        }
        return "0";
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }
}
