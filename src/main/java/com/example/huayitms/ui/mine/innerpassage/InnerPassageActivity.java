/*
 * Acts as a menu screen that opens one of four internal pages: team, clients, distribution, or the
 * patient picker used for prescriptions. initEvent sends every row's clicks to onClick, which
 * chooses a page by view id. The prescription section is made visible only when the stored
 * "professional" flag is true; otherwise it keeps whatever visibility the layout gives it.
 */
package com.example.huayitms.ui.mine.innerpassage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.databinding.ActivityInnerPassageBinding;
import com.example.huayitms.ui.mine.innerpassage.clientele.MyClienteleActivity;
import com.example.huayitms.ui.mine.innerpassage.distribution.MyDistributionActivity;
import com.example.huayitms.ui.mine.innerpassage.myteam.MyTeamActivity;
import com.example.huayitms.ui.mine.innerpassage.prescription.SelectPatientActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.yanzhenjie.sofia.Sofia;

public class InnerPassageActivity extends BaseHeadActivity<ActivityInnerPassageBinding> implements View.OnClickListener {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InnerPassageActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_passage;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    protected ActivityInnerPassageBinding getViewBinding() {
        // Attach is true, so the inflated views are added to the root view of the base class.
        return ActivityInnerPassageBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        // Reads the "professional" flag from SharedPreferences, false when missing; only the true
        // case changes anything.
        if(SPUtils.getBoolean("professional",false, MyApplication.getContext())){
            viewBinding.llPrescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        viewBinding.rlMyTeam.setOnClickListener(this);
        viewBinding.rlMyClient.setOnClickListener(this);
        viewBinding.rlMyDistribution.setOnClickListener(this);
        // Registered whatever the flag's value; the row can only receive taps while its section is
        // visible.
        viewBinding.rlPrescription.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("内部通道");
    }

    @Override
    public void onClick(View v) {
        // Each case starts the matching screen from this activity; any other id is ignored.
        switch (v.getId()){
            case R.id.rl_my_team:
                MyTeamActivity.start(this);
                break;
            case R.id.rl_my_client:
                MyClienteleActivity.start(this);
                break;
            case R.id.rl_my_distribution:
                MyDistributionActivity.start(this);
                break;
            case R.id.rl_prescription:
                SelectPatientActivity.start(this);
                break;
        }
    }
}
