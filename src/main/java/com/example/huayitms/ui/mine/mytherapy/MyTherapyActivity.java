/*
 * Holds the therapy screens for one user and device: two tabs in a ViewPager2, one with the plan
 * fragment and one with the record fragment. start() passes user_id, devType and goodsId; initView
 * copies them into public fields before any fragment exists, because the fragments read them back
 * from this activity. The head's right button opens the family member picker. A successful pick
 * replaces user_id, retitles the page and posts an EventBus MessageEvent tagged with this class's
 * name. Only user_id changes after start; devType and goodsId stay as launched.
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.huayitms.R;
import com.example.huayitms.contract.MyTherapyContract;
import com.example.huayitms.databinding.ActivityMyTherapyBinding;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yanzhenjie.sofia.Sofia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的理疗 for one device: tabs with the treatment plans and the treatment records. The two
 * fragments read user_id, devType and goodsId from this activity; picking another family member
 * posts this class's tag so both reload for that person.
 */
public class MyTherapyActivity extends MvpActivity<MyTherapyContract.MyPresenter, ActivityMyTherapyBinding> implements MyTherapyContract.ImView {
    /**
     * Public so the fragments can read it; replaced with the picked member's id in
     * onActivityResult.
     */
    public String user_id;
    public String devType;
    public String goodsId;
    /**
     * tabs and fragments are parallel lists: the title at index i labels the fragment at index i,
     * so both must grow together.
     */
    private final List<String> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public static void start(Activity activity, String user_id, String devType, String goodsId) {
        Intent intent = new Intent(activity, MyTherapyActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("devType", devType);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }

    /**
     * Turns a missing extra into "", so the three public fields are never null.
     */
    private String getExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected ActivityMyTherapyBinding getViewBinding() {
        return ActivityMyTherapyBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected MyTherapyContract.MyPresenter createPresenter() {
        return new MyTherapyContract.MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_therapy;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initView() {
        // Set before the pager creates the fragments, which read them in their initView.
        user_id = getExtra("user_id");
        devType = getExtra("devType");
        goodsId = getExtra("goodsId");
        Sofia.with(this).navigationBarBackgroundAlpha(0).
                invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        tabs.add("理疗计划");
        tabs.add("理疗记录");
        fragments.add(new TreatmentPlanFragment());
        fragments.add(new TreatmentHistoryFragment());
        // Hands out the instances built above by position; the item count is the size of the
        // fragment list, which is two here.
        viewBinding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Keeps one page on each side alive, so with only two pages both fragments stay created
        // and both can react to the reload event.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        // attach() must follow setAdapter.
        new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager,
                (tab, position) -> tab.setText(tabs.get(position))).attach();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        setHeadTitle("我的理疗");
        // A tap on this text arrives in onRightClick.
        getHeadLayout().setRightText("切换用户");
    }

    @Override
    public void onRightClick(View v) {
        // The picker's answer comes back through onActivityResult, matched on
        // FamilyMemberActivity.REQUEST_CODE.
        FamilyMemberActivity.start(this, FamilyMemberActivity.MY_THERAPY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent changes nothing.
        if (requestCode == FamilyMemberActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The id arrives as an int and is stored as its string; a result without "userid"
            // gives "0".
            user_id = String.valueOf(data.getIntExtra("userid", 0));
            setHeadTitle(data.getStringExtra("NickName") + "的理疗");
            // Posted after user_id is updated, so subscribers that read the field during reload
            // see the new member.
            EventBus.getDefault().post(MessageEvent.newInstance(MyTherapyActivity.class.getName()));
        }
    }
}
