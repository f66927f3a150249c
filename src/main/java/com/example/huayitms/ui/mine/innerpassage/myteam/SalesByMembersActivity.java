/*
 * Shows member sales figures for a chosen date range in a vertical list. The user can tap a month
 * or quarter shortcut, which fills both dates with a period start and today and queries at once.
 * Or the user can pick dates in dialogs and then press query, which checks the range first. The
 * String date fields feed both the query and the on-screen labels, while the Long fields only set
 * where each picker opens. The presenter answers through getSalesByMembersSuccess, which replaces
 * the list contents.
 */
package com.example.huayitms.ui.mine.innerpassage.myteam;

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
import com.example.huayitms.bean.TeamSalesVolumeBean;
import com.example.huayitms.contract.SalesByMenbersContract;
import com.example.huayitms.databinding.ActivitySalesByMembersBinding;
import com.example.huayitms.ui.adapter.SalesByMembersAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.DateUtil;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员销售量
 */
public class SalesByMembersActivity extends MvpActivity<SalesByMenbersContract.MyPresenter, ActivitySalesByMembersBinding> implements View.OnClickListener, SalesByMenbersContract.ImView {

    /**
     * Stays null until a shortcut or the start picker sets it, so the query button refuses to run
     * before that; the picker stores it as a yyyy-MM-dd text.
     */
    private String startTime;
    private String endTime;
    private SalesByMembersAdapter adapter;
    /**
     * Initial, empty backing list handed to the adapter; query results later arrive through
     * setList rather than through this field.
     */
    private List<TeamSalesVolumeBean> list = new ArrayList<>();

    /**
     * Timestamps matching the chosen dates, used only as the default position of the date pickers;
     * initData seeds both with today.
     */
    private Long startTimeLong, endTimeLong;

    /**
     * Inflates the screen content straight into baseBinding's root, attaching it right away
     * beneath the shared head bar.
     */
    @Override
    protected ActivitySalesByMembersBinding getViewBinding() {
        return ActivitySalesByMembersBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected SalesByMenbersContract.MyPresenter createPresenter() {
        return new SalesByMenbersContract.MyPresenter();
    }

    /**
     * No extras are passed because every date is chosen on the screen itself.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, SalesByMembersActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Styles the bars, then wires the list: adapter, slide-in animation, and an empty view that
     * shows while there are no rows, including after a query that returns nothing.
     */
    @Override
    public void initView() {
        // Paints the status bar with the same top_bg drawable as the head layout so the two read
        // as one band, and makes the navigation bar background fully transparent.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(manager);
        adapter = new SalesByMembersAdapter(list);
        viewBinding.recyclerView.setAdapter(adapter);
        //开启默认动画效果
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        // Inflated without a parent because the adapter attaches the empty view itself.
        View view = View.inflate(BaseApplication.getContext(), R.layout.layout_empty, null);
        TextView text = view.findViewById(R.id.text);
        text.setText("暂时还没有数据哦~");
        adapter.setEmptyView(view);
    }

    /**
     * All five buttons share onClick, which dispatches on the view id.
     */
    @Override
    public void initEvent() {
        viewBinding.theSameMonth.setOnClickListener(this);
        viewBinding.inSeason.setOnClickListener(this);
        viewBinding.btnStartTime.setOnClickListener(this);
        viewBinding.btnEndTime.setOnClickListener(this);
        viewBinding.query.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("成员销售量");
        // Only the timestamps are seeded here, not the date strings, so the pickers open on today
        // while query still needs a real choice first.
        startTimeLong = DateUtil.getTimeLong2(DateUtil.getNowDate());
        endTimeLong = DateUtil.getTimeLong2(DateUtil.getNowDate());
    }

    /**
     * Shortcut buttons set the whole range and query immediately; picker buttons change one end
     * only and wait for the query button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.theSameMonth:
                // Highlight this shortcut and reset the other one, so at most one shortcut looks
                // selected.
                viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg2));
                viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.white));
                viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                //同月份
                startTime = DateUtil.getFirstDayOfMonth();
                // Keep the timestamp in step with the string so a later picker opens on the
                // shortcut's date.
                startTimeLong = DateUtil.getTimeLong2(startTime);
                endTime = DateUtil.getNowDate();
                endTimeLong = DateUtil.getTimeLong2(endTime);
                viewBinding.startTime.setText(startTime);
                viewBinding.endTime.setText(endTime);
                // Queries directly, without the empty and order checks that the query button
                // applies.
                mPresenter.getSalesByMembers(startTime,endTime);
                break;
            // Same flow as the month shortcut, but the range starts at the current quarter's first
            // day as returned by DateUtil.
            case R.id.inSeason:
                viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg2));
                viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.white));
                viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                //同季节
                startTime = DateUtil.getCurrentQuarterStartTime();
                startTimeLong = DateUtil.getTimeLong2(startTime);
                endTime = DateUtil.getNowDate();
                endTimeLong = DateUtil.getTimeLong2(endTime);
                viewBinding.startTime.setText(startTime);
                viewBinding.endTime.setText(endTime);
                mPresenter.getSalesByMembers(startTime, endTime);
                break;
            // Opens a date picker positioned on startTimeLong; the choice only takes effect inside
            // the callback.
            case R.id.btn_startTime:
                new CardDatePickerDialog.Builder(this)
                        .setTitle("请选择开始日期")
                        .showBackNow(false)
                        .setOnChoose("确定", (aLong) -> {
                            // Store both forms: the raw value for the next picker default, and the
                            // formatted day for the label and the query.
                            startTimeLong = aLong;
                            startTime = DateUtil.timeStamp2Date(aLong, "yyyy-MM-dd");
                            viewBinding.startTime.setText(startTime);
                            // A hand-picked date no longer matches either shortcut, so both are
                            // shown unselected.
                            viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            // The callback type expects a returned value; nothing is passed back.
                            return null;
                        })
                        .setDisplayType(0, 1, 2)
                        .showFocusDateInfo(false)
                        .setDefaultTime(startTimeLong)
                        .build()
                        .show();
                break;
            // Mirror of the start picker for the end date; it does not query either.
            case R.id.btn_endTime:
                new CardDatePickerDialog.Builder(this)
                        .setTitle("请选择结束日期")
                        .showBackNow(false)
                        .setOnChoose("确定", (aLong) -> {
                            endTimeLong = aLong;
                            endTime = DateUtil.timeStamp2Date(aLong, "yyyy-MM-dd");
                            viewBinding.endTime.setText(endTime);
                            viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            return null;
                        })
                        .setDisplayType(0, 1, 2)
                        .showFocusDateInfo(false)
                        .setDefaultTime(endTimeLong)
                        .build()
                        .show();
                break;
            // Checks run in order and stop at the first failure with a message, so an empty start
            // is reported before an empty end.
            case R.id.query:
                if (TextUtils.isEmpty(startTime)) {
                    showMsg("开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    showMsg("结束时间不能为空");
                    return;
                }
                // Compares the parsed dates rather than the strings; equal dates are not less, so
                // a single-day range passes.
                if (DateUtil.getTimeLong2(endTime) < DateUtil.getTimeLong2(startTime)) {
                    showMsg("结束日期不能小于开始日期");
                    return;
                }
                mPresenter.getSalesByMembers(startTime, endTime);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces all rows with the result; an empty result brings the empty view back.
     */
    @Override
    public void getSalesByMembersSuccess(List<TeamSalesVolumeBean> res) {
        adapter.setList(res);
    }

    /**
     * Declares a head bar for this screen, which initView restyles and initData titles.
     */
    @Override
    protected boolean isExistHead() {
        return true;
    }
}
