/*
 * Fragment with a refreshable, pageable list of specialists and a search box. Tapping a row opens
 * HealthConsultationActivity for that record, and the history link opens
 * ConsultingHistoryActivity. The keyboard's search key and the search text both store the trimmed
 * query in edtText and ask the presenter to refresh. getSearchStr and getType expose that query
 * and a fixed type to the contract. Results come back through refreshSuccess, which replaces the
 * rows, and findSuccess, which appends a page and stops paging once isLastPage is set.
 */
package com.example.huayitms.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.SpecialistListBean;
import com.example.huayitms.contract.HealthConsultationFragmentContract;
import com.example.huayitms.databinding.FragmentHealthConsultationBinding;
import com.example.huayitms.ui.adapter.SpecialistListAdapter;
import com.example.huayitms.ui.consultation.ConsultingHistoryActivity;
import com.example.huayitms.ui.consultation.HealthConsultationActivity;
import com.example.mvplibrary.mvp.MvpRefreshFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthConsultationFragment extends MvpRefreshFragment<HealthConsultationFragmentContract.MyPresenter, FragmentHealthConsultationBinding> implements HealthConsultationFragmentContract.ImView {

    /**
     * The list handed to the adapter at construction, and the one the item click reads by
     * position.
     */
    private List<SpecialistListBean.RecordsDTO> list = new ArrayList<>();
    /**
     * Holds the last submitted query, not the live text. Typing without pressing search leaves it
     * unchanged.
     */
    private String edtText = "";

    @Override
    protected HealthConsultationFragmentContract.MyPresenter createPresent() {
        return new HealthConsultationFragmentContract.MyPresenter();
    }

    @Override
    public void initView() {
        // The adapter, recycler view and refresh layout are assigned before super.initView(), so
        // they are already set when the base implementation runs.
        adapter = new SpecialistListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.health,
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        ((FrameLayout.LayoutParams) v.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();
                        // Gives the header a top margin equal to the system-window top inset,
                        // keeping it below the status bar.
                        return insets;
                    }
                });
        super.initView();
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The placeholder shown while the first load is pending. Later calls overwrite this same
        // text view.
        TextView emptyText = emptyView.findViewById(R.id.text);
        emptyText.setText("正在加载中~");
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }


    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the record at the tapped position of the field list to the detail screen.
                HealthConsultationActivity.start(getActivity(), list.get(position));
            }
        });
        viewBinding.consultingHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultingHistoryActivity.start(getActivity());
            }
        });
        viewBinding.searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed. Other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索时，隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) viewBinding.searchEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    // Whitespace-only input trims to "", so it is treated as empty and no refresh
                    // is made.
                    edtText = viewBinding.searchEdt.getText().toString().trim();
                    if (edtText.isEmpty()){
                        showMsg("搜索内容不能为空");
                    } else {
                        // edtText is updated before refresh(), so getSearchStr() already returns
                        // the new query.
                        mPresenter.refresh();
                        TextView emptyText = emptyView.findViewById(R.id.text);
                        // refreshSuccess and findSuccess reset this text, so the search message
                        // lasts only until one of them runs.
                        emptyText.setText("没有搜索到您需要的内容~");
                    }
                    return true;
                }
                return false;
            }
        });
        viewBinding.searchEdt.addTextChangedListener(textWatcher);
        // Same submit logic as the IME search action, but without hiding the keyboard.
        viewBinding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtText = viewBinding.searchEdt.getText().toString().trim();
                if (edtText.isEmpty()){
                    showMsg("搜索内容不能为空");
                } else {
                    mPresenter.refresh();
                    TextView emptyText = emptyView.findViewById(R.id.text);
                    emptyText.setText("没有搜索到您需要的内容~");
                }
            }
        });
        viewBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" triggers textWatcher, which hides this button again.
                viewBinding.searchEdt.setText("");
                edtText = "";
                // Refreshes with an empty query, as when the screen first loads.
                mPresenter.refresh();
            }
        });
        // Runs after the listeners are attached, so the base setup comes last.
        super.initEvent();
    }

    @Override
    protected FragmentHealthConsultationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHealthConsultationBinding.inflate(inflater,container,false);
    }

    @Override
    public void refreshSuccess(List<SpecialistListBean.RecordsDTO> list) {
        TextView emptyText = emptyView.findViewById(R.id.text);
        emptyText.setText("暂无数据哟~");
        adapter.setList(list);
        // enable comes from the base class and decides whether scrolling to the end may request
        // more.
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<SpecialistListBean.RecordsDTO> list) {
        TextView emptyText = emptyView.findViewById(R.id.text);
        emptyText.setText("暂无数据哟~");
        // Appends the next page after the existing rows instead of replacing them.
        adapter.addData(list);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // On the last page the load-more footer is set to its end state, so no further pages are
        // requested.
        if (isLastPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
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
            // Shows the delete button for any non-empty text. Typing "a" shows it, and clearing
            // the box hides it.
            if (viewBinding.searchEdt.getEditableText().length() >= 1) {//判断输入框的字数
                viewBinding.deleteBtn.setVisibility(View.VISIBLE);//显示删除按钮
            } else {
                viewBinding.deleteBtn.setVisibility(View.GONE);//隐藏删除按钮
            }
        }
    };

    @Override
    public String getType() {
        // Fixed type value reported to the contract for every request.
        return "1";
    }

    @Override
    public String getSearchStr() {
        // Returns the last submitted and trimmed query, or "" after the delete button is used.
        return edtText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_consultation;
    }

    @Override
    public void lazyLoad() {
    }

}
