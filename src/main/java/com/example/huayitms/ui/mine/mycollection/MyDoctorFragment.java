/*
 * Lists the experts the user has saved, using the same refresh and load-more pattern as the
 * collected-articles page. No arguments are read. lazyLoad does nothing, so any fetch must come
 * from the base class's refresh or load-more handling. Row clicks are not handled; only a tap on
 * the child view R.id.text_ask_doctor opens a consultation, passing the whole record for that row.
 * Both success callbacks switch the empty-view text from loading to no data.
 */
package com.example.huayitms.ui.mine.mycollection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.MyDoctorFragmentContract;
import com.example.huayitms.databinding.FragmentMydoctorBinding;
import com.example.huayitms.ui.adapter.SpecialistListAdapter;
import com.example.huayitms.ui.consultation.HealthConsultationActivity;
import com.example.mvplibrary.mvp.MvpRefreshFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的收藏的专家
 */
public class MyDoctorFragment extends MvpRefreshFragment<MyDoctorFragmentContract.MyPresenter, FragmentMydoctorBinding>
        implements MyDoctorFragmentContract.ImView {
    /**
     * Backing list given to SpecialistListAdapter; the child-click handler reads the tapped record
     * from it by position.
     */
    private List<SpecialistListBean.RecordsDTO> list = new ArrayList<>();

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        TextView textView = emptyView.findViewById(R.id.text);
        // Shows a loading message until a success callback replaces it.
        textView.setText("正在加载中~");
    }

    @Override
    protected MyDoctorFragmentContract.MyPresenter createPresent() {
        return new MyDoctorFragmentContract.MyPresenter();
    }

    @Override
    protected FragmentMydoctorBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMydoctorBinding.inflate(inflater, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mydoctor;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView() {
        // The inherited adapter, mRecyclerView and mRefreshLayout are assigned before
        // super.initView(), so the base setup sees them populated.
        adapter = new SpecialistListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initEvent() {
        // The child view id must be registered before the adapter reports child clicks for it.
        adapter.addChildClickViewIds(R.id.text_ask_doctor);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HealthConsultationActivity.start(getActivity(), list.get(position));
            }
        });
        super.initEvent();
    }

    @Override
    public void refreshSuccess(List<SpecialistListBean.RecordsDTO> beans) {
        adapter.setList(beans);
        // enable is an inherited flag that decides whether further pages can be requested.
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据哟~");
    }

    @Override
    public void findSuccess(List<SpecialistListBean.RecordsDTO> beans) {
        adapter.addData(beans);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // isLastPage is inherited; when set, the load-more footer shows its end state.
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据哟~");
    }


    @Override
    public String getSearchStr() {
        return "";
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }
}
