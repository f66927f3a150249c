/*
 * Edits a custom stimulation mode: four sliders (series pulse frequency, pulses per series, series
 * interval, treatment time), a mode name and a description. The TmsDataBean passed to start() is
 * loaded into the views in initData. Each slider listener writes its value back into that same
 * bean, and the presenter's device range reply sets every slider's min, max and step. On save,
 * type "cure" sends the bean to the presenter and only returns it from updateMyTherapySuccess,
 * while type "arguments" returns it at once; the caller receives it under "TmsDataBean" with
 * RESULT_OK for REQUEST_CODE.
 */
package com.example.huayitms.ui.cure;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.DeviceParamRangeBean;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.contract.ParameterSettingContract;
import com.example.huayitms.databinding.ActivityParameterSettingBinding;
import com.example.huayitms.ui.view.SeekBarView;
import com.example.huayitms.utils.EditUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

/**
 * 自定义-参数设置
 */
public class ParameterSettingActivity extends MvpActivity<ParameterSettingContract.MyPresenter, ActivityParameterSettingBinding> implements ParameterSettingContract.ImView {

    /**
     * Values that start() stores under "type"; the save button only acts on CURE or ARGUMENTS, so
     * with any other type a valid name still leads nowhere.
     */
    public static final String CURE = "cure";
    public static final String ARGUMENTS = "arguments";
    public static final String TYPE = "type";
    /**
     * 设置模式requestCode
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Captured when save is pressed and read again in updateMyTherapySuccess, so the presenter's
     * later reply uses the text as it was at click time.
     */
    private String modeName;
    private String brief;
    /**
     * The single bean that all slider listeners write into and that is returned to the caller; it
     * is only assigned in initData, so the listeners need initData to have run before they fire.
     */
    private TmsDataBean dataBean;
    private int parentId = 14;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected ActivityParameterSettingBinding getViewBinding() {
        return ActivityParameterSettingBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected ParameterSettingContract.MyPresenter createPresenter() {
        return new ParameterSettingContract.MyPresenter();
    }

    /**
     * The caller must handle REQUEST_CODE in onActivityResult to receive the edited bean; each
     * extra put here is read back by one of the getters below.
     */
    public static void start(Activity mActivity, String type, TmsDataBean dataBean, String devID, String userId, int parentId) {
        Intent intent = new Intent(mActivity, ParameterSettingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", dataBean);
        intent.putExtra("devId", devID);
        intent.putExtra("userId", userId);
        intent.putExtra("parentId", parentId);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    private TmsDataBean getData() {
        if (getIntent().hasExtra("data")) {
            return getIntent().getParcelableExtra("data");
        }
        return null;
    }

    private String getDevId() {
        if (getIntent().hasExtra("devId")) {
            return getIntent().getStringExtra("devId");
        }
        return "";
    }

    private String getIntentUserId() {
        if (getIntent().hasExtra("userId")) {
            return getIntent().getStringExtra("userId");
        }
        return "";
    }

    /**
     * Returns -1 when absent; every scaling check only tests for 14, so a missing id behaves like
     * any other non-14 parent.
     */
    private int getParentId() {
        if (getIntent().hasExtra("parentId")) {
            return getIntent().getIntExtra("parentId", -1);
        }
        return -1;
    }

    private String getType() {
        if (getIntent().hasExtra("type")) {
            return getIntent().getStringExtra("type");
        }
        return "";
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
    }

    @Override
    public void initEvent() {
        viewBinding.seekbarSeriesPulseFreq.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Either way the stored frequency is ten times the shown number: with parentId 14,
                // progress 25 shows "2.5" and stores 25; otherwise progress 25 shows "25" and
                // stores 250.
                viewBinding.seriesPulseFreqProgress.setText(getParentId() != 14 ? String.valueOf(progress) : String.valueOf((double) progress / 10));
                dataBean.setSeriesPulseFreq(getParentId() != 14 ? progress * 10 : progress);
            }
        });
        viewBinding.seekbarSeriesPulseNumber.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewBinding.seriesPulseNumberProgress.setText(String.valueOf(progress));
                dataBean.setSeriesPulseNumber(progress);
            }
        });
        viewBinding.seekbarSeriesInterval.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewBinding.seriesIntervalProgress.setText(String.valueOf(progress));
                dataBean.setSeriesInterval(progress);
            }
        });
        viewBinding.seekbarTime.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewBinding.timeProgress.setText(String.valueOf(progress));
                // The bean's time is stored in the slider's unit, minutes, not in the seconds the
                // device range uses.
                dataBean.setTime(progress);
            }
        });
        // An empty name (after trimming) blocks saving for both types; the description may be
        // empty.
        viewBinding.bt.setOnClickListener(v -> {
            modeName = viewBinding.editTitle.getText().toString().trim();
            if (TextUtils.isEmpty(modeName)) {
                showMsg("模式名称不能为空~");
                return;
            }
            brief = viewBinding.edit.getText().toString().trim();
            if (getType().equals(CURE)) {
                // No result is set here; the screen only closes when the presenter calls
                // updateMyTherapySuccess, which fills in the name and description there.
                mPresenter.updateMyTherapy(getDevId(), brief, dataBean, getIntentUserId(), "自定义-" + modeName);
            } else if (getType().equals(ARGUMENTS)) {
                dataBean.setBrief(brief);
                // The "自定义-" prefix is what initData later splits on "-" to recover the bare name
                // for the title field.
                dataBean.setName("自定义-" + modeName);
                Intent intent = new Intent();
                intent.putExtra("TmsDataBean", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        viewBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the character just before the cursor after each edit and deletes it if
                // isEmojiCharacter matches. Deleting from the Editable re-runs this watcher, so
                // for a surrogate pair the low half goes first, and then the high half, now before
                // the cursor, goes on the next pass.
                int index = viewBinding.edit.getSelectionStart() - 1;
                if (index >= 0 && isEmojiCharacter(editable.charAt(index))) {
                    viewBinding.edit.getText().delete(index, index + 1);
                }
            }
        });
        //检查输入框是否包含空格
        EditUtil.setEditTextInhibitInputSpace(viewBinding.editTitle);
        //检查输入框是否包含特殊字符
        EditUtil.setEditTextInhibitInputSpeChat(viewBinding.editTitle);
    }

    @Override
    public void initData() {
        setHeadTitle("自定义参数设置");
        dataBean = getData();
        // The range request is asynchronous; slider limits are applied in
        // getDeviceParamRangeSuccess, independently of the progress values set below.
        mPresenter.getDeviceParamRange(getDevId());
        viewBinding.seekbarSeriesPulseFreq.setTitle("串脉冲频率");
        viewBinding.seekbarSeriesPulseNumber.setTitle("串脉冲数");
        viewBinding.seekbarSeriesInterval.setTitle("串间隔时长");
        viewBinding.seekbarTime.setTitle("治疗时长");
        // Inverse of the listener's scaling: a stored 250 with a non-14 parent gives progress 25,
        // while with parentId 14 the raw value is used as progress.
        viewBinding.seekbarSeriesPulseFreq.setSeekbarProgress(getParentId() != 14 ? dataBean.getSeriesPulseFreq() / 10 : dataBean.getSeriesPulseFreq());
        if (dataBean.getSeriesPulseFreq() == 0) viewBinding.seriesPulseFreqProgress.setText("0");
        viewBinding.seekbarSeriesPulseNumber.setSeekbarProgress(dataBean.getSeriesPulseNumber());
        viewBinding.seekbarSeriesInterval.setSeekbarProgress(dataBean.getSeriesInterval());
        viewBinding.seekbarTime.setSeekbarProgress(dataBean.getTime());
        viewBinding.edit.setText(dataBean.getBrief());
        // A name of exactly "自定义" leaves the title blank; any other name is taken as
        // "prefix-title" and the part after the first "-" is shown.
        if (dataBean.getName() != null) {
            if (!dataBean.getName().equals("自定义")) {
                String[] split = dataBean.getName().split("-");
                viewBinding.editTitle.setText(split[1]);
            } else viewBinding.editTitle.setText("");
        }
    }

    @Override
    public void updateMyTherapySuccess() {
        // Same result as the ARGUMENTS branch of the save button, but only after the presenter
        // reports success.
        dataBean.setBrief(brief);
        dataBean.setName("自定义-" + modeName);
        Intent intent = new Intent();
        intent.putExtra("TmsDataBean", dataBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getDeviceParamRangeSuccess(DeviceParamRangeBean data) {
        // Frequency limits get the same divide-by-ten as progress for non-14 parents: a device max
        // of 1000 becomes slider max 100, while parentId 14 keeps 1000 and the label divides
        // instead.
        viewBinding.seekbarSeriesPulseFreq.setSeekbarMax(getParentId() != 14 ? data.getSeriesPulseFreqMmax() / 10 : data.getSeriesPulseFreqMmax());
        viewBinding.seekbarSeriesPulseFreq.setSeekbarMin(getParentId() != 14 ? data.getSeriesPulseFreqMin() / 10 : data.getSeriesPulseFreqMin());
        viewBinding.seekbarSeriesPulseFreq.setStep(getParentId() != 14 ? data.getSeriesPulseFreqStep() / 10 : data.getSeriesPulseFreqStep());
        viewBinding.seekbarSeriesPulseNumber.setSeekbarMax(data.getSeriesPulseNumberMax());
        viewBinding.seekbarSeriesPulseNumber.setSeekbarMin(data.getSeriesPulseNumberMin());
        viewBinding.seekbarSeriesPulseNumber.setStep(data.getSeriesPulseNumberStep());
        viewBinding.seekbarSeriesInterval.setSeekbarMax(data.getSeriesIntervalMax());
        viewBinding.seekbarSeriesInterval.setSeekbarMin(data.getSeriesIntervalMin());
        viewBinding.seekbarSeriesInterval.setStep(data.getSeriesIntervalStep());
        // The device gives total time in seconds; integer division turns it into whole minutes,
        // e.g. 1800 becomes 30 and 90 becomes 1.
        viewBinding.seekbarTime.setSeekbarMax(data.getTotalTimeMax() / 60);
        viewBinding.seekbarTime.setSeekbarMin(data.getTotalTimeMin() / 60);
        viewBinding.seekbarTime.setStep(data.getTotalTimeStep() / 60);
        // Divides by ten regardless of parentId, which matches the shown number in both scales:
        // min 5 and max 1000 give "(0.5~100/赫兹)" because only the min is divided as a double.
        viewBinding.seriesPulseFreqText.setText(("(" + (double) data.getSeriesPulseFreqMin() / 10 + "~" + data.getSeriesPulseFreqMmax() / 10 + "/赫兹)"));
        viewBinding.seriesPulseNumberText.setText(("(" + data.getSeriesPulseNumberMin() + "~" + data.getSeriesPulseNumberMax() + "/个)"));
        viewBinding.seriesIntervalText.setText(("(" + data.getSeriesIntervalMin() + "~" + data.getSeriesIntervalMax() + "/秒)"));
        viewBinding.timeText.setText(("(" + (data.getTotalTimeMin() / 60) + "~" + (data.getTotalTimeMax() / 60) + "/分钟)"));
    }

    /**
     * Returns true for control chars other than NUL, tab, LF and CR, for each half of a surrogate
     * pair (0xD800 to 0xDFFF), and for 0xFFFE and 0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // For example, 'A' (0x41) fails the below-0x20-or-above-0xD7FF test and is kept, while a
        // tab (0x9) is excluded early, so it is never removed.
        return (codePoint != 0x0)
                && (codePoint != 0x9)
                && (codePoint != 0xA)
                && (codePoint != 0xD)
                && ((codePoint < 0x20) || (codePoint > 0xD7FF))
                && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
                && ((codePoint < 0x10000) || (codePoint > 0x10FFFF));
    }
}
