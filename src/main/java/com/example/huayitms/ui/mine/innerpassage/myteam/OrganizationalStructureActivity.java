/*
 * Lists the departments and members under one department in a refreshable, load-more list with a
 * keyword search box. The department id and name arrive as intent extras; the name becomes the
 * header title and getId reports the id through the view contract together with isSearch and
 * getSearchStr. Search, delete and pull-to-refresh go through the presenter's refresh, whose
 * results arrive in refreshSuccess, replacing rows, or findSuccess, appending a page. Tapping a
 * department opens another instance of this screen for it, so the hierarchy is walked one level
 * per activity.
 */
package com.example.huayitms.ui.mine.innerpassage.myteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.ArticleListBean;
import com.example.huayitms.bean.OrganizationalStructureLisBean;
import com.example.huayitms.contract.OrganizationalStructureActivityContract;
import com.example.huayitms.databinding.ActivityOrganizationalStructureBinding;
import com.example.huayitms.ui.adapter.OrganizationalStructureListAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureActivity extends MvpRefreshActivity<OrganizationalStructureActivityContract.MyPresenter, ActivityOrganizationalStructureBinding>
        implements OrganizationalStructureActivityContract.ImView {
    private List<OrganizationalStructureLisBean.RecordsDTO> list = new ArrayList<>();
    private List<ArticleListBean.RecordsDTO> articleList = new ArrayList<>();

    /**
     * Set by textWatcher: true while the box holds any text, false once it is empty.
     */
    private boolean isSearch;//是否搜索
    /**
     * Updated only when the keyboard search action fires, so typing alone does not change the
     * reported search string.
     */
    private String edtText = "";//输入的关键词

    /**
     * Kept so the search action can change its message from the default no-data text to the
     * no-search-result text.
     */
    private View emptyView;

    @Override
    protected ActivityOrganizationalStructureBinding getViewBinding() {
        return ActivityOrganizationalStructureBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    /**
     * Opens this screen for one department; getId and getDepartName read the two extras back.
     */
    public static void start(Activity activity,String id,String departName) {
        Intent intent = new Intent(activity,  OrganizationalStructureActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("departName",departName);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
    @Override
    public boolean isSearch() {
        return isSearch;
    }
    @Override
    public String getSearchStr() {
        return edtText;
    }
    private String getDepartName() {
        if (getIntent().hasExtra("departName")) {
            return getIntent().getStringExtra("departName");
        } else
            return "";
    }

    @Override
    public String getId() {
        // Without an id extra the contract reports "-1".
        if (getIntent().hasExtra("id")) {
            return getIntent().getStringExtra("id");
        } else
            return "-1";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizational_structure;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white, null))
                .statusBarDarkFont();

        getHeadLayout().setBgColor(getResources().getColor(R.color.white, null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20, null));
        adapter = new OrganizationalStructureListAdapter(list);

        // Assigns the inherited recycler and refresh fields to this layout's views; setEmptyView
        // needs the adapter created first because it calls adapter.setEmptyView.
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        if (adapter != null) {
            setEmptyView();
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
            // Load-more fires on its own as the list is scrolled to its end; findSuccess then
            // enables it or ends it per page.
            adapter.getLoadMoreModule().setAutoLoadMore(true);
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        }

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(getLinearLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 rows are departments and open this activity again with their id and name;
                // type 1 rows are members and open the salesman details by member id; any other
                // type is ignored.
                if(list.get(position).getType()==0){
                    start(OrganizationalStructureActivity.this,
                            String.valueOf(list.get(position).getId()),
                            list.get(position).getDepartName());
                }else if(list.get(position).getType()==1){
                    SalesmanDetailsActivity.start(OrganizationalStructureActivity.this,
                            String.valueOf(list.get(position).getMenberId()));
                }
            }
        });

        viewBinding.searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard is hidden before the text is read; an empty trimmed keyword
                    // only shows a message and does not refresh, and true is returned either way
                    // so the search action is consumed.
                    case EditorInfo.IME_ACTION_SEARCH:
                        ((InputMethodManager) viewBinding.searchEdt.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(getCurrentFocus().
                                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        edtText = viewBinding.searchEdt.getText().toString().trim();
                        if (edtText.isEmpty()) {
                            showMsg("搜索内容不能为空");
                        } else {
                            // Refreshes with the new keyword, then swaps the empty-view message so
                            // a zero-hit search reads as no result rather than no data.
                            mPresenter.refresh();
                            ((TextView) (emptyView.findViewById(R.id.text))).setText("没有搜索到您需要的内容~");
                        }
                        return true;
                    default:
                        // Other editor actions return false and keep their default handling.
                        return false;
                }
            }
        });

        viewBinding.searchEdt.addTextChangedListener(textWatcher);

        viewBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs textWatcher first, which sets isSearch to false and hides
                // this button, so the following refresh is reported as not a search.
                viewBinding.searchEdt.setText("");
                mPresenter.refresh();
            }
        });

        super.initEvent();
    }

    @Override
    public void initData() {
        setHeadTitle(getDepartName());
        super.initData();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = viewBinding.searchEdt.getEditableText().length();
            if (length >= 1) {
                viewBinding.deleteBtn.setVisibility(View.VISIBLE);
                isSearch = true;
            } else {
                isSearch = false;
                viewBinding.deleteBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Appends a loaded page; once isLastPage is set the footer shows the end of the list and stops
     * further loads.
     */
    @Override
    public void findSuccess(List<OrganizationalStructureLisBean.RecordsDTO> list) {
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
    @Override
    public void refreshSuccess(List<OrganizationalStructureLisBean.RecordsDTO> list) {
        // Replaces all rows, as after a pull-to-refresh or a new search, and reapplies the
        // load-more flag.
        adapter.setList(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    protected void setEmptyView() {
        // Inflates the layout from EmptyView() with the application context; the default text says
        // there is no data yet.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        ((TextView) (emptyView.findViewById(R.id.text))).setText("暂时还没有数据哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected OrganizationalStructureActivityContract.MyPresenter createPresenter() {
        return new OrganizationalStructureActivityContract.MyPresenter();
    }


    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }
}
