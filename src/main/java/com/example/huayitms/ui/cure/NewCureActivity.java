/*
 * Runs one treatment session with a Bluetooth device from a single screen. It connects to the
 * device whose MAC address comes in the launch intent, loads the user's stored patterns through
 * the presenter into a spinner, and mirrors the device's state in buttons, a strength bar,
 * temperature labels and a countdown. Every device reply reaches the handler as a hex string, is
 * checked against its CRC and is then dispatched on its command byte, which updates the shared
 * TmsDataBean and the fields total_time, beginTime, flag and cdtimer. showTime only builds a
 * countdown, which callers then start or cancel, and stop resends the chosen pattern's parameters.
 * Once connected, a Timer polls temperatures every 20 seconds, and a rating dialog appears when a
 * timed run counts down to zero.
 */
package com.example.huayitms.ui.cure;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.example.huayitms.R;
import com.example.huayitms.bean.TmsDataBean;
import com.example.huayitms.contract.CureContract;
import com.example.huayitms.databinding.ActivityNewCureBinding;
import com.example.huayitms.ui.view.RatingBar;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Treatment screen for one device. The MVP base class supplies the presenter and the view binding,
 * and CureContract.ImView receives the pattern list and the upload-success callback.
 */
public class NewCureActivity extends MvpActivity<CureContract.MyPresenter, ActivityNewCureBinding> implements CureContract.ImView {
    public final static String CURE = "cure";
    public final static String CURE_TEST = "cure_test";


    /**
     * Launch type that locks the spinner to the plan's pattern. It makes a pattern change send a
     * stop command instead of resending parameters, and it keeps the spinner locked after a stop.
     */
    public final static String PLAN = "plan";
    /**
     * Extra key for the launch type; the other extras use literal keys, which must match both
     * start and the getters below.
     */
    private static final String TYPE = "type";
    /**
     * Set only by handler message 100.
     */
    private String address;


    @Override
    protected ActivityNewCureBinding getViewBinding() {
        // Inflates the screen into the base layout's root and attaches it there, so the base
        // header stays above it.
        return ActivityNewCureBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected CureContract.MyPresenter createPresenter() {
        return new CureContract.MyPresenter();
    }

    /**
     * Holds 1 while the main button reads start and 2 while it reads pause; each place that
     * changes that button's text also sets this to match.
     */
    private int btnState = 1;
    private BluetoothHelp bluetoothHelp;
    private BluetoothDevice myDevice;
    private LocationClient mLocationClient;
    /**
     * Set true by most device replies, and by stop when no pattern is chosen. While it is false,
     * the periodic temperature query is skipped; onDestroy sets it back to false.
     */
    public boolean flag = false;
    /**
     * True only until the first spinner callback, so the initial position-0 selection leaves the
     * bean and the time display untouched.
     */
    private boolean isOne = true;
    private ArrayAdapter<String> spinner_adapter;
    /**
     * Working parameter set shared by the spinner, the handler and the send calls. It is filled
     * from the chosen pattern or from device replies.
     */
    private TmsDataBean bean = new TmsDataBean();
    /**
     * Pattern picked in the spinner; stays null until a position above 0 is selected, and stop
     * reads it only when pattern_position is not 0.
     */
    private TmsDataBean pattern_bean;
    /**
     * Countdown built by showTime. Each showTime call replaces this reference, so a running
     * countdown has to be cancelled before the call, or it keeps ticking unseen.
     */
    private CountDownTimer cdtimer;
    private boolean isConnect = false;
    /**
     * True from a successful start reply until a stop reply. Together with beginTime, it decides
     * whether a stop ends a run of at least one minute.
     */
    private boolean isRun = false;
    // 开始时间
    private long beginTime;
    // 结束时间
    private long endTime;


    /**
     * Remaining time from the last state reply, in the seconds that showTime expects.
     */
    private int timeRemaining;
    /**
     * Full run length in seconds: repeatCount*seriesInterval +
     * repeatCount*seriesPulseNumber*10/seriesPulseFreq. For example, 20 repeats, interval 10, 40
     * pulses and frequency 100 give 200 + 80 = 280 s.
     */
    private double total_time;

    /**
     * Spinner index. Position 0 is the "无模式" entry, and position n > 0 maps to pattern_list entry
     * n-1.
     */
    private int pattern_position = 0;

    private int modelId = 0;

    /**
     * Set to 1 by setCure and 0 by setCureTest.
     */
    private int autoOrManual = 0;

    /**
     * Scheduled only after a successful connection. Its task just posts message 4, so the
     * Bluetooth send runs on the handler's thread rather than the Timer thread.
     */
    private Timer timers;
    private TimerTask task;

    /**
     * total_time of the chosen pattern. It is kept apart because device replies overwrite
     * total_time, and stop needs the pattern's own length to redraw the display.
     */
    private double pattern_total_time;
    /**
     * Seconds left, either computed from a pause reply or read directly from a device-side
     * parameter-change reply.
     */
    private double remainder_time;

    /**
     * Parallel lists: spinner_list starts with an extra "无模式" entry, so index i in pattern_list
     * and modelId_list is spinner position i+1.
     */
    private List<TmsDataBean> pattern_list = new ArrayList<TmsDataBean>();
    private List<String> spinner_list = new ArrayList<String>();
    private List<Integer> modelId_list = new ArrayList<Integer>();
    /**
     * Text typed into the rating dialog, saved when its button is pressed.
     */
    private String remark;

    /**
     * Packs every launch value as an extra; getType, getAvator and the other getters read them
     * back by the same keys.
     */
    public static void start(Activity activity, String type, String avator, String Nickname, String device_pic,
                             String device_name, String mac_address, int devId, int goodsId, int userID, int planId, int modelId) {
        Intent intent = new Intent(activity, NewCureActivity.class);
        intent.putExtra(TYPE, type);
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

    private String getType() {
        // Each getter falls back to an empty string or 0 when its extra is absent.
        return getIntent().hasExtra(TYPE) ? getIntent().getStringExtra(TYPE) : "";
    }

    private String getAvator() {
        return getIntent().hasExtra("avator") ? getIntent().getStringExtra("avator") : "";
    }

    private String getNickname() {
        return getIntent().hasExtra("Nickname") ? getIntent().getStringExtra("Nickname") : "";
    }

    private String getDevicePic() {
        return getIntent().hasExtra("device_pic") ? getIntent().getStringExtra("device_pic") : "";
    }

    private String getDeviceName() {
        return getIntent().hasExtra("device_name") ? getIntent().getStringExtra("device_name") : "";
    }

    private int getDevId() {
        return getIntent().hasExtra("devId") ? getIntent().getIntExtra("devId", 0) : 0;
    }

    private int getGoodsId() {
        return getIntent().hasExtra("goodsId") ? getIntent().getIntExtra("goodsId", 0) : 0;
    }

    private int getPlanId() {
        return getIntent().hasExtra("planId") ? getIntent().getIntExtra("planId", 0) : 0;
    }

    private int getUserId_2() {
        return getIntent().hasExtra("userID") ? getIntent().getIntExtra("userID", 0) : 0;
    }

    private int getModelId() {
        return getIntent().hasExtra("modelId") ? getIntent().getIntExtra("modelId", 0) : 0;
    }


    @Override
    protected boolean isExistHead() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_cure;
    }

    @Override
    public void initView() {

        // Lets content draw under a transparent navigation bar and paints the status bar with the
        // same drawable as the header.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));

        // Shows the default head image if the avatar fails to load.
        Glide.with(this).load(getAvator()).error(R.drawable.img_head_default).into(viewBinding.civHead);
        Glide.with(this).load(getDevicePic()).into(viewBinding.deviceImg);
        viewBinding.tvName.setText(getNickname());
        viewBinding.tvDeviceName.setText(getDeviceName());
        bluetoothHelp = new BluetoothHelp(this);
        // Connects only when Bluetooth is already on; otherwise no connection is attempted here,
        // and no connection message reaches the handler from this call.
        if (bluetoothHelp.getBluetoothAdapter().isEnabled()) {
            myDevice = bluetoothHelp.getDevice(getIntent().getStringExtra("mac_address"));
            // connect runs off the main thread and reports its outcome and the device's data back
            // through handler.
            new Thread(() -> bluetoothHelp.connect(myDevice, handler)).start();
        }


        // The Timer is created here but started only in the CONNECTION_SUCCESSFUL case.
        timers = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            }
        };
    }

    @Override
    public void initEvent() {

        // The seekbar only mirrors its progress as text. Strength reaches the bean from patterns
        // and device replies, not from dragging the bar.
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
                Log.d("log", "onStopTrackingTouch: " + seekBar.getProgress());
            }
        });


        viewBinding.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewBinding.bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewBinding.bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("log", "spinner-----position==" + position);
                pattern_position = position;
                // Choosing "无模式" keeps the bean's current parameters, clears the model id and the
                // description, and redraws the full time.
                if (position == 0) {
                    if (!isOne) {
                        modelId = 0;
                        viewBinding.patternPresentation.setText("");

                        bean.setPattern(1);
                        // 总时间
                        if (bean.getSeriesPulseFreq() != 0) {
                            total_time = bean.getRepeatCount() * bean.getSeriesInterval() + (bean.getRepeatCount() * bean.getSeriesPulseNumber() * 10) / (double) bean.getSeriesPulseFreq();
                        }
                        stop(flag);
                    }

                } else {

                    // The offset of one skips the "无模式" entry at position 0.
                    pattern_bean = pattern_list.get(position - 1);

                    modelId = pattern_bean.getId();

                    viewBinding.seekbar.setProgress(pattern_bean.getImpulseStrength());
                    viewBinding.seekbarProgress.setText(pattern_bean.getImpulseStrength() + "");
                    viewBinding.patternPresentation.setText(pattern_bean.getRemark());
                    bean.setImpulseStrength(pattern_bean.getImpulseStrength());
                    bean.setSeriesPulseFreq(pattern_bean.getSeriesPulseFreq());
                    bean.setSeriesPulseNumber(pattern_bean.getSeriesPulseNumber());
                    bean.setSeriesInterval(pattern_bean.getSeriesInterval());
                    bean.setRepeatCount(pattern_bean.getRepeatCount());
                    // For a fresh pattern, the remaining repeat count starts equal to the full
                    // count.
                    bean.setSurplus_repeat_count(pattern_bean.getRepeatCount());
                    bean.setPattern(1);
                    // 总时间
                    total_time = bean.getRepeatCount() * bean.getSeriesInterval() + (bean.getRepeatCount() * bean.getSeriesPulseNumber() * 10) / (double) bean.getSeriesPulseFreq();
                    Log.i("log", "总时长：" + total_time);
                    // Saved so that stop can redraw this pattern's length even after a device
                    // reply changes total_time.
                    pattern_total_time = total_time;

                    // In plan mode the device is sent a stop (22); the stop reply then calls
                    // stop(true), which resends this pattern's parameters. In other modes, stop
                    // sends them at once.
                    if (getType().equals(PLAN)) {
                        //方案则停下
                        bluetoothHelp.send(22, 0, bean);
                    } else {
                        stop(flag);
                    }
                }

                // Cleared after any selection, so from now on even position 0 resets the display.
                isOne = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initData() {
        getHeadLayout().setRightText("连接中");

        // Strength range is 0 to 100, starting at 30 until a pattern or the device reply replaces
        // it.
        viewBinding.seekbar.setMax(100);
        viewBinding.seekbar.setProgress(30);
        viewBinding.seekbarProgress.setText("" + 30);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     * Messages from the connect thread and the Timer thread are therefore handled on that thread,
     * where the views are updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //服务返回
                case BluetoothHelp.MESSAGE_READ:
                    // Reply as a hex string, two characters per byte.
                    String data = (String) msg.obj;
                    LogUtil.d("log", "收到数据: " + data);

                    // 校验位
                    String data_crc = data.substring(data.length() - 6, data.length() - 2);

                    //校验内容
                    if (CRC16Util.getCrc2(CRC16Util.calcCrc16(ByteUtils.hexToByte(data), 2, data.length() / 2 - 5)).equals(data_crc)) {

                        // Byte 3 carries the command code; in most replies byte 4 (characters 8 to
                        // 10) is the status, where "01" marks success.
                        String substring = data.substring(6, 8);

                        switch (substring) {
                            case "10"://设备状态返回
                                flag = true;
                                if (data.substring(8, 10).equals("01")) {
                                    // State reply layout: byte 5 is strength; bytes 6 and 7 are
                                    // frequency; byte 8 is the pulse count; byte 9 is the
                                    // interval; bytes 10 and 11 are the repeat count; byte 12 is
                                    // the mode; byte 13 is the running flag; bytes 14 and 15 are
                                    // the remaining time. All fields are parsed as hex, so "001E"
                                    // becomes 30.
                                    String seriesPulseFreq = data.substring(12, 16);//重复设定频率
                                    String seriesPulseNumber = data.substring(16, 18);//序列内脉冲数
                                    String seriesInterval = data.substring(18, 20);//序列脉冲间隔
                                    String impulseStrength = data.substring(10, 12);//强度
                                    String repeatCount = data.substring(20, 24);//重复次数
                                    String pattern = data.substring(24, 26);//模式
                                    String running_status = data.substring(26, 28);//设备是否在运行
                                    String time_remaining = data.substring(28, 32);//剩余时间

                                    bean.setImpulseStrength(Integer.valueOf(impulseStrength, 16));//强度
                                    bean.setSeriesPulseFreq(Integer.valueOf(seriesPulseFreq, 16));//重复设定频率
                                    bean.setSeriesPulseNumber(Integer.valueOf(seriesPulseNumber, 16));//序列内脉冲数
                                    bean.setSeriesInterval(Integer.valueOf(seriesInterval, 16));//序列脉冲间隔
                                    bean.setRepeatCount(Integer.valueOf(repeatCount, 16));//重复次数
                                    bean.setPattern(Integer.valueOf(pattern, 16));//模式
                                    bean.setRunning_status(Integer.valueOf(running_status, 16));//设备是否在运行
                                    bean.setTime_remaining(Integer.valueOf(time_remaining, 16));//剩余时间

                                    timeRemaining = Integer.valueOf(time_remaining, 16);
                                    LogUtil.d("log", "剩余时间" + timeRemaining);
                                    // 总时间

                                    if (bean.getSeriesPulseFreq() != 0) {
                                        // Frequency guard: with a frequency of 0, total_time keeps
                                        // its previous value.
                                        total_time = bean.getRepeatCount() * bean.getSeriesInterval() +
                                                (bean.getRepeatCount() * bean.getSeriesPulseNumber() * 10) / (double) bean.getSeriesPulseFreq();
                                    }
                                    LogUtil.d("log", "总时间" + total_time + ">>>" + (int) total_time);


                                    // showTime runs before the branch below, so cdtimer is already
                                    // non-null when it is started there without a check.
                                    showTime(timeRemaining);

                                    btnSetClickable(true, false, true);

                                    //判断设备正在运行
                                    if (bean.getPattern() == 1) {
                                        setCure();
                                        LogUtil.d("log设备模式", "自动模式");
                                        if (bean.getRunning_status() == 1) {
                                            LogUtil.d("log", "设备正在运行");
                                            viewBinding.spinner.setEnabled(false);
                                            viewBinding.spinner.setClickable(false);
                                            cdtimer.start();
                                            viewBinding.bt.setText("暂 停");
                                            btnState = 2;
                                            viewBinding.bt2.setClickable(true);
                                            viewBinding.bt2.setEnabled(true);

                                            beginTime = System.currentTimeMillis();

                                        } else {
                                            LogUtil.d("log", "设备没有运行");
                                        }
                                    } else {
                                        LogUtil.d("log设备模式", "手动模式");
                                        setCureTest();
                                    }


                                    //设备返回强度返回进度条显示
                                    viewBinding.seekbar.setProgress(bean.getImpulseStrength());
                                    viewBinding.seekbarProgress.setText(bean.getImpulseStrength() + "");

                                }
                                break;

                            // The main button is re-enabled on every parameter-set reply; the
                            // success message appears only when the status is 01.
                            case "11"://参数设置返回
                                flag = true;
                                if (data.substring(8, 10).equals("01")) {
                                    showMsg("参数设置成功");
                                }
                                viewBinding.bt.setClickable(true);
                                viewBinding.bt.setEnabled(true);
                                break;

                            case "12"://模式返回
                                flag = true;
                                if (data.substring(8, 10).equals("01")) {
                                    // Byte 5 selects the mode. 01 switches to automatic and puts
                                    // the buttons in their start state; any other value switches
                                    // to manual and redraws the full time.
                                    if (data.substring(10, 12).equals("01")) {
                                        setCure();
                                        viewBinding.bt.setText("开 始");
                                        btnState = 1;
                                        viewBinding.bt.setClickable(true);
                                        viewBinding.bt.setEnabled(true);
                                        viewBinding.bt2.setClickable(false);
                                        viewBinding.bt2.setEnabled(false);
                                        viewBinding.spinner.setClickable(true);
                                        viewBinding.spinner.setEnabled(true);
                                    } else {
                                        setCureTest();
                                        showTime((int) total_time);
                                    }
                                }
                                break;

                            case "15":
                                flag = true;
                                break;

                            // Start reply: buttons are reset first. Only on success are beginTime
                            // recorded, the run marked, the countdown started and the spinner
                            // locked.
                            case "20"://启动返回
                                flag = true;
                                btnSetClickable(true, false, true);
                                if (data.substring(8, 10).equals("01")) {
                                    showMsg("启动成功");

                                    beginTime = System.currentTimeMillis();
                                    isRun = true;
                                    if (cdtimer != null) {
                                        cdtimer.start();
                                    }
                                    viewBinding.bt.setText("暂 停");
                                    btnState = 2;

                                    viewBinding.bt2.setClickable(true);
                                    viewBinding.bt2.setEnabled(true);

                                    viewBinding.spinner.setEnabled(false);
                                    viewBinding.spinner.setClickable(false);

                                }
                                break;

                            // Pause reply: the countdown is cancelled and the remaining time is
                            // rebuilt from the remaining repeat count. For example, 5 repeats,
                            // interval 10, 40 pulses and frequency 100 give 50 + 20 = 70 s, shown
                            // as "01:10".
                            case "21"://暂停返回
                                if (data.substring(8, 10).equals("01")) {
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                    }
                                    showMsg("暂停成功");
                                    viewBinding.bt.setText("开 始");
                                    btnState = 1;

                                    String impulseStrength = data.substring(10, 12);//强度
                                    String seriesPulseFreq = data.substring(12, 16);//重复设定频率
                                    String seriesPulseNumber = data.substring(16, 18);//序列内脉冲数
                                    String seriesInterval = data.substring(18, 20);//序列脉冲间隔
                                    String remainder_repeatCount = data.substring(20, 24);//剩余重复次数
                                    bean.setImpulseStrength(Integer.valueOf(impulseStrength, 16));//强度
                                    bean.setSeriesPulseFreq(Integer.valueOf(seriesPulseFreq, 16));//重复设定频率
                                    bean.setSeriesPulseNumber(Integer.valueOf(seriesPulseNumber, 16));//序列内脉冲数
                                    bean.setSeriesInterval(Integer.valueOf(seriesInterval, 16));//序列脉冲间隔
                                    bean.setSurplus_repeat_count(Integer.valueOf(remainder_repeatCount, 16));//剩余重复次数

                                    remainder_time = bean.getSurplus_repeat_count() * bean.getSeriesInterval() +
                                            (bean.getSurplus_repeat_count() * bean.getSeriesPulseNumber() * 10) / (double) bean.getSeriesPulseFreq();

                                    // The new cdtimer covers only the remaining time, so the next
                                    // start counts down from there.
                                    showTime((int) remainder_time);
                                    LogUtil.d("log剩余次数", Integer.valueOf(remainder_repeatCount, 16) + "");

                                    // Sends the bean with the updated parameters and remaining
                                    // count as a command 11.
                                    bluetoothHelp.send(11, 0, bean);

                                    viewBinding.bt2.setClickable(true);
                                    viewBinding.bt2.setEnabled(true);

                                }
                                break;

                            case "22"://停止返回
                                if (data.substring(8, 10).equals("01")) {
                                    showMsg("停止成功");
                                    endTime = System.currentTimeMillis();
                                    // A stop counts as a run of at least one minute when the run
                                    // was started here and beginTime is set. For example, 75 000
                                    // ms elapsed gives 75 ≥ 60, and beginTime is cleared.
                                    if (isRun && ((endTime - beginTime) / 1000 >= 60 && beginTime > 0)) {  //大于一分钟
                                        Log.i("log", "时间大于60秒，上传数据");
                                        beginTime = 0;
                                    }
                                    isRun = false;
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                    }

                                    viewBinding.bt2.setClickable(false);
                                    viewBinding.bt2.setEnabled(false);

                                    if (!getType().equals(PLAN)) {
                                        viewBinding.spinner.setEnabled(true);
                                        viewBinding.spinner.setClickable(true);
                                    }
                                    viewBinding.bt.setText("开 始");
                                    btnState = 1;

                                    //停止的方法
                                    stop(true);

                                }
                                break;

                            case "23":
                                // Shows the error message only when the status is 00; flag is set
                                // either way.
                                if (!data.substring(8, 10).equals("01") && data.substring(8, 10).equals("00")) {
                                    showMsg("设备响应错误");
                                }
                                flag = true;
                                break;

                            case "31"://温度返回
                                flag = true;
                                if (data.substring(8, 10).equals("01")) {
                                    // Characters 14 to 16 are shown as coil temperature, turning
                                    // red at 41 or above. Characters 12 to 14 are shown as housing
                                    // temperature, turning red at 60 or above.
                                    int body_temperature = Integer.valueOf(data.substring(14, 16), 16);//线圈温度
                                    int muscle_temperature = Integer.valueOf(data.substring(12, 14), 16);//机身温度

                                    if (body_temperature >= 41) {
                                        viewBinding.temperature.setTextColor(getResources().getColor(R.color.colorTextRed, null));
                                    } else {
                                        viewBinding.temperature.setTextColor(getResources().getColor(R.color.head_background, null));
                                    }

                                    if (muscle_temperature >= 60) {
                                        viewBinding.jiTemperature.setTextColor(getResources().getColor(R.color.colorTextRed, null));
                                    } else {
                                        viewBinding.jiTemperature.setTextColor(getResources().getColor(R.color.head_background, null));
                                    }

                                    viewBinding.temperature.setText("线圈温度：" + Integer.valueOf(data.substring(14, 16), 16));
                                    viewBinding.jiTemperature.setText("机身温度：" + Integer.valueOf(data.substring(12, 14), 16));

                                } else if (data.substring(8, 10).equals("00")) {
                                    showMsg("设备响应错误");
                                }
                                break;

                            // Start pressed on the device itself: the screen switches to its
                            // running state and begins timing from now.
                            case "40"://设备端启动
                                if (cdtimer != null) {
                                    cdtimer.start();
                                }
                                beginTime = System.currentTimeMillis();
                                viewBinding.bt.setText("暂 停");
                                btnState = 2;
                                viewBinding.bt2.setClickable(true);
                                viewBinding.bt2.setEnabled(true);
                                viewBinding.spinner.setEnabled(false);
                                viewBinding.spinner.setClickable(false);
                                break;

                            case "41"://设备端停止
                                viewBinding.bt2.setClickable(false);
                                viewBinding.bt2.setEnabled(false);
                                if (!getType().equals(PLAN)) {
                                    viewBinding.spinner.setEnabled(true);
                                    viewBinding.spinner.setClickable(true);
                                }
                                viewBinding.bt.setText("开 始");
                                // Same one-minute check as the stop reply.
                                endTime = System.currentTimeMillis();
                                if (isRun && ((endTime - beginTime) / 1000 >= 60 && beginTime > 0)) {
                                    beginTime = 0;
                                }
                                if (cdtimer != null) {
                                    cdtimer.cancel();
                                }
                                // Redraws the full length and replaces cdtimer with a full-length
                                // countdown that is not started.
                                showTime((int) total_time);
                                btnState = 1;
                                break;

                            case "42"://设备端参数变化
                                if (data.substring(8, 10).equals("01")) {

                                    String impulseStrength = data.substring(10, 12);//强度
                                    String seriesPulseFreq = data.substring(12, 16);//重复设定频率
                                    String seriesPulseNumber = data.substring(16, 18);//序列内脉冲数
                                    String seriesInterval = data.substring(18, 20);//序列脉冲间隔
                                    String repeatCount = data.substring(20, 24);//重复总次数
                                    String remainderTime = data.substring(24, 28);//剩余时长

                                    bean.setImpulseStrength(Integer.valueOf(impulseStrength, 16));//强度
                                    bean.setSeriesPulseFreq(Integer.valueOf(seriesPulseFreq, 16));//重复设定频率
                                    bean.setSeriesPulseNumber(Integer.valueOf(seriesPulseNumber, 16));//序列内脉冲数
                                    bean.setSeriesInterval(Integer.valueOf(seriesInterval, 16));//序列脉冲间隔
                                    bean.setRepeatCount(Integer.valueOf(repeatCount, 16));//重复次数


                                    // Here the remaining seconds come directly from bytes 12 and
                                    // 13, not from a repeat count.
                                    remainder_time = Integer.valueOf(remainderTime, 16);

                                    if (bean.getSeriesPulseFreq() != 0) {
                                        total_time = bean.getRepeatCount() * bean.getSeriesInterval() +
                                                (bean.getRepeatCount() * bean.getSeriesPulseNumber() * 10) / (double) bean.getSeriesPulseFreq();
                                    }

                                    LogUtil.d("log总次数", "==" + bean.getRepeatCount() + "总时长 ==" + total_time + "剩余时长==" + remainder_time);

                                    // The countdown is restarted from the remaining time unless
                                    // that equals the total (compared as ints). For example, with
                                    // a total of 280, a remaining time of 250 restarts at "04:10",
                                    // while 280 leaves "04:40" standing still.
                                    if (cdtimer != null) {
                                        cdtimer.cancel();
                                        showTime((int) remainder_time);
                                        if ((int) total_time != (int) remainder_time) {
                                            cdtimer.start();
                                        }
                                    }

                                    // Byte 14 is the mode; the screen switches layout only when it
                                    // differs from the bean's current mode.
                                    if (bean.getPattern() != Integer.valueOf(data.substring(28, 30), 16).intValue()) {
                                        bean.setPattern(Integer.valueOf(data.substring(28, 30), 16));//模式
                                        if (bean.getPattern() == 1) {
                                            setCure();
                                            viewBinding.bt.setText("开 始");
                                            btnState = 1;
                                        } else {
                                            setCureTest();
                                        }
                                    }
                                    LogUtil.d("log重复次数", bean.getRepeatCount() + "");

                                    viewBinding.seekbar.setProgress(Integer.valueOf(impulseStrength, 16));
                                    viewBinding.seekbarProgress.setText(Integer.valueOf(impulseStrength, 16) + "");

                                }
                                break;

                            default:
                                break;
                        }

                    } else {
                        Log.d("log", "handleMessage:返回的数据不正确");
                    }


                    break;
                // Both launch types load the pattern list; only a non-plan launch also asks the
                // device for its state with command 10. Temperature polling starts after 1 s and
                // repeats every 20 s.
                case BluetoothHelp.CONNECTION_SUCCESSFUL:
                    isConnect = true;
                    getHeadLayout().setRightText("已连接");
                    if (getType().equals(PLAN)) {
                        mPresenter.queryDevicePattenList(getDevId(), getUserId_2());
                    } else {
                        mPresenter.queryDevicePattenList(getDevId(), getUserId_2());
                        bluetoothHelp.send(10, 0, null);
                    }
                    timers.schedule(task, 1000, 20000);
                    break;
                case BluetoothHelp.CONNECTION_FAILURE:
                    if (getHeadLayout() != null) {
                        getHeadLayout().setRightText("连接失败");
                    }
                    break;
                // Posted by the Timer task; the temperature query is sent only after the device
                // has replied and set flag.
                case 4:
                    if (flag) {

                        bluetoothHelp.send(31, 0, bean);
                    }
                    break;
                // Sends the chosen pattern's parameters as a command 11.
                case 5:
                    bluetoothHelp.send(11, 0, pattern_bean);
                    break;

                // Stores the address string carried in the message.
                case 100:
                    address = (String) msg.obj;
                    Log.i("log", "地址：" + address);
                    break;
            }
        }
    };


    /**
     * Automatic mode: shows the time card, the start and stop buttons and the pattern card, hides
     * bt3, and marks the bean as mode 1.
     */
    private void setCure() {
        autoOrManual = 1;
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.bt.setVisibility(View.VISIBLE);
        viewBinding.bt2.setVisibility(View.VISIBLE);
        viewBinding.bt3.setVisibility(View.GONE);
        viewBinding.cardViewPattern.setVisibility(View.VISIBLE);
        bean.setPattern(1);
        setHeadTitle("自动模式");

    }

    /**
     * Manual mode: hides the automatic controls, shows bt3, marks the bean as mode 0 and cancels
     * any countdown.
     */
    private void setCureTest() {
        // 手动
        autoOrManual = 0;
        viewBinding.cardViewTime.setVisibility(View.GONE);
        viewBinding.bt.setVisibility(View.GONE);
        viewBinding.bt2.setVisibility(View.GONE);
        viewBinding.bt3.setVisibility(View.VISIBLE);
        viewBinding.cardViewPattern.setVisibility(View.GONE);
        bean.setPattern(0);
        if (cdtimer != null) {
            cdtimer.cancel();
        }
        setHeadTitle("手动模式");
    }

    /**
     * With a pattern chosen, restores its strength and full length and resends its parameters as a
     * command 11. With no pattern, it only redraws total_time and sets flag so temperature polling
     * can run.
     */
    private void stop(boolean m_flag) {
        if (pattern_position != 0) {
            LogUtil.d("log", "强度" + pattern_bean.getImpulseStrength());
            viewBinding.seekbar.setProgress(pattern_bean.getImpulseStrength());
            viewBinding.seekbarProgress.setText(pattern_bean.getImpulseStrength() + "");

            showTime((int) pattern_total_time);

            bluetoothHelp.send(11, 0, pattern_bean);
        } else {
            showTime((int) total_time);
            flag = true;
        }
    }

    /**
     * Draws the time and builds, but does not start, a new countdown of that many seconds. Callers
     * that want it running call cdtimer.start afterwards.
     */
    private void showTime(int time) {
        int minute = time / 60;
        int second = time % 60;
        // Formats as mm:ss with zero padding, so 125 becomes "02:05" and 600 becomes "10:00".
        viewBinding.time.setText((minute > 9 ? "" : "0") + minute + ":" + (second > 9 ? "" : "0") + second);
        //倒计时
        CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125 000 ms left gives 2 minutes and 5 seconds, shown as "02:05".
                int minute = (int) (millisUntilFinished / 60000L);
                int second = (int) (millisUntilFinished % 60000 / 1000);//秒
                viewBinding.time.setText((minute > 9 ? "" : "0") + minute + ":" + (second > 9 ? "" : "0") + second);
            }

            @Override
            public void onFinish() {
                // On reaching zero, the buttons go back to their start state and the pattern
                // parameters are resent through stop.
                Log.d("log", "onFinish:计时结束");
                viewBinding.bt.setText("开 始");
                btnState = 1;
                viewBinding.bt2.setClickable(false);
                viewBinding.bt2.setEnabled(false);

                //调取停止的方法
                stop(flag);
                endTime = System.currentTimeMillis();
                // beginTime is still above 0 only when a run was started and neither a stop reply
                // nor an upload cleared it. Clearing it here makes the rating dialog appear once
                // per run.
                if (beginTime > 0) {
                    beginTime = 0;
                    showDialog();
                }
            }
        };
        cdtimer = timer;
    }

    public void btnClickable() {
        viewBinding.bt.setClickable(true);
        viewBinding.bt.setEnabled(true);
    }

    /**
     * Sets the clickable and enabled state of the main and second buttons together.
     */
    public void btnSetClickable(boolean bt, boolean bt2, boolean autoAndManual) {
        viewBinding.bt.setClickable(bt);
        viewBinding.bt.setEnabled(bt);
        viewBinding.bt2.setClickable(bt2);
        viewBinding.bt2.setEnabled(bt2);
    }

    private AlertDialog dialog;

    private int ratingBar_Count = 0;

    private void showDialog() {
        View rootView = null;
        // A fresh layout is inflated on every call, but it is attached only when the dialog is
        // first built. Later calls re-show the same dialog with its earlier contents.
        rootView = LayoutInflater.from(this).inflate(R.layout.cure_dialog, null, false);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setView(rootView);
            // Not cancelable, so the dialog closes only through its own button or its close icon.
            dialog.setCancelable(false);
            dialog.show();

            // 透明色
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);

            //dialog弹框大小
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is fixed at 600 pixels; the height wraps its content.
            params.width = 600;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);


            ImageView close = rootView.findViewById(R.id.close);
            RatingBar rc_rate = rootView.findViewById(R.id.rc_rate);
            Button btn = rootView.findViewById(R.id.btn);
            EditText edt = rootView.findViewById(R.id.et_input);
            //评分星级

            rc_rate.setClickable(true);
            // Ratings move in whole stars only.
            rc_rate.setStepSize(RatingBar.StepSize.Full);

            rc_rate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    Log.d("log", "RatingBar-Count=" + RatingCount);

                    // Stores the rating truncated to an int.
                    ratingBar_Count = (int) RatingCount;

                }
            });

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The submit button saves the typed remark before dismissing; the close icon
                    // dismisses without saving it.
                    remark = edt.getText().toString();
                    dialog.dismiss();

                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
    }

    @Override
    public void getPattenListResult(List<TmsDataBean> data) {
        spinner_list.add("无模式");
        pattern_list.addAll(data);
        for (TmsDataBean patterns : pattern_list) {
            spinner_list.add(patterns.getName());
        }
        for (TmsDataBean patterns : pattern_list) {
            modelId_list.add(patterns.getId());
        }


        spinner_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinner_list);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.spinner.setAdapter(spinner_adapter);
        //获取当前选择项的索引
        if (getType().equals(PLAN)) {
            // In plan mode, the plan's model id is looked up and shifted by one. An id not in the
            // list gives -1, which selects position 0 ("无模式"), and the spinner is then locked.
            int planModel = modelId_list.indexOf(getModelId());
            viewBinding.spinner.setSelection(planModel + 1, true);
            viewBinding.spinner.setEnabled(false);
            viewBinding.spinner.setClickable(false);
        }
    }

    @Override
    public void commitTherapyDataSuccess() {
        beginTime = 0;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and the polling Timer, clears flag and closes the Bluetooth link
        // before the activity goes away, so no tick or poll touches the destroyed views.
        if (cdtimer != null) {
            cdtimer.cancel();
            cdtimer = null;
        }
        if (timers != null) {
            timers.cancel();
        }
        flag = false;
        if (bluetoothHelp != null) {
            bluetoothHelp.close();
        }
        super.onDestroy();
    }
}
