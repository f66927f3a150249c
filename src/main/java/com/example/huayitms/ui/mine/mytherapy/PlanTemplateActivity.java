/*
 * Lists the default plan templates fetched by the presenter and opens PlanDetailsActivity in add
 * mode for the template tapped. initView builds the adapter over the list field, initData requests
 * templates through findDefault, and findDefaultSuccess replaces both the field and the adapter
 * contents. An inner decoration spaces the cards evenly.
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.contract.PlanTemplateContract;
import com.example.huayitms.databinding.ActivityPlanTemplateBinding;
import com.example.huayitms.ui.adapter.PlanTemplateListAdapter;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划模板列表
 */
public class PlanTemplateActivity extends MvpActivity<PlanTemplateContract.MyPresenter, ActivityPlanTemplateBinding> implements PlanTemplateContract.ImView {
    private PlanTemplateListAdapter adapter;
    /**
     * Used by the item-click lookup; replaced by each templates response.
     */
    private List<TreatmentPlanBean.RecordsDTO> list = new ArrayList<>();

    @Override
    protected ActivityPlanTemplateBinding getViewBinding() {
        return ActivityPlanTemplateBinding.inflate(getLayoutInflater(),  baseBinding.getRoot(), true);
    }

    @Override
    protected PlanTemplateContract.MyPresenter createPresenter() {
        return new PlanTemplateContract.MyPresenter();
    }
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PlanTemplateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_template;
    }

    @Override
    public void initView() {
        Sofia.with(this).navigationBarBackgroundAlpha(0).
                invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 20 px to the left, right and bottom of every card, and to the top of the first card
        // only.
        viewBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        viewBinding.recyclerView.setLayoutManager(manager2);
        adapter = new PlanTemplateListAdapter(list);
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped template as the plan record for add mode.
                PlanDetailsActivity.start(PlanTemplateActivity.this,PlanDetailsActivity.ADD_PLAN,list.get(position));
            }
        });
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initData() {
        setHeadTitle("选择治疗计划");
        mPresenter.findDefault();
    }

    @Override
    public void findDefaultSuccess(List<TreatmentPlanBean.RecordsDTO> beans) {
        // Reassigning the field as well as the adapter makes list.get(position) in the click
        // handler look up records from the latest response.
        list = beans;
        adapter.setList(list);
    }
    /**
     * Offsets are in pixels. Every item gets mSpace on its left, right and bottom, and only
     * adapter position 0 also gets it on top. With 20 this gives a 20 px gap above the first card
     * and between neighbours, rather than 40.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;
        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            if (parent.getChildAdapterPosition(view) == 0){
                outRect.top = mSpace;
            }
        }
    }
}
