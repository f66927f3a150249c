/*
 * Lets the user check and correct identity card details carried in an IdCardBean from start, then
 * submits them. initData fills the name, number and validity fields from the intent's bean. The
 * two date pickers write their yyyyMMdd result both to the field bean and to the labels. Commit
 * refuses an expired card, copies the edited name and number into the bean, and asks the presenter
 * to save it. Success broadcasts an EventBus message and closes the screen.
 */
package com.example.huayitms.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.huayitms.R;
import com.example.huayitms.bean.IdCardBean;
import com.example.huayitms.contract.RealNameAuthentication2Contract;
import com.example.huayitms.databinding.ActivityRealNameAuthentication2Binding;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.DateUtil;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthentication2Activity extends MvpActivity<RealNameAuthentication2Contract.MyPresenter, ActivityRealNameAuthentication2Binding> implements RealNameAuthentication2Contract.ImView,View.OnClickListener{

    /**
     * Last dates chosen in the pickers, formatted yyyyMMdd; the same values are also written into
     * bean.
     */
    private String begin_time;
    private String end_time;
    /**
     * Card data edited in place and sent on commit. It is taken from the intent in initView, so it
     * is null if no bean extra was passed.
     */
    private IdCardBean bean;

    @Override
    protected ActivityRealNameAuthentication2Binding getViewBinding() {
        return ActivityRealNameAuthentication2Binding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    protected RealNameAuthentication2Contract.MyPresenter createPresenter() {
        return new  RealNameAuthentication2Contract.MyPresenter();
    }

    /**
     * The IdCardBean travels as a Parcelable extra, which getBean reads back with
     * getParcelableExtra.
     */
    public static void start(Activity activity, IdCardBean bean) {
        Intent intent = new Intent(activity, RealNameAuthentication2Activity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    private IdCardBean getBean() {
        if (getIntent().hasExtra("bean"))
            return getIntent().getParcelableExtra("bean");
        return null;
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.white,null))// 状态栏底色颜色
                .statusBarDarkFont();
        getHeadLayout().setBgColor(getResources().getColor(R.color.white,null));
        getHeadLayout().setLeftDrawable(R.drawable.ic_arrow_back_black_24dp);
        getHeadLayout().setMiddleTextColor(getResources().getColor(R.color.black_20,null));
        bean = getBean();
    }

    @Override
    public void initEvent() {
        viewBinding.periodValidityBegin.setOnClickListener(this);
        viewBinding.periodValidityEnd.setOnClickListener(this);
        viewBinding.commitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("信息核实");
        // Every field is filled from the intent's bean, and getBean returns null without the
        // extra, so this screen needs the bean that start passes.
        viewBinding.nameEdt.setText(getBean().getName());
        viewBinding.IDNumberEdt.setText(getBean().getIdNumber());
        viewBinding.periodValidityBegin.setText(getBean().getStartDate());
        viewBinding.periodValidityEnd.setText(getBean().getEndDate());
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.period_validity_begin) {
            CardDatePickerDialog dialog = new CardDatePickerDialog.Builder(this)
                    .setTitle("选择开始日期") //标题
                    .setOnChoose("确定", (Long aLong) -> {
                        // The same yyyyMMdd string goes to the bean and the label, so the commit
                        // check sees the picked date through the bean.
                        begin_time = DateUtil.timeStamp2Date(aLong, "yyyyMMdd");
                        bean.setStartDate(begin_time);
                        viewBinding.periodValidityBegin.setText(begin_time);
                        return null;
                    })
                    .setDisplayType(0, 1, 2)
                    .showBackNow(false)
                    .showFocusDateInfo(false)
                    .build();
            dialog.show();
        } else if (v.getId() == R.id.period_validity_end) {

            CardDatePickerDialog dialog = new CardDatePickerDialog.Builder(this)
                    .setTitle("选择结束日期") //标题
                    .setOnChoose("确定", (Long aLong) -> {
                        end_time = DateUtil.timeStamp2Date(aLong, "yyyyMMdd");
                        bean.setEndDate(end_time);
                        viewBinding.periodValidityEnd.setText(end_time);
                        return null;
                    })
                    .setDisplayType(0, 1, 2)
                    .showBackNow(false)
                    .showFocusDateInfo(false)
                    .build();
            dialog.show();
        } else if (v.getId() == R.id.commit_btn) {

            // Compares the card's end date with the current date through DateUtil.getTimeLong. The
            // comparison is strict, so only a smaller end value blocks submission and equal values
            // pass.
            if (DateUtil.getTimeLong(bean.getEndDate())<DateUtil.getTimeLong(DateUtil.getNowDate())){
                showMsg("身份证已过有效期，不能提交。");
                return;
            }
            // The birth date is cleared before saving. The ID number is re-read from the edit
            // field, so edits to it are sent, and so are edits to the name field.
            bean.setBirthDate("");
            bean.setName(viewBinding.nameEdt.getText().toString().trim());
            bean.setIdNumber(viewBinding.IDNumberEdt.getText().toString().trim());
            // The whole bean goes to the presenter, including any dates changed in the pickers.
            mPresenter.idCardSave(bean);
        }
    }

    @Override
    public void idCardSaveSuccess() {
        showMsg("提交成功");
        // Posts a MessageEvent built from this class name for EventBus subscribers before closing.
        EventBus.getDefault().post(MessageEvent.newInstance(RealNameAuthentication2Activity.class.getName()));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication2;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
