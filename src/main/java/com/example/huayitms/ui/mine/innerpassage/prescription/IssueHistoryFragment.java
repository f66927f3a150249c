/*
 * Shows the paged, pull-to-refresh history of issued prescriptions. It asks the presenter for
 * business type "1" with finished flag "1", where LineUpFragment asks for "0". Tapping a row opens
 * IssueDetailsActivity in HISTORY mode. When IssueDetailsActivity posts its success event, this
 * fragment refreshes. The empty view says it is loading until the first response arrives.
 */
package com.example.huayitms.ui.mine.innerpassage.prescription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.LineUpListBean;
import com.example.huayitms.contract.LineUpFragmentContract;
import com.example.huayitms.databinding.FragmentLineUpBinding;
import com.example.huayitms.ui.adapter.IssueHistoryAdapter;
import com.example.mvplibrary.mvp.MvpRefreshFragment;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:远程处方历史记录
 */
public class IssueHistoryFragment extends MvpRefreshFragment<LineUpFragmentContract.MyPresenter, FragmentLineUpBinding> implements LineUpFragmentContract.ImView {
    /**
     * Given to the adapter at creation; the click handler reads records from it by position.
     */
    private List<LineUpListBean.RecordsDTO> list = new ArrayList<>();

    @Override
    protected FragmentLineUpBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the fragment returns the root view itself.
        return FragmentLineUpBinding.inflate(inflater, container, false);
    }

    @Override
    protected LineUpFragmentContract.MyPresenter createPresent() {
        return new LineUpFragmentContract.MyPresenter();
    }

    /**
     * Opts in to EventBus delivery, which onMessageEvent() depends on.
     */
    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Runs on the main thread; FastUtil.isItTAG matches the event posted by IssueDetailsActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (FastUtil.isItTAG(event, IssueDetailsActivity.class)) {
            // 处方下发成功，刷新列表
            mPresenter.refresh();
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The placeholder shows "loading" until a find or refresh result changes it to "no data".
        TextView notData = emptyView.findViewById(R.id.text);
        notData.setText("正在加载中~");
    }

    @Override
    public void initView() {
        // The base-class fields adapter, mRecyclerView and mRefreshLayout are filled in before
        // super.initView() runs.
        adapter = new IssueHistoryAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // HISTORY mode hides the action buttons on the details screen.
                IssueDetailsActivity.start(getActivity(), IssueDetailsActivity.HISTORY, list.get(position));
            }
        });
        super.initEvent();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public void findSuccess(List<LineUpListBean.RecordsDTO> mList) {
        // A later page is appended; enable and isLastPage come from the base class, and
        // loadMoreEnd() stops further paging.
        adapter.addData(mList);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // Ends load-more when isLastPage is true.
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        TextView notData = emptyView.findViewById(R.id.text);
        notData.setText("暂无数据哟~");

    }

    @Override
    public void refreshSuccess(List<LineUpListBean.RecordsDTO> mList) {
        // A refresh replaces the whole list instead of appending.
        adapter.setList(mList);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        TextView notData = emptyView.findViewById(R.id.text);
        notData.setText("暂无数据哟~");
    }

    @Override
    public String getBusinessType() {
        // Query filters the presenter reads: business type "1" in both fragments.
        return "1";
    }

    @Override
    public String getIsFinished() {
        // "1" here versus "0" in LineUpFragment separates the history from the queue.
        return "1";
    }


}
