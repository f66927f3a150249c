/*
 * Shows how many goods one distributor sold over a chosen date range. The distributor record
 * arrives as a parcelable extra through start. initData reads it for the title, and for the id and
 * user id sent with every query. The range is held twice: as date strings sent to the presenter,
 * and as millisecond values that only seed the date pickers. The month and quarter shortcuts set
 * both ends and query at once, while the two pickers set one end and wait for the query button;
 * results come back through getGoodsNumSuccess into the list adapter.
 */
package com.example.huayitms.ui.mine.innerpassage.distribution;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huayitms.R;
import com.example.huayitms.bean.DistributionBean;
import com.example.huayitms.bean.GoodsSoldBean;
import com.example.huayitms.contract.GoodsSoldContract;
import com.example.huayitms.databinding.ActivityGoodsSoldBinding;
import com.example.huayitms.ui.adapter.GoodsSoldAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.DateUtil;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class GoodsSoldActivity extends MvpActivity<GoodsSoldContract.MyPresenter, ActivityGoodsSoldBinding> implements GoodsSoldContract.ImView, View.OnClickListener {

    /**
     * Backing list handed to the adapter when it is built; later results go in through
     * adapter.setList, not through edits to this field.
     */
    private List<GoodsSoldBean> list = new ArrayList<>();
    private GoodsSoldAdapter adapter;
    /**
     * Distributor row read from the intent in initData; its id and user id are passed to every
     * getGoodsNum call, so initData has to run before any button can query.
     */
    private DistributionBean.RecordsDTO bean;

    @Override
    protected GoodsSoldContract.MyPresenter createPresenter() {
        return new GoodsSoldContract.MyPresenter();
    }

    @Override
    protected ActivityGoodsSoldBinding getViewBinding() {
        // The screen's views come from this binding, inflated straight into the base root with
        // attachToParent set to true.
        return ActivityGoodsSoldBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    /**
     * The record goes in under the key "bean", the same key getBean checks and reads back.
     */
    public static void start(Activity activity, DistributionBean.RecordsDTO bean) {
        Intent intent = new Intent(activity, GoodsSoldActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Returns null when the activity was started without the "bean" extra.
     */
    private DistributionBean.RecordsDTO getBean() {
        if (getIntent().hasExtra("bean"))
            return getIntent().getParcelableExtra("bean");
        return null;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Rows are laid out as a single vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(manager);
        adapter = new GoodsSoldAdapter(list);
        viewBinding.recyclerView.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        // The adapter shows this view whenever its data is empty, such as when a query returns no
        // rows.
        View view = View.inflate(BaseApplication.getContext(), R.layout.layout_empty, null);
        TextView text = view.findViewById(R.id.text);
        text.setText("还没有销售数据哦~");
        adapter.setEmptyView(view);
    }

    @Override
    public void initEvent() {
        // All five buttons share onClick, which branches on the clicked view's id.
        viewBinding.theSameMonth.setOnClickListener(this);
        viewBinding.inSeason.setOnClickListener(this);
        viewBinding.btnStartTime.setOnClickListener(this);
        viewBinding.btnEndTime.setOnClickListener(this);
        viewBinding.query.setOnClickListener(this);
    }

    /**
     * Both strings stay null until a shortcut or a picker sets them, which is what the query
     * button's empty checks catch.
     */
    private String startTime, endTime;
    /**
     * Millisecond forms of the range; they serve only as the pickers' default time and are never
     * sent to the presenter.
     */
    private Long startTimeLong, endTimeLong;

    @Override
    public void initData() {
        bean = getBean();
        setHeadTitle(bean.getName());
        // Both ends start at today, so the first time either picker opens it shows the current
        // date, even though the string fields are still empty.
        startTimeLong = DateUtil.getTimeLong2(DateUtil.getNowDate());
        endTimeLong = DateUtil.getTimeLong2(DateUtil.getNowDate());
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout comes from getViewBinding.
        return 0;
    }

    @Override
    public void getGoodsNumSuccess(List<GoodsSoldBean> list) {
        // Replaces whatever the adapter showed before; an empty result brings up the empty view
        // set in initView.
        adapter.setList(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query:
                // Validation runs in a fixed order: start present, end present, then end not
                // earlier than start. The first failure shows a message and stops, so no request
                // is sent.
                if (TextUtils.isEmpty(startTime)) {
                    showMsg("开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    showMsg("结束时间不能为空");
                    return;
                }
                // Only a strictly smaller end fails, so a range of one day with equal start and
                // end passes; an end one day before the start is rejected.
                if (DateUtil.getTimeLong2(endTime) < DateUtil.getTimeLong2(startTime)) {
                    showMsg("结束日期不能小于开始日期");
                    return;
                }
                mPresenter.getGoodsNum(bean.getId(), bean.getUserId(), startTime, endTime);
                break;
            case R.id.theSameMonth:
                // Highlights the month button and resets the quarter button, so only one shortcut
                // looks selected.
                viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg2));
                viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.white));
                viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                // The range runs from DateUtil.getFirstDayOfMonth() to today. The long values are
                // updated too, so a picker opened afterwards starts on these dates.
                startTime = DateUtil.getFirstDayOfMonth();
                startTimeLong = DateUtil.getTimeLong2(startTime);
                endTime = DateUtil.getNowDate();
                endTimeLong = DateUtil.getTimeLong2(endTime);
                viewBinding.startTime.setText(startTime);
                viewBinding.endTime.setText(endTime);
                // Shortcut ranges are built in code, so the query is sent straight away without
                // the checks the query button applies.
                mPresenter.getGoodsNum(bean.getId(), bean.getUserId(), startTime, endTime);
                break;
            case R.id.btn_startTime:
                CardDatePickerDialog start = new CardDatePickerDialog.Builder(this)
                        .setTitle("请选择开始日期")
                        .setOnChoose("确定", aLong -> {
                            // The raw timestamp is kept as the default for the next opening, and
                            // its yyyy-MM-dd form is used for display and for the query.
                            startTimeLong = aLong;
                            startTime = DateUtil.timeStamp2Date(aLong, "yyyy-MM-dd");
                            viewBinding.startTime.setText(startTime);
                            // Also rewrites the end label with the current endTime string.
                            viewBinding.endTime.setText(endTime);
                            // A hand-picked date no longer matches either shortcut, so both
                            // shortcut buttons return to the unselected look.
                            viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            // The callback type has a return value, so null is returned.
                            return null;
                        })
                        .setDisplayType(0, 1, 2)
                        .showBackNow(false)
                        .showFocusDateInfo(false)
                        .setDefaultTime(startTimeLong)
                        .build();
                start.show();
                // Choosing a date only updates the range; the user still has to press query.
                break;
            case R.id.btn_endTime:
                CardDatePickerDialog end = new CardDatePickerDialog.Builder(this)
                        .setTitle("请选择结束日期")
                        .setOnChoose("确定", aLong -> {
                            // Mirrors the start picker for the end of the range and leaves
                            // startTime untouched.
                            endTimeLong = aLong;
                            endTime = DateUtil.timeStamp2Date(aLong, "yyyy-MM-dd");
                            viewBinding.endTime.setText(endTime);
                            viewBinding.endTime.setText(endTime);
                            viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            return null;
                        })
                        .setDisplayType(0, 1, 2)
                        .showBackNow(false)
                        .showFocusDateInfo(false)
                        .setDefaultTime(endTimeLong)
                        .build();
                end.show();
                break;
            case R.id.inSeason:
                viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg2));
                viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.white));
                viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                // Same as the month shortcut, except the start comes from
                // DateUtil.getCurrentQuarterStartTime().
                startTime = DateUtil.getCurrentQuarterStartTime();
                startTimeLong = DateUtil.getTimeLong2(startTime);
                endTime = DateUtil.getNowDate();
                endTimeLong = DateUtil.getTimeLong2(endTime);
                viewBinding.startTime.setText(startTime);
                viewBinding.endTime.setText(endTime);
                mPresenter.getGoodsNum(bean.getId(), bean.getUserId(), startTime, endTime);
                break;
        }
    }

    @Override
    protected boolean isExistHead() {
        // Returning true gives this screen the head layout that initView styles and initData
        // titles.
        return true;
    }
}
