/*
 * Shows one treatment plan in one of two modes, chosen by the type extra. ADD_PLAN is reached from
 * the template list: the user picks a family member and submits the template as a new plan.
 * TREATMENT_PLAN is reached from the plan list: the screen shows today's progress and offers
 * delete and start-treatment. The plan record arrives as a Parcelable extra through start() and is
 * cached in initView, which must run before initData and onClick use it. The chosen member comes
 * back through onActivityResult into userid, which gates submission, and a successful submit or
 * delete posts a MessageEvent tagged with this class name and then closes the screen.
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.contract.PlanDetailsContract;
import com.example.huayitms.databinding.ActivityPlanDetailsBinding;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.ui.mine.mydevice.MyDeviceActivity;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.DateUtil;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

public class PlanDetailsActivity extends MvpActivity<PlanDetailsContract.MyPresenter, ActivityPlanDetailsBinding> implements PlanDetailsContract.ImView, View.OnClickListener {
    private String nextTime;
    /**
     * Key of the mode extra. When it holds neither ADD_PLAN nor TREATMENT_PLAN, or is missing,
     * initView takes the view-mode branch and initData hides the hint.
     */
    private static final String TYPE = "type";
    public static final String ADD_PLAN = "add_plan";
    public static final String TREATMENT_PLAN = "Treatment_Plan";
    private TreatmentPlanBean.RecordsDTO bean;
    @Override
    protected ActivityPlanDetailsBinding getViewBinding() {
        return ActivityPlanDetailsBinding.inflate(getLayoutInflater(),  baseBinding.getRoot(), true);
    }

    @Override
    protected PlanDetailsContract.MyPresenter createPresenter() {
        return new PlanDetailsContract.MyPresenter();
    }

    public static void start(Activity activity, String type, TreatmentPlanBean.RecordsDTO bean) {
        Intent intent = new Intent(activity, PlanDetailsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("bean",bean);
        activity.startActivity(intent);
    }

    /**
     * Returns an empty string when the extra is absent, so callers can call equals on the result
     * without a null check.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        } else {
            return "";
        }
    }
    private TreatmentPlanBean.RecordsDTO getBean(){
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }else {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    public void initView() {
        bean = getBean();
        Sofia.with(this).navigationBarBackgroundAlpha(0).
                invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Add mode shows only the submit button. View mode hides the avatar row, disables the user
        // row so the plan's member can't be changed, and shows delete and start.
        if (getType().equals(ADD_PLAN)){//添加计划
            viewBinding.commit.setVisibility(View.VISIBLE);
        }else {
            viewBinding.rlUserImg.setVisibility(View.GONE);
            viewBinding.rlUser.setClickable(false);
            viewBinding.rlUser.setEnabled(false);
            viewBinding.deleteBtn.setVisibility(View.VISIBLE);
            viewBinding.startTreatment.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {
        viewBinding.rlUser.setOnClickListener(this);
        viewBinding.deleteBtn.setOnClickListener(this);
        viewBinding.commit.setOnClickListener(this);
        viewBinding.startTreatment.setOnClickListener(this);
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initData() {
        setHeadTitle("计划详情");
        if (getType().equals(TREATMENT_PLAN)){
            viewBinding.tvUser.setText(bean.getUserNickName());
            // The date check is an exact string match between today's date and the plan's next
            // date, so both must use the same format. For example, 3 times per day with 3 done
            // shows the counts and hides start, while 3 with 1 done keeps start visible.
            nextTime = DateUtil.getNowDate();
            if(nextTime.equals(bean.getNextExecutingDate())){
                viewBinding.hint.setText("今天需要治疗"+bean.getTimesPerDay()+"次，已治疗"+ bean.getPerDayDoneTime()+"次。");
                if (bean.getPerDayDoneTime() == bean.getTimesPerDay()){
                    viewBinding.startTreatment.setVisibility(View.GONE);
                }
            }else {
                viewBinding.hint.setText("今天没有治疗计划哦");
                viewBinding.startTreatment.setVisibility(View.GONE);
            }
        }else{
            viewBinding.hint.setVisibility(View.GONE);
        }
        viewBinding.curePlan.setText(bean.getModelName());
        // Reads the record from the intent extra again instead of using the cached field; both
        // come from the same extra.
        viewBinding.tvDeviceName.setText(getBean().getDevName());
        viewBinding.period.setText(String.valueOf(bean.getTotalDays()));
        viewBinding.intervalDays.setText(String.valueOf(bean.getIntervalDays()));
        viewBinding.timesPerDay.setText(String.valueOf(bean.getTimesPerDay()));
        viewBinding.totalDegree.setText(String.valueOf(bean.getTotalTimes()));
        viewBinding.cureTimes.setText(bean.getTimeAtDayStr());

    }
    /**
     * Member chosen for a new plan. 0 means none has been chosen yet, and the submit branch then
     * shows a message instead of committing.
     */
    private int userid=0;
    /**
     * Name shown in the user row after a member is picked.
     */
    private String NickName;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_user) {//选择治疗用户
            // Opens the member picker. A result that onActivityResult accepts fills userid and the
            // user row.
            FamilyMemberActivity.start(this,"plan_details");
        } else if (v.getId() == R.id.delete_btn) {//删除
            // Deletion is keyed by the plan id. The screen closes only in deletePlanSuccess.
            mPresenter.deletePlan(String.valueOf(bean.getId()));
        } else if (v.getId() == R.id.commit) {//添加提交
            if (userid == 0){
                showMsg("请选择治疗人员");
            }else {
                // Ids and counts go out as strings. Total count, daily count and interval come from
                // the displayed text, not the bean.
                mPresenter.commitPlan(String.valueOf(userid),bean.getName(),String.valueOf(bean.getModelId()),String.valueOf(bean.getDevId()),String.valueOf(bean.getTotalDays()),viewBinding.totalDegree.getText().toString(),viewBinding.timesPerDay.getText().toString(),viewBinding.intervalDays.getText().toString(),"",bean.getTimeAtDay());
            }
        } else if (v.getId() == R.id.start_treatment) {//开始治疗
            // The bound-device count picks the route. 0 shows a message; exactly 1 opens
            // CureActivity directly in "plan" mode with that device and the plan's ids; 2 or more
            // open MyDeviceActivity so the user chooses a device first.
            if (bean.getGoodsNum() == 0){
                showMsg("您还没有绑定可用设备哦");
            }else if (bean.getGoodsNum() == 1){
                CureActivity.start(this,"plan",bean.getUserAvatar(),bean.getUserNickName(), bean.getDevPic(),bean.getDevName(), bean.getBluetoothCode(), bean.getDevId(),bean.getGoodsId(), bean.getUserId(), bean.getId(),bean.getModelId(),0,"");
            }else {
                MyDeviceActivity.start(this,bean.getDevId(), bean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A missing "userid" extra leaves userid at
        // 0, so the submit check still asks for a member.
        if (requestCode == 1 && resultCode == RESULT_OK){
            userid = data.getIntExtra("userid",0);
            NickName = data.getStringExtra("NickName");
            viewBinding.tvUser.setText(NickName);
            LogUtil.d("userid",""+userid);
        }
    }
    /**
     * 提交计划成功
     */
    @Override
    public void commitPlanSuccess() {
        showMsg("提交成功");
        // TreatmentPlanFragment refreshes its list when it receives an event with this class-name
        // tag.
        EventBus.getDefault().post(MessageEvent.newInstance(PlanDetailsActivity.class.getName()));
        finish();
    }
    /**
     * 删除成功
     */
    @Override
    public void deletePlanSuccess() {
        showMsg("删除成功");
        EventBus.getDefault().post(MessageEvent.newInstance(PlanDetailsActivity.class.getName()));
        finish();
    }
}
