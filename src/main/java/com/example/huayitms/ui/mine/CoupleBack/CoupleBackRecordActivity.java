/*
 * Lists the current user's past feedback with refresh and paging through the contract presenter,
 * and links to the detail and submit screens. The user id for requests comes from the stored "id"
 * preference. It takes part in event delivery, and when CoupleBackActivity posts its success event
 * it calls mPresenter.refresh(), so a new submission shows up on return. Rows open
 * CoupleBackDetailsActivity with the tapped record, and the button opens CoupleBackActivity.
 */
package com.example.huayitms.ui.mine.CoupleBack;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.CoupleBackBean;
import com.example.huayitms.contract.CoupleBackRecordContract;
import com.example.huayitms.databinding.ActivityCoupleBackRecordBinding;
import com.example.huayitms.ui.adapter.CoupleBackRecordListAdapter;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoupleBackRecordActivity extends MvpRefreshActivity<CoupleBackRecordContract.MyPresenter, ActivityCoupleBackRecordBinding> implements
        CoupleBackRecordContract.ImView {

    /**
     * Backing list given to the adapter; the click handler indexes it by position.
     */
    private List<CoupleBackBean.RecordsDTO> list = new ArrayList<>();
    /**
     * Empty view built in setEmptyView with this screen's own message.
     */
    private View emptyView;

    @Override
    protected ActivityCoupleBackRecordBinding getViewBinding() {
        return ActivityCoupleBackRecordBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }


    @Override
    protected CoupleBackRecordContract.MyPresenter createPresenter() {
        return new CoupleBackRecordContract.MyPresenter();
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CoupleBackRecordActivity.class));
    }

    /**
     * Runs on the main thread; only events that FastUtil.isItTAG matches to CoupleBackActivity
     * cause a refresh, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (FastUtil.isItTAG(event, CoupleBackActivity.class)) {
            mPresenter.refresh();
        }
    }

    /**
     * Returns true so the event subscription above is switched on for this screen.
     */
    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        // The adapter and views are assigned before super.initView(), so the inherited setup that
        // follows uses them.
        adapter = new CoupleBackRecordListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    protected void setEmptyView() {
        // Replaces the base empty view entirely: it is inflated with the application context and
        // given its own message before being attached to the adapter.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("还没有反馈过问题哟~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        setHeadTitle("反馈记录");
        // The title is set first, then the inherited data setup runs.
        super.initData();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped record is passed whole to the details screen.
                CoupleBackDetailsActivity.start(CoupleBackRecordActivity.this, list.get(position));
            }
        });

        viewBinding.btn.setOnClickListener(v -> CoupleBackActivity.start(this));

        super.initEvent();
    }


    @Override
    public void refreshSuccess(List<CoupleBackBean.RecordsDTO> list) {
        // Replaces all rows with the refreshed page; load more follows the inherited enable flag.
        adapter.setList(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<CoupleBackBean.RecordsDTO> list) {
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // On the last page the footer switches to its end state.
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public String getUserId_2() {
        // The stored "id" as a string, or "0" when none is saved; it is the same source
        // CoupleBackActivity uses when submitting.
        return String.valueOf(SPUtils.getInt("id", 0,MyApplication.getContext()));
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }
}
