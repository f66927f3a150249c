/*
 * Shows a scan screen that finds one Bluetooth device by the address passed in the start intent,
 * pairs with it and then asks the presenter to bind it to the stored user id. initData requests
 * permissions, and the button then starts, cancels or restarts discovery depending on type. The
 * BluetoothHelp callbacks move the screen through its states. found() either binds at once, when
 * the device is already in list, or starts bonding and arms a 20-second failure timer.
 * bondStateChanged() cancels that timer and binds once the bond completes. bindDeviceSuccess
 * closes the screen, and onDestroy releases the helper, the timer and the executor.
 */
package com.example.huayitms.ui.mine.mydevice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.contract.ScanDeviceContract;
import com.example.huayitms.databinding.ActivityScanDeviceBinding;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * des: 扫描蓝牙
 */
public class ScanDeviceActivity extends MvpActivity<ScanDeviceContract.MyPresenter, ActivityScanDeviceBinding> implements ScanDeviceContract.ImView {

    /**
     * Set only by a button press that starts a scan. discoveryStarted and discoveryFinished update
     * the button and type only while it is true, and discoveryFinished clears it, so discovery not
     * started from the button leaves the screen state alone.
     */
    private boolean isBegin;

    /**
     * Changed only by the discovery callbacks: discoveryStarted sets 1 and discoveryFinished sets
     * 2, and both do so only while isBegin is true.
     */
    private int type = 0;//0：未扫描；1：正在搜索；2：搜索结束

    /**
     * Written only by the permission result callback; while false, the button asks for permissions
     * again instead of scanning.
     */
    private boolean isPermission;//是否有蓝牙权限
    BluetoothHelp bluetoothHelp;
    /**
     * Remembered after bonding starts in found(), so that bondStateChanged can check this device's
     * bond state and bind its address.
     */
    BluetoothDevice myDevice;//目标设备
    /**
     * Replaced with getBondedDevice() on each scan start; found() uses it to choose between
     * binding directly and pairing first.
     */
    List<BluetoothDevice> list = new ArrayList<>();

    /**
     * Runs the single delayed pairing-failure task.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Non-null while a pairing timeout is pending; it stops a repeat found() for the target from
     * arming a second timer, and it is cleared when the timer fires or the bond succeeds.
     */
    private ScheduledFuture scheduledFuture = null;

    private LottieAnimationView ltGift;

    /**
     * Read from SPUtils key "id" with default 0 and sent to bindDevice as a decimal string.
     */
    private int userId;
    private static final String MACADDRESS = "macAddress";

    @Override
    protected ActivityScanDeviceBinding getViewBinding() {
        return ActivityScanDeviceBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected ScanDeviceContract.MyPresenter createPresenter() {
        return new ScanDeviceContract.MyPresenter();
    }

    /**
     * Opens the scan screen with the target address stored under the MACADDRESS extra, which
     * getMacAddress reads back.
     */
    public static void start(Activity activity, String macAddress) {
        Intent intent = new Intent(activity, ScanDeviceActivity.class);
        intent.putExtra(MACADDRESS, macAddress);
        activity.startActivity(intent);
    }

    /**
     * Returns the extra when present, otherwise an empty string, so found() always compares
     * against a non-null value.
     */
    private String getMacAddress() {
        if (getIntent().hasExtra(MACADDRESS))
            return getIntent().getStringExtra(MACADDRESS);
        return "";
    }

    @Override
    public void initView() {
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());
        Sofia.with(this).navigationBarBackgroundAlpha(0).invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        bluetoothHelp = new BluetoothHelp(this);

        //LottieAnimationView 加载lottie格式图片
        ltGift = viewBinding.animationView;
        //设置要播放的json文件
        ltGift.setAnimation("data.json");

        // Only one task is ever scheduled at a time, because scheduledFuture guards each schedule
        // call.
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);
    }


    @Override
    public void initEvent() {
        viewBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPermission) {
                    // The first scan also reveals the title view; the rescan branch for type 2
                    // skips that because the view is already visible.
                    if (type == 0) {
                        isBegin = true;
                        list = bluetoothHelp.getBondedDevice();
                        bluetoothHelp.startScan();
                        viewBinding.tvTopTitle.setVisibility(View.VISIBLE);
                        ltGift.playAnimation();
                    } else if (type == 1) {
                        // Cancelling discovery leads to discoveryFinished, which sets type to 2 so
                        // the next press rescans.
                        if (bluetoothHelp.getBluetoothAdapter().isDiscovering()) {
                            bluetoothHelp.getBluetoothAdapter().cancelDiscovery();
                        }
                    } else {
                        isBegin = true;
                        list = bluetoothHelp.getBondedDevice();
                        bluetoothHelp.startScan();
                        ltGift.playAnimation();
                    }
                } else {
                    permissionsRequest();
                }
            }
        });


        bluetoothHelp.setBlueToothReceiver(new BluetoothHelp.BluetoothHelpCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void found(BluetoothDevice device) {
                // A device whose name is null is skipped entirely, even if its address matches the
                // target.
                if (device.getName() != null) {
                    LogUtil.d("log", device.getName() + ">>>" + device.getAddress());
                    if (device.getAddress().equals(getMacAddress())) {
                        // Discovery is stopped once the target appears, so scanning does not run
                        // alongside pairing or binding.
                        if (bluetoothHelp.getBluetoothAdapter().isDiscovering()) {
                            bluetoothHelp.getBluetoothAdapter().cancelDiscovery();
                        }
                        // Membership uses BluetoothDevice equality, which compares hardware
                        // addresses, so a target already in the list is bound without pairing.
                        if (list.contains(device)) {
                            mPresenter.bindDevice(String.valueOf(userId), "", device.getAddress());
                            viewBinding.tvTopTitle.setText("正在绑定设备...");
                        } else {
                            LogUtil.d("log", "搜到目标设备：" + device.getAddress());
                            showLoadingDialog();
                            if (scheduledFuture == null) {

                                // If no bond is reported within 20 seconds, this task clears the
                                // future, hides the loading dialog and shows the failure text; the
                                // text change is posted to the UI thread because the task runs on
                                // an executor thread.
                                scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        scheduledFuture = null;
                                        hideLoadingDialog();
                                        LogUtil.d("log", "配对失败");
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                viewBinding.tvTopTitle.setText("配对失败，请重新扫描...");
                                            }
                                        });
                                    }
                                }, 20, TimeUnit.SECONDS);
                            }
                            // The result of this request arrives later through bondStateChanged,
                            // which reads myDevice.
                            bluetoothHelp.createOrRemoveBond(1, device);
                            myDevice = device;
                        }
                    }

                }
            }

            @Override
            public void bondStateChanged() {
                // Only the target reaching BOND_BONDED counts; any other state change, or a change
                // before myDevice is set, is ignored.
                if (myDevice != null && myDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    showMsg("绑定成功");
                    LogUtil.d("log", "和 " + myDevice.getName() + " 配对成功");
                    // The pending timeout is cancelled first so the failure text cannot overwrite
                    // a successful pairing.
                    if (scheduledFuture != null) {
                        scheduledFuture.cancel(true);
                        scheduledFuture = null;
                    }
                    hideLoadingDialog();
                    mPresenter.bindDevice(String.valueOf(userId), "", myDevice.getAddress());
                }
            }

            @Override
            public void discoveryStarted() {
                LogUtil.d("log", "开始扫描");
                if (isBegin) {
                    viewBinding.btn.setText("取消扫描");
                    type = 1;
                    viewBinding.tvTopTitle.setText("正在搜索中...");
                }

            }

            @Override
            public void discoveryFinished() {
                if (isBegin) {
                    viewBinding.btn.setText("重新扫描");
                    viewBinding.tvTopTitle.setText("扫描结束...");
                    type = 2;
                }
                // Cleared on every finish, so later discovery events do not touch the button until
                // the next press.
                isBegin = false;
                // Starting and then cancelling the Lottie animation stops it.
                ltGift.playAnimation();
                ltGift.cancelAnimation();
                LogUtil.d("log", "扫描结束");
            }

            @Override
            public void pairingRequest() {
                // Called when the system raises a pairing request; it shows progress until the
                // bond result or the timeout hides it.
                viewBinding.tvTopTitle.setText("正在配对中...");
                showLoadingDialog();
            }
        });

    }

    @Override
    public void initData() {
        setHeadTitle("扫描设备");

        permissionsRequest();
    }


    /**
     * Below API 23 nothing is requested and isPermission keeps its current value.
     */
    private void permissionsRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态申请权限
            List<String> list = new ArrayList<>();
            // From API 31 the Bluetooth scan, advertise and connect permissions are requested
            // together with location; below that, only the two location permissions are requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                list.add(Manifest.permission.BLUETOOTH_SCAN);
                list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                list.add(Manifest.permission.BLUETOOTH_CONNECT);
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                //安卓12以下定位权限才生效
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            PermissionX.init(this)
                    .permissions(list)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                        scope.showRequestReasonDialog(deniedList, "扫描设备需要您同意以下权限才能正常使用",
                                "确定", "取消");
                    })
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序中手动开启权限", "我已明白", "取消");
                    }).request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // All requested permissions must be granted for isPermission to become
                            // true; the toast names only the first denied permission.
                            if (allGranted) {
                                isPermission = true;
                            } else {
                                isPermission = false;
                                Toast.makeText(context, "您拒绝了如下权限：" + deniedList.get(0), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Handles the result of the enable-Bluetooth request; after a successful enable, any running
     * discovery is cancelled so that scanning starts only from the button.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BluetoothHelp.REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                showMsg("蓝牙打开成功");
                LogUtil.d("log", "蓝牙打开成功");
                if (bluetoothHelp.getBluetoothAdapter().isDiscovering()) {
                    bluetoothHelp.getBluetoothAdapter().cancelDiscovery();
                }
            } else {
                showMsg("蓝牙打开失败,请手动打开蓝牙。");
                LogUtil.d("log", "蓝牙打开失败");
            }
        }
    }


    /**
     * Builds a confirm dialog in which the positive button runs the given listener and the
     * negative button only dismisses it.
     */
    private void showDialog(String dialogTitle, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(dialogTitle);
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * The helper is closed first so no callback fires during teardown; then the pending timeout is
     * cancelled and the executor is shut down.
     */
    @Override
    protected void onDestroy() {
        bluetoothHelp.close();
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
        }
        super.onDestroy();
    }


    /**
     * Called through the view contract after the presenter's bindDevice succeeds, whether binding
     * came directly from found() or after pairing.
     */
    @Override
    public void bindDeviceSuccess() {
        showMsg("设备绑定成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_device;
    }

    /**
     * Enables the shared header that setHeadTitle and getHeadLayout act on.
     */
    @Override
    protected boolean isExistHead() {
        return true;
    }


}
