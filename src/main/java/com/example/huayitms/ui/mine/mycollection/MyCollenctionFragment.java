/*
 * Lists the user's collected articles in a refreshable list with load-more, driven by a presenter
 * through MvpRefreshFragment. newInstance stores a type string under "key_type", and getCategoryId
 * returns it for the contract. refreshSuccess replaces the rows, and findSuccess appends them and
 * closes load-more on the last page. Both change the empty-view text from the loading message to
 * the no-data message once results arrive. Tapping a row opens its content URL in a web view,
 * using the category name as the second argument.
 */
package com.example.huayitms.ui.mine.mycollection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.ArticleListBean;
import com.example.huayitms.contract.MyCollenctionFragmentContract;
import com.example.huayitms.databinding.FragmentMycollenctionBinding;
import com.example.huayitms.ui.adapter.ArticleListAdapter;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.mvp.MvpRefreshFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的收藏
 */
public class MyCollenctionFragment extends MvpRefreshFragment<MyCollenctionFragmentContract.MyPresenter,
        FragmentMycollenctionBinding> implements MyCollenctionFragmentContract.ImView {
    /**
     * Backing list handed to the adapter; the click handler reads rows from it by adapter
     * position.
     */
    private List<ArticleListBean.RecordsDTO> list = new ArrayList<>();

    /**
     * Use this factory instead of the constructor; without it, no arguments exist and
     * getCategoryId returns null.
     */
    public static MyCollenctionFragment newInstance(String type) {
        MyCollenctionFragment fragment = new MyCollenctionFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("key_type", type);
        fragment.setArguments(mbundle);
        return fragment;
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        TextView textView = emptyView.findViewById(R.id.text);
        // Shows a loading message until the first result replaces it in refreshSuccess or
        // findSuccess.
        textView.setText("正在加载中~");
    }

    @Override
    protected MyCollenctionFragmentContract.MyPresenter createPresent() {
        return new MyCollenctionFragmentContract.MyPresenter();
    }

    @Override
    protected FragmentMycollenctionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMycollenctionBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyLoad() {
        // The first fetch goes through the presenter's loadmore() call, not a refresh.
        mPresenter.loadmore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycollenction;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The inherited adapter, mRecyclerView and mRefreshLayout are assigned before
        // super.initView(), so the base setup sees them populated.
        adapter = new ArticleListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the clicked row's content URL and category name to the web view screen.
                WebViewH5MainActivity.start(getActivity(), list.get(position).getContentUrl(), list.get(position).getCategoryName());
            }
        });
        // Runs after the item listener is set on the adapter created in initView, so initView must
        // already have run.
        super.initEvent();
    }

    @Override
    public void refreshSuccess(List<ArticleListBean.RecordsDTO> beans) {
        adapter.setList(beans);
        // enable is an inherited flag; it decides whether scrolling to the end can request another
        // page.
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据哟~");
    }

    @Override
    public void findSuccess(List<ArticleListBean.RecordsDTO> beans) {
        adapter.addData(beans);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // isLastPage is inherited; when set, the load-more footer shows its end state and stops
        // further paging.
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据哟~");
    }

    @Override
    public String getCategoryId() {
        // Returns null when no arguments were set.
        if (getArguments() != null) {
            return getArguments().getString("key_type");
        }
        return null;
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }
}
