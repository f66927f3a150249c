/*
 * Form for a specialist's title, practice hospital, department and self-introduction. start passes
 * a state code and a DoctorDataBean; initView fills the four inputs from that bean unless the
 * state is 4, and state 2 hides the submit button. Submitting trims all four inputs, stops at the
 * first empty one with a message, and otherwise sends them through the presenter. On success it
 * posts a MessageEvent named after this class on the default EventBus and closes the screen.
 */
package com.example.huayitms.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.DoctorDataBean;
import com.example.huayitms.contract.SpecialistPersonalDataContract;
import com.example.huayitms.databinding.ActivitySpecialistPersonalDataBinding;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

/**
 * 专家个人资料
 */
public class SpecialistPersonalDataActivity extends MvpActivity<SpecialistPersonalDataContract.MyPresenter,
        ActivitySpecialistPersonalDataBinding> implements SpecialistPersonalDataContract.ImView, View.OnClickListener {


    /**
     * Refilled from the trimmed inputs on each submit tap; they hold nothing before the first tap.
     */
    private String deptRole;    // 职称
    private String practicePlace;    // 执业医院
    private String dept;    // 科室名称
    private String introBegood;    // 自我介绍


    @Override
    protected ActivitySpecialistPersonalDataBinding getViewBinding() {
        return ActivitySpecialistPersonalDataBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected SpecialistPersonalDataContract.MyPresenter createPresenter() {
        return new SpecialistPersonalDataContract.MyPresenter();
    }

    public static void start(Activity activity, int state, DoctorDataBean bean) {
        Intent intent = new Intent(activity, SpecialistPersonalDataActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Returns null when no bean extra was passed. initView reads the bean for every state other
     * than 4, so callers using those states must pass one.
     */
    private DoctorDataBean getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    /**
     * An absent state gives -1, which is not 4, so the form is still filled from the bean.
     */
    private int getState() {
        if (getIntent().hasExtra("state")) {
            return getIntent().getIntExtra("state", -1);

        }
        return -1;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit_btn) {
            deptRole = viewBinding.searchEdt1.getText().toString().trim();
            practicePlace = viewBinding.searchEdt2.getText().toString().trim();
            dept = viewBinding.searchEdt3.getText().toString().trim();
            introBegood = viewBinding.searchEdt4.getText().toString().trim();
            // The checks run in on-screen field order and stop at the first failure. Input of only
            // spaces trims to empty, so a hospital entered as "   " stops at the hospital message.
            if (TextUtils.isEmpty(deptRole)) {
                showMsg("职称不能为空!");
                return;
            }
            if (TextUtils.isEmpty(practicePlace)) {
                showMsg("执业医院不能为空！");
                return;
            }
            if (TextUtils.isEmpty(dept)) {
                showMsg("科室名称不能为空！");
                return;
            }

            if (TextUtils.isEmpty(introBegood)) {
                showMsg("自我介绍不能为空！");
                return;
            }
            // The arguments follow the presenter's order, hospital first and title second, not the
            // order in which the fields were read.
            mPresenter.saveDoctorData(practicePlace, deptRole, dept, introBegood);
        } else if (id == R.id.delete_btn_1) {
            // Each delete button clears only its own input; nothing is saved until submit.
            viewBinding.searchEdt1.setText("");
        } else if (id == R.id.delete_btn_2) {
            viewBinding.searchEdt2.setText("");
        } else if (id == R.id.delete_btn_3) {
            viewBinding.searchEdt3.setText("");
        } else if (id == R.id.delete_btn_4) {
            viewBinding.searchEdt4.setText("");
        }
    }


    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        if (getState()!=4){
            viewBinding.searchEdt1.setText(getBean().getDeptRole());
            viewBinding.searchEdt2.setText(getBean().getPracticePlace());
            viewBinding.searchEdt3.setText(getBean().getDept());
            viewBinding.searchEdt4.setText(getBean().getIntroBegood());
        }
        // State 2 drops the submit button, so the prefilled values cannot be sent from this
        // screen.
        if (getState()==2){
            viewBinding.commitBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        viewBinding.commitBtn.setOnClickListener(this);
        viewBinding.deleteBtn1.setOnClickListener(this);
        viewBinding.deleteBtn2.setOnClickListener(this);
        viewBinding.deleteBtn3.setOnClickListener(this);
        viewBinding.deleteBtn4.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("信息提交");
    }


    /**
     * Runs after the presenter reports a saved submission: it shows a message, hides the submit
     * button, posts an event built from this class's full name and closes the screen.
     */
    @Override
    public void saveDoctorDataSuccess() {
        showMsg("提交成功");
        viewBinding.commitBtn.setVisibility(View.GONE);
        // 通知资料已提交
        EventBus.getDefault().post(MessageEvent.newInstance(SpecialistPersonalDataActivity.class.getName()));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_specialist_personal_data;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

}
