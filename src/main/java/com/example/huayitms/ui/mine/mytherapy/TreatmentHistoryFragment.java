/*
 * Shows the paged treatment-history list inside MyTherapyActivity and copies that activity's
 * user_id, devType and goodsId fields in initView. It exposes those values through getUserId,
 * getType and getGoodsId. Refresh results replace the rows and load-more results append them, with
 * the inherited enable and isLastPage flags driving the load-more footer. Events tagged
 * MyTherapyActivity re-read the user id before refreshing, events tagged CureActivity refresh
 * without a re-read, and tapping a row opens HistoryDetailsActivity.
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentHistoryBean;
import com.example.huayitms.contract.TreatmentHistoryFragmentContract;
import com.example.huayitms.databinding.FragmentTreatmentHistoryBinding;
import com.example.huayitms.ui.adapter.TreamentHistoryListAdapter;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.mvplibrary.mvp.MvpRefreshFragment;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.FastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreatmentHistoryFragment extends MvpRefreshFragment<TreatmentHistoryFragmentContract.MyPresenter, FragmentTreatmentHistoryBinding> implements TreatmentHistoryFragmentContract.ImView {

    private String user_id;
    private String devType;
    private String goodsId;
    private List<TreatmentHistoryBean.RecordsDTO> list = new ArrayList<>();

    @Override
    protected TreatmentHistoryFragmentContract.MyPresenter createPresent() {
        return new TreatmentHistoryFragmentContract.MyPresenter();
    }

    @Override
    protected FragmentTreatmentHistoryBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTreatmentHistoryBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public boolean isExistEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treatment_history;
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public void initView() {
        // The cast requires this fragment to be hosted by MyTherapyActivity. All three values are
        // copied once here; later only user_id is refreshed.
        user_id = ((MyTherapyActivity)getActivity()).user_id;
        devType = ((MyTherapyActivity)getActivity()).devType;
        goodsId = ((MyTherapyActivity)getActivity()).goodsId;
        // The adapter, recycler view and refresh layout are assigned before super.initView() so
        // the base class has them when its setup runs.
        adapter = new TreamentHistoryListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }
    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        TextView textView = emptyView.findViewById(R.id.text);
        // The empty view shows a loading message until the first response replaces it with the
        // no-records text.
        textView.setText("正在加载中~");
    }

    @Override
    public String getUserId() {
        return user_id;
    }

    @Override
    public String getType() {
        return devType;
    }

    @Override
    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryDetailsActivity.start(getActivity(),list.get(position));
            }
        });
        super.initEvent();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A MyTherapyActivity event means the selected user may have changed, so the id is re-read
        // before the refresh. devType and goodsId keep their initial values.
        if (FastUtil.isItTAG(event, MyTherapyActivity.class)) {
            user_id = ((MyTherapyActivity)getActivity()).user_id;
            mPresenter.refresh();
        }else if (FastUtil.isItTAG(event, CureActivity.class)) {
            mPresenter.refresh();
        }
    }
    @Override
    public void findSuccess(List<TreatmentHistoryBean.RecordsDTO> beans) {
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂时没有治疗记录，快来体验治疗吧~");
        // addData appends the next page. loadMoreEnd marks the footer finished once the last page
        // has arrived.
        adapter.addData(beans);
        adapter.getLoadMoreModule().setEnableLoadMore(this.enable);
        if (this.isLastPage)
            adapter.getLoadMoreModule().loadMoreEnd();
    }
    /**
     * 刷新
     * @param beans
     */
    @Override
    public void refreshSuccess(List<TreatmentHistoryBean.RecordsDTO> beans) {
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂时没有治疗记录，快来体验治疗吧~");
        // setList replaces all rows, so a refresh after a user switch drops the previous user's
        // records.
        adapter.setList(beans);
        adapter.getLoadMoreModule().setEnableLoadMore(this.enable);
    }
}
