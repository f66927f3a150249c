/*
 * Lets the user search articles within a category. Hot words load first into a three-column grid,
 * and a query typed or picked from that grid triggers a presenter refresh whose results fill a
 * paged article list. The presenter reads the query, category and type back through
 * getContentTitle, getCategoryId and getType; the last two come from the launching intent. edtText
 * holds the last submitted query, and emptyView holds the hint, which changes from a search prompt
 * to a nothing-found message once a search runs. A text watcher shows the clear button only while
 * the box has text.
 */
package com.example.huayitms.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.ArticleListBean;
import com.example.huayitms.bean.SearchHotBean;
import com.example.huayitms.contract.SearchContract;
import com.example.huayitms.databinding.ActivitySearchBinding;
import com.example.huayitms.ui.adapter.ArticleListAdapter;
import com.example.huayitms.ui.adapter.SearchHotListAdapter;
import com.example.huayitms.utils.StatusBarUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索
 */
public class SearchActivity extends MvpRefreshActivity<SearchContract.MyPresenter, ActivitySearchBinding> implements SearchContract.ImView {

    private List<SearchHotBean> searchHotList = new ArrayList<>();
    private List<ArticleListBean.RecordsDTO> list = new ArrayList<>();

    private SearchHotListAdapter searchHotListAdapter;

    /**
     * Example: start(activity, 7, 1) makes getCategoryId return "7" and getType return "1".
     */
    public static void start(Activity context, int chipId, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("categoryId", chipId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Without the type extra, getType falls back to "0".
     */
    public static void start(Activity context, int chipId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("categoryId", chipId);
        context.startActivity(intent);
    }

    //绑定ViewBinding布局
    @Override
    protected ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected boolean isExistHead() {
        return false;
    }

    @Override
    public String getCategoryId() {
        // A missing extra yields "0" rather than null, so the presenter always gets a numeric
        // string.
        String str = "0";
        if (getIntent().hasExtra("categoryId")) {
            str = String.valueOf(getIntent().getIntExtra("categoryId", 0));
        }
        return str;
    }

    @Override
    public String getContentTitle() {
        // Returns the last submitted query, not the live box text; clearing the box with the
        // delete button leaves it unchanged until the next search.
        return edtText;
    }

    @Override
    public String getType() {
        String str = "0";
        if (getIntent().hasExtra("type")) {
            str = String.valueOf(getIntent().getIntExtra("type", 0));
        }
        return str;
    }

    private View emptyView;

    //绑定layout布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchContract.MyPresenter createPresenter() {
        return new SearchContract.MyPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        // Focus and keyboard are requested 300 ms later, so the edit box is attached and shown
        // before the soft input is asked for.
        new Handler().postDelayed(() -> {
            viewBinding.searchEdt.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(viewBinding.searchEdt, InputMethodManager.SHOW_IMPLICIT);
        }, 300);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // A 10 dp gap, converted to pixels by SpaceItemDecoration.
        viewBinding.rvGrid.addItemDecoration(new SpaceItemDecoration(10, this));
        viewBinding.rvGrid.setLayoutManager(manager);
        searchHotListAdapter = new SearchHotListAdapter(searchHotList);
        viewBinding.rvGrid.setAdapter(searchHotListAdapter);

        // The adapter and the inherited recycler and refresh fields are set before
        // super.initView(), so the superclass setup works on them.
        adapter = new ArticleListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    /**
     * 设置空布局
     */
    @Override
    protected void setEmptyView() {
        // Inflated without a parent and kept in this class's own field so the search handlers can
        // change its text later; those handlers assume this method has already run.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView viewById = emptyView.findViewById(R.id.text);
        viewById.setText("搜索框可以搜索您想要的内容哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initEvent() {
        viewBinding.searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) viewBinding.searchEdt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() supplies the window token, and the keyboard is hidden
                    // before the request goes out.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //请求搜索
                    edtText = viewBinding.searchEdt.getText().toString().trim();
                    if (edtText.isEmpty()) {
                        showMsg("搜索内容不能为空");
                    } else {
                        mPresenter.refresh();
                        TextView viewById = emptyView.findViewById(R.id.text);
                        viewById.setText("没有搜索到您需要的内容~");
                    }
                    // Consuming the search action stops the default IME handling; other actions
                    // return false and pass through.
                    return true;
                }
                return false;
            }
        });
        // The watcher reacts to every edit, including the setText calls made by the delete button
        // and by hot word clicks.
        viewBinding.searchEdt.addTextChangedListener(textWatcher);
        viewBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Clearing the text triggers the watcher, which hides this button again.
        viewBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击删除按钮，删除数据
                viewBinding.searchEdt.setText("");
            }
        });
        // A hot word runs the same search as the keyboard action, but without trimming or hiding
        // the keyboard; setting the box text also shows the delete button.
        searchHotListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                viewBinding.searchEdt.setText(searchHotList.get(i).getValue());
                edtText = searchHotList.get(i).getValue();
                if (edtText.isEmpty()) {
                    showMsg("搜索内容不能为空");
                } else {
                    mPresenter.refresh();
                    TextView viewById = emptyView.findViewById(R.id.text);
                    viewById.setText("没有搜索到您需要的内容~");
                }
            }
        });

        // Opens the tapped article in the web view, with its content URL as the address and its
        // category name as the title.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                //文章详情
                WebViewH5MainActivity.start(SearchActivity.this, list.get(i).getContentUrl(), list.get(i).getCategoryName());
            }
        });
        super.initEvent();
    }

    @Override
    public void initData() {
        // Only hot words load at start; the article list stays on its prompt until a search runs.
        mPresenter.getHotWord();
    }

    @Override
    public void getHotWordSuccess(List<SearchHotBean> list) {
        searchHotListAdapter.setList(list);
    }

    private String edtText = "";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Length >= 1 means any character, even a single space, shows the delete button.
            if (viewBinding.searchEdt.getEditableText().length() >= 1) {//搜索框如果有字，删除按钮显示
                viewBinding.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                viewBinding.deleteBtn.setVisibility(View.GONE);
            }
        }
    };

    //刷新
    @Override
    public void refreshSuccess(List<ArticleListBean.RecordsDTO> list) {
        // Replaces the previous results with the first page of the new search and sets load-more
        // from the inherited enable flag.
        adapter.setList(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    //加载更多
    @Override
    public void findSuccess(List<ArticleListBean.RecordsDTO> list) {
        // Appends the next page; on the last page loadMoreEnd marks the list as complete.
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    //空布局改变
    @Override
    protected int EmptyView() {
        // Layout inflated by setEmptyView above; it must contain a TextView with id text, which
        // the search handlers rewrite.
        return R.layout.layout_empty;
    }

    //对SpaceItemDecoration对象进行实例化，并添加到recyclerView中
    //菜单recyclerView
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel value, already converted from dp in the constructor.
         */
        private int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // No top offset is set, so the first row touches the grid's top edge while every item
            // gets the gap below it.
            outRect.left = space;//左边距离屏幕的距离
            outRect.right = space;//右边距离屏幕的距离
            outRect.bottom = space;//item之间的距离
        }

        public SpaceItemDecoration(int space, Context mContext) {
            this.space = dip2px(space, mContext);
        }

        /**
         * 根据手机的分辨率dp的单位(自适应布局)
         */
        public int dip2px(float dpValue, Context mContext) {
            final float scale = mContext.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28, and at density 3 gives 30.5, cut to 30.
            return (int) (dpValue * scale + 0.5f);
        }
    }


}
