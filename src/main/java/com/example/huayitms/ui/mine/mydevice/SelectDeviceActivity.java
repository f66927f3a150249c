/*
 * Shows a vertical list of FamilyMemberBean items with spacing between them and opens the device
 * scan screen when any item is tapped. initView builds the list, its spacing decoration and the
 * adapter over the activity's list field. initEvent then attaches the click handler to that
 * adapter, so it relies on initView having run first. initData only sets the header title.
 */
package com.example.huayitms.ui.mine.mydevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.bean.FamilyMemberBean;
import com.example.huayitms.contract.SelectDeviceContract;
import com.example.huayitms.databinding.ActivitySelectDeviceBinding;
import com.example.huayitms.ui.adapter.FamilyMemberAdapter;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends MvpActivity<SelectDeviceContract.MyPresenter, ActivitySelectDeviceBinding> implements SelectDeviceContract.ImView {
    private List<FamilyMemberBean> list = new ArrayList<>();
    private FamilyMemberAdapter adapter;

    @Override
    protected ActivitySelectDeviceBinding getViewBinding() {
        return ActivitySelectDeviceBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected SelectDeviceContract.MyPresenter createPresenter() {
        return new SelectDeviceContract.MyPresenter();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,SelectDeviceActivity.class));
    }

    @Override
    public void initView() {

        Sofia.with(this).navigationBarBackgroundAlpha(0).invasionNavigationBar()
                .statusBarBackground(getResources().getColor(R.color.head_background,null));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 20 units of spacing around each item through SpaceItemDecoration.
        viewBinding.deviceList.addItemDecoration(new SpaceItemDecoration(20));
        viewBinding.deviceList.setLayoutManager(linearLayoutManager);
        // The adapter is given this same list instance, so changes to the list must be followed by
        // an adapter notification before they show.
        adapter = new FamilyMemberAdapter(list);
        viewBinding.deviceList.setAdapter(adapter);

    }



    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item opens the scan screen with an empty address, whatever position was
                // tapped.
                ScanDeviceActivity.start(SelectDeviceActivity.this,"");
            }
        });
    }

    @Override
    public void initData() {
        setHeadTitle("选择设备");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_device;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * Gives every item left, right and bottom insets of mSpace, but a top inset only to the item
     * at adapter position 0. Gaps therefore stay single: with 20, the first item sits 20 below the
     * list top, and each later item sits 20 below the previous one instead of 40.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The super call resets all four offsets to zero, so items after the first keep a top
            // inset of 0.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
