/*
 * Shows team sales figures for a chosen date range in a vertical list. A month or quarter shortcut
 * fills both dates, from a period start to today, and queries at once. The two date pickers change
 * one end each and leave querying to the query button, which first validates the range. The String
 * dates drive the labels and the request, and the Long fields only set where each picker opens.
 * Results return through getTeamSalesVolumeSuccess, which swaps the list contents.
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
import com.example.huayitms.contract.TeamSalesVolumeContract;
import com.example.huayitms.databinding.ActivityTeamSalesVolumeBinding;
import com.example.huayitms.ui.adapter.TeamSalesVolumeAdapter;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.DateUtil;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队销售量
 */
public class TeamSalesVolumeActivity extends MvpActivity<TeamSalesVolumeContract.MyPresenter, ActivityTeamSalesVolumeBinding> implements View.OnClickListener, TeamSalesVolumeContract.ImView {

    /**
     * Null until a shortcut or the start picker fills it, so the query button reports an empty
     * start before then.
     */
    private String startTime;
    private String endTime;
    private TeamSalesVolumeAdapter adapter;
    /**
     * Starting data for the adapter; later results replace the adapter's rows through setList, not
     * through this field.
     */
    private List<TeamSalesVolumeBean> list = new ArrayList<>();

    /**
     * Picker defaults kept in step with the chosen dates; initData sets both to today.
     */
    private Long startTimeLong, endTimeLong;

    @Override
    protected TeamSalesVolumeContract.MyPresenter createPresenter() {
        return new TeamSalesVolumeContract.MyPresenter();
    }

    /**
     * Takes no extras because the date range is picked on the screen.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, TeamSalesVolumeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityTeamSalesVolumeBinding getViewBinding() {
        // Inflates the content into baseBinding's root and attaches it there at once, under the
        // shared head bar.
        return ActivityTeamSalesVolumeBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Sets up the bars and the list, with a slide-in animation and an empty-data view for when no
     * rows exist.
     */
    @Override
    public void initView() {
        // The status bar and the head layout share the top_bg drawable so they look like one band;
        // the navigation bar background is made fully transparent.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(manager);
        adapter = new TeamSalesVolumeAdapter(list);
        viewBinding.recyclerView.setAdapter(adapter);
        //开启默认动画效果
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        // Created without a parent because the adapter attaches the empty view itself.
        View view = View.inflate(BaseApplication.getContext(), R.layout.layout_empty, null);
        TextView text = view.findViewById(R.id.text);
        text.setText("暂时还没有数据哦~");
        adapter.setEmptyView(view);
    }

    /**
     * Every button goes through onClick, which switches on the view id.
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
        setHeadTitle("团队销售量");
        // Seeds only the picker defaults; the date strings stay null, so query needs a shortcut or
        // picker choice first.
        startTimeLong = DateUtil.getTimeLong2(DateUtil.getNowDate());
        endTimeLong = DateUtil.getTimeLong2(DateUtil.getNowDate());

    }

    /**
     * Shortcuts set the whole range and request data at once; pickers set one end and wait for
     * query.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.theSameMonth:
                // Select this shortcut's look and reset the other, so only one shortcut appears
                // selected.
                viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg2));
                viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.white));
                viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                //同月份
                startTime = DateUtil.getFirstDayOfMonth();
                // Matching timestamp so a picker opened afterwards starts on the shortcut's date.
                startTimeLong = DateUtil.getTimeLong2(startTime);
                endTime = DateUtil.getNowDate();
                endTimeLong = DateUtil.getTimeLong2(endTime);
                viewBinding.startTime.setText(startTime);
                viewBinding.endTime.setText(endTime);
                // Requests directly, skipping the checks that the query button performs.
                mPresenter.getTeamSalesVolume(startTime, endTime);
                break;
            // Like the month shortcut, except the start is DateUtil's first day of the current
            // quarter.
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
                mPresenter.getTeamSalesVolume(startTime, endTime);
                break;
            case R.id.btn_startTime:
                // Date picker opened at startTimeLong; the fields change only when the user
                // confirms.
                new CardDatePickerDialog.Builder(this)
                        .setTitle("请选择开始日期")
                        .showBackNow(false)
                        .setOnChoose("确定", (aLong) -> {
                            // Raw value becomes the next picker default; the formatted day drives
                            // the label and the request.
                            startTimeLong = aLong;
                            startTime = DateUtil.timeStamp2Date(aLong, "yyyy-MM-dd");
                            viewBinding.startTime.setText(startTime);
                            // A hand-chosen date matches neither shortcut, so both lose their
                            // selected look.
                            viewBinding.inSeason.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.inSeason.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            viewBinding.theSameMonth.setBackground(ContextCompat.getDrawable(this, R.drawable.sale_text_bg));
                            viewBinding.theSameMonth.setTextColor(ContextCompat.getColor(this, R.color.sale_text_title));
                            // The callback must return a value; nothing is passed back.
                            return null;
                        })
                        .setDisplayType(0, 1, 2)
                        .showFocusDateInfo(false)
                        .setDefaultTime(startTimeLong)
                        .build()
                        .show();
                break;
            case R.id.btn_endTime:
                // Same as the start picker but for the end date, and it also waits for the query
                // button.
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
            // Stops at the first failed check with a message: empty start, then empty end, then a
            // reversed range.
            case R.id.query:
                if (TextUtils.isEmpty(startTime)) {
                    showMsg("开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    showMsg("结束时间不能为空");
                    return;
                }
                // Parsed dates are compared; a start equal to the end is accepted, giving a
                // one-day range.
                if (DateUtil.getTimeLong2(endTime) < DateUtil.getTimeLong2(startTime)) {
                    showMsg("结束日期不能小于开始日期");
                    return;
                }
                mPresenter.getTeamSalesVolume(startTime, endTime);
                break;
            default:
                break;
        }
    }

    @Override
    public void getTeamSalesVolumeSuccess(List<TeamSalesVolumeBean> res) {
        // Swaps in the new rows; with no rows the empty view shows again.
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
