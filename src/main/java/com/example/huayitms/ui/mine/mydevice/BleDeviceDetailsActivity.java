/*
 * Shows one Bluetooth LE device's details, keeps a connection to it, reads its firmware version
 * and meter count, and pushes firmware upgrades over YModem. After connecting, it opens
 * notifications 500 ms later and then asks for the firmware version. Incoming notification bytes
 * collect as hex in a shared buffer. Whole 55aa…55bb frames go to DataTreating, and any other data
 * is flushed to the running YModem session after 100 ms. An upgrade runs in this order: server
 * version check, user confirmation, download, MD5, progress dialog, then YModem transfer. Success
 * updates the shown version and clears the new-version badge.
 */
package com.example.huayitms.ui.mine.mydevice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bw.yml.YModem;
import com.bw.yml.YModemListener;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DeviceVersionBean;
import com.example.huayitms.contract.DeviceDetailsContract;
import com.example.huayitms.databinding.ActivityDeviceDetailsBinding;
import com.example.huayitms.ui.dialog.ConfirmDialog;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.BluetoothHelpFastBle;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;
import com.example.huayitms.utils.DownloadUtil;
import com.example.huayitms.utils.MD5Util;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.KLog;
import com.yanzhenjie.sofia.Sofia;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @desc 设备详情 【蓝牙连接】
 */
public class BleDeviceDetailsActivity extends MvpActivity<DeviceDetailsContract.MyPresenter, ActivityDeviceDetailsBinding> implements DeviceDetailsContract.ImView {
    /**
     * Set in initView and cleared in onDestroy; every callback in this class reaches the device
     * through it.
     */
    private BluetoothHelpFastBle bluetoothHelp;
    private String path;//下载的文件路径
    private int userId;
    private YModem yModem;
    private String fileMd5String;//文件Md5
    private String fileName;//文件名
    private String version;//固件版本
    private Dialog mDownloadDialog;
    private ProgressBar mProgressBar;
    private TextView text;
    /**
     * Hex text of received notification bytes, two characters per byte. The BLE callback and the
     * executor task both use it, so every access locks on it.
     */
    private StringBuilder sb;
    /**
     * Starts as a fresh bean in initView, so the upgrade click can read getFileUrl before any
     * server reply has arrived; getVersionSuccess replaces it.
     */
    private DeviceVersionBean data;//记录是否有最新版本
    /**
     * Set true only when the server reply carries a file URL, and set false again after a
     * successful YModem upload.
     */
    private boolean isNewRelease;//是否发现新版本
    /**
     * Becomes true only once notifications are open and the version query has been sent, not on
     * the raw connect. Any disconnect sets it false.
     */
    private boolean isConnection;//是否连接
    private AlertDialog.Builder builder;
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Overwritten by each schedule call, so it only ever holds the most recently scheduled task;
     * onDestroy can cancel only that one.
     */
    private ScheduledFuture scheduledFuture = null;
    private long capacitanceNumber;

    @Override
    protected ActivityDeviceDetailsBinding getViewBinding() {
        // The binding attaches itself to the base layout's root (attachToRoot true), so the head
        // layout from the base activity stays above this content.
        return ActivityDeviceDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected DeviceDetailsContract.MyPresenter createPresenter() {
        return new DeviceDetailsContract.MyPresenter();
    }

    /**
     * Every value goes into the intent as an extra; the private getters below read them back, each
     * with its own default.
     */
    public static void start(Activity activity, String macAddress, String pic, String devModel, String introduceUrl, int devId, String bluetoothSsid, String deviceName, String goodsId) {
        Intent intent = new Intent(activity, BleDeviceDetailsActivity.class);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("pic", pic);
        intent.putExtra("devModel", devModel);
        intent.putExtra("introduceUrl", introduceUrl);
        intent.putExtra("devId", devId);
        intent.putExtra("bluetoothSsid", bluetoothSsid);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("goodsId", goodsId);
        activity.startActivity(intent);
    }

    private String getMacAddress() {
        if (getIntent().hasExtra("macAddress")) {
            return getIntent().getStringExtra("macAddress");
        }
        return "";
    }

    private String getPic() {
        if (getIntent().hasExtra("pic")) {
            return getIntent().getStringExtra("pic");
        }
        return "";
    }

    private String getDevModel() {
        if (getIntent().hasExtra("devModel")) {
            return getIntent().getStringExtra("devModel");
        }
        return "";
    }

    private String getIntroduceUrl() {
        if (getIntent().hasExtra("introduceUrl")) {
            return getIntent().getStringExtra("introduceUrl");
        }
        return "";
    }

    /**
     * Falls back to "0" rather than "", so the presenter calls that take this id always get a
     * numeric string.
     */
    private String getGoodsId() {
        if (getIntent().hasExtra("goodsId")) {
            return getIntent().getStringExtra("goodsId");
        }
        return "0";
    }

    /**
     * -1 means no device id was passed; it is forwarded as-is to DeviceModelActivity and to the
     * version lookup.
     */
    private int getDevId() {
        if (getIntent().hasExtra("devId")) {
            return getIntent().getIntExtra("devId", -1);
        }
        return -1;
    }

    private String getBluetoothSsid() {
        if (getIntent().hasExtra("bluetoothSsid")) {
            return getIntent().getStringExtra("bluetoothSsid");
        }
        return "";
    }

    private String getDeviceName() {
        if (getIntent().hasExtra("deviceName")) {
            return getIntent().getStringExtra("deviceName");
        }
        return "";
    }

    @Override
    public void initView() {
        // A user id of 0 means none was stored; the unbind call sends it as a string either way.
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());
        data = new DeviceVersionBean();
        Sofia.with(this).navigationBarBackgroundAlpha(0).invasionNavigationBar().statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Runs the delayed notify-open and the delayed YModem flush off the BLE callback thread.
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);
        sb = new StringBuilder();
        bluetoothHelp = new BluetoothHelpFastBle(this, new BluetoothHelpFastBle.BleCallback() {
            @Override
            public void onStartConnect() {
                LogUtil.d("log==", "开始连接");
                getHeadLayout().setRightText("开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                getHeadLayout().setRightText("连接失败");
                LogUtil.d("log==", "连接失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtil.d("log==", "连接成功");
                getHeadLayout().setRightText("连接成功");
                //开启通知 连接成功后延迟 500毫秒开启通知
                scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothHelp.openNotify();
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                isConnection = false;
                // A disconnect the app asked for leaves the header text as it was; only an
                // unexpected drop shows the interruption.
                if (!isActiveDisConnected) {
                    getHeadLayout().setRightText("连接中断");
                }
            }

            @Override
            public void onNotifySuccess() {
                LogUtil.d("log==", "打开通知成功！");
                //查询固件版本
                bluetoothHelp.send(131, 0, null);
                isConnection = true;
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtil.d("log==", "打开通知失败！");
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                synchronized (sb) {
                    sb.append(ByteUtils.bytesToHex2(data));
                    // A frame is only checked once the buffer both starts with 55aa and ends with
                    // 55bb. A frame split over several notifications keeps piling up until its
                    // tail arrives.
                    if (sb.toString().startsWith("55aa") && sb.toString().endsWith("55bb")) {
                        //第三个字节为长度，长度 + 4 等于整帧字节数
                        String len = sb.substring(4, 6);
                        int intLen = Integer.valueOf(len, 16);
                        // Example: a 20-byte frame is 40 hex characters. Its length byte must read
                        // 0x10 (16), because 16 + 4 = 20. If the count does not match, the frame
                        // is dropped unprocessed.
                        if (intLen + 4 == sb.length() / 2) {
                            DataTreating(sb.toString());
                        }
                        // Cleared whether or not the frame passed the length check, so one bad
                        // frame cannot poison the next one.
                        sb.delete(0, sb.length());
                    } else {
                        // A buffer starting with 55 but not yet complete is left to grow. Anything
                        // else is taken to be a YModem response from the device.
                        if (!sb.toString().startsWith("55")) {
                            //走YModem的蓝牙升级 延迟后再处理
                            scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (sb) {
                                        if (!TextUtils.isEmpty(sb.toString())) {
                                            yModemData(sb.toString());
                                            sb.delete(0, sb.length());
                                        }
                                    }
                                }
                            }, 100, TimeUnit.MILLISECONDS);
                        }
                    }
                }
            }
        });
        // Connects only if Bluetooth is already on. Otherwise the connect happens in
        // onActivityResult once the user has enabled it.
        if (BleManager.getInstance().isBlueEnable()) {
            bluetoothHelp.connect(getMacAddress());
        }
    }


    @Override
    public void initEvent() {
        //解除绑定
        viewBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored user id, an empty second argument and the MAC address. On
                // success unbindDeviceSuccess closes this screen.
                mPresenter.unbindDevice(userId + "", "", getMacAddress());
            }
        });
        //操作指南
        viewBinding.instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewH5MainActivity.start(BleDeviceDetailsActivity.this, getIntroduceUrl(), "操作指南");
            }
        });
        //设备型号
        viewBinding.deviceMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceModelActivity.start(BleDeviceDetailsActivity.this, getDevId());
            }
        });
        //设备升级
        viewBinding.deviceUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three gates in order: notifications must be open, the device must have reported
                // a version, and the server must have offered a file URL. Each failure shows its
                // own message.
                if (isConnection) {
                    if (!TextUtils.isEmpty(version)) {
                            if (isNewRelease && !TextUtils.isEmpty(data.getFileUrl())) {
                                new ConfirmDialog(BleDeviceDetailsActivity.this, "温馨提示", "发现新版本【" + data.getVerFirmware() + "】,是否进行更新？", "确定", new ConfirmDialog.OnSelectListener() {
                                    @Override
                                    public void onAgree() {
                                        //下载文件
                                        showLoadingDialog();
                                        // Saves the file under a huayi folder on external storage.
                                        // The listener callbacks can arrive off the main thread,
                                        // so UI work inside them goes through runOnUiThread.
                                        DownloadUtil.DownloadOkHttp.get().download(data.getFileUrl(), Environment.getExternalStorageDirectory() + "/huayi", new DownloadUtil.DownloadOkHttp.OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(String paths) {
                                                hideLoadingDialog();
                                                LogUtil.d("log", "下载成功");
                                                path = paths;
                                                fileName = DownloadUtil.DownloadOkHttp.getNameFromUrl(data.getFileUrl());
                                                //生成固件MD5
                                                fileMd5String = MD5Util.md5sum(path);
                                                LogUtil.d("log==", "onDownloadSuccess:fileName= " + fileName + "filePath=" + path + "fileMd5String=" + fileMd5String);
                                                //使用Runnable显示Dialog 不然：Only the original thread that created a view hierarchy can touch its views.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The dialog must be built first, because
                                                        // startYmodem's onProgress writes straight into
                                                        // mProgressBar and text, which only showUpdateDialog
                                                        // creates.
                                                        showUpdateDialog();
                                                        //开始上传
                                                        startYmodem(path, fileName, fileMd5String, data.getVerFirmware());
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                                LogUtil.d("log", progress + "");
                                            }

                                            @Override
                                            public void onDownloadFailed() {
                                                hideLoadingDialog();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new com.example.huayitms.ui.dialog.ToastDialog(BleDeviceDetailsActivity.this, "文件下载失败！", "我知道了", null).show();
                                                    }
                                                });
                                                LogUtil.d("log", "失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onClose() {

                                    }
                                }).show();
                            } else {
                                showMsg("已经是最新版本！");
                            }
                    } else {
                        showMsg("获取设备固件版本号失败，请退出重连！");
                    }
                } else {
                    showMsg("请先连接设备！");
                }
            }
        });
        //修改名称
        viewBinding.rlDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("修改设备名称");
            }
        });
    }

    @Override
    public void initData() {
        setHeadTitle("设备详情");
        getHeadLayout().setRightText("未连接");
        viewBinding.bluetoothName.setText(getBluetoothSsid());
        viewBinding.bluetoothAddress.setText(getMacAddress());
        viewBinding.deviceName.setText(getDeviceName());
        Glide.with(this).load(getPic()).into(viewBinding.deviceImg);
        viewBinding.devModel.setText(getDevModel());
    }

    /**
     * Expects a frame already checked by length: header 55aa, a length byte, a command byte, a
     * status byte, data, two CRC bytes, then trailer 55bb.
     */
    private void DataTreating(String sbStr) {
        //CRC16校验
        String str = CRC16Util.calcCRC(sbStr, 2, sbStr.length() / 2 - 6);//自定义Code + Data + CRC16
        String crc16 = CRC16Util.getCrc16(str);
        // Takes the two bytes just before the 55bb trailer. In a 40-character frame these are
        // characters 32 to 35, which is bytes 16 and 17.
        String substring1 = sbStr.substring(sbStr.length() - 8, sbStr.length() - 4);
        if (crc16.equals(substring1)) {
            // The fourth byte is the command code. Frames with code c0 are not logged, which keeps
            // them out of the log.
            if (!"c0".equals(sbStr.substring(6, 8))) {
                LogUtil.d("log", "收到数据: " + sbStr);
            }
            if ("b1".equals(sbStr.substring(6, 8))) {//获取固件版本
                String code = sbStr.substring(8, 10);
                if ("00".equals(code)) {//00 表示正常
                    // The version is the 22 bytes after the status byte (hex characters 10 to 53),
                    // turned into text by hexToString.
                    String version1 = ByteUtils.hexToString(sbStr.substring(10, 54));
                    version = version1;
                    viewBinding.versionName.setText(version);
                    //请求后台是否有最新版本
                    mPresenter.getVersion(String.valueOf(getDevId()), version);
                }
            } else if ("11".equals(sbStr.substring(6, 8))) {//获取电表数
                String code = sbStr.substring(8, 10);
                if ("00".equals(code)) {//00 表示正常
                    // The four bytes after the status byte hold the count. getString4 rearranges
                    // them before they are read as base-16. At most eight hex digits go in, so the
                    // result always fits in a long.
                    String data3 = sbStr.substring(10, 18);
                    String string4 = com.example.huayitms.utils.CRC16Util.getString4(data3);
                    capacitanceNumber = Long.valueOf(string4, 16);
                    viewBinding.capacitanceNumber.setText(String.valueOf(capacitanceNumber));
                    //上传 电表内容
                    mPresenter.updateCountEcap(getGoodsId(), String.valueOf(capacitanceNumber));
                }
            }
        } else {
            // A CRC mismatch drops the whole frame; nothing on screen changes.
            KLog.d("log", "handleMessage:返回的数据不正确");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * 把收到的数据交给Y Modem
     *
     * @param msg
     */
    private void yModemData(String msg) {
        // If no upgrade is running, yModem is null and the data is dropped. The caller clears the
        // buffer anyway.
        if (yModem != null) {
            byte[] bytes = ByteUtils.hexToByte(msg);
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                hex.append(String.format("%02x", bytes[i]));
            }
            LogUtil.d("log==", hex + "<------------- [ " + bytes.length + " ] ------------- ");
            // Bytes are handed over in the same order they arrived; YModem decides the next packet
            // from them and sends it through onDataReady.
            yModem.onReceiveData(bytes);
        }
    }

    @Override
    public void unbindDeviceSuccess() {
        finish();
    }

    /**
     * 查询是否有新版本回调
     */
    @Override
    public void getVersionSuccess(DeviceVersionBean data) {
        LogUtil.d("log", "查询是否有新版本");
        this.data = data;
        // An empty URL means no newer firmware. The flag is only raised here, never cleared.
        if (!TextUtils.isEmpty(data.getFileUrl())) {
            viewBinding.icNew.setVisibility(View.VISIBLE);
            isNewRelease = true;
        }
    }

    @Override
    public void updateDeviceNameSuccess() {
        showMsg("修改名称成功！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the user enables Bluetooth, this connects unless the device is already connected,
        // which avoids a second connect attempt.
        if (requestCode == BluetoothHelp.REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                showMsg("蓝牙打开成功");
                LogUtil.d("log", "蓝牙打开成功");
                if (!BleManager.getInstance().isConnected(getMacAddress())) {
                    bluetoothHelp.connect(getMacAddress());
                }
            } else {
                showMsg("蓝牙打开失败,请手动打开蓝牙。");
                LogUtil.d("log", "蓝牙打开失败");
            }
        }
    }

    /**
     * 展示更新进度对话框
     */
    protected void showUpdateDialog() {
        builder = new AlertDialog.Builder(context);
        builder.setTitle("上传中...");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        mProgressBar = view.findViewById(R.id.id_progress);
        text = view.findViewById(R.id.id_text);
        builder.setView(view);
        mDownloadDialog = builder.create();
        // Not cancelable, so the progress dialog stays up until onSuccess or onFailed dismisses
        // it.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();

        //设置宽度
        Window dialogWindow = mDownloadDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is set only after show(), once the dialog's window exists: 276 dp converted to
        // pixels for this screen.
        lp.width = VersionUtil.dip2px(276, this);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void showDialog(String titles) {
        // 获取Dialog布局
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).create();
        Button btnCancel = view.findViewById(R.id.btn_cancel_high_opion);
        Button btnAgree = view.findViewById(R.id.btn_agree_high_opion);
        TextView title = view.findViewById(R.id.title);
        EditText input = view.findViewById(R.id.et_input);
        //延迟弹出软键盘
        new Handler().postDelayed(() -> {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }, 500);
        String currentName = viewBinding.deviceName.getText().toString();
        if (!TextUtils.isEmpty(currentName)) {
            input.setText(currentName);
        }
        title.setText(titles);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnAgree.setOnClickListener(v -> {
            String trim = input.getText().toString().trim();
            // The name is trimmed first, so an input of only spaces counts as empty and is
            // rejected without closing the dialog.
            if (TextUtils.isEmpty(trim)) {
                showMsg("设备名称不能为空");
                return;
            }
            // The label changes at once, before the server replies; updateDeviceNameSuccess only
            // shows a message afterward.
            viewBinding.deviceName.setText(trim);
            //上传服务器名称
            mPresenter.updateDeviceName(getGoodsId(), trim);
            dialog.dismiss();
        });
        dialog.show();

        //设置宽度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = VersionUtil.dip2px(290, this);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Y Modem蓝牙升级
     */
    private void startYmodem(String url, String filename, String fileMd5String, String s) {
        // 创建实例
        yModem = new YModem.Builder()
                .with(this)
                .filePath(url)     //文件绝对路径
                .fileName(filename)  //文件名
                .checkMd5(fileMd5String) //Md5方式 检查文件完整性
                .sendSize(1024)     //每包发送大小
                .callback(new YModemListener() {

                    // 把这组数据塞入发送流程
                    @Override
                    public void onDataReady(byte[] data) {
                        StringBuilder hex = new StringBuilder();
                        for (int i = 0; i < data.length; i++) {
                            hex.append(String.format("%02x", data[i]));
                        }
                        LogUtil.d("log==", hex.toString() + "------------- [ " + data.length + " ] ------------- >");
                        // Each YModem packet (1024-byte payloads) is written as-is to the device
                        // over BLE. The device's replies come back through onCharacteristicChanged
                        // and yModemData.
                        bluetoothHelp.write(data);
                    }

                    // 进度报告
                    @Override
                    public void onProgress(int currentSent, int total) {
                        // Example: 512 of 2048 bytes gives 0.25, then 25.0, then 25%. Values above
                        // 100 are skipped, so the bar never goes past full.
                        float p = 1f * currentSent / total;
                        p = p * 100;
                        int pro = (int) p;
                        if (pro <= 100) {
                            mProgressBar.setProgress(pro);
                            text.setText(pro + "%");
                        }
                    }

                    // 上传成功
                    @Override
                    public void onSuccess() {
                        mDownloadDialog.dismiss();
                        LogUtil.d("log", "上传成功-MD5验证成功");
                        //更新版本
                        version = s;
                        viewBinding.versionName.setText(version);
                        viewBinding.icNew.setVisibility(View.GONE);
                        isNewRelease = false;
                        new com.example.huayitms.ui.dialog.ToastDialog(BleDeviceDetailsActivity.this, "更新成功！", "我知道了", null).show();
                    }

                    // 上传失败
                    @Override
                    public void onFailed(String reason) {
                        // The version, badge and flag stay as they were, so the user can start the
                        // upgrade again from the same state.
                        LogUtil.d("log", "上传失败：" + reason);
                        new com.example.huayitms.ui.dialog.ToastDialog(BleDeviceDetailsActivity.this, "更新失败！请重新尝试。", "我知道了", null).show();
                        mDownloadDialog.dismiss();
                    }

                })
                .build();
        // 启动
        yModem.start();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: close the BLE link first, then stop any YModem session, then cancel the
        // last scheduled task with interrupt, and finally shut the executor down so it takes no
        // new tasks.
        if (bluetoothHelp != null) {
            bluetoothHelp.close();
            bluetoothHelp = null;
        }
        if (yModem != null) {
            yModem.stop();
            yModem = null;
        }
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
        super.onDestroy();
    }
}
