/*
 * Shows distributors as a paged pull-to-refresh list whose loading machinery is inherited from
 * MvpRefreshActivity. The presenter feeds pages back through refreshSuccess, which replaces the
 * data, and findSuccess, which appends. Child views on each row open an edit screen, a QR code or
 * the goods-sold screen, or ask the presenter to delete the row, and the head's right button opens
 * the add screen. A successful delete drops the row locally, and an EventBus message matched to
 * AddDistributionActivity reloads the whole list.
 */
package com.example.huayitms.ui.mine.innerpassage.distribution;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.DistributionBean;
import com.example.huayitms.contract.MyDistributionContract;
import com.example.huayitms.databinding.ActivityMyDistributionBinding;
import com.example.huayitms.ui.adapter.MyDistributionAdapter;
import com.example.huayitms.ui.mine.innerpassage.clientele.QRCodeActivity2;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDistributionActivity extends MvpRefreshActivity<MyDistributionContract.MyPresenter, ActivityMyDistributionBinding> implements MyDistributionContract.ImView {
    /**
     * Kept so the inflated empty view stays reachable after setEmptyView hands it to the adapter.
     */
    private View emptyView;
    private List<DistributionBean.RecordsDTO> list = new ArrayList<>();

    @Override
    protected ActivityMyDistributionBinding getViewBinding() {
        return ActivityMyDistributionBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected MyDistributionContract.MyPresenter createPresenter() {
        return new MyDistributionContract.MyPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyDistributionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivered on the main thread, so the presenter's refresh starts from the UI thread.
        if (FastUtil.isItTAG(messageEvent, AddDistributionActivity.class))
            mPresenter.refresh();
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // This drawable is the head's right button, whose clicks land in onRightClick.
        getHeadLayout().setRightDrawable(ContextCompat.getDrawable(this, R.drawable.ic_distribution_add));
        // The adapter, recycler view and refresh layout are assigned before super.initView() so
        // that it can see them.
        adapter = new MyDistributionAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    protected void setEmptyView() {
        // Inflated with the application context and no parent, using the layout that EmptyView()
        // returns.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂时还没有数据哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initEvent() {
        // Only these four child ids report clicks, and the listener below branches on the same
        // ids.
        adapter.addChildClickViewIds(R.id.delete, R.id.redact, R.id.left, R.id.content);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete) {
                    // A successful delete removes the row of the id it was made for.
                    deletePosition = position;
                    // The entry whose id is "1" can be neither deleted nor edited; both branches
                    // show a message and return before calling the presenter or opening a screen.
                    if (list.get(position).getId().equals("1")) {
                        showMsg("自己不可以删除哦");
                        return;
                    }
                    mPresenter.delete(list.get(position).getId());
                } else if (view.getId() == R.id.redact) {
                    if (list.get(position).getId().equals("1")) {
                        showMsg("自己不可以编辑哦");
                        return;
                    }
                    // The "update" mode passes the row itself, while onRightClick uses "add" with
                    // no row.
                    AddDistributionActivity.start(MyDistributionActivity.this, "update", list.get(position));
                } else if (view.getId() == R.id.left) {
                    QRCodeActivity2.start(MyDistributionActivity.this, list.get(position).getCoupon());
                } else if (view.getId() == R.id.content) {
                    GoodsSoldActivity.start(MyDistributionActivity.this, list.get(position));
                }
            }
        });
        // The superclass's event setup runs after the child-click listener is attached.
        super.initEvent();
    }

    @Override
    public void initData() {
        setHeadTitle("我的销售");
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onRightClick(View view) {
        // Opens the add screen with no row attached.
        AddDistributionActivity.start(this, "add");
    }

    @Override
    public void refreshSuccess(List<DistributionBean.RecordsDTO> list) {
        adapter.setList(list);
        // Whether load-more stays on after a refresh follows the inherited enable flag.
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<DistributionBean.RecordsDTO> list) {
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // On the last page the load-more footer is switched to its finished state, so no further
        // page is requested.
        if (isLastPage)
            adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    private int deletePosition;

    @Override
    public void deleteDistributionSuccess(String id) {
        // Deletion is matched by id, not by the clicked position. The first entry in list with an
        // equal id is removed from the adapter. If none matches, nothing is removed but the
        // success message still appears.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                adapter.removeAt(i);
                break;
            }
        }
        showMsg("删除成功！");
    }

    @Override
    protected int EmptyView() {
        // Supplies the layout that setEmptyView inflates.
        return R.layout.layout_empty;
    }
}
