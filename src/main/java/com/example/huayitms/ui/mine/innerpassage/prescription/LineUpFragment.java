/*
 * Shows the live queue of unfinished records (finished flag "0", business type "1") in a paged,
 * pull-to-refresh list. initView() starts a repeating task that asks the presenter to refresh
 * every 10 seconds, and onDestroyView() cancels it and shuts the executor down. The queue also
 * refreshes when IssueDetailsActivity posts its success event. Tapping a row, or the configuration
 * button for the first row, opens IssueDetailsActivity in QUEUE mode.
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
import com.example.huayitms.ui.adapter.LineUpListAdapter;
import com.example.mvplibrary.mvp.MvpRefreshFragment;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineUpFragment extends MvpRefreshFragment<LineUpFragmentContract.MyPresenter, FragmentLineUpBinding> implements LineUpFragmentContract.ImView {

    private List<LineUpListBean.RecordsDTO> list = new ArrayList<>();
    /**
     * Created in initView() and shut down in onDestroyView().
     */
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Handle for the periodic refresh, kept so that onDestroyView() can cancel it.
     */
    private ScheduledFuture scheduledFuture = null;
    @Override
    protected FragmentLineUpBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLineUpBinding.inflate(inflater, container, false);
    }

    /**
     * Main-thread handler that refreshes once IssueDetailsActivity reports a successful
     * submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (FastUtil.isItTAG(event, IssueDetailsActivity.class)) {
            // 处方下发成功，刷新队列
            mPresenter.refresh();
        }
    }
    @Override
    protected LineUpFragmentContract.MyPresenter createPresent() {
        return new LineUpFragmentContract.MyPresenter();
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        TextView notData = emptyView.findViewById(R.id.text);
        notData.setText("正在加载中~");
    }

    @Override
    public void initView() {
        adapter = new LineUpListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        // Core pool of 6 threads, though only one repeating task is scheduled here.
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);
        // 每10秒刷新一次队列
        scheduledFuture = mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                mPresenter.refresh();
            }
        }, 10, 10, TimeUnit.SECONDS);
        super.initView();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                IssueDetailsActivity.start(getActivity(), IssueDetailsActivity.QUEUE, list.get(position));
            }
        });
        // 打开队列中第一条记录
        viewBinding.configurationParameter.setOnClickListener(v -> {
            // With an empty queue the button does nothing; otherwise it opens the head of the
            // queue.
            if (list.size() > 0) {
                IssueDetailsActivity.start(getActivity(), IssueDetailsActivity.QUEUE, list.get(0));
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
        // A later page is appended, and loadMoreEnd() marks the last one.
        adapter.addData(mList);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        TextView notData = emptyView.findViewById(R.id.text);
        notData.setText("暂无数据哟~");
    }

    @Override
    public void refreshSuccess(List<LineUpListBean.RecordsDTO> mList) {
        // A refresh, whether timed, pulled or event-driven, replaces the whole list.
        adapter.setList(mList);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        TextView notData = emptyView.findViewById(R.id.text);
        notData.setText("暂无数据哟~");
    }

    @Override
    public String getBusinessType() {
        return "1";
    }

    @Override
    public String getIsFinished() {
        // "0" selects unfinished records, against "1" in IssueHistoryFragment.
        return "0";
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
        }
    }
}
