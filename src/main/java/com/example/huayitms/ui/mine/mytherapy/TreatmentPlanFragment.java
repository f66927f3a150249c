/*
 * Shows the paged list of a user's treatment plans inside MyTherapyActivity and links to the plan
 * screens. Tapping a row opens PlanDetailsActivity in TREATMENT_PLAN mode, and the add button
 * opens PlanTemplateActivity, whose add-mode details screen creates plans. When a plan is
 * submitted or deleted, PlanDetailsActivity posts an event tagged with its class name, and this
 * list refreshes; an event tagged MyTherapyActivity first re-reads the host's user_id. Refresh
 * results replace the rows and load-more results append them.
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.contract.TreatmentPlanFragmentContract;
import com.example.huayitms.databinding.FragmentTreatmentPlanBinding;
import com.example.huayitms.ui.adapter.TreamentPlanListAdapter;
import com.example.mvplibrary.mvp.MvpRefreshFragment;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreatmentPlanFragment extends MvpRefreshFragment<TreatmentPlanFragmentContract.MyPresenter, FragmentTreatmentPlanBinding> implements TreatmentPlanFragmentContract.ImView, View.OnClickListener {
    private List<TreatmentPlanBean.RecordsDTO> list = new ArrayList<>();
    /**
     * Copied from the host activity in initView and re-read on each MyTherapyActivity event;
     * getUserId returns it.
     */
    private String user_id;

    @Override
    protected TreatmentPlanFragmentContract.MyPresenter createPresent() {
        return new TreatmentPlanFragmentContract.MyPresenter();
    }

    @Override
    protected FragmentTreatmentPlanBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTreatmentPlanBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Submit or delete on a details screen changes the plan set, so the list is reloaded with
        // the same user.
        if(FastUtil.isItTAG(event, PlanDetailsActivity.class)){
            mPresenter.refresh();
        }else if (FastUtil.isItTAG(event, MyTherapyActivity.class)) {
            user_id = ((MyTherapyActivity)getActivity()).user_id;
            mPresenter.refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treatment_plan;
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public void initView() {
        // The cast requires this fragment to be hosted by MyTherapyActivity.
        user_id = ((MyTherapyActivity)getActivity()).user_id;
        adapter = new TreamentPlanListAdapter(list);
        // Assigned before super.initView() so the base class has them when its setup runs.
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
       super.initView();
    }
    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        TextView textView = emptyView.findViewById(R.id.text);
        // The initial empty text invites the user to add a plan; each response later replaces it
        // with a generic no-data message.
        textView.setText("暂时没有治疗计划，可自行添加哦~");
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanDetailsActivity.start(getActivity(),PlanDetailsActivity.TREATMENT_PLAN,list.get(position));
            }
        });
        // Only the add button is registered, so every call to onClick opens the template list.
        viewBinding.add.setOnClickListener(this);
        super.initEvent();
    }

    @Override
    public void onClick(View v) {
        PlanTemplateActivity.start(getActivity());
    }
    @Override
    public void findSuccess(List<TreatmentPlanBean.RecordsDTO> beans) {
        // Appends a page of plans and ends load-more once the last page has arrived.
        adapter.addData(beans);
        adapter.getLoadMoreModule().setEnableLoadMore(this.enable);
        if (this.isLastPage)
            adapter.getLoadMoreModule().loadMoreEnd();
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据哟~");
    }

    @Override
    public String getUserId() {
        return user_id;
    }

    @Override
    public void refreshSuccess(List<TreatmentPlanBean.RecordsDTO> beans) {
        // Replaces all rows with the first page for the current user_id.
        adapter.setList(beans);
        adapter.getLoadMoreModule().setEnableLoadMore(this.enable);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据哟~");
    }
}
