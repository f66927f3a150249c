/*
 * Lists clients in a searchable, paged, pull-to-refresh list built on MvpRefreshActivity. The
 * presenter reads the search text through getSearchStr and returns pages through refreshSuccess
 * and findSuccess. It also delivers a QR code string through getQRCodeSuccess, which the header's
 * right button passes to QRCodeActivity2. Tapping a row opens ClienteleDetailActivity with that
 * record. Tapping the row's delete control asks the presenter to delete the client by id, and
 * deleteClienteleMemberSuccess then removes the matching row. A search runs on the keyboard's
 * search action, and the clear button empties the text and reloads.
 */
package com.example.huayitms.ui.mine.innerpassage.clientele;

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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.MyClienteleBean;
import com.example.huayitms.contract.MyClienteleActivityContract;
import com.example.huayitms.databinding.ActivityMyClienteleBinding;
import com.example.huayitms.ui.adapter.MyClienteleListAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpRefreshActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class MyClienteleActivity extends MvpRefreshActivity<MyClienteleActivityContract.MyPresenter, ActivityMyClienteleBinding> implements MyClienteleActivityContract.ImView {
    private List<MyClienteleBean.PageDTO.RecordsDTO> list=new ArrayList<>();
    /**
     * The search text the presenter reads through getSearchStr. It starts empty and changes only
     * on the search action or the clear button, not while the user types.
     */
    private String edtText="";
    /**
     * Null until getQRCodeSuccess runs, so tapping the header button before then passes null to
     * QRCodeActivity2.
     */
    private String QRCodeStr;
    /**
     * Remembers the position of the latest delete tap. A successful delete removes the row of the
     * client id that it was made for.
     */
    private int deletePosition;
    private View emptyView;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyClienteleActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_clientele;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    protected ActivityMyClienteleBinding getViewBinding() {
        return ActivityMyClienteleBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    protected void setEmptyView() {
        // Kept in a field so that the search handler can change its text later.
        emptyView = View.inflate(BaseApplication.getContext(), EmptyView(), null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂时还没有数据哦~");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected MyClienteleActivityContract.MyPresenter createPresenter() {
        return new MyClienteleActivityContract.MyPresenter();
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white,null))
                .statusBarDarkFont();
        getHeadLayout().setBgColor(getResources().getColor(R.color.white,null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20,null));
        // This right-side drawable is the QR code button that onRightClick handles.
        getHeadLayout().setRightDrawable(R.drawable.qrcode_img);
        adapter = new MyClienteleListAdapter(list);
        mRecyclerView = viewBinding.recyclerView;
        mRefreshLayout = viewBinding.refreshLayout;
        super.initView();
    }

    @Override
    public void initEvent() {
        // Registering the delete view's id is what makes the child-click listener below fire for
        // that view.
        adapter.addChildClickViewIds(R.id.delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete){
                    deletePosition = position;
                    // Sends the client id as a string; the row stays in the list until the
                    // presenter reports success.
                    mPresenter.deleteClienteleMember(String.valueOf(list.get(position).getId()));
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole record; ClienteleDetailActivity reads it back from the extra
                // "bean".
                ClienteleDetailActivity.start(MyClienteleActivity.this,list.get(position));
            }
        });
        viewBinding.searchEdt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH: //键盘回车键为搜索键时
                    InputMethodManager imm = (InputMethodManager) viewBinding.searchEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the view that currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    edtText= viewBinding.searchEdt.getText().toString().trim();
                    // Blank input makes no request, and the list keeps its previous results; for
                    // example "  " trims to "" and only shows the message.
                    if (edtText.isEmpty()){
                        showMsg("搜索内容不能为空");
                    }else {
                        mPresenter.refresh();
                        // From now on, an empty list says that nothing was found for the search.
                        TextView textView1 = emptyView.findViewById(R.id.text);
                        textView1.setText("没有搜索到您需要的内容~");
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and gets the default handling.
                    return true;
            }
            return false;
        });
        viewBinding.searchEdt.addTextChangedListener(textWatcher);
        viewBinding.deleteBtn.setOnClickListener(v -> {
            viewBinding.searchEdt.setText("");
            // Reads back the field that was just cleared, so edtText becomes "" and the refresh
            // runs with an empty search string.
            edtText= viewBinding.searchEdt.getText().toString().trim();
            mPresenter.refresh();
        });
        super.initEvent();
    }
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is shown only while the field holds at least one character. For
            // example, it appears after typing "a" and is hidden again once that character is
            // deleted.
            if(viewBinding.searchEdt.getEditableText().length()>=1){
                viewBinding.deleteBtn.setVisibility(View.VISIBLE);
            }else{
                viewBinding.deleteBtn.setVisibility(View.GONE);
            }
        }
    };
    @Override
    public void initData() {
        setHeadTitle("我的客户");
        super.initData();
    }

    @Override
    public void onRightClick(View view) {
        QRCodeActivity2.start(MyClienteleActivity.this,QRCodeStr);
    }

    @Override
    public void refreshSuccess(List<MyClienteleBean.PageDTO.RecordsDTO> records) {
        adapter.setList(records);
        // enable is kept by the base class and decides whether load-more stays on after the first
        // page.
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
    }

    @Override
    public void findSuccess(List<MyClienteleBean.PageDTO.RecordsDTO> records) {
        adapter.addData(records);
        adapter.getLoadMoreModule().setEnableLoadMore(enable);
        // isLastPage comes from the base class; loadMoreEnd stops any more page requests.
        if (isLastPage){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public String getSearchStr() {
        return edtText;
    }

    @Override
    public void getQRCodeSuccess(String qrCodeStr) {
        // Only stored here; it is used when the header's right button is tapped.
        QRCodeStr = qrCodeStr;
    }

    @Override
    protected int EmptyView() {
        return R.layout.layout_empty;
    }

    @Override
    public void deleteClienteleMemberSuccess(String id) {
        // Removes the row of the client that was deleted.
        for (int i = 0; i < list.size(); i++) {
            // Rows are matched by the id's text rather than by position, so a reply for id "42"
            // removes the row whose getId() prints as 42. Only the first match is removed, and if
            // no row matches, nothing is removed.
            if (String.valueOf(list.get(i).getId()).equals(id)) {
                adapter.removeAt(i);
                break;
            }
        }
        // The message is shown even when no row matched.
        showMsg("删除成功！");
    }
}
