/*
 * Lets the user pick a feedback category and submit feedback text. Five category labels are shown
 * in a four-column grid. Tapping a label highlights it through the adapter and stores it in type.
 * The submit button requires a chosen type, maps the label to a server code, and sends the trimmed
 * text, the code and the stored user id to the presenter. On success it posts an event tagged with
 * this class name, which CoupleBackRecordActivity listens for to refresh its list, and then
 * closes.
 */
package com.example.huayitms.ui.mine.CoupleBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.contract.CoupleBackContract;
import com.example.huayitms.databinding.ActivityCoupleBackBinding;
import com.example.huayitms.ui.adapter.FeedbackAdapter;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoupleBackActivity extends MvpActivity<CoupleBackContract.MyPresenter, ActivityCoupleBackBinding> implements
        CoupleBackContract.ImView {

    private List<String> list = new ArrayList<>();
    private FeedbackAdapter feedbackAdapter;
    /**
     * Label of the selected category; null until a grid item is tapped, which the submit check
     * relies on.
     */
    private String type;

    @Override
    protected ActivityCoupleBackBinding getViewBinding() {
        // Inflated into the base layout's root and attached there, so the screen content sits
        // inside the inherited frame.
        return ActivityCoupleBackBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }


    @Override
    protected CoupleBackContract.MyPresenter createPresenter() {
        return new CoupleBackContract.MyPresenter();
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CoupleBackActivity.class));
    }


    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_couple_back;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        // Four columns for five labels gives two rows, with the fifth label alone on the second
        // row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        viewBinding.listItem.setLayoutManager(manager);
        // A 5 dp margin on every side of each cell, so adjacent cells are separated by twice that.
        viewBinding.listItem.addItemDecoration(new SpaceItemDecoration(5, this));

        // These strings must match the switch labels in the submit handler exactly, because the
        // selected label is mapped by its text.
        list.add("功能建议");
        list.add("优化反馈");
        list.add("投诉客服");
        list.add("商品问题");
        list.add("其它意见");

        feedbackAdapter = new FeedbackAdapter(this, list);
        viewBinding.listItem.setAdapter(feedbackAdapter);
    }

    @Override
    public void initData() {
        setHeadTitle("反馈");
    }

    @Override
    public void initEvent() {
        feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Highlighting is left to the adapter; type keeps the last tapped label, so a
                // later tap replaces the choice.
                feedbackAdapter.changeBackground(position);
                type = list.get(position);
            }
        });

        viewBinding.btn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(type)) {
                showMsg("请选择反馈类型~");
                return;
            }

            String data = "";
            // Maps each label to its code, e.g. "商品问题" becomes "GOODS"; CoupleBackDetailsActivity
            // maps the same codes back to these labels.
            switch (type) {
                case "优化反馈":
                    data = "OPTIMIZE";
                    break;
                case "投诉客服":
                    data = "CUSTOMER";
                    break;
                case "功能建议":
                    data = "FUNCTION";
                    break;
                case "商品问题":
                    data = "GOODS";
                    break;
                case "其它意见":
                    data = "OTHER";
                    break;
            }
            // The user id is read as an int from SPUtils key "id", defaulting to 0, and sent as a
            // string, so it is "0" when none is stored.
            mPresenter.saveFeedback(viewBinding.edit.getText().toString().trim(), data, String.valueOf(SPUtils.getInt("id", 0,MyApplication.getContext())));
        });
    }

    @Override
    public void saveFeedbackSuccess() {
        showMsg("提交成功!");
        // The event carries this class name so CoupleBackRecordActivity can recognise it and
        // refresh.
        EventBus.getDefault().post(MessageEvent.newInstance(CoupleBackActivity.class.getName()));
        finish();
    }

    /**
     * Inner decoration that gives every grid cell the same margin on all four sides.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space = 0;

        public SpaceItemDecoration(int space, Context mContext) {
            // The dp value is converted to pixels once here and kept in space.
            this.space = dip2px(space, mContext);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }

        /**
         * Multiplies by the display density and rounds by adding 0.5 before truncating: 5 dp at
         * density 2.75 gives 13.75 + 0.5 = 14.25, so 14 px.
         */
        public int dip2px(float dpValue, Context context) {
            float scale = context.getResources().getDisplayMetrics().density;
            int px = (int) (dpValue * scale + 0.5f);
            return px;

        }
    }
}
