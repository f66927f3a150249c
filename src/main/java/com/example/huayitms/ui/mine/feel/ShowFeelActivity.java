/*
 * Shows a paged, pull-to-refresh list of feel records. It reuses the MyFeelContract presenter from
 * MyFeelActivity, but answers that presenter with isPassed "1" and user id "0". Results arrive
 * through refreshSuccess, which replaces the rows, and findSuccess, which appends them. The empty
 * view first reads as a loading notice and switches to a no-data notice once any result has come
 * back, so an empty screen only says there is no data after a request has answered. Rows have no
 * click handling.
 */
package com.example.huayitms.ui.mine.feel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.MyFeelBean;
import com.example.huayitms.contract.MyFeelContract;
import com.example.huayitms.databinding.ActivityShowFeelBinding;
import com.example.huayitms.ui.adapter.ShowFeelAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class ShowFeelActivity extends MvpRefreshActivity<MyFeelContract.MyPresenter, ActivityShowFeelBinding> implements MyFeelContract.ImView{
    private List<MyFeelBean.RecordsDTO> list = new ArrayList<>();
    /**
     * Set in setEmptyView and reused by both success callbacks, which change its text. Both
     * callbacks therefore depend on setEmptyView having run first.
     */
    private View emptyView;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShowFeelActivity.class);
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
    protected ActivityShowFeelBinding getViewBinding() {
        return ActivityShowFeelBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    protected MyFeelContract.MyPresenter createPresenter() {
        return new MyFeelContract.MyPresenter();
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        // Unlike in MyFeelActivity, this adapter also receives the activity as a context.
        adapter = new ShowFeelAdapter(this,list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    protected void setEmptyView() {
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView textView = emptyView.findViewById(R.id.text);
        // Shown until the first answer arrives; refreshSuccess and findSuccess then replace it
        // with the no-data text.
        textView.setText("正在加载中~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        setHeadTitle("用户评价");
        super.initData();
    }

    @Override
    public String getIsPassed() {
        // Together with getUserId_2 returning "0", these are the two values this screen gives the
        // shared presenter.
        return "1";
    }

    @Override
    public String getUserId_2() {
        return "0";
    }

    @Override
    public void refreshSuccess(List<MyFeelBean.RecordsDTO> records) {
        adapter.setList(records);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // The text is changed after setList, so an empty result now says there is no data instead
        // of saying it is loading.
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据~");
    }

    @Override
    public void findSuccess(List<MyFeelBean.RecordsDTO> records) {
        adapter.addData(records);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        if (isLastPage){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        // Same switch as in refreshSuccess, for the case where the first answer comes through a
        // load-more page.
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据~");
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }
}
