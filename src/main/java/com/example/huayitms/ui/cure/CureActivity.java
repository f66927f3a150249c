/*
 * Runs the treatment screen for one Bluetooth stimulation device. It connects through
 * BluetoothHelp, sends command frames for mode, strength, start, pause and stop, and changes the
 * UI only when the device's reply frame reaches the handler. Startup runs in this order: connect,
 * a delayed startInit, an optional query carrying the stored session id, the presenter's
 * pattern-list load, then a state query whose reply leads either to a fresh setup in CureInit or
 * to resuming a running session in reconnection. runningStatus, bean, cdtimer and beginTime are
 * shared by the click listeners, the handler and the scheduled tasks. Each start from idle
 * acknowledged by a 20 reply is saved to LitePal as CureData, so an interrupted session can be
 * matched or uploaded later; the rows are deleted after a successful upload or after a run shorter
 * than uploadingTime.
 */
package com.example.huayitms.ui.cure;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.bean.litepaldata.CureData;
import com.example.huayitms.contract.CureContract;
import com.example.huayitms.databinding.ActivityCureBinding;
import com.example.huayitms.ui.dialog.ConfirmDialog;
import com.example.huayitms.ui.dialog.ToastDialog;
import com.example.huayitms.ui.view.RatingBar;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.CRC16Util;
import com.example.huayitms.utils.ClickHelper;
import com.example.huayitms.utils.LocationUtils;
import com.example.huayitms.utils.NoDoubleClickListener;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.network.utils.DateUtil;
import com.example.mvplibrary.network.utils.KLog;
import com.yanzhenjie.sofia.Sofia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 设备操作
 */


public class CureActivity extends MvpActivity<CureContract.MyPresenter, ActivityCureBinding> implements CureContract.ImView, View.OnClickListener {
    /**
     * 开始按钮状态
     * 0//未启动
     * 1//运行
     * 2//暂停
     * 3//暂停后开始
     */
    private int runningStatus = 0;
    /**
     * Intent key for the launch type; getType compares its value with PLAN and CURE_HISTORY, and
     * any other value takes the default branch of CureInit.
     */
    private static final String TYPE = "type";
    public static final String PLAN = "plan";
    public static final String CURE = "cure";
    public static final String CURE_HISTORY = "cure_history";
    /**
     * what code of the message posted by the watchdog task; handleMessage treats it as a
     * communication timeout.
     */
    private static final int BREAK_OFF = 1000;
    /**
     * Seconds the watchdog waits. Each c0 reply cancels and reschedules it, so 9 seconds without a
     * c0 frame delivers BREAK_OFF.
     */
    private static final int BREAK_OFF_TIME = 9;
    /**
     * Pending watchdog task; startInit schedules it only when null, and the c0 branch replaces it.
     */
    private ScheduledFuture scheduledFuture = null;
    /**
     * Most recently scheduled one-shot task (a countdown start or a delayed parameter send). Each
     * new schedule overwrites it, so onDestroy can cancel only the latest one.
     */
    private ScheduledFuture scheduledFuture1 = null;
    /**
     * Seconds left on the countdown, refreshed on every tick; the c1 fault branch uses it to
     * rebuild a paused countdown.
     */
    private double remainder_time;//剩余时长
    /**
     * Set for a PLAN launch or for a resumed record with a non-zero plan id; while set, the
     * parameter-settings button refuses to switch to manual mode selection.
     */
    private boolean isPlan = false;
    /**
     * Becomes true once a five-entry pattern batch has loaded. From then on a 00 reply is read as
     * the device run state instead of as the stored-record check.
     */
    private boolean isReconnection = false;
    /**
     * Looping completion sound created in starPlay; released when the completion dialog is
     * confirmed or in onDestroy.
     */
    private MediaPlayer mymedia;
    private AssetFileDescriptor assetFileDescriptor;
    private AssetManager assetManager;

    /**
     * Mode name sent with each upload and shown as the title in the automatic layout.
     */
    private String modelTitle;
    private LocationClient mLocationClient;
    /**
     * The flag is not cleared by the 04 acknowledgement itself, so it is reset to 0 before sends
     * whose acknowledgement must not step the seekbar, such as mode selection and a finished drag.
     */
    private int addOrMinus = 0;//1增加，2减少
    /**
     * Server id of the selected pattern, sent as the model id in uploads.
     */
    private int modelId = 0;
    /**
     * Start of the current run in epoch milliseconds. A value of 0 means there is nothing to
     * upload, and it also suppresses the completion dialog in onFinish.
     */
    private long beginTime;
    private long endTime;
    private View view;

    private BluetoothDevice device;
    private BluetoothHelp bluetoothHelp;

    /**
     * 1 after setCure or setCureTest, 0 after setModel. The start button and the strength buttons
     * read it to decide whether a mode has already been chosen.
     */
    public int autoOrmoudel = 0;
    /**
     * -1 until the device confirms a mode. 0 is single stimulus, 1 to 3 are the presets at
     * pattern_list positions 0 to 2, and 4 is the customised pattern.
     */
    private int model = -1;

    /**
     * Countdown built by showTime but started only by the delayed tasks in the start and resume
     * paths, or directly by reconnection.
     */
    private CountDownTimer cdtimer;

    /**
     * Parameters of the current mode. It is replaced by a pattern_list entry or the intent bean,
     * or updated from device frames, and it is sent with start and parameter commands.
     */
    private TmsDataBean bean;
    /**
     * Patterns loaded by the presenter. The code reads positions 0 to 2 as presets, 3 as the saved
     * treatment and 4 as the customised pattern.
     */
    private List<TmsDataBean> pattern_list = new ArrayList<>();
    /**
     * Index last passed to setModelBgAndData. Values 0 to 3 highlight a mode button and 4
     * highlights none; setModel resends the mode matching it.
     */
    private int type = -1;

    /**
     * Total minutes of the current pattern, used to reset the countdown after a stop
     * acknowledgement.
     */
    private double total_time;
    /**
     * Strength ceiling computed in setTimeAndImpulseStrength, before it is capped at 100 for the
     * seekbar.
     */
    private double max;

    private int ratingBar_Count = 0;
    private AlertDialog dialog;
    private String remark;
    private String address = "";
    /**
     * Mirror of the seekbar position, updated in onProgressChanged; the strength buttons step from
     * it.
     */
    private int seekbarProgress;
    /**
     * Set by the single-stimulus button; the threshold button only clears it, or asks for a test
     * first.
     */
    private boolean isBt3 = false;

    /**
     * Six-thread scheduler that runs the watchdog and every delayed send and countdown start.
     */
    private ScheduledExecutorService mScheduledExecutorService;


    /**
     * Plan id sent with completion and rating uploads; replaced by the stored record's plan id
     * when a session is resumed.
     */
    private String planID = "0";
    /**
     * runningStatus converted with CRC16Util.getCrc1, for comparison with the status characters of
     * a 10 frame.
     */
    private String deviceRunningStatus = "00";
    private AlertDialog abnormalDialog;
    private View abnormalDialogView;
    /**
     * Fault flags decoded from a c1 frame; each one shows or hides one row of the fault dialog.
     */
    private boolean abnormal_1, abnormal_2, abnormal_3, abnormal_4;
    /**
     * Session id generated on a start from idle. It is stored in the CureData row and compared
     * with the device's record id after a reconnect.
     */
    private String cureId;
    /**
     * Last page value reported by the device; a change to 05 in a 10 frame closes the screen.
     */
    private String devicePage = "";
    /**
     * Last CureData row, loaded by startInit and read when a 00 reply describes a stored or
     * running session.
     */
    private CureData cureData;
    /**
     * Milliseconds between a start or resume acknowledgement and the start of the countdown.
     */
    private final int DELAYED = 200;
    /**
     * Seconds a run must last before a stop uploads it; shorter runs only delete the stored
     * CureData rows.
     */
    private int uploadingTime = 180;

    @Override
    protected CureContract.MyPresenter createPresenter() {
        return new CureContract.MyPresenter();
    }

    /**
     * Packs the launch parameters into intent extras that the getters below read back. getBean
     * returns null after this overload, and CureInit's CURE_HISTORY branch reads that bean, so
     * history launches go through the overload below.
     */
    public static void start(Activity activity, String type, String avator, String Nickname, String device_pic, String device_name, String mac_address, int devId, int goodsId, int userID, int planId, int modelId, int parentId, String code) {
        Intent intent = new Intent(activity, CureActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("avator", avator);
        intent.putExtra("Nickname", Nickname);
        intent.putExtra("device_pic", device_pic);
        intent.putExtra("device_name", device_name);
        intent.putExtra("mac_address", mac_address);
        intent.putExtra("devId", devId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("code", code);
        intent.putExtra("userID", userID);
        intent.putExtra("planId", planId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("parentId", parentId);
        activity.startActivity(intent);
    }

    /**
     * Same extras plus a Parcelable TmsDataBean, which getBean returns for the CURE_HISTORY branch
     * of CureInit.
     */
    public static void start(Activity activity, String type, String avator, String Nickname, String device_pic, String device_name, String mac_address, int devId, int goodsId, int userID, int planId, int modelId, int parentId, String code, TmsDataBean bean) {
        Intent intent = new Intent(activity, CureActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("avator", avator);
        intent.putExtra("Nickname", Nickname);
        intent.putExtra("device_pic", device_pic);
        intent.putExtra("device_name", device_name);
        intent.putExtra("mac_address", mac_address);
        intent.putExtra("devId", devId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("code", code);
        intent.putExtra("userID", userID);
        intent.putExtra("planId", planId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("parentId", parentId);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    /**
     * Each getter returns the extra when it is present and a default otherwise: an empty string
     * for text, null for the bean, 0 for ids, and -1 for the parent id.
     */
    private String getType() {
        if (getIntent().hasExtra(TYPE)) {
            return getIntent().getStringExtra(TYPE);
        }
        return "";
    }

    private String getAvator() {
        if (getIntent().hasExtra("avator")) {
            return getIntent().getStringExtra("avator");
        }
        return "";
    }

    private String getNickname() {
        if (getIntent().hasExtra("Nickname")) {
            return getIntent().getStringExtra("Nickname");
        }
        return "";
    }

    private String getDevicePic() {
        if (getIntent().hasExtra("device_pic")) {
            return getIntent().getStringExtra("device_pic");
        }
        return "";
    }

    private TmsDataBean getBean() {
        if (getIntent().hasExtra("bean")) {
            return getIntent().getParcelableExtra("bean");
        }
        return null;
    }

    private String getDeviceName() {
        if (getIntent().hasExtra("device_name")) {
            return getIntent().getStringExtra("device_name");
        }
        return "";
    }

    private String getMacAddress() {
        if (getIntent().hasExtra("mac_address")) {
            return getIntent().getStringExtra("mac_address");
        }
        return "";
    }

    private String getCode() {
        if (getIntent().hasExtra("code")) {
            return getIntent().getStringExtra("code");
        }
        return "";
    }

    private int getDevId() {
        if (getIntent().hasExtra("devId")) {
            return getIntent().getIntExtra("devId", 0);
        }
        return 0;
    }

    private int getGoodsId() {
        if (getIntent().hasExtra("goodsId")) {
            return getIntent().getIntExtra("goodsId", 0);
        }
        return 0;
    }

    private int getPlanId() {
        if (getIntent().hasExtra("planId")) {
            return getIntent().getIntExtra("planId", 0);
        }
        return 0;
    }

    private int getUserId_2() {
        if (getIntent().hasExtra("userID")) {
            return getIntent().getIntExtra("userID", 0);
        }
        return 0;
    }

    private int getModelId() {
        if (getIntent().hasExtra("modelId")) {
            return getIntent().getIntExtra("modelId", 0);
        }
        return 0;
    }

    /**
     * Defaults to -1 rather than 0; the value is passed unchanged to ParameterSettingActivity.
     */
    private int getParentId() {
        if (getIntent().hasExtra("parentId")) {
            return getIntent().getIntExtra("parentId", -1);
        }
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cure;
    }

    @Override
    protected ActivityCureBinding getViewBinding() {
        // Inflates the screen layout into the base activity's root and attaches it immediately.
        return ActivityCureBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }


    @Override
    protected boolean isExistHead() {
        return true;
    }


    @Override
    public void getPattenListResult(List<TmsDataBean> data) {
        // Because entries are appended, a second load adds to the list; the five-entry check below
        // looks at the incoming batch, not the total.
        pattern_list.addAll(data);
        LogUtil.d("log==", "getPattenListResult: " + pattern_list.size());
        // A five-entry batch marks the list as ready: the next 00 reply is treated as the
        // run-state answer, command 0x00 with argument 0x01 is sent, and the touch-blocking
        // overlay is hidden. A batch of any other size leaves the overlay in place and sends
        // nothing.
        if (data.size() == 5) {
            isReconnection = true;
            bluetoothHelp.send(0x00, 0x01, bean);
            viewBinding.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitTherapyDataSuccess() {
        //上传完成，删除litepal数据
        beginTime = 0;
        // Deletes every stored CureData row, not only the one just uploaded.
        LitePal.deleteAll(CureData.class);

        // History launches post an event carrying this class's name to the EventBus.
        if (getType().equals(CURE_HISTORY)) {
            EventBus.getDefault().post(MessageEvent.newInstance(CureActivity.class.getName()));
        }
    }

    @Override
    public void initView() {
        Sofia.with(this).
                navigationBarBackgroundAlpha(0).
                invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        //计时器
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);
        // Setting a click listener, even a null one, makes the overlay clickable, so it absorbs
        // touches meant for the controls below until getPattenListResult hides it.
        viewBinding.view.setOnClickListener(null);
        // Keeps the screen on during treatment; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(CureActivity.this, R.drawable.top_bg));
        // The location client reports through the same handler as message 100; that case stores
        // the address sent with uploads and stops the client.
        mLocationClient = new LocationUtils().getInit(CureActivity.this, handler, null);
        mLocationClient.start();
        // The device is looked up by the MAC address passed in the intent.
        bluetoothHelp = new BluetoothHelp(this);
        device = bluetoothHelp.getDevice(getMacAddress());
        //如果蓝牙已经打开，则进行连接
        if (bluetoothHelp.getBluetoothAdapter().isEnabled()) {
            // connect runs on its own thread and is given the handler, which receives the
            // SHOW_DIALOG, CONNECTION_SUCCESSFUL and CONNECTION_FAILURE cases. When the adapter is
            // off, a connection is attempted only from onActivityResult after an enable request
            // returns RESULT_OK.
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
        // The five mode buttons and the two strength buttons share onClick; the other controls get
        // their own debounced listeners.
        viewBinding.model1.setOnClickListener(this);
        viewBinding.model2.setOnClickListener(this);
        viewBinding.model3.setOnClickListener(this);
        viewBinding.modelCustomized.setOnClickListener(this);
        viewBinding.modelSingle.setOnClickListener(this);
        viewBinding.decrease.setOnClickListener(this);
        viewBinding.increase.setOnClickListener(this);
        viewBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label and seekbarProgress follow every change, including setProgress calls
                // made by the handler.
                seekbarProgress = progress;
                viewBinding.seekbarProgress.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag sends its final value directly, so addOrMinus is cleared and the 04
                // acknowledgement keeps the value instead of stepping it.
                addOrMinus = 0;
                bluetoothHelp.send(0x04, seekBar.getProgress(), null);
            }
        });//开始治疗
        viewBinding.bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A mode is required only in the manual layout, and there the single-stimulus mode
                // (model 0) does not count as a treatment mode.
                if (autoOrmoudel == 0 && (model == -1 || model == 0)) {
                    showMsg("请先选择模式");
                    return;
                }
                // The action depends on runningStatus. From idle a new session id is built and
                // command 0x14 is sent with bean. While running (1 or 3) command 0x15 is sent.
                // From pause (2) command 0x14 is sent again with the existing session id.
                // runningStatus itself changes only when the device replies.
                if (runningStatus == 0) {
                    // The id joins a checksum of the user id in hex with a checksum of the current
                    // time in hex, so it differs on each start. A reconnect compares it with the 8
                    // characters at positions 10 to 18 of a 00 frame.
                    String str1 = Long.toHexString(System.currentTimeMillis());
                    String str2 = Integer.toHexString(getUserId_2());
                    cureId = CRC16Util.getCrc2(CRC16Util.calcCRC(str2, 0, str2.length() / 2)) +
                            CRC16Util.getCrc2(CRC16Util.calcCRC(str1, 0, str1.length() / 2));
                    bean.setCureId(cureId);
                    bluetoothHelp.send(0x14, 0x00, bean);
                } else if (runningStatus == 1 || runningStatus == 3) {
                    bluetoothHelp.send(0x15, 0x00, null);
                } else if (runningStatus == 2) {
                    bluetoothHelp.send(0x14, 0x00, bean);
                }
                LogUtil.d("log", "CureId ==" + bean.getCureId());
            }
        });//停止
        viewBinding.bt2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Stop is sent only after a start; the 22 or 10 reply then resets the screen.
                if (runningStatus == 0) {
                    showMsg("请先开始治疗！");
                } else {
                    bluetoothHelp.send(0x16, 0x00, null);
                }
            }
        });
        viewBinding.bt3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Sends a single stimulus at the bean's strength and unlocks the threshold button.
                bluetoothHelp.send(0x05, bean.getImpulseStrength(), null);
                isBt3 = true;

            }
        });
        viewBinding.bt4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The threshold button only consumes the flag set by a single-stimulus test; it
                // sends nothing to the device.
                if (isBt3) {
                    isBt3 = false;
                } else {
                    showMsg("请先进行单刺激测试后在设置阈值。");
                }
            }
        });
        //自动模式
        viewBinding.auto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Returns when the automatic layout is already shown; otherwise it only shows a
                // hint and does not change the layout.
                if (autoOrmoudel == 1) {
                    return;
                }
                showMsg("请选择好模式后点击开始按钮");
            }
        });
        //参数设置
        viewBinding.patternSettings.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Acts only from the automatic layout, and only when no run is active and no plan
                // is in force; setModel then switches to manual mode selection.
                if (autoOrmoudel == 0) {
                    return;
                }
                if (runningStatus == 1 || runningStatus == 3) {
                    showMsg("请先停止治疗，才能操作！");
                } else if (isPlan) {
                    showMsg("治疗计划状态不能够重新选择模式！");
                } else {
                    setModel();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decrease:
                // Strength steps need a chosen mode unless the automatic layout is shown.
                if (autoOrmoudel == 0 && model == -1) {
                    showMsg("选择模式后才可调节强度！");
                    return;
                }
                // At the seekbar minimum nothing is sent. Otherwise the target value is sent and
                // addOrMinus records the direction, so the 04 acknowledgement moves the seekbar;
                // for example 30 becomes 29 only after the acknowledgement arrives.
                if (seekbarProgress == viewBinding.seekbar.getMin()) {
                    Toast.makeText(MyApplication.getContext(), "已到达最小值", Toast.LENGTH_SHORT).show();
                } else {
                    addOrMinus = 2;
                    bluetoothHelp.send(0x04, seekbarProgress - 1, null);
                }
                break;
            case R.id.increase:
                if (autoOrmoudel == 0 && model == -1) {
                    showMsg("选择模式后才可调节强度！");
                    return;
                }
                // Same as decrease but against the seekbar maximum, which
                // setTimeAndImpulseStrength may set below 100. For example, at 74 with a maximum
                // of 75 the device is asked for 75, and at 75 nothing is sent.
                if (seekbarProgress == viewBinding.seekbar.getMax()) {
                    Toast.makeText(MyApplication.getContext(), "已到达最大值", Toast.LENGTH_SHORT).show();
                } else {
                    addOrMinus = 1;
                    bluetoothHelp.send(0x04, seekbarProgress + 1, null);
                }
                break;
            // Mode buttons only send the mode command (0x02 with 0x02, 0x03 or 0x04); the pattern,
            // strength and highlight change later in the handler's 02 reply branch.
            case R.id.model_1:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                bluetoothHelp.send(0x02, 0x02, null);
                break;
            case R.id.model_2:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                bluetoothHelp.send(0x02, 0x03, null);
                break;
            case R.id.model_3:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                bluetoothHelp.send(0x02, 0x04, null);
                break;
            case R.id.model_customized:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                // Opens the parameter editor with the pattern at position 4; its result comes back
                // to onActivityResult under ParameterSettingActivity.REQUEST_CODE.
                ParameterSettingActivity.start(CureActivity.this, CURE, pattern_list.get(4), String.valueOf(getDevId()), String.valueOf(getUserId_2()), getParentId());
                break;
            case R.id.model_single:
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                // Requests single-stimulus mode; the 02 reply with page 00 switches the screen to
                // the test layout.
                bluetoothHelp.send(0x02, 0x00, null);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the bean's parameters, highlights the button for type 0 to 3 (type 4 highlights none),
     * sets the description, and recomputes the strength range and countdown. The frequency field
     * is in tenths of a hertz, so a value of 100 is shown as 10.0hz.
     */
    private void setModelBgAndData(int type) {
        this.type = type;
        viewBinding.seriesPulseFreq.setText((double) (bean.getSeriesPulseFreq()) / 10 + "hz");
        viewBinding.seriesPulseNumber.setText(bean.getSeriesPulseNumber() + "个");
        viewBinding.seriesInterval.setText(bean.getSeriesInterval() + "秒");
        viewBinding.totalTime.setText(bean.getTime() + "分钟");

        if (type == 0) {
            viewBinding.model1.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg2));
        } else {
            viewBinding.model1.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg));
        }
        if (type == 1) {
            viewBinding.model2.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg2));
        } else {
            viewBinding.model2.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg));
        }
        if (type == 2) {
            viewBinding.model3.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg2));
        } else {
            viewBinding.model3.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg));
        }
        if (type == 3) {
            viewBinding.modelCustomized.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg2));
        } else {
            viewBinding.modelCustomized.setBackground(ContextCompat.getDrawable(this, R.drawable.model_btn_bg));
        }

        if (!TextUtils.isEmpty(bean.getBrief())) {
            // The brief stores line breaks as a backslash followed by n; these are turned into
            // real newlines for display.
            String replace = bean.getBrief().replace("\\n", "\n");
            viewBinding.textModelIntroduction.setText(replace);
        } else {
            viewBinding.textModelIntroduction.setText("模式说明可在自定义参数设置界面编辑");
        }
        //设置总时间 和阈值范围
        setTimeAndImpulseStrength();
    }

    /**
     * Derives the train duration and the strength ceiling from the bean. Example: frequency 200
     * (20 Hz), 40 pulses and a 2 s interval give seriesTime 40*10/200 = 2.0 s and max =
     * 750*(2.0+2)/(20*2.0) = 75, so the seekbar runs from 0 to 75 and a stored strength of 90 is
     * lowered to 75.
     */
    private void setTimeAndImpulseStrength() {
        //设置总时间 和阈值范围
        total_time = bean.getTime();
        bean.setSeriesTime(bean.getSeriesPulseNumber() * 10.0 / bean.getSeriesPulseFreq());
        max = 750 * (bean.getSeriesTime() + bean.getSeriesInterval()) / (bean.getSeriesPulseFreq() / 10.0 * bean.getSeriesTime());
        // The stored strength is clamped to the uncapped ceiling and written back, so later start
        // commands carry the clamped value.
        int progress = Math.min(bean.getImpulseStrength(), (int) max);
        bean.setImpulseStrength(progress);
        // The seekbar and its label are also capped at 100. With frequency 100, 40 pulses and a 26
        // s interval the ceiling is 562.5, but the range shows 0~100.
        viewBinding.seekbar.setMax(Math.min(100, (int) max));
        viewBinding.seekbar.setProgress(progress);
        viewBinding.intensityRange.setText("(0~" + Math.min(100, (int) max) + "%)");
        // A new countdown for the full pattern time replaces cdtimer but is not started.
        showTime((int) total_time * 60);
    }


    @Override
    public void initData() {
        // Shows a connecting state and fills the header from the intent. The empty bean is a
        // placeholder until a pattern is chosen, and the seekbar stays disabled until the
        // single-stimulus layout enables it.
        getHeadLayout().setRightText("连接中");
        Glide.with(this).load(getAvator()).error(R.drawable.img_head_default).into(viewBinding.civHead);
        Glide.with(this).load(getDevicePic()).into(viewBinding.deviceImg);
        viewBinding.tvName.setText(getNickname());
        viewBinding.tvDeviceName.setText(getCode());
        bean = new TmsDataBean();
        planID = String.valueOf(getPlanId());
        viewBinding.seekbar.setEnabled(false);
        viewBinding.seekbar.setClickable(false);
        viewBinding.seekbar.setMax(100);
        viewBinding.seekbar.setProgress(0);
        viewBinding.seekbarProgress.setText("0");
    }


    /**
     * Switches to the automatic layout: the timer, start button and parameters are shown and the
     * mode list is hidden. Pattern 1 is stored in the bean, and the seekbar is disabled because
     * the strength comes from the pattern.
     */
    private void setCure() {
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.bt.setVisibility(View.VISIBLE);
        viewBinding.testCure.setVisibility(View.GONE);
        viewBinding.cardViewPattern.setVisibility(View.GONE);
        viewBinding.cardViewArguments.setVisibility(View.VISIBLE);
        viewBinding.modelTitle.setVisibility(View.VISIBLE);
        viewBinding.patternSettings.setTextColor(getResources().getColor(R.color.gray66, null));
        viewBinding.auto.setTextColor(getResources().getColor(R.color.app_theme_color, null));
        setHeadTitle("我的治疗");
        bean.setPattern(1);
        autoOrmoudel = 1;
        viewBinding.seekbar.setEnabled(false);
        viewBinding.seekbar.setClickable(false);
        viewBinding.modelTitle.setText(modelTitle);
    }

    /**
     * Switches to the single-stimulus layout: no timer or start/stop buttons, the test controls
     * are shown, and the seekbar is enabled over 0 to 100. autoOrmoudel becomes 1, so the start
     * guard and the strength steps treat a mode as chosen.
     */
    private void setCureTest() {
        viewBinding.cardViewTime.setVisibility(View.GONE);
        viewBinding.bt.setVisibility(View.GONE);
        viewBinding.bt2.setVisibility(View.GONE);
        viewBinding.testCure.setVisibility(View.VISIBLE);
        viewBinding.cardViewPattern.setVisibility(View.GONE);
        viewBinding.cardViewArguments.setVisibility(View.GONE);
        viewBinding.modelIntroduction.setVisibility(View.GONE);
        bean.setPattern(0);
        viewBinding.auto.setTextColor(getResources().getColor(R.color.app_theme_color, null));
        viewBinding.patternSettings.setTextColor(getResources().getColor(R.color.gray66, null));
        viewBinding.seekbar.setMax(100);
        viewBinding.seekbar.setEnabled(true);
        viewBinding.seekbar.setClickable(true);
        viewBinding.intensityRange.setText("（0~100%）");
        autoOrmoudel = 1;
        setHeadTitle("单刺激");
    }

    /**
     * Switches to the manual mode-selection layout. When the current mode is single stimulus
     * (model 0), it first asks the device for the preset matching type, or sends the bean's
     * parameters when type is the customised one.
     */
    private void setModel() {
        if (model == 0) {
            switch (type) {
                case 0:
                    bluetoothHelp.send(0x02, 0x02, null);
                    break;
                case 1:
                    bluetoothHelp.send(0x02, 0x03, null);
                    break;
                case 2:
                    bluetoothHelp.send(0x02, 0x04, null);
                    break;
                case 3:
                    bluetoothHelp.send(0x01, 0x01, bean);
                    break;
            }
        }

        if (!TextUtils.isEmpty(bean.getBrief())) {
            String replace = bean.getBrief().replace("\\n", "\n");
            viewBinding.textModelIntroduction.setText(replace);
        } else {
            viewBinding.textModelIntroduction.setText("模式说明可在自定义参数设置界面编辑");
        }
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.bt.setVisibility(View.VISIBLE);
        viewBinding.testCure.setVisibility(View.GONE);
        viewBinding.cardViewPattern.setVisibility(View.VISIBLE);
        viewBinding.cardViewArguments.setVisibility(View.VISIBLE);
        viewBinding.modelTitle.setVisibility(View.GONE);
        viewBinding.seekbar.setEnabled(false);
        viewBinding.seekbar.setClickable(false);
        bean.setPattern(0);
        viewBinding.patternSettings.setTextColor(getResources().getColor(R.color.app_theme_color, null));
        viewBinding.auto.setTextColor(getResources().getColor(R.color.gray66, null));
        autoOrmoudel = 0;
    }


    /**
     * Takes seconds, shows them as MM:SS, and builds a new one-second countdown over that span
     * without starting it. Example: 1800 shows 30:00, and a tick at 125000 ms shows 02:05.
     */
    private void showTime(int time1) {
        long time = time1 * 1000;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minutes);
        String printTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        viewBinding.time.setText(printTime);
        cdtimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes);
                String printTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                viewBinding.time.setText(printTime);
                // Whole remaining seconds are kept so that a fault pause can rebuild the countdown
                // from where it stopped.
                remainder_time = (int) (millisUntilFinished / 1000);
            }

            // On natural completion the screen returns to idle and shows the pattern length as
            // MM:00, for example 5 minutes as 05:00 and 20 as 20:00. The completion dialog and
            // sound appear only while beginTime is set, and commitTherapyDataSuccess clears it.
            public void onFinish() {
                KLog.d("log", "onFinish:计时结束");
                viewBinding.bt.setText("开 始");
                runningStatus = 0;
                endTime = System.currentTimeMillis();

                int it = bean.getTime();
                viewBinding.time.setText((it > 9 ? "" : "0") + it + ":00");
                viewBinding.bt2.setVisibility(View.GONE);
                if (beginTime > 0) {
                    starPlay();
                }
            }
        };
    }

    /**
     * Shows the completion dialog and starts the looping sound on a worker thread. Confirming the
     * dialog stops and releases the player, then uploads the run with the rating count and planID;
     * the upload happens only if the player still exists at that moment.
     */
    private void starPlay() {
        new ToastDialog(this, "本次治疗已经完成", "我知道了", new ToastDialog.OnSelectListener() {
            @Override
            public void onAgree() {
                if (mymedia != null) {
                    mymedia.stop();
                    mymedia.release();
                    mymedia = null;
                    mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                            String.valueOf(getDevId()),
                            String.valueOf(bean.getTime()),
                            String.valueOf(modelId),
                            String.valueOf(getUserId_2()),
                            String.valueOf(beginTime),
                            String.valueOf(endTime),
                            address,
                            String.valueOf(ratingBar_Count),
                            "",
                            String.valueOf(bean.getImpulseStrength()),
                            String.valueOf(bean.getSeriesPulseFreq()),
                            String.valueOf(bean.getSeriesPulseNumber()),
                            String.valueOf(bean.getSeriesInterval()),
                            String.valueOf(bean.getRepeatCount()),
                            planID, bean.getBrief(), modelTitle);
                }
            }
        }).show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The player is built once: the asset descriptor is handed to setDataSource and
                // then closed, and prepare finishes before looping playback starts.
                if (mymedia == null) {
                    assetManager = getResources().getAssets();
                    mymedia = new MediaPlayer();
                    try {
                        assetFileDescriptor = assetManager.openFd("music.mp3");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        mymedia.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                        assetFileDescriptor.close();
                        mymedia.prepare();
                        mymedia.setLooping(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mymedia.start();
            }
        });
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth enable result either starts the connection on a worker thread or asks the
        // user to turn Bluetooth on manually.
        if (requestCode == BluetoothHelp.REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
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
        } else if (requestCode == ParameterSettingActivity.REQUEST_CODE) {
            // A confirmed parameter edit makes the customised pattern current. The returned values
            // are copied into the list entry at position 4, and bean now refers to that same
            // object. The customised button is highlighted, the device is switched with 0x02/0x01,
            // and the parameters follow with 0x01/0x01 500 ms later, after the mode command.
            if (resultCode == RESULT_OK) {
                model = 4;
                TmsDataBean result = data.getParcelableExtra("TmsDataBean");
                bean = pattern_list.get(4);
                bean.setSeriesPulseFreq(result.getSeriesPulseFreq());
                bean.setTime(result.getTime());
                bean.setSeriesInterval(result.getSeriesInterval());
                bean.setSeriesPulseNumber(result.getSeriesPulseNumber());
                bean.setBrief(result.getBrief());
                bean.setName(result.getName());
                modelTitle = result.getName();
                modelId = bean.getId();
                setModelBgAndData(3);
                bluetoothHelp.send(0x02, 0x01, null);
                scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothHelp.send(0x01, 0x01, bean);
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * handler
     */
    Handler handler = new Handler() {
        // Bluetooth replies, watchdog timeouts and location results all arrive through this
        // handler, which is created with the activity on the main thread. It reads each reply
        // frame and drives runningStatus and the UI from it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BluetoothHelp.MESSAGE_READ://接收数据
                    // Frames arrive as hex strings. The 4 characters before the last 4 must equal
                    // the CRC16 that calcCRC returns for arguments 2 and the byte count minus 6.
                    // The function code sits at characters 6 to 8 and the result code at 8 to 10;
                    // frames that fail the check are only logged.
                    String data = (String) msg.obj;
                    String CRC16 = CRC16Util.getCrc16(CRC16Util.calcCRC(data, 2, data.length() / 2 - 6));
                    if (CRC16.equals(data.substring(data.length() - 8, data.length() - 4))) {
                        if (!"c0".equals(data.substring(6, 8))) {
                            LogUtil.d("log", "收到数据: " + data);
                        }
                        switch (data.substring(6, 8)) {
                            case "00":
                                // A 00 reply answers two different queries. Before a five-entry
                                // pattern list has loaded, it reports the stored record asked for
                                // by startInit; afterwards, it carries the device run state at
                                // characters 44 to 46.
                                if ("00".equals(data.substring(8, 10))) {
                                    if (isReconnection) {
                                        LogUtil.d("log==", "获取数据");
                                        // Run state 00 means nothing is running, so a fresh
                                        // session is set up; states 01 to 03 are passed to
                                        // reconnection.
                                        switch (data.substring(44, 46)) {
                                            case "00":
                                                LogUtil.d("log==", "设备停止");
                                                CureInit();
                                                break;
                                            case "01":
                                                LogUtil.d("log==", "运行中");
                                                reconnection(data, 1);
                                                break;
                                            case "02":
                                                LogUtil.d("log==", "设备暂停");
                                                reconnection(data, 2);
                                                break;
                                            case "03":
                                                LogUtil.d("log==", "设备暂停后开始");
                                                reconnection(data, 3);
                                                break;
                                        }
                                    } else {
                                        // A non-zero record id at characters 10 to 18 means the
                                        // device holds a session record, which is uploaded with
                                        // the stored start time. The end time is that start plus
                                        // the value at 46 to 50 read as seconds; for example 600
                                        // gives begin + 600000 ms. The stored plan id is sent only
                                        // when that value reaches the total at 38 to 42, and "0"
                                        // otherwise. The pattern query follows in every case.
                                        if (!"00000000".equals(data.substring(10, 18))) {

                                            int totalTime = Integer.valueOf(CRC16Util.getString2(data.substring(38, 42)), 16);
                                            int timeRemaining = Integer.valueOf(CRC16Util.getString2(data.substring(46, 50)), 16);
                                            long lastTime = cureData.getBeginTime() + (timeRemaining * 1000);
                                            int impulseStrength = Integer.valueOf(CRC16Util.getString2(data.substring(18, 22)), 16);
                                            int frequency = Integer.valueOf(CRC16Util.getString2(data.substring(22, 26)), 16);
                                            int seriesPulseNumber = Integer.valueOf(CRC16Util.getString2(data.substring(26, 30)), 16);
                                            int seriesInterval = Integer.valueOf(CRC16Util.getString2(data.substring(30, 34)), 16);
                                            int seriesTime = Integer.valueOf(CRC16Util.getString2(data.substring(34, 38)), 16);
                                            LogUtil.d("log==", "查到治疗记录开始上传");
                                            LogUtil.d("log==", "总时间" + totalTime);
                                            LogUtil.d("log==", "实际治疗时长" + timeRemaining);
                                            LogUtil.d("log==", "开始时间" + DateUtil.timeStamp2Date(cureData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                                            LogUtil.d("log==", "结束时间" + DateUtil.timeStamp2Date(lastTime, "yyyy-MM-dd HH:mm:ss"));
                                            LogUtil.d("log==", "强度" + impulseStrength);
                                            LogUtil.d("log==", "频率" + frequency / 10);
                                            LogUtil.d("log==", "串间隔" + seriesTime);
                                            LogUtil.d("log==", "串时常" + seriesInterval);
                                            //上传
                                            mPresenter.commitTherapyData(cureData.getGoodsId(),
                                                    cureData.getDevId(),
                                                    String.valueOf(totalTime / 60),
                                                    cureData.getModelId(),
                                                    cureData.getUserID(),
                                                    String.valueOf(cureData.getBeginTime()),
                                                    String.valueOf(lastTime),
                                                    cureData.getAddress(),
                                                    "",
                                                    "",
                                                    String.valueOf(impulseStrength),
                                                    String.valueOf(Integer.valueOf(frequency)),
                                                    String.valueOf(seriesPulseNumber),
                                                    String.valueOf(seriesTime),
                                                    String.valueOf(cureData.getRepeatCount()),
                                                    timeRemaining < totalTime ? "0" : cureData.getPlanId(),
                                                    cureData.getBrief(),
                                                    cureData.getModelName());

                                        }
                                        //查询当前模式区间
                                        mPresenter.queryDevicePattenList(getDevId(), getUserId_2());
                                    }

                                }
                                break;
                            case "01"://添加模式
                                break;

                            case "02"://设置模式
                                // The device confirms a mode switch. Its page value at 10 to 12 is
                                // remembered and chooses the UI: 00 is single stimulus, 01 the
                                // automatic layout with the current bean, and 02 to 04 presets one
                                // to three from pattern_list positions 0 to 2. For a preset, the
                                // pattern's strength is sent at once and the parameters are
                                // redrawn.
                                if ("00".equals(data.substring(8, 10))) {
                                    devicePage = data.substring(10, 12);
                                    addOrMinus = 0;
                                    if ("00".equals(data.substring(10, 12))) {
                                        model = 0;
                                        setCureTest();
                                    } else if ("01".equals(data.substring(10, 12))) {
                                        setCure();
                                    } else if ("02".equals(data.substring(10, 12))) {
                                        model = 1;
                                        modelTitle = "模式一";
                                        bean = pattern_list.get(0);
                                        modelId = bean.getId();
                                        //设置强度
                                        bluetoothHelp.send(0x04, bean.getImpulseStrength(), null);
                                        setModelBgAndData(0);
                                    } else if ("03".equals(data.substring(10, 12))) {
                                        model = 2;
                                        modelTitle = "模式二";
                                        bean = pattern_list.get(1);
                                        modelId = bean.getId();
                                        //设置强度
                                        bluetoothHelp.send(0x04, bean.getImpulseStrength(), null);
                                        setModelBgAndData(1);
                                    } else if ("04".equals(data.substring(10, 12))) {
                                        model = 3;
                                        modelTitle = "模式三";
                                        bean = pattern_list.get(2);
                                        modelId = bean.getId();
                                        //设置强度
                                        bluetoothHelp.send(0x04, bean.getImpulseStrength(), null);
                                        setModelBgAndData(2);
                                    }
                                }
                                break;
                            case "04"://发送阈值
                                // Strength acknowledgement. A pending step from the +/- buttons is
                                // applied to the bean and the seekbar, so progress 30 with
                                // addOrMinus 1 becomes 31; with 0, the current seekbar value is
                                // stored.
                                if ("00".equals(data.substring(8, 10))) {
                                    if (addOrMinus == 1) {
                                        bean.setImpulseStrength(seekbarProgress + 1);
                                        viewBinding.seekbar.setProgress(seekbarProgress + 1);
                                    } else if (addOrMinus == 2) {
                                        bean.setImpulseStrength(seekbarProgress - 1);
                                        viewBinding.seekbar.setProgress(seekbarProgress - 1);
                                    } else if (addOrMinus == 0) {
                                        bean.setImpulseStrength(seekbarProgress);
                                    }
                                }
                                break;
                            case "10"://查询运行数据
                                // Run data. Characters 36 to 38 hold the device run state, 10 to
                                // 14 its strength, and 34 to 36 its page. Differences from local
                                // state are applied here, so changes reported by the device are
                                // mirrored even without a matching acknowledgement.
                                String copyData = data.substring(36, 38);
                                deviceRunningStatus = CRC16Util.getCrc1(runningStatus);
                                int impluse = Integer.valueOf(CRC16Util.getString2(data.substring(10, 14)), 16);
                                // A strength that differs from the seekbar is adopted, with
                                // addOrMinus cleared so a later acknowledgement does not step it
                                // again.
                                if (impluse != seekbarProgress) {
                                    addOrMinus = 0;
                                    bean.setImpulseStrength(impluse);
                                    viewBinding.seekbar.setProgress(impluse);
                                }

                                // A page change is recorded, and a change to page 05 closes the
                                // screen.
                                if (!data.substring(34, 36).equals(devicePage)) {
                                    if (data.substring(34, 36).equals("05")) {
                                        finish();
                                    }
                                    devicePage = data.substring(34, 36);
                                }

                                // Transitions are acted on only when the device state differs from
                                // the converted runningStatus.
                                if (!deviceRunningStatus.equals(copyData)) {
                                    if ("03".equals(copyData)) {//暂停后开始
                                        if (cdtimer != null) {
                                            // The countdown start is delayed by DELAYED
                                            // milliseconds on the scheduler, as in the other start
                                            // paths.
                                            scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cdtimer.start();
                                                }
                                            }, DELAYED, TimeUnit.MILLISECONDS);
                                        }
                                        viewBinding.bt.setText("暂 停");
                                        runningStatus = 3;
                                    } else if ("00".equals(copyData)) {//停止
                                        // A stop seen here is handled like the 22 reply. A run in
                                        // state 1 or 3 is uploaded if it lasted at least
                                        // uploadingTime seconds (for example 200 s passes, while
                                        // 150 s only deletes the stored rows), and then the
                                        // countdown is reset to the bean's full time.
                                        LogUtil.d("log", "设备点击停止");
                                        if (cdtimer != null) {
                                            cdtimer.cancel();
                                        }
                                        endTime = System.currentTimeMillis();
                                        if (runningStatus == 1 || runningStatus == 3) {
                                            if (((endTime - beginTime) / 1000) >= uploadingTime && beginTime > 0) {
                                                LogUtil.d("log", "时间大于60秒，上传数据");
                                                mPresenter.commitTherapyData(String.valueOf(getGoodsId()), String.valueOf(getDevId()), String.valueOf(bean.getTime()), String.valueOf(modelId), String.valueOf(getUserId_2()), String.valueOf(beginTime), String.valueOf(endTime), address, "", "", String.valueOf(bean.getImpulseStrength()), String.valueOf(bean.getSeriesPulseFreq()), String.valueOf(bean.getSeriesPulseNumber()), String.valueOf(bean.getSeriesInterval()), String.valueOf(bean.getRepeatCount()), "0", bean.getBrief(), modelTitle);
                                            } else {
                                                LitePal.deleteAll(CureData.class);
                                            }
                                        }

                                        showTime(bean.getTime() * 60);
                                        viewBinding.bt.setText("开 始");
                                        runningStatus = 0;
                                        viewBinding.bt2.setVisibility(View.GONE);
                                    } else if ("01".equals(copyData)) {
                                        // A start seen here takes a fresh beginTime and switches a
                                        // manual layout to automatic, but, unlike the 20 reply, it
                                        // saves no CureData row.
                                        if (cdtimer != null) {
                                            scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cdtimer.start();
                                                }
                                            }, DELAYED, TimeUnit.MILLISECONDS);
                                        }
                                        beginTime = System.currentTimeMillis();
                                        viewBinding.bt.setText("暂 停");
                                        runningStatus = 1;
                                        viewBinding.bt2.setVisibility(View.VISIBLE);
                                        if (autoOrmoudel == 0) {
                                            setCure();
                                        }
                                    } else if ("02".equals(copyData)) {

                                        if (cdtimer != null) {
                                            cdtimer.cancel();
                                        }
                                        // A pause seen here rebuilds the stopped countdown from
                                        // the remaining seconds at characters 38 to 42.
                                        int it = Integer.valueOf(CRC16Util.getString2(data.substring(38, 42)), 16);
                                        bean.setTime_remaining(it);
                                        showTime(bean.getTime_remaining());
                                        viewBinding.bt.setText("开 始");
                                        runningStatus = 2;
                                    }
                                }
                                break;
                            case "20"://开始治疗
                                // Start acknowledgement. From pause (2) it only moves to state 3
                                // and keeps the original beginTime. Otherwise it records a new
                                // beginTime and saves a CureData row with the session id and
                                // upload fields, so a later reconnect can match or upload the
                                // session. In both cases the countdown starts DELAYED milliseconds
                                // later.
                                if ("00".equals(data.substring(8, 10))) {
                                    showMsg("启动成功");
                                    if (runningStatus == 2) {
                                        runningStatus = 3;
                                    } else {
                                        if (autoOrmoudel == 0) {
                                            setCure();
                                        }
                                        runningStatus = 1;
                                        beginTime = System.currentTimeMillis();
                                        // This local variable shadows the field, so the row loaded
                                        // by startInit stays unchanged.
                                        CureData cureData = new CureData();
                                        cureData.setBeginTime(beginTime);
                                        cureData.setCureId(cureId);
                                        cureData.setGoodsId(String.valueOf(getGoodsId()));
                                        cureData.setDevId(String.valueOf(getDevId()));
                                        cureData.setModelId(String.valueOf(modelId));
                                        cureData.setModelName(bean.getName());
                                        cureData.setBrief(bean.getBrief());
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
                                        scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                cdtimer.start();
                                            }
                                        }, DELAYED, TimeUnit.MILLISECONDS);
                                    }
                                    viewBinding.bt.setText("暂 停");
                                    viewBinding.bt2.setVisibility(View.VISIBLE);

                                }
                                break;
                            case "21"://暂停
                                // Pause acknowledgement. The remaining seconds at characters 10 to
                                // 14 rebuild the countdown, which stays unstarted until a resume.
                                if ("00".equals(data.substring(8, 10))) {
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                    }
                                    showMsg("暂停成功");
                                    int it = Integer.valueOf(CRC16Util.getString2(data.substring(10, 14)), 16);
                                    bean.setTime_remaining(it);
                                    showTime(bean.getTime_remaining());
                                    viewBinding.bt.setText("开 始");
                                    runningStatus = 2;
                                }
                                break;
                            case "22"://停止
                                // Stop acknowledgement. Only a run in state 1 or 3 is uploaded or
                                // discarded, using the uploadingTime threshold, so a stop from
                                // pause leaves the stored rows alone. The countdown is then reset
                                // to total_time minutes.
                                if ("00".equals(data.substring(8, 10))) {
                                    showMsg("停止成功");
                                    endTime = System.currentTimeMillis();
                                    if (runningStatus == 1 || runningStatus == 3) {
                                        if (((endTime - beginTime) / 1000) >= uploadingTime && beginTime > 0) {
                                            LogUtil.d("log", "时间大于60秒，上传数据modelId == " + modelId);
                                            mPresenter.commitTherapyData(String.valueOf(getGoodsId()), String.valueOf(getDevId()), String.valueOf(bean.getTime()), String.valueOf(modelId), String.valueOf(getUserId_2()), String.valueOf(beginTime), String.valueOf(endTime), address, "", "", String.valueOf(bean.getImpulseStrength()), String.valueOf(bean.getSeriesPulseFreq()), String.valueOf(bean.getSeriesPulseNumber()), String.valueOf(bean.getSeriesInterval()), String.valueOf(bean.getRepeatCount()), "0", bean.getBrief(), modelTitle);
                                        } else {
                                            LitePal.deleteAll(CureData.class);
                                        }
                                    }
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                    }
                                    showTime((int) total_time * 60);
                                    viewBinding.bt.setText("开 始");
                                    runningStatus = 0;
                                    viewBinding.bt2.setVisibility(View.GONE);
                                }
                                break;
                            case "23"://响应
                                // A 23 frame with result code 01 is reported to the user as a
                                // device error.
                                if ("01".equals(data.substring(8, 10))) {
                                    showMsg("设备响应错误");
                                }
                                break;
                            case "c0":

                                // Each c0 frame cancels the previous watchdog and schedules a new
                                // one BREAK_OFF_TIME seconds ahead, so the link counts as alive
                                // while these frames keep arriving.
                                if (scheduledFuture != null) {
                                    //取消任务
                                    scheduledFuture.cancel(true);
                                    scheduledFuture = null;
                                }
                                //重新开始
                                scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.sendMessage(handler.obtainMessage(BREAK_OFF));
                                    }
                                }, BREAK_OFF_TIME, TimeUnit.SECONDS);
                                //温度
                                int temperatureError = Integer.valueOf(data.substring(10, 12), 16);
                                // Characters 10 to 12 hold the coil temperature flag and 12 to 14
                                // the degrees in hex, so 2d shows 45. A flag of 1 turns the text
                                // red, 0 shows it in the normal colour, and any other value leaves
                                // the text unchanged.
                                if (temperatureError == 1) {//异常
                                    viewBinding.temperature.setTextColor(getResources().getColor(R.color.colorTextRed, null));
                                    viewBinding.temperature.setText("线圈温度异常：" + Integer.valueOf(data.substring(12, 14), 16) + " ℃ ");
                                } else if (temperatureError == 0) {
                                    viewBinding.temperature.setTextColor(getResources().getColor(R.color.head_background, null));
                                    viewBinding.temperature.setText("线圈温度：" + Integer.valueOf(data.substring(12, 14), 16) + " ℃ ");
                                }
                                getHeadLayout().setRightText("已连接");
                                break;
                            case "c1":
                                // Fault report. Any open fault dialog is closed first, so only one
                                // is shown at a time. A non-zero word at 10 to 18 is tested at
                                // positions 1 to 4, which set abnormal_2, abnormal_1, abnormal_4
                                // and abnormal_3 in that order; a zero word clears all four flags.
                                if ("00".equals(data.substring(8, 10))) {
                                    if (abnormalDialog != null) {
                                        abnormalDialog.dismiss();
                                        abnormalDialog = null;
                                        abnormalDialogView = null;
                                    }
                                    if (!"00000000".equals(data.substring(10, 18))) {
                                        // The word is passed through CRC16Util.getString4 and read
                                        // as hex before its positions are tested.
                                        int abnormal = Integer.valueOf(CRC16Util.getString4(data.substring(10, 18)), 16);
                                        LogUtil.d("log==", "" + CRC16Util.check(abnormal, 1, "1"));
                                        if (CRC16Util.check(abnormal, 1, "1")) {
                                            abnormal_2 = true;
                                        } else {
                                            abnormal_2 = false;
                                        }
                                        if (CRC16Util.check(abnormal, 2, "1")) {
                                            abnormal_1 = true;
                                        } else {
                                            abnormal_1 = false;
                                        }
                                        if (CRC16Util.check(abnormal, 3, "1")) {
                                            abnormal_4 = true;
                                        } else {
                                            abnormal_4 = false;
                                        }
                                        if (CRC16Util.check(abnormal, 4, "1")) {
                                            abnormal_3 = true;
                                        } else {
                                            abnormal_3 = false;
                                        }
                                        showAbnormalDialog(abnormal_1, abnormal_2, abnormal_3, abnormal_4);
                                        //暂停
                                        if (runningStatus == 3 || runningStatus == 1) {
                                            if (cdtimer != null) {
                                                cdtimer.cancel();
                                            }
                                            // remainder_time holds the last tick's seconds, so the
                                            // paused display shows where the countdown stopped.
                                            bean.setTime_remaining((int) remainder_time);
                                            showTime(bean.getTime_remaining());
                                            viewBinding.bt.setText("开 始");
                                            runningStatus = 2;
                                        }
                                    } else {//设备正常
                                        abnormal_1 = false;
                                        abnormal_2 = false;
                                        abnormal_3 = false;
                                        abnormal_4 = false;
                                    }
                                }
                                break;
                            default:
                        }
                    } else {
                        KLog.d("log", "handleMessage:返回的数据不正确");
                    }
                    break;
                // Watchdog expiry. The countdown and watchdog are stopped when both exist, the
                // header shows the link as failed, and the only choice offered is to leave the
                // screen.
                case BREAK_OFF://通讯超时
                    if (cdtimer != null && scheduledFuture != null) {
                        cdtimer.cancel();
                        scheduledFuture.cancel(true);
                    }
                    getHeadLayout().setRightText("通讯异常");
                    new ToastDialog(CureActivity.this, "通讯异常，点击按钮将退出界面，请检查设备后再重连。", "我知道了", new ToastDialog.OnSelectListener() {
                        @Override
                        public void onAgree() {
                            finish();
                        }
                    }).show();
                    break;
                case BluetoothHelp.CONNECTION_SUCCESSFUL://连接成功
                    // After a successful connection, command 0x65 is sent and startInit runs one
                    // second later.
                    hideLoadingDialog();
                    if (getHeadLayout() != null) {
                        getHeadLayout().setRightText("已连接");
                    }
                    bluetoothHelp.send(0x65, 0x00, null);
                    // startInit runs on a scheduler thread, which is why it posts its watchdog
                    // setup back to the handler.
                    scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            startInit();
                        }
                    }, 1000, TimeUnit.MILLISECONDS);
                    break;
                case BluetoothHelp.CONNECTION_FAILURE://连接失败
                    hideLoadingDialog();
                    if (getHeadLayout() != null) {
                        getHeadLayout().setRightText("连接失败");
                    }
                    showMsg("连接失败!!!");
                    break;
                case BluetoothHelp.SHOW_DIALOG://开始连接
                    showLoadingDialog();
                    break;
                // Location result from LocationUtils. The address is kept for uploads and the
                // client is stopped after the first result.
                case 100://地址
                    address = (String) msg.obj;
                    mLocationClient.stop();
                    KLog.d("log", "地址：" + address);
                    break;
                default:
            }
        }
    };

    /**
     * With a stored CureData row, its session id is sent with query 0x00/0x00, and the 00 reply
     * handles the upload and the pattern query. Without a row, the pattern list is requested
     * directly. In both cases the watchdog is armed on the handler's thread.
     */
    private void startInit() {
        cureData = LitePal.findLast(CureData.class);
        if (cureData != null) {
            bean.setCureId(cureData.getCureId());
            bluetoothHelp.send(0x00, 0x00, bean);
        } else {
            LogUtil.d("log==", "没有cureData");
            //查询当前模式区间
            mPresenter.queryDevicePattenList(getDevId(), getUserId_2());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If a c0 frame has already armed the watchdog, no second one is added.
                if (scheduledFuture == null) {
                    scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendMessage(handler.obtainMessage(BREAK_OFF));
                        }
                    }, BREAK_OFF_TIME, TimeUnit.SECONDS);
                }
            }
        });
    }

    /**
     * Sets up a fresh session once the device reports nothing running, or once the user has chosen
     * to interrupt a running session. PLAN uses the pattern whose id matches the intent's model
     * id, CURE_HISTORY uses the bean from the intent, and any other type uses the saved pattern at
     * position 3, or preset one in the manual layout on first use. Each automatic branch
     * highlights no button, switches the device with 0x02/0x01, and sends the parameters 500 ms
     * later.
     */
    private void CureInit() {
        if (getType().equals(PLAN)) {
            isPlan = true;
            // If no pattern matches the intent's model id, nothing is sent and the layout is left
            // as it is.
            for (TmsDataBean tmsDataBean : pattern_list) {
                if (tmsDataBean.getId() == getModelId()) {
                    bean = tmsDataBean;
                    modelTitle = bean.getName();
                    modelId = bean.getId();
                    setCure();
                    setModelBgAndData(4);
                    bluetoothHelp.send(0x02, 0x01, null);
                    scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            bluetoothHelp.send(0x01, 0x01, bean);
                        }
                    }, 500, TimeUnit.MILLISECONDS);
                }
            }
        } else if (getType().equals(CURE_HISTORY)) {
            bean = getBean();
            modelTitle = bean.getName();
            modelId = getModelId();
            setCure();
            setModelBgAndData(4);
            bluetoothHelp.send(0x02, 0x01, null);
            scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                @Override
                public void run() {
                    bluetoothHelp.send(0x01, 0x01, bean);
                }
            }, 500, TimeUnit.MILLISECONDS);
        } else {
            // setModel sends a command only when model is 0; here it mainly switches to the manual
            // layout, after which preset one is requested from the device and shown.
            if (pattern_list.get(3).getTime() == 0) {//自定义时间为0   第一次使用
                setModel();
                bluetoothHelp.send(0x02, 0x02, null);
                model = 1;
                modelTitle = "模式一";
                bean = pattern_list.get(0);
                modelId = bean.getId();
                setModelBgAndData(0);
                ConfirmDialog confirmDialog = new ConfirmDialog(CureActivity.this, "温馨提示", "第一次使用，请先选择模式后再开始治疗哦，之后治疗可以直接点击我的治疗，我们在我的治疗中为您保存了上次治疗参数(治疗满一分钟才保存)。", "确定", null);
                confirmDialog.show();
            } else {
                bean = pattern_list.get(3);
                modelTitle = bean.getName();
                modelId = bean.getId();
                setCure();
                setModelBgAndData(4);
                bluetoothHelp.send(0x02, 0x01, null);
                scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothHelp.send(0x01, 0x01, bean);
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Handles a device reporting a running (1), paused (2) or resumed (3) session. The session is
     * restored only when the stored user is the current user and the record id at 10 to 18 equals
     * the stored session id. Otherwise the user chooses between interrupting it, which runs
     * CureInit, and closing the screen; history launches and a missing stored row always get that
     * choice.
     */
    private void reconnection(String data, int type) {
        if (cureData != null && !getType().equals(CURE_HISTORY)) {
            if (!"00000000".equals(data.substring(10, 18)) && cureData.getUserID().equals(String.valueOf(getUserId_2()))) {
                if (cureData.getCureId().equals(data.substring(10, 18))) {
                    int totalTime = Integer.valueOf(CRC16Util.getString2(data.substring(38, 42)), 16);
                    int timeRemaining = Integer.valueOf(CRC16Util.getString2(data.substring(46, 50)), 16);
                    int impulseStrength = Integer.valueOf(CRC16Util.getString2(data.substring(18, 22)), 16);
                    int frequency = Integer.valueOf(CRC16Util.getString2(data.substring(22, 26)), 16);
                    int seriesPulseNumber = Integer.valueOf(CRC16Util.getString2(data.substring(26, 30)), 16);
                    int seriesInterval = Integer.valueOf(CRC16Util.getString2(data.substring(34, 38)), 16);
                    int seriesTime = Integer.valueOf(CRC16Util.getString2(data.substring(30, 34)), 16);
                    LogUtil.d("log==", "查到运行数据");
                    LogUtil.d("log==", "总时间" + totalTime);
                    LogUtil.d("log==", "剩余时间" + timeRemaining);
                    LogUtil.d("log==", "开始时间" + DateUtil.timeStamp2Date(cureData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                    LogUtil.d("log==", "强度" + impulseStrength);
                    LogUtil.d("log==", "频率" + (double) frequency / 10);
                    LogUtil.d("log==", "串脉冲数" + seriesPulseNumber);
                    LogUtil.d("log==", "串间隔" + seriesInterval);
                    LogUtil.d("log==", "串时长" + seriesTime);

                    //设置模式
                    bean.setImpulseStrength(impulseStrength);
                    bean.setSeriesPulseFreq(frequency);
                    bean.setSeriesPulseNumber(seriesPulseNumber);
                    bean.setSeriesInterval(seriesInterval);
                    // The device total at 38 to 42 is in seconds and the bean holds minutes, so
                    // 1800 becomes 30.
                    bean.setTime(totalTime / 60);
                    bean.setRepeatCount(cureData.getRepeatCount());
                    bean.setBrief(cureData.getBrief());
                    bean.setName(cureData.getModelName());
                    // setModelBgAndData builds a full-length countdown; it is discarded here and
                    // replaced by one over the remaining seconds at 46 to 50.
                    setModelBgAndData(4);
                    if (cdtimer != null) {
                        cdtimer.cancel();
                        cdtimer = null;
                    }
                    showTime(timeRemaining);
                    // For a paused session, the remaining seconds are also kept on the bean.
                    if (type == 2) {
                        bean.setTime_remaining(timeRemaining);
                    }
                    beginTime = cureData.getBeginTime();
                    modelId = Integer.parseInt(cureData.getModelId());
                    modelTitle = cureData.getModelName();
                    address = cureData.getAddress();
                    viewBinding.bt2.setVisibility(View.VISIBLE);
                    setCure();
                    // A non-zero stored plan id restores plan mode and its plan id for later
                    // uploads.
                    if (!"0".equals(cureData.getPlanId())) {
                        isPlan = true;
                        planID = cureData.getPlanId();
                    }
                    // A running or resumed session starts the countdown at once, without the
                    // DELAYED step, while a paused one waits for a resume.
                    if (type == 1) {
                        if (cdtimer != null) {
                            cdtimer.start();
                        }
                        viewBinding.bt.setText("暂 停");
                        runningStatus = 1;
                    } else if (type == 2) {
                        viewBinding.bt.setText("开 始");
                        runningStatus = 2;
                    } else if (type == 3) {
                        if (cdtimer != null) {
                            cdtimer.start();
                        }
                        viewBinding.bt.setText("暂 停");
                        runningStatus = 3;
                    }
                } else {
                    // Same user but a different session id: the session cannot be restored, so it
                    // can only be interrupted or the screen closed.
                    new ConfirmDialog(CureActivity.this, "温馨提示", "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击关闭按钮。", "确定", new ConfirmDialog.OnSelectListener() {
                        @Override
                        public void onAgree() {
                            CureInit();
                        }
                        @Override
                        public void onClose() {
                            finish();
                        }
                    }).show();
                }
            } else {
                // A zero record id or a different stored user. If the user agrees and the record
                // still matches the stored session id, it is uploaded with plan id 0 when at least
                // uploadingTime seconds have passed since the stored start; CureInit then sets up
                // a fresh session.
                new ConfirmDialog(CureActivity.this, "温馨提示", "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击关闭按钮。", "确定", new ConfirmDialog.OnSelectListener() {
                    @Override
                    public void onAgree() {
                        if (!"00000000".equals(data.substring(10, 18)) && cureData.getCureId().equals(data.substring(10, 18))) {
                            int totalTime = Integer.valueOf(CRC16Util.getString2(data.substring(38, 42)), 16);
                            int timeRemaining = Integer.valueOf(CRC16Util.getString2(data.substring(46, 50)), 16);
                            int impulseStrength = Integer.valueOf(CRC16Util.getString2(data.substring(18, 22)), 16);
                            int frequency = Integer.valueOf(CRC16Util.getString2(data.substring(22, 26)), 16);
                            int seriesPulseNumber = Integer.valueOf(CRC16Util.getString2(data.substring(26, 30)), 16);
                            int seriesInterval = Integer.valueOf(CRC16Util.getString2(data.substring(34, 38)), 16);
                            int seriesTime = Integer.valueOf(CRC16Util.getString2(data.substring(30, 34)), 16);
                            LogUtil.d("log==", "查到运行数据");
                            LogUtil.d("log==", "总时间" + totalTime);
                            LogUtil.d("log==", "剩余时间" + timeRemaining);
                            LogUtil.d("log==", "开始时间" + DateUtil.timeStamp2Date(cureData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                            LogUtil.d("log==", "强度" + impulseStrength);
                            LogUtil.d("log==", "频率" + (double) frequency / 10);
                            LogUtil.d("log==", "串脉冲数" + seriesPulseNumber);
                            LogUtil.d("log==", "串间隔" + seriesInterval);
                            LogUtil.d("log==", "串时长" + seriesTime);

                            beginTime = cureData.getBeginTime();
                            endTime = System.currentTimeMillis();
                            if (((endTime - beginTime) / 1000) >= uploadingTime && beginTime > 0) {
                                //上传
                                mPresenter.commitTherapyData(cureData.getGoodsId(), cureData.getDevId(), String.valueOf(totalTime / 60), cureData.getModelId(), cureData.getUserID(), String.valueOf(beginTime), String.valueOf(endTime), cureData.getAddress(), "", "", String.valueOf(impulseStrength), String.valueOf(Integer.valueOf(frequency)), String.valueOf(seriesPulseNumber), String.valueOf(seriesInterval), String.valueOf(cureData.getRepeatCount()), "0", cureData.getBrief(), cureData.getModelName());
                            }
                        }

                        CureInit();
                    }
                    @Override
                    public void onClose() {
                        finish();
                    }
                }).show();
            }
        } else {
            // No stored row, or a history launch: the running session can only be interrupted or
            // the screen closed.
            new ConfirmDialog(CureActivity.this, "温馨提示", "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击关闭按钮。", "确定", new ConfirmDialog.OnSelectListener() {
                @Override
                public void onAgree() {
                    CureInit();
                }
                @Override
                public void onClose() {
                    finish();
                }
            }).show();
        }
    }

    /**
     * Rating dialog. Submit uploads the run with the star count and the remark, while close
     * uploads it without them; both buttons dismiss the dialog and drop the reference.
     */
    private void showDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.cure_dialog, null, false);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog width is fixed at 276 dp converted to pixels, and the height wraps the
        // content.
        params.width = VersionUtil.dip2px(276, this);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        ImageView close = view.findViewById(R.id.close);
        RatingBar ratingBar = view.findViewById(R.id.rc_rate);
        Button button = view.findViewById(R.id.btn);
        EditText edt = view.findViewById(R.id.et_input);
        ratingBar.setClickable(true);
        ratingBar.setStepSize(RatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The bar steps in full stars, so the cast to int drops no part of the rating.
                ratingBar_Count = (int) ratingCount;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remark = edt.getText().toString();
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
                        planID, bean.getBrief(), modelTitle);

                dialog.dismiss();
                dialog = null;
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
                        planID, bean.getBrief(), modelTitle);

                dialog.dismiss();
                dialog = null;
            }
        });

    }


    /**
     * Shows one row per fault flag; the dialog cannot be cancelled, and its button closes the
     * screen.
     */
    private void showAbnormalDialog(boolean abarnormal_1, boolean abarnormal_2, boolean abarnormal_3, boolean abarnormal_4) {
        abnormalDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_abnormal, null, false);
        abnormalDialog = new AlertDialog.Builder(this).create();
        abnormalDialog.setView(abnormalDialogView);
        abnormalDialog.setCancelable(false);
        abnormalDialog.show();
        Window dialogWindow = abnormalDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = VersionUtil.dip2px(276, this);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        Button button = abnormalDialogView.findViewById(R.id.btn);
        // Flags map to the rows with the same number, abnormal_1 to abnormal_4.
        LinearLayout left1 = abnormalDialogView.findViewById(R.id.abnormal_1);
        LinearLayout right1 = abnormalDialogView.findViewById(R.id.abnormal_2);
        LinearLayout left2 = abnormalDialogView.findViewById(R.id.abnormal_3);
        LinearLayout right2 = abnormalDialogView.findViewById(R.id.abnormal_4);
        if (abarnormal_1) {
            left1.setVisibility(View.VISIBLE);
        } else {
            left1.setVisibility(View.GONE);
        }
        if (abarnormal_2) {
            right1.setVisibility(View.VISIBLE);
        } else {
            right1.setVisibility(View.GONE);
        }
        if (abarnormal_3) {
            left2.setVisibility(View.VISIBLE);
        } else {
            left2.setVisibility(View.GONE);
        }
        if (abarnormal_4) {
            right2.setVisibility(View.VISIBLE);
        } else {
            right2.setVisibility(View.GONE);
        }
        button.setOnClickListener(view -> {
            abnormalDialog.dismiss();
            finish();
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The header's back action and the hardware back key both ask for confirmation before
     * finishing.
     */
    @Override
    public void onLeftClick(View view) {
        new ConfirmDialog(CureActivity.this, "温馨提示", "请确认是否退出当前治疗界面？", "确定", new ConfirmDialog.OnSelectListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onAgree() {
                finish();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only from the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ConfirmDialog(CureActivity.this, "温馨提示", "请确认是否退出当前治疗界面？", "确定", new ConfirmDialog.OnSelectListener() {
                @Override
                public void onClose() {
                }

                @Override
                public void onAgree() {
                    finish();
                }
            }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Tears down in order: stop the countdown, close the Bluetooth link, drop pending handler
     * messages including a queued BREAK_OFF, stop location, cancel the watchdog and the last
     * delayed task, shut down the scheduler, release the sound, and clear the keep-screen-on flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
        if (cdtimer != null) {
            cdtimer.cancel();
            cdtimer = null;
        }
        if (bluetoothHelp != null) {
            bluetoothHelp.close();
            bluetoothHelp = null;
        }
        hideLoadingDialog();
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }

        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        if (scheduledFuture1 != null) {
            scheduledFuture1.cancel(true);
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
        }
        if (mymedia != null) {
            mymedia.stop();
            mymedia.release();
            mymedia = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


}
