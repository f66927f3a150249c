/*
 * Lists the specialists the user has already consulted, with pull-to-refresh and load-more paging
 * on MvpRefreshActivity and a presenter from ConsultingHistoryContract. initView gives the base
 * class the adapter, the RecyclerView and the refresh layout. The presenter reports each page
 * through refreshSuccess, which replaces the rows, or findSuccess, which appends them. Tapping a
 * row's ask-doctor view opens HealthConsultationActivity for that specialist.
 */
package com.example.huayitms.ui.consultation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.ConsultingHistoryContract;
import com.example.huayitms.databinding.ActivityConsultingHistoryBinding;
import com.example.huayitms.ui.adapter.SpecialistListAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class ConsultingHistoryActivity extends MvpRefreshActivity<ConsultingHistoryContract.MyPresenter, ActivityConsultingHistoryBinding> implements ConsultingHistoryContract.ImView {

    /**
     * Backing list handed to the adapter when it is built. The click handler reads the tapped
     * record from it by position.
     */
    private List<SpecialistListBean.RecordsDTO> list = new ArrayList<>();
    private View emptyView;

    @Override
    protected ActivityConsultingHistoryBinding getViewBinding() {
        return ActivityConsultingHistoryBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulting_history;
    }

    @Override
    protected ConsultingHistoryContract.MyPresenter createPresenter() {
        return new ConsultingHistoryContract.MyPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConsultingHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        Sofia.with(this).navigationBarBackgroundAlpha(0).invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null)).statusBarDarkFont();
        getHeadLayout().setBgColor(getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20, null));

        // adapter, mRecyclerView and mRefreshLayout are inherited fields. They are assigned before
        // super.initView(), so they are already set when the base implementation runs.
        adapter = new SpecialistListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    protected void setEmptyView() {
        // Built from the layout that EmptyView() returns, with its text replaced by the no-data
        // message. The adapter shows it when the list has no rows.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂时没有数据哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initEvent() {
        // Only views registered here send clicks to the child-click listener. Here that is the
        // ask-doctor text in each row.
        adapter.addChildClickViewIds(R.id.text_ask_doctor);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HealthConsultationActivity.start(ConsultingHistoryActivity.this, list.get(position));
            }
        });
        super.initEvent();
    }

    @Override
    public void initData() {
        setHeadTitle("咨询过的医生");

        super.initData();
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public void refreshSuccess(List<SpecialistListBean.RecordsDTO> list) {
        adapter.setList(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<SpecialistListBean.RecordsDTO> list) {
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
