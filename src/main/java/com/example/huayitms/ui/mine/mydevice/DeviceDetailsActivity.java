/*
 * Shows one paired Bluetooth device's details and lets the user rename it, unbind it, open its
 * guide and model pages, and update its firmware. Launch extras supply the static fields. On
 * start, a background thread connects through BluetoothHelp, and the Handler receives connection
 * events and hex-string frames. After a CRC check, those frames yield the firmware version and a
 * counter, and both are forwarded to the presenter. A firmware update downloads the file, computes
 * its MD5, opens a progress dialog and streams the file with YModem. Outgoing packets go through
 * the Bluetooth connection, and replies are fed back to YModem through the same Handler.
 */
package com.example.huayitms.ui.mine.mydevice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.DeviceVersionBean;
import com.example.huayitms.contract.DeviceDetailsContract;
import com.example.huayitms.databinding.ActivityDeviceDetailsBinding;
import com.example.huayitms.ui.dialog.ConfirmDialog;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;
import com.example.huayitms.utils.DownloadUtil;
import com.example.huayitms.utils.MD5Util;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

public class DeviceDetailsActivity extends MvpActivity<DeviceDetailsContract.MyPresenter, ActivityDeviceDetailsBinding> implements DeviceDetailsContract.ImView {
    /**
     * Read from shared preferences in initView, with 0 when absent, and sent as a string to the
     * unbind request.
     */
    private int userId;//用户id
    private BluetoothHelp bluetoothHelp;
    private BluetoothDevice device;
    /**
     * Starts as an empty bean in initView so the update button can call getFileUrl before the
     * server replies, and is replaced by getVersionSuccess.
     */
    private DeviceVersionBean data = null;//版本信息
    /**
     * Set only by the Handler: true on CONNECTION_SUCCESSFUL and false on CONNECTION_FAILURE; the
     * update button refuses to run until it is true.
     */
    private boolean isConnection;//是否已连接设备
    private ProgressBar mProgressBar;
    private TextView text;
    /**
     * Created by showUpdateDialog and dismissed only by the YModem success or failure callbacks,
     * since it is not cancelable.
     */
    private Dialog mDownloadDialog;//固件升级进度
    private AlertDialog.Builder builder;
    /**
     * Null until the first startYmodem call; while null, MESSAGE_UPDATE frames are dropped and
     * onDestroy skips stop.
     */
    private YModem yModem;
    private String fileName;//文件名字
    private String path;//文件路径
    private String fileMd5String;
    /**
     * Set true only by getVersionSuccess when the server returns a file URL, and reset to false
     * after a successful transfer.
     */
    private boolean isNewRelease;//是否有新版本
    /**
     * Filled from the device's b1 reply, or overwritten with the pushed firmware version after a
     * successful upgrade; empty means the update button reports a version-read failure.
     */
    private String version;//查出的当前固件版本
    private long capacitanceNumber;//查出的当前电容次数

    @Override
    protected ActivityDeviceDetailsBinding getViewBinding() {
        return ActivityDeviceDetailsBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected DeviceDetailsContract.MyPresenter createPresenter() {
        return new DeviceDetailsContract.MyPresenter();
    }

    /**
     * Packs every value the screen needs into extras under the keys the private getters read back,
     * so the keys here and in those getters must stay identical.
     */
    public static void start(Activity context, String macAddress, String pic, String devModel, String introduceUrl, int devId, String bluetoothSsid, String deviceName, String goodsId) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("pic", pic);
        intent.putExtra("devModel", devModel);
        intent.putExtra("introduceUrl", introduceUrl);
        intent.putExtra("devId", devId);
        intent.putExtra("bluetoothSsid", bluetoothSsid);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Each getter returns a fallback when the extra is missing: an empty string for text, "0" for
     * goodsId and -1 for devId.
     */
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

    private String getGoodsId() {
        if (getIntent().hasExtra("goodsId")) {
            return getIntent().getStringExtra("goodsId");
        }
        return "0";
    }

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
        // The user id must be read before initEvent wires the unbind button, which sends it.
        userId = SPUtils.getInt("id", 0, MyApplication.getContext());
        data = new DeviceVersionBean();
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        bluetoothHelp = new BluetoothHelp(this);
        // The device is resolved once from the MAC extra and reused for connecting, bond removal
        // and the bond-state callback.
        device = bluetoothHelp.getDevice(getMacAddress());
        // Connecting is skipped when Bluetooth is off; onActivityResult retries the same connect
        // once the user enables it.
        if (bluetoothHelp.getBluetoothAdapter().isEnabled()) {//蓝牙开着
            // The connect call runs on a new thread, and results come back only as messages posted
            // to the handler field.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bluetoothHelp.connect(device, handler);
                }
            }).start();
        }

    }

    @Override
    public void initEvent() {
        bluetoothHelp.setBlueToothReceiver(new BluetoothHelp.BluetoothHelpCallback() {
            @Override
            public void bondStateChanged() {
                // Only a bond state of BOND_NONE is reported, so other bond changes produce no
                // message.
                if (device != null) {
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        showMsg("解绑成功");
                        LogUtil.d("log", "onReceive: 解绑成功");
                    }
                }

            }

            @Override
            public void pairingRequest() {

            }

            @Override
            public void found(BluetoothDevice device) {

            }

            @Override
            public void discoveryStarted() {

            }

            @Override
            public void discoveryFinished() {

            }
        });

        viewBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding asks the server and removes the system bond at the same time; the
                // screen closes only when the server path calls unbindDeviceSuccess.
                mPresenter.unbindDevice(String.valueOf(userId), "", getMacAddress());
                bluetoothHelp.createOrRemoveBond(2, device);
            }
        });
        viewBinding.instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewH5MainActivity.start(DeviceDetailsActivity.this, getIntroduceUrl(), "操作指南");
            }
        });
        viewBinding.deviceMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceModelActivity.start(DeviceDetailsActivity.this, getDevId());
            }
        });
        viewBinding.deviceUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update runs only when all of these hold: a live connection, a version read from
                // the device, a server-reported new release and a non-empty file URL; each failed
                // check shows its own message.
                if (isConnection) {
                    if (!TextUtils.isEmpty(version)) {
                            if (isNewRelease && !TextUtils.isEmpty(data.getFileUrl())) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(DeviceDetailsActivity.this, "温馨提示", "发现新版本【" + data.getVerFirmware() + "】,是否进行更新？", "确定", new ConfirmDialog.OnSelectListener() {
                                    @Override
                                    public void onAgree() {
                                        showLoadingDialog();
                                        // The file is saved under a huayi folder in external
                                        // storage, and only the path returned to the success
                                        // callback is used afterwards.
                                        DownloadUtil.DownloadOkHttp.get().download(data.getFileUrl(), Environment.getExternalStorageDirectory() + "/huayi", new DownloadUtil.DownloadOkHttp.OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(String filePath) {
                                                hideLoadingDialog();
                                                LogUtil.d("log", "下载成功");
                                                path = filePath;
                                                fileName = DownloadUtil.DownloadOkHttp.getNameFromUrl(data.getFileUrl());
                                                // The MD5 of the downloaded file is handed to YModem
                                                // through checkMd5, so it must be computed before
                                                // startYmodem.
                                                fileMd5String = (MD5Util.md5sum(path));
                                                LogUtil.d("log==", "onDownloadSuccess:fileName= " + fileName + "filePath=" + path + "fileMd5String=" + fileMd5String);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The progress dialog must exist before the transfer
                                                        // starts, because the YModem callbacks write to
                                                        // mProgressBar, text and mDownloadDialog.
                                                        showUpdateDialog();
                                                        startYmodem(path, fileName, fileMd5String, data.getVerFirmware());
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                                LogUtil.d("log", String.valueOf(progress));
                                            }

                                            @Override
                                            public void onDownloadFailed() {
                                                hideLoadingDialog();
                                                // The failure dialog is posted to the UI thread, as
                                                // the success path's dialog is.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new ToastDialog(DeviceDetailsActivity.this, "文件下载失败！", "我知道了", null).show();
                                                    }
                                                });

                                                LogUtil.d("log", "失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onClose() {

                                    }
                                });
                                confirmDialog.show();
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
        // The header text starts as not connected, and only the Handler changes it.
        getHeadLayout().setRightText("未连接");
        viewBinding.bluetoothName.setText(getBluetoothSsid());
        viewBinding.bluetoothAddress.setText(getMacAddress());
        viewBinding.deviceName.setText(getDeviceName());
        Glide.with(this).load(getPic()).into(viewBinding.deviceImg);
        viewBinding.devModel.setText(getDevModel());
    }


    @Override
    protected void onDestroy() {
        // The Bluetooth connection is closed and any running YModem transfer is stopped before the
        // activity is torn down.
        bluetoothHelp.close();
        if (yModem != null)
            yModem.stop();
        super.onDestroy();
    }

    @Override
    public void unbindDeviceSuccess() {
        finish();
    }

    @Override
    public void getVersionSuccess(DeviceVersionBean data1) {
        LogUtil.d("log", "查询是否有新版本");
        this.data = data1;
        // A non-empty file URL alone marks a newer release; an empty URL leaves isNewRelease and
        // the badge unchanged.
        if (!TextUtils.isEmpty(data1.getFileUrl())) {
            viewBinding.icNew.setVisibility(View.VISIBLE);
            isNewRelease = true;
        }
    }

    @Override
    public void updateDeviceNameSuccess() {
        showMsg("修改名称成功！");
    }

    /**
     * Receives every BluetoothHelp event posted by the connect thread and runs the device-protocol
     * steps in order: connect, request 131, parse replies, then YModem data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BluetoothHelp.CONNECTION_SUCCESSFUL://连接成功
                    // Command 131 is sent right after the link comes up; version and count fields
                    // are filled only by the reply branches below.
                    bluetoothHelp.send(131, 0, null);
                    if (getHeadLayout() != null)
                        getHeadLayout().setRightText("已连接");
                    isConnection = true;
                    break;
                case BluetoothHelp.CONNECTION_FAILURE://连接失败
                    if (getHeadLayout() != null)
                        getHeadLayout().setRightText("连接失败");
                    isConnection = false;
                    break;
                case BluetoothHelp.MESSAGE_READ://收到数据了
                    String receivedDataValue = (String) msg.obj;
                    // Frames arrive as hex text, two characters per byte. For a 40-character
                    // frame, calcCRC gets 2 and 40/2-6 = 14, and the result is compared with
                    // characters 32 to 35, the two bytes just before the last two bytes.
                    String crc16_regulars = CRC16Util.calcCRC(receivedDataValue, 2, (receivedDataValue.length() / 2) - 6);
                    crc16_regulars = CRC16Util.getCrc16(crc16_regulars);
                    // Frames failing the CRC comparison are ignored without any message.
                    if (crc16_regulars.equals(receivedDataValue.substring(receivedDataValue.length() - 8, receivedDataValue.length() - 4))) {
                        // Characters 6 to 8 hold the frame type and characters 8 to 10 a status;
                        // c0 frames are parsed but not logged.
                        if (!"c0".equals(receivedDataValue.substring(6, 8))) {
                            LogUtil.d("log", "收到数据" + receivedDataValue);
                        }
                        if ("b1".equals(receivedDataValue.substring(6, 8)) && "00".equals(receivedDataValue.substring(8, 10))) {
                            // The 44 hex characters from index 10 to 54, that is 22 bytes, are
                            // turned into the version text. The text is then shown, sent to the
                            // server version lookup, and followed by command 11.
                            version = ByteUtils.hexToString(receivedDataValue.substring(10, 54));
                            viewBinding.versionName.setText(version);
                            mPresenter.getVersion(String.valueOf(getDevId()), version);
                            bluetoothHelp.send(11, 0, null);
                        }
                        if ("11".equals(receivedDataValue.substring(6, 8)) && "00".equals(receivedDataValue.substring(8, 10))) {
                            // The 8 hex characters from index 10 (4 bytes) pass through getString4
                            // and are parsed as base 16 into a long; if that yields eight hex
                            // digits, values up to 4294967295 fit, which an int could not hold.
                            capacitanceNumber = Long.valueOf(CRC16Util.getString4(receivedDataValue.substring(10, 18)), 16);
                            viewBinding.capacitanceNumber.setText(String.valueOf(capacitanceNumber));
                            // The parsed count is displayed and reported to the server under the
                            // goods id.
                            mPresenter.updateCountEcap(getGoodsId(), String.valueOf(capacitanceNumber));

                        }
                    }
                    break;
                case BluetoothHelp.MESSAGE_UPDATE://ymodem接收数据
                    // YModem replies arrive only while a transfer object exists; the hex text is
                    // turned back into bytes, logged as lowercase hex, and passed to
                    // onReceiveData.
                    if (yModem != null) {
                        byte[] bytes_regulars = ByteUtils.hexToByte((String) msg.obj);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < bytes_regulars.length; i++) {
                            sb.append(String.format("%02x", bytes_regulars[i]));
                        }
                        LogUtil.d("log==", sb.toString() + "<------------- [ " + bytes_regulars.length + " ] ------------- ");
                        yModem.onReceiveData(bytes_regulars);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This answers the Bluetooth enable request; on RESULT_OK it repeats the background
            // connect that initView skips while Bluetooth is off.
            case BluetoothHelp.REQUEST_ENABLE_BLUETOOTH:
                if (resultCode == RESULT_OK) {
                    showMsg("蓝牙打开成功");
                    LogUtil.d("log", "蓝牙打开成功");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bluetoothHelp.connect(device, handler);
                        }
                    }).start();
                } else {
                    showMsg("蓝牙打开失败,请手动打开蓝牙。");
                    LogUtil.d("log", "蓝牙打开失败");
                }
                break;
        }
    }

    /**
     * Builds a non-cancelable progress dialog 276 dp wide with transparent background; the
     * progress bar and label it holds are updated by YModem's onProgress.
     */
    protected void showUpdateDialog() {
        builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        mProgressBar = view.findViewById(R.id.id_progress);
        text = view.findViewById(R.id.id_text);
        builder.setView(view);
        mDownloadDialog = builder.create();
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
        // Window size and background are set after show(), once getWindow returns the shown
        // dialog's window.
        Window window = mDownloadDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = VersionUtil.dip2px(276, this);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Builds the rename dialog, prefilled with the current name, whose confirm button updates the
     * label and sends the new name for the goods id.
     */
    private void showDialog(String title) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view1).create();
        Button btn_cancel = view1.findViewById(R.id.btn_cancel_high_opion);
        Button btn_agree = view1.findViewById(R.id.btn_agree_high_opion);
        TextView titleView = view1.findViewById(R.id.title);
        EditText et_input = view1.findViewById(R.id.et_input);
        // The focus and keyboard request runs 500 ms later, after dialog.show() below has returned
        // and the input is on screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                et_input.requestFocus();
                InputMethodManager imm = ((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE));
                imm.showSoftInput(et_input, 1);
            }
        }, 500);
        if (!TextUtils.isEmpty(viewBinding.deviceName.getText())) {
            et_input.setText(viewBinding.deviceName.getText());
        }
        titleView.setText(title);
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btn_agree.setOnClickListener(v -> {
            String string = et_input.getText().toString().trim();
            // A blank or all-space name is rejected and the dialog stays open; otherwise the label
            // is updated at once, before the server confirms.
            if (TextUtils.isEmpty(string)) {
                showMsg("设备名称不能为空");
                return;
            }
            viewBinding.deviceName.setText(string);
            mPresenter.updateDeviceName(getGoodsId(), string);
            dialog.dismiss();
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = VersionUtil.dip2px(290, this);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Configures YModem with the downloaded file, its name, its MD5 and 1024-byte packets.
     * Outgoing packets are written straight to the Bluetooth connection, and replies reach
     * onReceiveData through MESSAGE_UPDATE.
     */
    private void startYmodem(String yPath, String fileName, String md5, String version) {
        YModem.Builder builder = null;
        builder = new YModem.Builder()
                .with(this)
                .filePath(yPath)
                .fileName(fileName)
                .checkMd5(md5)
                .sendSize(1024)
                .callback(new YModemListener() {
                    //框架已准备好要发送的数据
                    @Override
                    public void onDataReady(byte[] bytes) {
                        //通过蓝牙发送数据
                        StringBuilder sb = new StringBuilder();
                        // Each outgoing packet is logged as two lowercase hex digits per byte,
                        // along with its length, before it is written.
                        for (int i = 0; i < bytes.length; i++) {
                            sb.append(String.format("%02x", bytes[i]));
                        }
                        LogUtil.d("log==", sb.toString() + "------------- [ " + bytes.length + " ] ------------- >");
                        bluetoothHelp.mConnectedThread.write(bytes);
                    }

                    @Override
                    public void onProgress(int i, int i1) {
                        //更新进度
                        int realProgress = (int) ((i * 1.0f / i1) * 100);
                        // The progress is i divided by i1, times 100, cut to an int: 512 of 2048
                        // gives 25; any value above 100 leaves the bar unchanged.
                        if (realProgress <= 100) {
                            mProgressBar.setProgress(realProgress);
                            text.setText(realProgress + "%");
                        }

                    }

                    @Override
                    public void onSuccess() {
                        mDownloadDialog.dismiss();
                        LogUtil.d("log", "上传成功-MD5验证成功");
                        // On success the screen adopts the version that was pushed, without asking
                        // the device again, and clears the new-version badge and flag.
                        DeviceDetailsActivity.this.version = version;
                        viewBinding.versionName.setText(version);
                        viewBinding.icNew.setVisibility(View.GONE);
                        isNewRelease = false;
                        new ToastDialog(DeviceDetailsActivity.this, "更新成功！", "我知道了", null).show();

                    }

                    @Override
                    public void onFailed(String s) {
                        LogUtil.d("log", "上传失败：" + s);
                        // Failure shows a retry message and closes the progress dialog; yModem
                        // stays set, so late replies are still forwarded to it.
                        new ToastDialog(DeviceDetailsActivity.this, "更新失败！请重新尝试。", "我知道了", null).show();
                        mDownloadDialog.dismiss();
                    }
                });
        // The built YModem replaces any earlier instance, and onDestroy stops it.
        yModem = builder.build();

        //开始升级
        yModem.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }
}
