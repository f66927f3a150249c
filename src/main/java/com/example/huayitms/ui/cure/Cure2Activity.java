/*
 * Runs one treatment screen for a single Bluetooth stimulation device: it shows the countdown and
 * intensity and uploads session records through the presenter. The launcher stores device, user,
 * plan and model values as intent extras, which the private getters read back. initView connects
 * on a worker thread, and every device frame, connection event, location result and watchdog
 * timeout comes back through the single Handler. After SUCCESS, command 12 is sent, and a "12"
 * frame decides whether startInit runs; startInit loads the pattern list and arms a watchdog that
 * each "c0" frame re-arms. Button clicks send commands and disable controls; the matching frames
 * re-enable them, drive the CountDownTimer built by showTime and update isRun, isPause and
 * deviceRunningStatus, while started sessions are saved with LitePal and all rows are deleted in
 * commitTherapyDataSuccess.
 */
package com.example.huayitms.ui.cure;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.bean.litepaldata.CureData;
import com.example.huayitms.contract.CureContract;
import com.example.huayitms.databinding.ActivityCure2Binding;
import com.example.huayitms.ui.dialog.ShowTextDialog;
import com.example.huayitms.ui.view.RatingBar;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;
import com.example.huayitms.utils.LocationUtils;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.DateUtil;
import com.example.mvplibrary.network.utils.KLog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

/**
 * Implements the presenter's view callbacks getPattenListResult and commitTherapyDataSuccess;
 * everything else is driven by UI listeners and the handler.
 */
public class Cure2Activity extends MvpActivity<CureContract.MyPresenter, ActivityCure2Binding> implements CureContract.ImView {

    private static final String TYPE = "type";
    private BluetoothHelp bluetoothHelp;
    /**
     * 1 means the main button is in start/resume mode and a click sends command 0x14; 2 means
     * pause mode and a click sends 0x15. It is set from device frames and the countdown finish,
     * not on click.
     */
    private int btnState = 1;//治疗按钮状态
    private TmsDataBean bean;
    private CountDownTimer cdtimer;
    public boolean flag = true;
    /**
     * Wall-clock start of the current session in ms, reset to 0 by commitTherapyDataSuccess; the
     * beginTime > 0 checks in the stop paths and in the countdown's onFinish use this as a guard.
     */
    private long beginTime;
    private long endTime;
    private String cureId;
    /**
     * True between a start frame and a stop; the stop paths upload only while it is set, and the
     * manual-mode button refuses to switch while it is set.
     */
    private boolean isRun = false;
    /**
     * Id of the pattern picked in the spinner, sent with live uploads; the launcher's modelId
     * extra is used only for saved CureData and plan preselection.
     */
    private int modelId = 0;
    /**
     * 1 after setCure (automatic layout), 0 after setCureTest (manual layout); it decides where a
     * seekbar change is stored and whether setCure resends the strength.
     */
    public int autoOrManual = 1;


    /**
     * 定位部分*****
     */
    private LocationClient mLocationClient;
    /**
     * Filled by handler case 100 and null until then; passed as-is into uploads and saved CureData
     * rows.
     */
    private String address;
    /**
     * 定位部分*****
     */

    public ScheduledExecutorService mScheduledExecutorService;
    /**
     * Pending watchdog task that posts BREAK_OFF; it is cancelled and replaced on each "c0" frame,
     * so it fires only after BREAK_OFF_TIME seconds without one.
     */
    private ScheduledFuture scheduledFuture;
    /**
     * Last stored session, loaded by startInit and read by the "00" frame branch to build a
     * recovered upload.
     */
    private CureData cureData;
    /**
     * When the launch type equals PLAN, the spinner is locked to the plan's model and the rating
     * dialog's uploads carry the plan id instead of "0".
     */
    public static final String PLAN = "plan";
    public static final String CURE = "cure";
    public static final String CURE_TEST = "cure_test";

    @Override
    protected ActivityCure2Binding getViewBinding() {
        // Attaches the treatment layout to baseBinding's root, with attachToRoot set to true.
        return ActivityCure2Binding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected CureContract.MyPresenter createPresenter() {
        return new CureContract.MyPresenter();
    }

    /**
     * Packs every launch value into extras under the same keys the private getters read. Those
     * getters fall back to "" for strings and 0 for ints when a key is absent.
     */
    public static void start(Activity activity, String type, String avator, String Nickname,
                             String device_pic, String device_name, String mac_address,
                             int devId, int goodsId, int userID, int planId, int modelId) {
        Intent intent = new Intent(activity, Cure2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("avator", avator);
        intent.putExtra("Nickname", Nickname);
        intent.putExtra("device_pic", device_pic);
        intent.putExtra("device_name", device_name);
        intent.putExtra("mac_address", mac_address);
        intent.putExtra("devId", devId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("userID", userID);
        intent.putExtra("planId", planId);
        intent.putExtra("modelId", modelId);
        activity.startActivity(intent);
    }

    /**
     * A missing type yields "", so every getType().equals(PLAN) check is false and the screen
     * takes the non-plan branches.
     */
    private String getType() {
        if (getIntent().hasExtra("type")) {
            return getIntent().getStringExtra("type");
        } else {
            return "";
        }
    }

    private String getAvator() {
        if (getIntent().hasExtra("avator")) {
            return getIntent().getStringExtra("avator");
        } else {
            return "";
        }
    }

    private String getNickname() {
        if (getIntent().hasExtra("Nickname")) {
            return getIntent().getStringExtra("Nickname");
        } else {
            return "";
        }
    }

    private String getDevicePic() {
        if (getIntent().hasExtra("device_pic")) {
            return getIntent().getStringExtra("device_pic");
        } else {
            return "";
        }
    }

    private String getDeviceName() {
        if (getIntent().hasExtra("device_name")) {
            return getIntent().getStringExtra("device_name");
        } else {
            return "";
        }
    }

    private String getMacAddress() {
        if (getIntent().hasExtra("mac_address")) {
            return getIntent().getStringExtra("mac_address");
        } else {
            return "";
        }
    }

    private int getDevId() {
        if (getIntent().hasExtra("devId")) {
            return getIntent().getIntExtra("devId", 0);
        } else {
            return 0;
        }
    }

    private int getGoodsId() {
        if (getIntent().hasExtra("goodsId")) {
            return getIntent().getIntExtra("goodsId", 0);
        } else {
            return 0;
        }
    }

    private int getPlanId() {
        if (getIntent().hasExtra("planId")) {
            return getIntent().getIntExtra("planId", 0);
        } else {
            return 0;
        }
    }

    /**
     * Reads the "userID" extra, which is used in uploads, saved CureData and as input to the cure
     * id built on start.
     */
    private int getUserId_2() {
        if (getIntent().hasExtra("userID")) {
            return getIntent().getIntExtra("userID", 0);
        } else {
            return 0;
        }
    }

    private int getModelId() {
        if (getIntent().hasExtra("modelId")) {
            return getIntent().getIntExtra("modelId", 0);
        } else {
            return 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cure;
    }

    /**
     * Returning true keeps the head bar that getHeadLayout returns; its right-hand text shows the
     * connection state.
     */
    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * Last device run state as two hex characters. "10" frames act only when their state differs
     * from this one, and the start, pause and stop frames set it too, so a following status frame
     * does not repeat the same UI change.
     */
    private String deviceRunningStatus = "00";
    /**
     * Seconds left, updated on every countdown tick; pausing copies this value into bean so that a
     * resume can rebuild a shorter timer.
     */
    private double remainder_time;
    /**
     * Selected pattern's duration in seconds (minutes × 60); it is restored to the display after a
     * stop.
     */
    private double total_time;
    /**
     * Strength chosen in manual mode; bt3 sends it with command 5.
     */
    private int manualOperationProgress;
    /**
     * Upper strength bound derived from the selected pattern in onItemSelected.
     */
    private double max;
    private AlertDialog dialog;

    /**
     * Built with the no-Looper constructor during field initialisation, so it binds to the main
     * thread's looper; messages from the Bluetooth thread, the location client and the watchdog
     * are all handled on the UI thread. It returns false, so the Handler's own empty handleMessage
     * also runs.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case BluetoothHelp.MESSAGE_READ:
                    // Frames arrive as hex text with two characters per byte, so each even-indexed
                    // substring selects whole bytes. Chars 6–8 hold the code switched on below,
                    // and in most cases chars 8–10 pick the "00" or "01" branch.
                    String msg_1 = (String) msg.obj;
                    // The checksum is computed by calcCrc16 on the decoded bytes with arguments 2
                    // and byteCount − 6, then compared with the four hex characters before the
                    // last four. Example: an 80-character frame is 40 bytes, so the call gets 2
                    // and 34 and the expected value is chars 72–76. A failing frame is only
                    // logged.
                    String crc162 = CRC16Util.getCrc16(CRC16Util.calcCrc16(ByteUtils.hexToByte(msg_1), 2, msg_1.length() / 2 - 6));
                    String mAuthentication_2 = msg_1.substring(msg_1.length() - 8, msg_1.length() - 4);
                    if (crc162.equals(mAuthentication_2)) {
                        flag = true;
                        // Heartbeat "c0" frames are not logged; they have to keep arriving to hold
                        // off the watchdog.
                        if (!"c0".equals(msg_1.substring(6, 8))) {
                            LogUtil.d("log", "收到数据: " + msg_1);
                        }
                        switch (msg_1.substring(6, 8)) {
                            // Builds an upload from fields of the frame plus the CureData row that
                            // startInit loaded. The branch is skipped when chars 10–18 are all
                            // zeros.
                            case "00":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    if (!"00000000".equals(msg_1.substring(10, 18))) {
                                        // Each two-byte field goes through getString2 and is then
                                        // parsed in base 16. curedTimeLen is treated as seconds,
                                        // because endTime adds it times 1000 to the stored
                                        // millisecond start.
                                        int time_3 = Integer.valueOf(CRC16Util.getString2(msg_1.substring(34,38)),16);
                                        int curedTimeLen = Integer.valueOf(CRC16Util.getString2(msg_1.substring(42,46)),16);
                                        // This local endTime shadows the field. Example: a stored
                                        // start T and curedTimeLen 600 give an end of T + 600,000.
                                        long endTime = cureData.getBeginTime() + curedTimeLen * 1000;

                                        int impulseStrength = Integer.valueOf(CRC16Util.getString2(msg_1.substring(18,22)),16);
                                        int seriesPulseFreq = Integer.valueOf(CRC16Util.getString2(msg_1.substring(22,26)),16);
                                        int seriesTime = Integer.valueOf(CRC16Util.getString2(msg_1.substring(26,30)),16);
                                        int seriesInterval = Integer.valueOf(CRC16Util.getString2(msg_1.substring(30,34)),16);
                                        LogUtil.d("log==","查到治疗记录开始上传");
                                        LogUtil.d("log==","总时间"+time_3);
                                        LogUtil.d("log==","实际治疗时长"+curedTimeLen);
                                        LogUtil.d("log==","开始时间"+DateUtil.timeStamp2Date(cureData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                                        LogUtil.d("log==","结束时间"+DateUtil.timeStamp2Date(endTime, "yyyy-MM-dd HH:mm:ss"));
                                        // time_3/60 is sent as whole minutes (1800 → "30", 1799 →
                                        // "29"). The pulse-number slot gets seriesTime × freq /
                                        // 10, which reverses onItemSelected's seriesTime formula.
                                        // The plan id is sent as "0" when curedTimeLen > 0 and as
                                        // the stored value otherwise.
                                        mPresenter.commitTherapyData(cureData.getGoodsId(),
                                                cureData.getDevId(),
                                                String.valueOf(time_3/60),
                                                cureData.getModelId(),
                                                cureData.getUserID(),
                                                String.valueOf(cureData.getBeginTime()),
                                                String.valueOf(endTime),
                                                cureData.getAddress(), "", "",
                                                String.valueOf(impulseStrength),
                                                String.valueOf(Integer.valueOf(seriesPulseFreq)),
                                                String.valueOf(seriesTime*seriesPulseFreq/10),
                                                String.valueOf(seriesInterval),
                                                String.valueOf(cureData.getRepeatCount()),
                                                curedTimeLen>0?"0":cureData.getPlanId(),"",""
                                        );
                                    }
                                } else if ("01".equals(msg_1.substring(8, 10))) {

                                }
                                break;
                            case "01":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    showMsg("参数设置成功");
                                } else if ("01".equals(msg_1.substring(8, 10))) {

                                }
                                break;
                            case "02":
                                // Mode-switch frame: "01" in chars 10–12 switches to the automatic
                                // layout via setCure, and any other value switches to manual via
                                // setCureTest. The auto and manual buttons send command 2 with 1
                                // or 0.
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    if ("01".equals(msg_1.substring(10, 12))) {
                                        setCure();
                                    } else {
                                        setCureTest();
                                    }
                                } else if ("01".equals(msg_1.substring(8, 10))) {

                                }
                                break;
                            case "04":
                                if ("00".equals(msg_1.substring(8, 10))) {

                                } else if ("01".equals(msg_1.substring(8, 10))) {

                                }
                                break;
                            case "10":
                                // Status frame: chars 32–34 hold the run state and chars 30–32 a
                                // selector. Selectors "00" and "01" move the seekbar to the
                                // strength in chars 10–14, "01" also stores it in bean, and "05"
                                // closes the screen.
                                String deviceRunningStatus1 = msg_1.substring(32, 34);
                                if (msg_1.substring(30, 32).equals("00")) {

                                    viewBinding.seekbar.setProgress(Integer.valueOf(CRC16Util.getString2(msg_1.substring(10, 14)), 16));

                                } else if (msg_1.substring(30, 32).equals("01")) {
                                    viewBinding.seekbar.setProgress(Integer.valueOf(CRC16Util.getString2(msg_1.substring(10, 14)), 16));
                                    bean.setImpulseStrength(Integer.valueOf(CRC16Util.getString2(msg_1.substring(10, 14)), 16));
                                } else if (msg_1.substring(30, 32).equals("02")) {

                                } else if (msg_1.substring(30, 32).equals("03")) {

                                } else if (msg_1.substring(30, 32).equals("04")) {

                                } else if (msg_1.substring(30, 32).equals("05")) {
                                    finish();
                                }
                                // Transitions are applied once, so a run of identical "01" frames
                                // starts the timer only on the first one.
                                if (!deviceRunningStatus.equals(deviceRunningStatus1)) {
                                    // Resume rebuilds the timer from the seconds saved at pause,
                                    // so the countdown continues instead of restarting at the full
                                    // length.
                                    if ("03".equals(deviceRunningStatus1)) {//暂停后继续
                                        showTime(bean.getTime_remaining());
                                        if (cdtimer != null) {
                                            cdtimer.start();
                                        }
                                        viewBinding.bt.setText("暂 停");
                                        btnState = 2;
                                        viewBinding.bt.setClickable(true);
                                        viewBinding.bt.setEnabled(true);
                                        viewBinding.bt2.setClickable(true);
                                        viewBinding.bt2.setEnabled(true);
                                        viewBinding.spinner.setEnabled(false);
                                        viewBinding.spinner.setClickable(false);
                                    } else if ("00".equals(deviceRunningStatus1)) {//停止
                                        LogUtil.d("log", "设备点击停止");
                                        if (cdtimer != null) {
                                            cdtimer.cancel();
                                        }
                                        /****
                                         * 停止的时候 开始时间不为0且治疗满60秒时 上传服务器
                                         */
                                        endTime = System.currentTimeMillis();
                                        // Upload rule shared with the "22" frame: the session must
                                        // be running, at least 60 whole seconds must have passed,
                                        // and beginTime must not have been cleared. Example: begin
                                        // T and end T + 59,999 give 59 and no upload; T + 60,000
                                        // gives 60 and uploads.
                                        if (isRun) {
                                            if ((endTime - beginTime) / 1000 >= 60) {//当时间大于60秒上传数据
                                                if (beginTime > 0) {
                                                    LogUtil.d("log", "时间大于60秒，上传数据");
                                                    mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                                                            String.valueOf(getDevId()),
                                                            String.valueOf(bean.getTime()), String.valueOf(modelId),
                                                            String.valueOf(getUserId_2()),
                                                            String.valueOf(beginTime),
                                                            String.valueOf(endTime),
                                                            address,
                                                            "", "",
                                                            String.valueOf(bean.getImpulseStrength()),
                                                            String.valueOf(bean.getSeriesPulseFreq()),
                                                            String.valueOf(bean.getSeriesPulseNumber()),
                                                            String.valueOf(bean.getSeriesInterval()),
                                                            String.valueOf(bean.getRepeatCount()),
                                                            "0","","");
                                                }
                                            }
                                        }
                                        // Clearing isPause makes the next "20" frame start a fresh
                                        // session that saves a new CureData row, rather than
                                        // resuming.
                                        isRun = false;
                                        isPause = false;
                                        showTime((int) total_time);
                                        viewBinding.bt.setText("开 始");
                                        btnState = 1;
                                        viewBinding.bt.setClickable(true);
                                        viewBinding.bt.setEnabled(true);
                                        viewBinding.bt2.setClickable(false);
                                        viewBinding.bt2.setEnabled(false);
                                        // In plan mode the spinner stays locked even after
                                        // stopping.
                                        if (!getType().equals(PLAN)) {
                                            viewBinding.spinner.setEnabled(true);
                                            viewBinding.spinner.setClickable(true);
                                        }
                                    } else if ("01".equals(deviceRunningStatus1)) {//启动
                                        // A start reported by the device's own status starts the
                                        // timer and sets beginTime here, but unlike the "20" frame
                                        // it saves no CureData row.
                                        if (cdtimer != null) {
                                            cdtimer.start();
                                        }
                                        isRun = true;
                                        beginTime = System.currentTimeMillis();
                                        viewBinding.bt.setText("暂 停");
                                        btnState = 2;
                                        viewBinding.bt.setClickable(true);
                                        viewBinding.bt.setEnabled(true);
                                        viewBinding.bt2.setClickable(true);
                                        viewBinding.bt2.setEnabled(true);
                                        viewBinding.spinner.setEnabled(false);
                                        viewBinding.spinner.setClickable(false);
                                    } else if ("02".equals(deviceRunningStatus1)) {//暂停
                                        // Pause stops the timer and copies remainder_time into
                                        // bean, so the "03" branch can rebuild the countdown.
                                        if (cdtimer != null) {
                                            cdtimer.cancel();
                                        }
                                        /****
                                         * 储存剩余时间，方便继续治疗计算时间
                                         */
                                        bean.setTime_remaining((int) remainder_time);
                                        viewBinding.bt.setText("开 始");
                                        btnState = 1;
                                        viewBinding.bt.setClickable(true);
                                        viewBinding.bt.setEnabled(true);
                                        viewBinding.bt2.setClickable(true);
                                        viewBinding.bt2.setEnabled(true);
                                    }
                                    // Recorded after the branches, because they compare against
                                    // the old value first.
                                    deviceRunningStatus = msg_1.substring(32, 34);
                                }
                                break;
                            case "12":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    // If chars 10–12 are "01" or "03", the same codes the "10"
                                    // frames use for start and resume, the user must confirm
                                    // interrupting. Agreeing, or any other state, runs startInit,
                                    // while cancelling closes the screen; result "01" in chars
                                    // 8–10 also closes it.
                                    if ("01".equals(msg_1.substring(10, 12)) || "03".equals(msg_1.substring(10, 12))) {
                                        ShowTextDialog.init(Cure2Activity.this, "提示", "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击取消按钮。", new ShowTextDialog.Listener() {
                                            @Override
                                            public void agree() {
                                                startInit();
                                            }

                                            @Override
                                            public void cancel() {
                                                Cure2Activity.this.finish();
                                            }
                                        });
                                    } else {
                                        startInit();
                                    }
                                } else if ("01".equals(msg_1.substring(8, 10))) {
                                    showMsg("数据解析错误");
                                    finish();
                                }
                                break;
                            case "20":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    showMsg("启动成功");
                                    isRun = true;
                                    // When isPause is set this frame is a resume, so the state
                                    // becomes "03" and the timer is rebuilt from the saved
                                    // seconds. Otherwise a new session begins: beginTime is taken
                                    // and a CureData row is saved, which startInit's findLast
                                    // returns the next time it runs.
                                    if (isPause) {
                                        deviceRunningStatus = "03";
                                        showTime(bean.getTime_remaining());
                                    } else {
                                        deviceRunningStatus = "01";
                                        //这里更新上传服务器用到的参数
                                        beginTime = System.currentTimeMillis();//这里是开始治疗的时间
                                        // This local shadows the cureData field, so the field
                                        // keeps whatever startInit loaded.
                                        CureData cureData = new CureData();
                                        cureData.setBeginTime(beginTime);
                                        cureData.setCureId(cureId);
                                        cureData.setGoodsId(String.valueOf(getGoodsId()));
                                        cureData.setDevId(String.valueOf(getDevId()));
                                        cureData.setModelId(String.valueOf(getModelId()));
                                        cureData.setPlanId(String.valueOf(getPlanId()));
                                        cureData.setUserID(String.valueOf(getUserId_2()));
                                        cureData.setRepeatCount(bean.getRepeatCount());
                                        cureData.setAddress(address);
                                        cureData.setSubmit(false);
                                        if (cureData.save()) {
                                            LogUtil.d("log", "数据保存成功");
                                        }
                                    }
                                    if (cdtimer != null) {
                                        cdtimer.start();
                                    }
                                    viewBinding.bt.setText("暂 停");
                                    btnState = 2;
                                    // Re-enables start/pause and stop, but keeps the spinner
                                    // locked while treatment runs.
                                    btnSetClickable(true,true,false);
                                } else if ("01".equals(msg_1.substring(8, 10))) {
                                }
                                break;
                            case "21":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                    }
                                    showMsg("暂停成功");
                                    /****
                                     * 储存剩余时间，方便继续治疗计算时间
                                     */
                                    bean.setTime_remaining((int) remainder_time);
                                    viewBinding.bt.setText("开 始");
                                    btnState = 1;
                                    // isPause marks the next "20" frame as a resume, and that
                                    // frame feeds the seconds saved above into showTime.
                                    isPause = true;
                                    deviceRunningStatus = "02";
                                    btnSetClickable(true,true,false);
                                } else if ("01".equals(msg_1.substring(8, 10))) {
                                }
                                break;
                            case "22":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                    showMsg("停止成功");
                                    /****
                                     * 停止的时候 开始时间不为0且治疗满60秒时 上传服务器
                                     */
                                    endTime = System.currentTimeMillis();
                                    // Same 60-second upload rule as the status-frame stop path; a
                                    // successful upload clears beginTime, so the countdown's
                                    // onFinish dialog does not open for this session.
                                    if (isRun) {
                                        if ((endTime - beginTime) / 1000 >= 60) {//当时间大于60秒上传数据
                                            if (beginTime > 0) {
                                                LogUtil.d("log", "时间大于60秒，上传数据");
                                                mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                                                        String.valueOf(getDevId()),
                                                        String.valueOf(bean.getTime()), String.valueOf(modelId),
                                                        String.valueOf(getUserId_2()),
                                                        String.valueOf(beginTime),
                                                        String.valueOf(endTime),
                                                        address,
                                                        "", "",
                                                        String.valueOf(bean.getImpulseStrength()),
                                                        String.valueOf(bean.getSeriesPulseFreq()),
                                                        String.valueOf(bean.getSeriesPulseNumber()),
                                                        String.valueOf(bean.getSeriesInterval()),
                                                        String.valueOf(bean.getRepeatCount()),
                                                        "0","","");
                                            }
                                        }
                                    }
                                    isRun = false;
                                    isPause = false;
                                    deviceRunningStatus = "00";
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                    }
                                    showTime((int) total_time);
                                    viewBinding.bt.setText("开 始");
                                    btnState = 1;
                                    viewBinding.bt2.setClickable(false);
                                    viewBinding.bt2.setEnabled(false);
                                    if (!getType().equals(PLAN)) {
                                        viewBinding.spinner.setEnabled(true);
                                        viewBinding.spinner.setClickable(true);
                                    }
                                } else if ("01".equals(msg_1.substring(8, 10))) {

                                }
                                break;
                            case "23":
                                if ("00".equals(msg_1.substring(8, 10))) {
                                } else if ("01".equals(msg_1.substring(8, 10))) {
                                    showMsg("设备响应错误");
                                }
                                break;
                            case "c0":
                                // Each heartbeat cancels the pending watchdog and schedules a new
                                // BREAK_OFF post BREAK_OFF_TIME (7) seconds later, so BREAK_OFF
                                // fires only after 7 seconds without a "c0" frame.
                                if (scheduledFuture != null) {
                                    scheduledFuture.cancel(true);
                                }
                                scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.sendMessage(handler.obtainMessage(BREAK_OFF));
                                    }
                                }, BREAK_OFF_TIME, TimeUnit.SECONDS);
                                // Chars 10–12 pick the temperature text colour (0 red, 1 the head
                                // colour); chars 12–14 are shown as degrees, so "1e" reads as 30.
                                if (Integer.valueOf(msg_1.substring(10, 12), 16) == 0) {
                                    viewBinding.temperature.setTextColor(getResources().getColor(R.color.colorTextRed, null));
                                } else if (Integer.valueOf(msg_1.substring(10, 12), 16) == 1) {
                                    viewBinding.temperature.setTextColor(getResources().getColor(R.color.head_background, null));
                                }
                                viewBinding.temperature.setText("线圈温度：" + Integer.valueOf(msg_1.substring(12, 14), 16) + " ℃ ");
                                break;
                        }
                    } else {
                        KLog.d("log", "handleMessage:返回的数据不正确");
                    }
                    break;
                case 100:
                    // Location result: the client is stopped after the first address it delivers.
                    address = (String) msg.obj;
                    mLocationClient.stop();
                    KLog.d("log", "地址：" + address);
                    break;
                case SUCCESS:
                    hideLoadingDialog();
                    if (getHeadLayout() != null) {
                        getHeadLayout().setRightText("已连接");
                    }
                    // After connecting, only command 12 is sent; the pattern list and the watchdog
                    // wait for a "12" frame to call startInit.
                    bluetoothHelp.send(12, 0, null);
                    break;
                case FAIL:
                    hideLoadingDialog();
                    if (getHeadLayout() != null) {
                        getHeadLayout().setRightText("连接失败");
                    }
                    showMsg("连接失败!!!");
                    break;
                case LOADING:
                    showLoadingDialog();
                    break;
                case BREAK_OFF:
                    // Watchdog fired: it cancels the countdown and the pending future when both
                    // exist, marks the head bar and offers to close. Cancelling the dialog leaves
                    // the screen open, with no new watchdog until the next "c0" frame.
                    if (cdtimer != null && scheduledFuture != null) {
                        cdtimer.cancel();
                        scheduledFuture.cancel(true);
                    }
                    getHeadLayout().setRightText("通讯异常");
                    ShowTextDialog.init(Cure2Activity.this, "提示", "通讯异常，点击确认将退出界面，请检查设备后再重连。", new ShowTextDialog.Listener() {
                        @Override
                        public void agree() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
            }
            return false;
        }
    });

    @Override
    public void getPattenListResult(List<TmsDataBean> data) {
        // Appends to three parallel lists that share indices: spinner position indexes
        // pattern_list in onItemSelected, and modelId_list holds the ids. Setting the adapter
        // gives the spinner an initial selection, which runs onItemSelected and sends that
        // pattern's parameters.
        pattern_list.addAll(data);
        for (TmsDataBean bean : pattern_list) {
            spinner_list.add(bean.getName());
            modelId_list.add(bean.getId());
        }
        spinner_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinner_list);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.spinner.setAdapter(spinner_adapter);
        if (getType().equals(PLAN)) {
            // In plan mode the launcher's modelId is looked up in modelId_list to find the spinner
            // position; indexOf returns -1 when the id is absent.
            int currentModeId = modelId_list.indexOf(getModelId());
            viewBinding.spinner.setSelection(currentModeId, true);
            viewBinding.spinner.setEnabled(false);
            viewBinding.spinner.setClickable(false);
        }
    }


    @Override
    public void commitTherapyDataSuccess() {
        // Clearing beginTime stops the stop paths and onFinish from uploading the same session
        // again, and deleting every CureData row leaves startInit nothing to recover.
        beginTime = 0;
        LitePal.deleteAll(CureData.class);
    }

    @Override
    public void initView() {
        Sofia.with(this).navigationBarBackgroundAlpha(0) // 修改导航栏背景的透明度
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Six-thread scheduler used only for the BREAK_OFF watchdog tasks.
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(context, R.drawable.top_bg));
        permissionsRequest();
        Glide.with(this).load(getAvator()).error(R.drawable.img_head_default).into(viewBinding.civHead);
        Glide.with(this).load(getDevicePic()).into(viewBinding.deviceImg);
        viewBinding.tvName.setText(getNickname());
        viewBinding.tvDeviceName.setText(getDeviceName());
        // bean has to exist before setCure below and before any frame or listener touches it.
        bean = new TmsDataBean();
        bluetoothHelp = new BluetoothHelp(this);//初始化bluetoothHelp对象
        // The connection runs on a new thread and reports back through handler; if Bluetooth is
        // off, nothing connects here.
        if (bluetoothHelp.getBluetoothAdapter().isEnabled()) {//检查蓝牙是否打开
            BluetoothDevice device = bluetoothHelp.getDevice(getMacAddress());//根据mac地址获取蓝牙设备
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bluetoothHelp.connect(device, handler);//执行连接蓝牙
                }
            }).start();
        }
        // autoOrManual is already 1 here, so setCure skips its Bluetooth send before any
        // connection exists.
        setCure();
    }

    @Override
    public void initEvent() {
        viewBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewBinding.seekbarProgress.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Auto mode stores the strength in bean, which goes out with the next parameter or
                // start command; manual mode keeps it for bt3. Either way command 4 sends it
                // immediately.
                if (autoOrManual == 1) {
                    bean.setImpulseStrength(seekBar.getProgress());
                } else if (autoOrManual == 0) {
                    manualOperationProgress = seekBar.getProgress();
                }
                bluetoothHelp.send(4, seekBar.getProgress(), null);
            }
        });

        viewBinding.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Controls stay disabled until a device frame re-enables them through
                // btnSetClickable or the status branches.
                btnSetClickable(false, false, false);
                if (btnState == 1) {
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    // cureId is the CRC text of the user id followed by the CRC of the millisecond
                    // timestamp's digits passed through hexToByte. It is stored in bean, sent with
                    // command 0x14 and saved into CureData when the "20" frame arrives.
                    cureId = CRC16Util.getCrc2(getUserId_2()) + CRC16Util.getCrc2(CRC16Util.calcCrc16(ByteUtils.hexToByte(timeStamp), 0, timeStamp.length() / 2));
                    bean.setCureId(cureId);
                    LogUtil.d("log","CureId =="+cureId);
                    bluetoothHelp.send(0x14, 0, bean);
                } else if (btnState == 2) {
                    bluetoothHelp.send(0x15, 0, null);
                }
            }
        });

        viewBinding.bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bluetoothHelp.send(0x16, 0, null);
            }
        });
        viewBinding.bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual mode applies the strength chosen on the seekbar with command 5.
                bluetoothHelp.send(5, manualOperationProgress, null);
            }
        });
        viewBinding.auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when the screen is already automatic; the layout changes only when
                // the "02" frame arrives.
                if (autoOrManual == 1) {
                    return;
                }
                bluetoothHelp.send(2, 1, null);
            }
        });
        viewBinding.manualOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.d("huayi", "手动模式");
                // Switching to manual is refused while treatment runs and ignored when the screen
                // is already manual; otherwise the layout changes on the "02" frame.
                if (isRun) {
                    showMsg("请先停止治疗，才能操作！");
                    return;
                }
                if (autoOrManual == 0) {
                    return;
                }
                bluetoothHelp.send(2, 0, null);
            }
        });
        viewBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Replaces bean with the chosen list entry, so a strength or cureId set on the
                // previous bean is dropped, and later edits to bean change that entry.
                bean = pattern_list.get(position);
                modelId = bean.getId();
                total_time = bean.getTime() * 60;
                KLog.d("huayi", "总时长：" + total_time);
                // Integer math: seriesTime = pulseNumber × 10 / pulseFreq. For example 20 pulses
                // at 10 give 20, and 7 at 3 give 23.
                bean.setSeriesTime(bean.getSeriesPulseNumber() * 10 / bean.getSeriesPulseFreq());
                // max = (seriesTime + interval) × 200 / (pulseFreq × seriesTime). Example:
                // seriesTime 20, interval 80 and freq 10 give 100 × 200 / 200 = 100.
                max = ((bean.getSeriesTime() + bean.getSeriesInterval()) * 200d) / (bean.getSeriesPulseFreq() * bean.getSeriesTime());
                int max2 = 100;
                int strength = Math.min(bean.getImpulseStrength(), (int) max);
                bean.setImpulseStrength(strength);
                // Sent after clamping, so the device receives the bounded strength; the seekbar
                // range is the smaller of max and 100.
                bluetoothHelp.send(1, 1, bean);//这里就是发送正式治疗的参数
                viewBinding.seekbar.setMax(Math.min(max2, (int) max));
                viewBinding.seekbar.setProgress(strength);
                viewBinding.seekbarProgress.setText(String.valueOf(strength));
                viewBinding.intensityRange.setText("0-" + Math.min(max2, (int) max));
                viewBinding.patternPresentation.setText(bean.getRemark());
                // showTime only resets the display and builds a new timer; a later start frame
                // starts it.
                showTime((int) total_time);
                viewBinding.view.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void initData() {
        // Strength defaults to 30 of 100 until a pattern is selected.
        getHeadLayout().setRightText("连接中");
        viewBinding.seekbar.setMax(100);
        viewBinding.seekbar.setProgress(30);
        viewBinding.seekbarProgress.setText("30");
        if (getType().equals(PLAN)) {
            viewBinding.textModeHint.setText("治疗计划不可更改模式哟~");
        } else {
            viewBinding.textModeHint.setText("停止状态才可更换模式哟~");
        }
    }

    /**
     * Shows the automatic layout: time card, start/stop buttons and pattern card visible, bt3
     * hidden. Coming from manual (autoOrManual 0), it restores the pattern strength and range and
     * resends the strength with command 4; autoOrManual becomes 1 only at the end, so that check
     * still sees the old mode.
     */
    private void setCure() {
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.bt.setVisibility(View.VISIBLE);
        viewBinding.bt2.setVisibility(View.VISIBLE);
        viewBinding.bt3.setVisibility(View.GONE);
        viewBinding.cardViewPattern.setVisibility(View.VISIBLE);
        bean.setPattern(1);
        viewBinding.manualOperation.setTextColor(getResources().getColor(R.color.gray66, null));
        viewBinding.auto.setTextColor(getResources().getColor(R.color.app_theme_color, null));
        if (autoOrManual == 0) {
            viewBinding.seekbar.setProgress(bean.getImpulseStrength());
            viewBinding.seekbar.setMax(Math.min(100, (int) max));
            viewBinding.seekbarProgress.setText(String.valueOf(bean.getImpulseStrength()));
            viewBinding.intensityRange.setText(new StringBuilder().append("0-").append(Math.min(100, (int) max)).toString());
            bluetoothHelp.send(4, bean.getImpulseStrength(), null);
        }
        setHeadTitle("自动模式");
        autoOrManual = 1;
    }

    /**
     * Shows the manual layout: only bt3 and the seekbar are used, the range is fixed at 0–100, and
     * bean's strength seeds manualOperationProgress.
     */
    private void setCureTest() {
        viewBinding.cardViewTime.setVisibility(View.GONE);
        viewBinding.bt.setVisibility(View.GONE);
        viewBinding.bt2.setVisibility(View.GONE);
        viewBinding.bt3.setVisibility(View.VISIBLE);
        viewBinding.cardViewPattern.setVisibility(View.GONE);
        bean.setPattern(0);
        viewBinding.manualOperation.setTextColor(getResources().getColor(R.color.app_theme_color, null));
        viewBinding.auto.setTextColor(getResources().getColor(R.color.gray66, null));
        viewBinding.seekbar.setMax(100);
        manualOperationProgress = bean.getImpulseStrength();
        viewBinding.intensityRange.setText("0-100");
        setHeadTitle("手动模式");
        autoOrManual = 0;
    }

    /**
     * Shows time_2 seconds as mm:ss (65 → "01:05", 1800 → "30:00") and assigns cdtimer a new,
     * unstarted one-second CountDownTimer of that length; callers start it.
     */
    private void showTime(int time_2) {
        int minute = time_2 / 60;
        int second = time_2 % 60;
        viewBinding.time.setText((minute > 9 ? "" : "0") + minute + ":" + (second > 9 ? "" : "0") + second);
        cdtimer = new CountDownTimer(time_2 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                final int minute = (int) (l / 1000 / 60);
                final int second = (int) (l / 1000 % 60);
                viewBinding.time.setText((minute > 9 ? "" : "0") + minute + ":" + (second > 9 ? "" : "0") + second);
                // Saved on every tick so that a pause can store the seconds left.
                remainder_time = (int) (l / 1000);
            }

            @Override
            public void onFinish() {
                KLog.d("log", "onFinish:计时结束");
                viewBinding.bt.setText("开 始");
                btnState = 1;
                viewBinding.bt2.setClickable(false);
                viewBinding.bt2.setEnabled(false);
                // On natural completion endTime is taken here, and the rating dialog, which
                // performs the upload, opens only if beginTime has not been cleared.
                endTime = System.currentTimeMillis();
                if (beginTime>0) {
                    showDialog();
                }
            }
        };
    }

    /**
     * Enables the main button and both mode buttons; bt2 and the spinner keep their state.
     */
    public void btnClickable() {
        viewBinding.bt.setClickable(true);
        viewBinding.bt.setEnabled(true);
        viewBinding.auto.setClickable(true);
        viewBinding.auto.setEnabled(true);
        viewBinding.manualOperation.setClickable(true);
        viewBinding.manualOperation.setEnabled(true);
    }


    /**
     * Sets clickable and enabled together for the main button, the stop button and the spinner.
     */
    public void btnSetClickable(boolean start_pause_continue,boolean stop,boolean spinner){
        viewBinding.bt.setClickable(start_pause_continue);
        viewBinding.bt.setEnabled(start_pause_continue);
        viewBinding.bt2.setClickable(stop);
        viewBinding.bt2.setEnabled(stop);
        viewBinding.spinner.setEnabled(spinner);
        viewBinding.spinner.setClickable(spinner);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the Bluetooth-enable request succeeds, the connection starts on a new thread, the
        // same way as in initView.
        if (requestCode == BluetoothHelp.REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                showMsg("蓝牙打开成功");
                LogUtil.d("log", "蓝牙打开成功");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothDevice device = bluetoothHelp.getDevice(getMacAddress());
                        bluetoothHelp.connect(device, handler);
                    }
                }).start();
            } else {
                showMsg("蓝牙打开失败,请手动打开蓝牙。");
                LogUtil.d("log", "蓝牙打开失败");
            }
        }
    }

    /**
     * Handler message codes; as switch labels they must differ from BluetoothHelp.MESSAGE_READ and
     * from 100, the location result.
     */
    private static final int SUCCESS = 2;
    private static final int FAIL = 3;
    private static final int LOADING = 11;
    /**
     * Seconds without a "c0" frame before the watchdog posts BREAK_OFF.
     */
    private static final int BREAK_OFF_TIME = 7;
    private static final int BREAK_OFF = 1000;
    /**
     * Set by the "21" pause frame and cleared on stop; it decides whether a "20" frame resumes or
     * starts a new session.
     */
    private boolean isPause = false;

    /**
     * If a CureData row remains, its cureId is sent with command 0 and the "00" frame builds the
     * upload. The pattern list is then requested and the first watchdog is armed, which each "c0"
     * frame replaces.
     */
    private void startInit() {
        cureData = LitePal.findLast(CureData.class);
        if (cureData != null) {
            TmsDataBean bean = new TmsDataBean();
            bean.setCureId(cureData.getCureId());
            bluetoothHelp.send(0X0, 0, bean);
        }
        mPresenter.queryDevicePattenList(getDevId(), getUserId_2());
        scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(BREAK_OFF));
            }
        }, BREAK_OFF_TIME, TimeUnit.SECONDS);
    }

    /**
     * Built once; later calls only re-show it. The click listeners read beginTime, endTime and
     * bean when clicked, so they see current values. Submit uploads the rating and remark, close
     * uploads both empty, and both send the plan id only in plan mode.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.cure_dialog, null, false);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setView(view);
            dialog.setCancelable(false);
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // The width is fixed at 276 dp converted to pixels, and the height wraps the content.
            layoutParams.width = VersionUtil.dip2px(276, this);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            ImageView close = view.findViewById(R.id.close);
            RatingBar rc_rate = view.findViewById(R.id.rc_rate);
            Button btn = view.findViewById(R.id.btn);
            EditText et_input = view.findViewById(R.id.et_input);
            rc_rate.setClickable(true);
            rc_rate.setStepSize(RatingBar.StepSize.Full);
            rc_rate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    KLog.d("log", "星星数量=" + ratingCount);
                    ratingBar_Count = (int) ratingCount;
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remark = et_input.getText().toString();
                    mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                            String.valueOf(getDevId()),
                            String.valueOf(bean.getTime()),
                            String.valueOf(modelId),
                            String.valueOf(getUserId_2()),
                            String.valueOf(beginTime),
                            String.valueOf(endTime),
                            address,
                            String.valueOf(ratingBar_Count),
                            remark,
                            String.valueOf(bean.getImpulseStrength()),
                            String.valueOf(bean.getSeriesPulseFreq()),
                            String.valueOf(bean.getSeriesPulseNumber()),
                            String.valueOf(bean.getSeriesInterval()),
                            String.valueOf(bean.getRepeatCount()),
                            getType().equals(PLAN) ? String.valueOf(getPlanId()) : "0","","");
                    dialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                            String.valueOf(getDevId()),
                            String.valueOf(bean.getTime()),
                            String.valueOf(modelId),
                            String.valueOf(getUserId_2()),
                            String.valueOf(beginTime),
                            String.valueOf(endTime),
                            address,
                            "",
                            "",
                            String.valueOf(bean.getImpulseStrength()),
                            String.valueOf(bean.getSeriesPulseFreq()),
                            String.valueOf(bean.getSeriesPulseNumber()),
                            String.valueOf(bean.getSeriesInterval()),
                            String.valueOf(bean.getRepeatCount()),
                            getType().equals(PLAN) ? String.valueOf(getPlanId()) : "0","","");
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }


    }

    /**
     * Below Android 6 nothing is requested, so the location client is never started and address
     * stays null.
     */
    private void permissionsRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
                        }
                    }).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    if (allGranted) {
                        /***********定位*************/
                        mLocationClient = new LocationUtils().getInit(Cure2Activity.this, handler, null);
                        mLocationClient.start();
                    } else {
                        // Only the first denied permission is named in the toast.
                        Toast.makeText(context, "您拒绝了如下权限：" + deniedList.get(0), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases in this order: presenter, timer, Bluetooth, loading dialog, queued handler
     * messages, location client, watchdog future and scheduler; the screen-on flag set in initView
     * is cleared last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
        if (cdtimer != null) {
            cdtimer.cancel();
            cdtimer = null;
        }
        bluetoothHelp.close();
        bluetoothHelp = null;
        hideLoadingDialog();
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        if (mScheduledExecutorService != null) {
            if (!mScheduledExecutorService.isShutdown()) {
                mScheduledExecutorService.shutdown();
            }

        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private ArrayAdapter<String> spinner_adapter;
    /**
     * Filled together in getPattenListResult, so the same index refers to the pattern object, its
     * spinner name and its id.
     */
    private List<TmsDataBean> pattern_list = new ArrayList<>();
    private List<String> spinner_list = new ArrayList<>();
    private List<Integer> modelId_list = new ArrayList<>();
    /**
     * Star count from the rating dialog; it keeps its value across dialog shows.
     */
    private int ratingBar_Count = 0;
    private String remark;

}
