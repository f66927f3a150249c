/*
 * Shows the organizational-structure tab of the team screen: a plain list of departments and
 * members with an empty-state view. lazyLoad asks the presenter for the list without passing an
 * id, and the result reaches getListDepartAndMemberByParentIdSuccess, which replaces the adapter's
 * rows. Taps drill into a department screen or a member's details, by the same rule
 * OrganizationalStructureActivity uses.
 */
package com.example.huayitms.ui.mine.innerpassage.myteam;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.OrganizationalStructureLisBean;
import com.example.huayitms.contract.OrganizationalStructureContract;
import com.example.huayitms.databinding.FragmentOrganizationalStructureBinding;
import com.example.huayitms.ui.adapter.OrganizationalStructureListAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureFragment extends MvpFragment<OrganizationalStructureContract.MyPresenter, FragmentOrganizationalStructureBinding>
        implements OrganizationalStructureContract.ImView {
    /**
     * Created in initView, so initEvent, which sets its click listener, must run after it.
     */
    private OrganizationalStructureListAdapter adapter;
    private List<OrganizationalStructureLisBean.RecordsDTO> list = new ArrayList<>();
    @Override
    protected OrganizationalStructureContract.MyPresenter createPresent() {
        return new OrganizationalStructureContract.MyPresenter();
    }

    @Override
    protected FragmentOrganizationalStructureBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentOrganizationalStructureBinding.inflate(inflater,container,false);
    }

    @Override
    public void lazyLoad() {
        // Loading waits for lazyLoad rather than initData, which is empty here; no paging or
        // refresh is wired, so this is the only place this class requests data.
        mPresenter.getListDepartAndMenberByParentId();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(manager);
        adapter = new OrganizationalStructureListAdapter(list);
        viewBinding.recyclerView.setAdapter(adapter);

        // The empty view shows the no-data text until the first result arrives and whenever a
        // result is empty.
        View view = View.inflate(BaseApplication.getContext(), R.layout.layout_empty, null);
        ((TextView) (view.findViewById(R.id.text))).setText("暂时还没有数据哦~");
        adapter.setEmptyView(view);
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 opens the department screen with its id and name, type 1 the salesman
                // details by member id after logging that id; other types do nothing.
                if(list.get(position).getType()==0){
                    OrganizationalStructureActivity.start(getActivity(),
                            String.valueOf(list.get(position).getId()),
                            list.get(position).getDepartName());
                }else if(list.get(position).getType()==1){
                    Log.i("log","onItemClick: "+list.get(position).getMenberId());
                    SalesmanDetailsActivity.start(getActivity(),
                            String.valueOf(list.get(position).getMenberId()));
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void getListDepartAndMemberByParentIdSuccess(List<OrganizationalStructureLisBean.RecordsDTO> list) {
        // setList replaces rows rather than appending, so repeated loads do not duplicate entries.
        adapter.setList(list);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
