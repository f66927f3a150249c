/*
 * Shows a paged, pull-to-refresh list of the signed-in user's own feel records, built on
 * MvpRefreshActivity. The presenter asks this view for getIsPassed and getUserId_2, then sends
 * pages back through refreshSuccess, which replaces the rows, or findSuccess, which appends them.
 * Tapping a row opens FeelDetailActivity with that record's content, id and OSS url, and the
 * button opens it with no record. When FeelDetailActivity posts a MessageEvent on the EventBus,
 * the presenter reloads the list.
 */
package com.example.huayitms.ui.mine.feel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.MyFeelBean;
import com.example.huayitms.contract.MyFeelContract;
import com.example.huayitms.databinding.ActivityMyFeelBinding;
import com.example.huayitms.ui.adapter.MyFeelAdapter;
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

public class MyFeelActivity extends MvpRefreshActivity<MyFeelContract.MyPresenter, ActivityMyFeelBinding> implements MyFeelContract.ImView{
    /**
     * Given to the adapter when it is created; the item click reads the tapped record from this
     * list by position.
     */
    private List<MyFeelBean.RecordsDTO> list = new ArrayList<>();
    /**
     * Read in initView from the SharedPreferences key "id", or 0 when the key is absent, and
     * returned to the presenter as text by getUserId_2.
     */
    private int userId;
    private View emptyView;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyFeelActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    protected ActivityMyFeelBinding getViewBinding() {
        // Attach is true, so the screen's views are added under the root view of the base class's
        // baseBinding.
        return ActivityMyFeelBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    public boolean isExistEventBus() {
        // Returning true turns on EventBus use for this screen, which the @Subscribe method below
        // needs.
        return true;
    }

    @Override
    protected MyFeelContract.MyPresenter createPresenter() {
        return new MyFeelContract.MyPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (FastUtil.isItTAG(messageEvent, FeelDetailActivity.class)) {
            mPresenter.refresh();
        }
    }
    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        userId = SPUtils.getInt("id",0, MyApplication.getContext());
        adapter = new MyFeelAdapter(list);
        // The adapter, recycler view and refresh layout are all assigned before super.initView()
        // is called, so that call runs with them already set.
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    protected void setEmptyView() {
        // Uses adapter, so it only works once initView has created it; the inflated view is kept
        // in emptyView.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂时还没有数据哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped record's content, its id as a string and its OSS url. The
                // button below starts the same screen with no record.
                FeelDetailActivity.start(MyFeelActivity.this,list.get(position).getContent(),String.valueOf(list.get(position).getId()),
                        list.get(position).getOssUrl());
            }
        });
        viewBinding.btn.setOnClickListener(v -> {
            FeelDetailActivity.start(MyFeelActivity.this);
        });
        super.initEvent();
    }

    @Override
    public void initData() {
        setHeadTitle("我的治疗感受");
        super.initData();
    }

    @Override
    public String getIsPassed() {
        // A value the presenter reads. This screen sends "-1" together with the stored user id,
        // while ShowFeelActivity sends "1" with user id "0".
        return "-1";
    }

    @Override
    public void refreshSuccess(List<MyFeelBean.RecordsDTO> records) {
        adapter.setList(records);
        // enable is kept by the base class and decides whether load-more stays on after the first
        // page.
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<MyFeelBean.RecordsDTO> records) {
        adapter.addData(records);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // isLastPage also comes from the base class; loadMoreEnd puts the load-more footer into
        // its finished state instead of asking for another page.
        if (isLastPage){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;

    }

    @Override
    public String getUserId_2() {
        return String.valueOf(userId);
    }
}
