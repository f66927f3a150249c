/*
 * Runs as an MVP screen: initView sets up the bars and the list, initEvent attaches the row click,
 * and initData asks the presenter for the user's devices. The presenter answers through
 * getListResult, which replaces the list field and hands it to the adapter. The click handler
 * indexes that same field, so rows and data have to stay the same objects. The user id is read
 * from SPUtils each time under the key "id"; when nothing is stored, the default -1 is sent as
 * "-1".
 */
package com.example.huayitms.ui.mine.mytherapy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DeviceHistoryListBean;
import com.example.huayitms.contract.DeviceHistoryListContract;
import com.example.huayitms.databinding.ActivityDeviceHistoryListBinding;
import com.example.huayitms.ui.adapter.DeviceHistoryListAdapter;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的理疗: the logged-in user's devices grouped by device type. A device opens its plans and
 * treatment records.
 */
public class DeviceHistoryListActivity extends MvpActivity<DeviceHistoryListContract.MyPresenter, ActivityDeviceHistoryListBinding> implements DeviceHistoryListContract.ImView {
    private DeviceHistoryListAdapter adapter;
    /**
     * Starts empty so the adapter has data before any result arrives; getListResult replaces it.
     */
    private List<DeviceHistoryListBean> list = new ArrayList<>();

    /**
     * Needs only an Activity; no extras are passed, because the screen reads the user id itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DeviceHistoryListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityDeviceHistoryListBinding getViewBinding() {
        // Inflates into the base layout's root and attaches to it, so this screen's content sits
        // inside the base activity's layout.
        return ActivityDeviceHistoryListBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected DeviceHistoryListContract.MyPresenter createPresenter() {
        return new DeviceHistoryListContract.MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_history_list;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public void initView() {
        // The status bar and the head layout use the same top_bg drawable, so they match.
        Sofia.with(this).navigationBarBackgroundAlpha(0).
                invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        viewBinding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        // initEvent calls setOnItemClickListener on this adapter, so initView has to run before
        // initEvent.
        adapter = new DeviceHistoryListAdapter(list);
        viewBinding.deviceList.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceHistoryListBean bean = list.get(position);
                // Header rows only name the device type.
                if (bean.isHeader() || bean.getMyDeviceInfoVos() == null) {
                    return;
                }
                DeviceHistoryListBean.MyDeviceInfoVosDTO device = bean.getMyDeviceInfoVos();
                // The three arguments are passed as strings: the stored user id, then the device
                // type and the device id of the tapped row.
                MyTherapyActivity.start(DeviceHistoryListActivity.this,
                        String.valueOf(SPUtils.getInt("id", -1, MyApplication.getContext())),
                        String.valueOf(device.getDevType()), String.valueOf(device.getId()));
            }
        });
    }

    @Override
    public void initData() {
        setHeadTitle("我的理疗");
        // The request is made with the same stored id that a row click passes on, so -1 is sent
        // when no id is saved.
        mPresenter.getTmsAndTesList(String.valueOf(SPUtils.getInt("id", -1, MyApplication.getContext())));
    }

    @Override
    public void getListResult(List<DeviceHistoryListBean> data) {
        // The field is replaced so click positions match what the adapter shows.
        list = data == null ? new ArrayList<>() : data;
        adapter.setList(list);
    }
}
