/*
 * Shows the signed-in user's devices in a list that the presenter loads, and routes taps by launch
 * mode. If the caller asked for the consult type, a tap returns the chosen device as the result.
 * If a nonzero devId and plan record came in, a tap opens a treatment screen for that device.
 * Otherwise a tap opens the family member screen. The add button asks for camera and storage
 * permission, then scans a QR code whose JSON either opens a device search or binds the device
 * directly. The list reloads after binding and on every restart.
 */
package com.example.huayitms.ui.mine.mydevice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DeviceListBean;
import com.example.huayitms.bean.TreatmentPlanBean;
import com.example.huayitms.contract.MyDeviceContract;
import com.example.huayitms.databinding.ActivityMyDeviceBinding;
import com.example.huayitms.ui.adapter.MyDeviceListAdapter;
import com.example.huayitms.ui.cure.CureActivity;
import com.example.huayitms.ui.cure.TESCureActivity;
import com.example.huayitms.ui.mine.familymember.FamilyMemberActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.FastUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles three launch modes, chosen by intent extras. It keeps the user id, the loaded device
 * list and the plan record as state shared by the click handlers.
 */
public class MyDeviceActivity extends MvpActivity<MyDeviceContract.MyPresenter, ActivityMyDeviceBinding> implements MyDeviceContract.ImView, View.OnClickListener {

    /**
     * Replaced in getListResult so that click positions index the same list the adapter is
     * showing. Every handler reads list.get(position) rather than the adapter's data.
     */
    private List<DeviceListBean> list = new ArrayList<>();
    private MyDeviceListAdapter adapter;
    /**
     * Set in initView from SPUtils under the key "id", or 0 if nothing is stored. It is sent as a
     * string with every query and bind request.
     */
    private int userId;
    /**
     * Compared with the "type" extra in the item click handler to choose picker mode.
     */
    public static final String CONSULT = "consult";
    /**
     * Passed to ScanUtil.startScan and matched in onActivityResult to spot scan results.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * Request code for the picker launch, so the caller can match the device this screen returns.
     */
    public static final int REQUEST_CODE = 1000;
    private static final String TYPE = "type";

    /**
     * Filled in initData from the "bean" extra. Its avatar, nickname, user id, id and model id are
     * read only in the item click handler when getDevId() is nonzero.
     */
    private TreatmentPlanBean.RecordsDTO bean;

    @Override
    protected ActivityMyDeviceBinding getViewBinding() {
        // Inflates into the base layout's root with attachToParent true, so the content sits under
        // the shared head layout.
        return ActivityMyDeviceBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected MyDeviceContract.MyPresenter createPresenter() {
        return new MyDeviceContract.MyPresenter();
    }

    /**
     * Plain launch with no type and no devId, so a tap on a device goes to FamilyMemberActivity.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Picker launch through startActivityForResult. When type equals CONSULT, tapping a device
     * finishes with RESULT_OK and the device under "data".
     */
    public static void start(Activity context, String type) {
        Intent intent = new Intent(context, MyDeviceActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Plan launch. A nonzero id turns taps into treatment starts, which use the plan record passed
     * here.
     */
    public static void start(Activity context, int id, TreatmentPlanBean.RecordsDTO bean) {
        Intent intent = new Intent(context, MyDeviceActivity.class);
        intent.putExtra("devId", id);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Returns "" when the extra is absent, so the CONSULT comparison in the click handler has a
     * string to compare in that case.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        } else {
            return "";
        }
    }

    /**
     * A missing extra and an explicit 0 mean the same thing here: not plan mode. The value is also
     * sent to queryDeviceList, so "0" is sent when it is absent.
     */
    private int getDevId() {
        if (getIntent().hasExtra("devId")) {
            return getIntent().getIntExtra("devId", 0);
        } else {
            return 0;
        }
    }


    /**
     * Returns null when no plan record was passed; only plan mode reads the result.
     */
    private TreatmentPlanBean.RecordsDTO getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        } else {
            return null;
        }
    }
    @Override
    public void initView() {
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());

        // Makes the navigation bar transparent with content drawn beneath it, and gives the status
        // bar the same top_bg drawable as the head layout so they look like one band.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Adds 10 dp spacing around items, converted to pixels inside SpaceItemDecoration.
        viewBinding.deviceList.addItemDecoration(new SpaceItemDecoration(10, this));

        viewBinding.deviceList.setLayoutManager(layoutManager);

        adapter = new MyDeviceListAdapter(list);

        viewBinding.deviceList.setAdapter(adapter);

        // Inflated with no parent and handed to the adapter, which shows it in place of rows while
        // the list is empty.
        View emptyView = View.inflate(BaseApplication.getContext(), R.layout.layout_empty, null);

        ImageView img = emptyView.findViewById(R.id.img);
        img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_no_device));

        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂时没有设备呀~ ~");

        adapter.setEmptyView(emptyView);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);

    }

    /**
     * Converts a dp spacing to pixels once in the constructor, then applies it as item offsets.
     * For example, 10 dp on a density 3.0 screen gives 30 px.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        /**
         * 获取间隔
         */
        public SpaceItemDecoration(int space, Context mContext) {
            this.mSpace = dip2px(space, mContext);
        }

        /**
         * Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
         * 1.5, 10 dp gives 15.5, which becomes 15; at density 2.75 it gives 28.0, which becomes
         * 28.
         */
        public int dip2px(float dpValue, Context activity) {
            final float scale = activity.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        //获取每个Item的offset
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets left, right and bottom spacing. Only adapter position 0 also gets
            // top spacing, so gaps between rows stay single. With 30 px, item 0 has 30 above and
            // below, and item 1 adds no top, so the gap is 30.
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            //如果是第一个View，设置上面距离
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }

    @Override
    public void initEvent() {
        // BaseQuickAdapter sends child clicks only for ids registered here. These two buttons must
        // be listed for the handler below to receive them.
        adapter.addChildClickViewIds(R.id.taboo_that, R.id.device_details);
        adapter.setOnItemChildClickListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.taboo_that) {
                            // Opens the device's contraindication statement, as returned by the
                            // server, in the web view screen.
                            WebViewH5MainActivity.start(MyDeviceActivity.this, list.get(position).getTaboosStatement(), "禁忌说明");
                        } else if (view.getId() == R.id.device_details) {
                            // The detail screens are opened only after the permission request in
                            // permissionsRequest succeeds.
                            permissionsRequest(position);
                        }
                    }
                });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A devId of 0 means list or picker mode. Any other value means plan mode, which
                // starts treatment with the tapped device.
                if (getDevId() == 0) {
                    if (getType().equals(CONSULT)) {
                        Intent intent = new Intent();
                        // Returns the tapped device to the caller that used start(Activity,
                        // String) and closes this screen. The cast chooses the Parcelable overload
                        // of putExtra.
                        intent.putExtra("data", (Parcelable) list.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Sends the device's fields to the family member screen with "device_list"
                        // as its mode.
                        FamilyMemberActivity.start(MyDeviceActivity.this, "device_list", list.get(position).getPic(), list.get(position).getName(), list.get(position).getBluetoothCode(), list.get(position).getDevId(), list.get(position).getId(), list.get(position).getDevType(), list.get(position).getCommInterface(), list.get(position).getParentId(), list.get(position).getCode());
                    }
                } else {
                    // Only two device kinds are handled: devType 1 with commInterface 0 goes to
                    // CureActivity, and devType 2 with commInterface 5 goes to TESCureActivity.
                    // Any other pair does nothing on tap.
                    if (list.get(position).getDevType() == 1 && list.get(position).getCommInterface() == 0) {
                        CureActivity.start(
                                MyDeviceActivity.this,
                                "plan",
                                bean.getUserAvatar(),
                                bean.getUserNickName(),
                                list.get(position).getPic(),
                                list.get(position).getName(),
                                list.get(position).getBluetoothCode(),
                                list.get(position).getDevId(),
                                list.get(position).getId(),
                                bean.getUserId(),
                                bean.getId(),
                                bean.getModelId(),
                                list.get(position).getParentId(),
                                list.get(position).getCode()
                        );
                    } else if (list.get(position).getDevType() == 2 && list.get(position).getCommInterface() == 5) {
                        TESCureActivity.start(
                                MyDeviceActivity.this,
                                "plan",
                                bean.getUserAvatar(),
                                bean.getUserNickName(),
                                list.get(position).getPic(),
                                list.get(position).getName(),
                                list.get(position).getBluetoothCode(),
                                list.get(position).getDevId(),
                                list.get(position).getId(),
                                bean.getUserId(),
                                bean.getId()
                        );
                    }
                }

            }
        });
        // The add button is the only view given this listener, which is why onClick does not check
        // the view id.
        viewBinding.imgAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setHeadTitle("我的设备");
        // Sends userId and devId as strings; the loaded rows come back through getListResult. The
        // plan record is read from the intent right after this call.
        mPresenter.queryDeviceList(String.valueOf(userId), String.valueOf(getDevId()));

        bean = getBean();

    }

    @Override
    public void onClick(View v) {
        // Any click here comes from imgAdd and starts the permission and scan flow.
        checkVersion();
    }

    @Override
    public void getListResult(List<DeviceListBean> listBeans) {
        // Keeps the field pointing at the same list given to the adapter, so positions from click
        // callbacks line up.
        list = listBeans;
        adapter.setList(listBeans);
    }

    @Override
    public void bindDeviceSuccess() {
        showMsg("添加设备成功");
        // Reloads with the same arguments as initData so the new device appears.
        mPresenter.queryDeviceList(String.valueOf(userId), String.valueOf(getDevId()));
    }

    public void checkVersion() {
        // The permission request and the scan run only on API 23 and above; on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            // The explanation dialog puts the app name in front of the fixed
                            // reason text.
                            scope.showRequestReasonDialog(deniedList, FastUtil.getAppName(context) + "需要您同意以下权限才能正常使用", "确定", "取消");
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序中手动开启权限", "我已明白", "取消");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                // Starts the HMS scanner with default options. Its result comes
                                // back in onActivityResult under REQUEST_CODE_SCAN_ONE.
                                ScanUtil.startScan(MyDeviceActivity.this, REQUEST_CODE_SCAN_ONE, null);
                            } else {
                                // Lists each denied permission on its own line inside a short
                                // toast.
                                StringBuffer buffer = new StringBuffer();
                                for (String str : deniedList) {
                                    buffer.append(str + "\n");
                                }
                                Toast.makeText(MyApplication.getContext(), "您拒绝了如下权限：" + buffer + "暂时无法使用此功能。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void permissionsRequest(int position) {
        // Storage permissions are always requested. The Bluetooth scan, advertise and connect
        // permissions, which are runtime permissions from API 31, are added only on API 31 and
        // above.
        List<String> permissionList = new ArrayList<>();//要申请的权限列表

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(
                            permissionList
                    )
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序中手动开启权限", "我已明白", "取消");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {

                                // Uses the same devType and commInterface pairs as the item click:
                                // 1/0 opens DeviceDetailsActivity and 2/5 opens
                                // BleDeviceDetailsActivity, with the same arguments. Other pairs
                                // open nothing even when permission is granted.
                                if (list.get(position).getDevType() == 1 && list.get(position).getCommInterface() == 0) {
                                    DeviceDetailsActivity.start(
                                            MyDeviceActivity.this,
                                            list.get(position).getBluetoothCode(),
                                            list.get(position).getPic(),
                                            list.get(position).getDevModel(),
                                            list.get(position).getIntroduceUrl(),
                                            list.get(position).getDevId(),
                                            list.get(position).getBluetoothSsid(),
                                            list.get(position).getName(),
                                            String.valueOf(list.get(position).getId())
                                    );
                                } else if (list.get(position).getDevType() == 2 && list.get(position).getCommInterface() == 5){
                                    BleDeviceDetailsActivity.start(
                                            MyDeviceActivity.this,
                                            list.get(position).getBluetoothCode(),
                                            list.get(position).getPic(),
                                            list.get(position).getDevModel(),
                                            list.get(position).getIntroduceUrl(),
                                            list.get(position).getDevId(),
                                            list.get(position).getBluetoothSsid(),
                                            list.get(position).getName(),
                                            String.valueOf(list.get(position).getId())
                                    );
                                }
                            } else {
                                // Same denial message as in checkVersion.
                                StringBuffer buffer = new StringBuffer();
                                for (String str : deniedList) {
                                    buffer.append(str + "\n");
                                }
                                Toast.makeText(MyApplication.getContext(), "您拒绝了如下权限：" + buffer + "暂时无法使用此功能。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 扫码返回结果
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // HMS puts the decoded code under "SCAN_RESULT"; a null value is skipped without a
            // message.
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan != null) {
                try {
                    // The code text must be a JSON object, or a JSONException leads to the
                    // unrecognized-code message. optString gives "" for a missing key, so a code
                    // without "bth" or with any value other than "0" or "1" is silently ignored.
                    // With "0", ScanDeviceActivity opens with the mac; with "1", the mac is bound
                    // directly with an empty second argument, and bindDeviceSuccess then reloads
                    // the list.
                    JSONObject jsonObject = new JSONObject(hmsScan.originalValue);
                    String mac = jsonObject.optString("mac");
                    String bth = jsonObject.optString("bth");
                    if (bth.equals("0")) {
                        ScanDeviceActivity.start(this, mac);
                    } else if (bth.equals("1")) {
                        mPresenter.bindDevice(String.valueOf(userId), "", mac);
                    }

                } catch (JSONException e) {
                    showMsg("无法识别的二维码！");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back from another activity, such as the device search
        // or a detail screen, so bindings made there appear here.
        mPresenter.queryDeviceList(String.valueOf(userId), String.valueOf(getDevId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device;
    }

    @Override
    protected boolean isExistHead() {
        // Turns on the shared head layout that initView styles and initData titles.
        return true;
    }
}
