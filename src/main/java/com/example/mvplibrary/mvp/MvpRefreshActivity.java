/*
 * Adds pull-to-refresh and paged loading to a presenter-backed activity. Subclasses must assign
 * adapter, mRefreshLayout and mRecyclerView before initView runs for the setup to apply, because
 * any field still null is skipped. initEvent routes a pull to presenter.refresh and the list end
 * to presenter.loadmore. The presenter reports back through finishRefresh, finishLoadmore and
 * setEnableLoadmore.
 */
package com.example.mvplibrary.mvp;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.base.BaseRefreshPresenter;
import com.example.mvplibrary.base.IBaseRefreshView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class MvpRefreshActivity<P extends BaseRefreshPresenter, T extends ViewBinding> extends MvpActivity<P, T> implements OnRefreshListener, OnLoadMoreListener, IBaseRefreshView {

    protected RefreshLayout mRefreshLayout;
    protected BaseQuickAdapter adapter;
    protected RecyclerView mRecyclerView;
    protected boolean enable, isLastPage;

    @Override
    public void initView() {

        // The empty view and load-more settings go on the adapter before it is handed to the
        // RecyclerView below. With auto load-more on, reaching the list end fires onLoadMore
        // without any user action.
        if (adapter != null) {

            setEmptyView();

            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
            adapter.getLoadMoreModule().setAutoLoadMore(true);
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        }

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(getLinearLayoutManager());
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
            mRecyclerView.setAdapter(adapter);
        }
    }

    protected void setEmptyView() {
        // The view is inflated with the application context and no parent, so it gets no layout
        // params from a parent. EmptyView must return a valid layout id.
        View emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        adapter.setEmptyView(emptyView);
    }

    protected abstract @LayoutRes
    int EmptyView();

    @Override
    public void initEvent() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    @Override
    public void initData() {
        // The first load uses loadmore, the same call the load-more listener makes, not refresh.
        mPresenter.loadmore();
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadmore() {
        // loadMoreComplete runs only while load-more is enabled, so a finish after load-more was
        // switched off leaves the module alone. adapter must be non-null here.
        if (adapter.getLoadMoreModule().isEnableLoadMore()) {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void setEnableLoadmore(boolean enable, boolean isLastPage) {
        this.enable = enable;
        this.isLastPage = isLastPage;
    }


    protected RecyclerView.LayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadmore();
    }

    /**
     * Pads every item by mSpace pixels on the left, right and bottom, and pads the top only at
     * adapter position 0, so rows are not separated twice. With 20, the first row gets 20 above
     * and below, and the second gets 0 above, leaving 20 between rows.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The superclass zeroes outRect, so top stays 0 for every item except the first.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            // 第一个Item留出顶部的位置
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
