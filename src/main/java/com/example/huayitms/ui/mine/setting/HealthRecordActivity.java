/*
 * Loads, edits and saves a health record for the user id passed through start. initView asks the
 * presenter for the record, and queryHealthRecordResult copies it into the form, including the sex
 * code kept in selectedSex. The sex dialog and the date picker update the form as the user edits.
 * Submit reads the fields, runs the required-field checks, and passes them with the user id to
 * commitHealthRecord. On success the screen closes, first posting an EventBus message only when it
 * was opened with the RELATIVES type.
 */
package com.example.huayitms.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.HealthRecordBean;
import com.example.huayitms.contract.HealthRecordContract;
import com.example.huayitms.databinding.ActivityHealthRecordBinding;
import com.example.huayitms.ui.dialog.ChooseSexDialog;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.DateUtil;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 健康档案
 */
public class HealthRecordActivity extends MvpActivity<HealthRecordContract.MyPresenter, ActivityHealthRecordBinding> implements HealthRecordContract.ImView, View.OnClickListener {

    //跳转过来时的type字段
    public static final String RELATIVES = "relatives";
    /**
     * Sex code sent on submit as a string: 0 or 1 from a loaded record, or whatever the dialog
     * reports, and -1 until either happens.
     */
    private int selectedSex = -1;


    @Override
    protected ActivityHealthRecordBinding getViewBinding() {
        return ActivityHealthRecordBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected HealthRecordContract.MyPresenter createPresenter() {
        return new HealthRecordContract.MyPresenter();
    }

    /**
     * description：调转到当前页面，传参数
     *
     * @param activity：
     * @param userId：
     */
    public static void start(Activity activity, int userId) {
        // Without a type extra, getType returns an empty string and a successful save posts no
        // event.
        Intent intent = new Intent(activity, HealthRecordActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /**
     * description：调转到当前页面，传参数
     *
     * @param activity：
     * @param userId：
     * @param type：
     */
    public static void start(Activity activity, int userId, String type) {
        // Passing RELATIVES as type makes commitHealthRecordSuccess post an EventBus message
        // before closing.
        Intent intent = new Intent(activity, HealthRecordActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * description：获取传入的userId
     *
     * @return
     */
    private int getExtraUserId() {
        // Defaults to 0 when absent, and that 0 is still used for both the query and the commit.
        if (getIntent().hasExtra("userId")) {
            return getIntent().getIntExtra("userId", 0);
        }
        return 0;
    }

    /**
     * description：获取传入的type
     *
     * @return
     */
    private String getType() {
        if (getIntent().hasExtra("type")) {
            return getIntent().getStringExtra("type");
        }
        return "";
    }


    @Override
    public void initView() {
        // The query starts before the status bar is styled. Its result arrives later in
        // queryHealthRecordResult and overwrites the form fields.
        mPresenter.queryHealthRecord(getExtraUserId());
        Sofia.with(HealthRecordActivity.this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
    }

    @Override
    public void initEvent() {
        viewBinding.rlSex.setOnClickListener(this);
        viewBinding.btn.setOnClickListener(this);
        viewBinding.tvBirthday.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("健康档案");
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
    }

    @Override
    public void onClick(View v) {
        // The sex dialog is given tvSex and reports the chosen code through the listener; only
        // selectedSex is set here.
        if (v == viewBinding.rlSex) {
            //性别选择
            new ChooseSexDialog(HealthRecordActivity.this, viewBinding.tvSex, new ChooseSexDialog.Listener() {
                @Override
                public void setOnViewClick(int sex) {
                    selectedSex = sex;
                }
            });
        } else if (v == viewBinding.btn) {
            String name = viewBinding.etInputName.getText().toString().trim();
            String sex = viewBinding.tvSex.getText().toString();
            String birthday = viewBinding.tvBirthday.getText().toString().trim();
            String height = viewBinding.etInputHeight.getText().toString().trim();
            String weight = viewBinding.etInputWeight.getText().toString().trim();
            String history_taking = viewBinding.etInputHistoryTaking.getText().toString().trim();
            String allergic_history = viewBinding.etInputAllergicHistory.getText().toString().trim();
            String genetic_history = viewBinding.etInputGeneticHistory.getText().toString().trim();
            // Name, sex text and birthday must be non-empty and are checked in that order, so only
            // the first failure is shown. Height and weight are rejected only when equal to the
            // text "0"; an empty value or "0.0" passes.
            if (TextUtils.isEmpty(name)) {
                showMsg("请输入姓名");
                return;
            } else if (TextUtils.isEmpty(sex)) {
                showMsg("请选择性别");
                return;
            } else if (TextUtils.isEmpty(birthday)) {
                showMsg("请选择出生日期");
                return;
            } else if (height.equals("0")) {
                showMsg("身高不能为0");
                return;
            } else if (weight.equals("0")) {
                showMsg("体重不能为0");
                return;
            }
            // The user id and selectedSex are sent as strings; the sex text itself only serves the
            // emptiness check.
            mPresenter.commitHealthRecord(String.valueOf(getExtraUserId()), name, String.valueOf(selectedSex), birthday, height, weight, history_taking, allergic_history, genetic_history);
        } else if (v == viewBinding.tvBirthday) {
            // The chosen timestamp is formatted as yyyy-MM-dd into tvBirthday, which submit reads
            // back. The callback returns null to satisfy its return type.
            CardDatePickerDialog dialog = new CardDatePickerDialog.Builder(HealthRecordActivity.this)
                    .setTitle("请选择出生日期") //标题
                    .setOnChoose("确定", (Long aLong) -> {
                        String birthday = DateUtil.timeStamp2Date(aLong, "yyyy-MM-dd");
                        viewBinding.tvBirthday.setText(birthday);
                        return null;
                    })
                    .setDisplayType(0, 1, 2)
                    .showBackNow(false)
                    .showFocusDateInfo(false)
                    .build();
            dialog.show();
        }
    }


    @Override
    public void queryHealthRecordResult(HealthRecordBean bean) {
        // Fields are set straight from the bean; getTall fills the height field.
        viewBinding.tvBirthday.setText(bean.getBirthday());
        // Code 0 shows male and 1 shows female. Any other code leaves tvSex and selectedSex as
        // they were.
        if (bean.getSex() == 0) {
            selectedSex = 0;
            viewBinding.tvSex.setText("男");
        } else if (bean.getSex() == 1) {
            selectedSex = 1;
            viewBinding.tvSex.setText("女");
        }
        viewBinding.etInputName.setText(bean.getName());
        //身高
        viewBinding.etInputHeight.setText(bean.getTall());
        //体重
        viewBinding.etInputWeight.setText(bean.getWeight());
        //现病史
        viewBinding.etInputHistoryTaking.setText(bean.getHistoryDisease());
        //过敏史
        viewBinding.etInputAllergicHistory.setText(bean.getHistoryAllergyOther());
        //遗传史
        viewBinding.etInputGeneticHistory.setText(bean.getHistoryGenetic());


    }

    @Override
    public void commitHealthRecordSuccess() {
        showMsg("保存成功！");
        // Only the RELATIVES entry posts the event; every path finishes the screen after the
        // toast.
        if (getType().equals(RELATIVES)) {
            EventBus.getDefault().post(MessageEvent.newInstance(HealthRecordActivity.class.getName()));
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_record;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
