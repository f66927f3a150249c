/*
 * Runs one treatment session for a Bluetooth stimulation device: it connects by MAC address, opens
 * notifications, asks the presenter for the stored parameters, then sends a query to the device.
 * Incoming notifications are joined into hex frames, checked by CRC and dispatched by function
 * code in DataTreating, which updates the shared TesDataBean, the seekbars, the two pages
 * (parameter settings and treatment) and runningStatus. Button and seekbar handlers send commands
 * built from that same bean, and the device's reply, not the tap, moves the screen into running,
 * paused or stopped state. A stored TesCureData record and beginTime let a session started earlier
 * be picked up again after reconnecting. Sessions that are stopped after at least a minute, or
 * that run to the end of the countdown, are submitted through the presenter.
 */
package com.example.huayitms.ui.cure;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.huayitms.R;
import com.example.huayitms.bean.TesDataBean;
import com.example.huayitms.bean.litepaldata.TesCureData;
import com.example.huayitms.contract.TesCureContract;
import com.example.huayitms.databinding.ActivityTescureBinding;
import com.example.huayitms.ui.dialog.ConfirmDialog;
import com.example.huayitms.ui.view.RatingBar;
import com.example.huayitms.ui.view.SeekBarView;
import com.example.huayitms.ui.view.SlideDialog;
import com.example.huayitms.utils.BluetoothHelp;
import com.example.huayitms.utils.BluetoothHelpFastBle;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;
import com.example.huayitms.utils.LocationUtils;
import com.example.huayitms.utils.NoDoubleClickListener;
import com.example.huayitms.utils.TesDeviceUtil;
import com.example.huayitms.utils.VersionUtil;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.mvp.MvpActivity;
import com.example.mvplibrary.network.utils.DateUtil;
import com.example.mvplibrary.network.utils.KLog;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

/**
 * Most state lives in fields shared by the BLE callbacks, the click handlers and DataTreating.
 * bean, runningStatus, autoOrmoudel and cdtimer must stay in step with the device, because each
 * later reply is read against them.
 */
public class TESCureActivity extends MvpActivity<TesCureContract.MyPresenter, ActivityTescureBinding>
        implements TesCureContract.ImView {
    /**
     * Type value for which CureInit skips its parameter setup and its initial parameter send.
     */
    public static final String PLAN = "plan";
    /**
     * Address text from the location handler, replaced by the stored record's address when
     * reconnection resumes a session. It is sent with every therapy upload and saved into each new
     * TesCureData.
     */
    private String address;
    private static final String TYPE = "type";
    /**
     * Parameter set carried by every send. The presenter result replaces it wholesale (the cure ID
     * is kept), seekbars and pickers edit it, and device frames overwrite parts of it.
     */
    private TesDataBean bean;
    /**
     * Display texts for the current mode and channel. Their defaults equal entry 0 of modelList
     * and channelList, and setModelData joins them into the summary line.
     */
    private String modelTxt = "直流";
    private String channelTxt = "通道1";
    /**
     * Generated again on each fresh start and saved into the TesCureData record when the device
     * confirms the start.
     */
    private String cureId;
    /**
     * Newest stored session record, read by startInit. When it is null, reconnection can only show
     * the interrupt dialog.
     */
    private TesCureData cureData;
    /**
     * Set only when the presenter returns no parameters; CureInit then opens the settings page
     * with the first-use notice.
     */
    private boolean isFirst;

    /**
     * Epoch milliseconds. A beginTime of 0 means there is no session to report, and
     * commitTherapyDataSuccess puts it back to 0.
     */
    private long beginTime, endTime;
    /**
     * Whole-star rating from the dialog; it stays 0 when the user never touches the stars.
     */
    private int ratingBar_Count = 0;
    private String remark;

    /**
     * 0 stopped, 1 running, 2 paused, 3 running again after a pause. Device replies and the
     * countdown's onFinish set it, and the button handlers read it to pick the command.
     */
    private int runningStatus = 0;
    private AlertDialog dialog;
    private AlertDialog abnormalDialog;
    private View view, abnormalDialogView;

    /**
     * Countdown built by showTime but not started there; callers start it separately, usually
     * after DELAYED.
     */
    private CountDownTimer cdtimer;
    /**
     * Seconds left at the last tick. It is copied into the bean's remaining time when a pause is
     * confirmed.
     */
    private double remainder_time;

    /**
     * Holds only the most recently scheduled task, because each schedule call overwrites it.
     * onDestroy cancels just that one.
     */
    private ScheduledFuture scheduledFuture1 = null;
    /**
     * True only when a resumed stored session carries a non-"0" plan ID. It then blocks switching
     * back to the settings page.
     */
    private boolean isPlan = false;
    private boolean isReconnection = false;

    /**
     * 0 while the settings page is shown (setModel), 1 while the treatment page is shown
     * (setCure).
     */
    private int autoOrmoudel = 0;
    /**
     * Indexes into modelList and channelList, kept equal to the bean and updated from "10" frames.
     */
    private int model = 0;
    private int channel = 0;

    /**
     * Last values reported by the seekbars. Each "10" frame compares the device values with these
     * and moves a seekbar only when they differ.
     */
    private int stimulusIntensityProgress;
    private int seriesPulseFreqProgress;
    private int timeProgress;

    /**
     * Plan ID sent with the uploads from the rating dialog. It comes from the launch extra, or
     * from the stored record when a plan session is resumed.
     */
    private String planID = "0";
    private LocationClient mLocationClient;
    private BluetoothHelpFastBle bluetoothHelp;
    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Filled by initData. A list position is the mode or channel number stored in the bean.
     */
    private List<String> channelList = new ArrayList<>();
    private List<String> modelList = new ArrayList<>();

    /**
     * Milliseconds to wait before starting the countdown after a start or resume reply.
     */
    private final int DELAYED = 300;

    @Override
    protected ActivityTescureBinding getViewBinding() {
        // Inflates the page into the base activity's root and attaches it there (third argument
        // true), below the header that isExistHead enables.
        return ActivityTescureBinding.inflate(getLayoutInflater(), baseBinding.getRoot(), true);
    }

    @Override
    protected TesCureContract.MyPresenter createPresenter() {
        return new TesCureContract.MyPresenter();
    }

    /**
     * Each argument goes into an extra whose key the matching getter reads back. Getters return ""
     * or 0 when an extra is missing, so the key spellings here and in the getters must stay
     * identical.
     */
    public static void start(Activity activity, String type, String avator, String Nickname, String device_pic,
                             String device_name, String mac_address, int devId,
                             int goodsId, int userID, int planId) {
        Intent intent = new Intent(activity, TESCureActivity.class);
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
        activity.startActivity(intent);
    }

    /**
     * All getters below follow the same pattern: they read one launch extra and fall back to "" or
     * 0 when it is absent.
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

    /**
     * This user ID feeds the cure ID hash, the ownership check in reconnection and every upload.
     */
    private int getUserId_2() {//用户
        if (getIntent().hasExtra("userID")) {
            return getIntent().getIntExtra("userID", 0);
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cure;
    }

    @Override
    protected boolean isExistHead() {
        return true;
    }

    /**
     * Builds the executor, the frame buffer and the bean before connecting, because the BLE
     * callbacks use them. The chain is connect, then open notifications 500 ms after success, then
     * startInit 500 ms after that, then a presenter query, then a device query whose reply lands
     * in DataTreating.
     */
    @Override
    public void initView() {
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // Six core threads run the delayed steps: opening notifications, startInit, the delayed
        // parameter send and the countdown starts. It is shut down in onDestroy.
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);
        // Android marks a view clickable even when the listener is null, so this overlay takes
        // taps until getTESDeviceListResult hides it.
        viewBinding.view.setOnClickListener(null);
        // The buffer must exist before the first notification arrives in onCharacteristicChanged.
        sb = new StringBuilder();
        bean = new TesDataBean();
        // Keeps the screen on for the whole session; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this, R.drawable.top_bg));
        // The location client reports the address through handler, which stops the client after
        // the first result.
        mLocationClient = new LocationUtils().getInit(this, handler, null);
        mLocationClient.start();
        bluetoothHelp = new BluetoothHelpFastBle(this, new BluetoothHelpFastBle.BleCallback() {
            @Override
            public void onStartConnect() {
                LogUtil.d("log==", "开始连接");
                // The header's right-side text doubles as the connection status display in these
                // callbacks.
                getHeadLayout().setRightText("开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                getHeadLayout().setRightText("连接失败");
                LogUtil.d("log==", "连接失败");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
                LogUtil.d("log==", "连接成功");
                getHeadLayout().setRightText("连接成功");
                // Notifications are opened 500 ms after connecting, from the executor.
                scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothHelp.openNotify();
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device,
                                       BluetoothGatt gatt, int status) {
                // Only disconnects the app did not ask for show the dialog. Confirming closes the
                // page, and the close callback does nothing.
                if (!isActiveDisConnected) {
                    getHeadLayout().setRightText("连接中断");
                    ConfirmDialog confirmDialog = new ConfirmDialog(TESCureActivity.this, "温馨提示",
                            "通讯异常，点击确认将退出界面，请检查设备后再重连。",
                            "确定", new ConfirmDialog.OnSelectListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onAgree() {
                            finish();
                        }
                    });
                    confirmDialog.show();
                }
            }

            @Override
            public void onNotifySuccess() {
                LogUtil.d("log==", "打开通知成功！");
                // startInit waits another 500 ms, so the status query goes out only after
                // notifications work; its reply arrives as a notification.
                scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        startInit();
                    }
                }, 500, TimeUnit.MILLISECONDS);

            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtil.d("log==", "打开通知失败！");

            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Hex text is collected across notifications until it starts with 55aa and ends
                // with 55bb. Both markers are matched as lowercase text. Anything before the
                // first byte-aligned 55aa is dropped.
                sb.append(ByteUtils.bytesToHex2(data));
                int head = sb.indexOf("55aa");
                // A match at an odd index would straddle the hex text of two bytes. For example, a
                // match at index 3 makes the search go on from index 4.
                while (head > 0 && head % 2 != 0) {
                    head = sb.indexOf("55aa", head + 1);
                }
                // A head of 0 means the buffer already starts on a marker and is left as it is.
                if (head > 0) {
                    sb.delete(0, head);
                } else if (head < 0) {
                    // With no marker, only the last two hex characters are kept, so a "55" at the
                    // end can pair with an "aa" at the start of the next notification. max(0, …)
                    // handles buffers shorter than two characters.
                    sb.delete(0, Math.max(0, sb.length() - 2));
                }
                if (sb.toString().startsWith("55aa") && sb.toString().endsWith("55bb")) {
                    // The byte at hex chars 4-6, plus 4, gives the whole frame length in bytes.
                    // For example, 0x0c gives 16 bytes, which is 32 hex chars. A longer buffer
                    // is dropped without parsing, and a shorter one waits for more data.
                    int messageLength = Integer.valueOf(sb.substring(4, 6), 16) + 4;
                    if (messageLength == sb.length() / 2) {
                        DataTreating(sb.toString());
                    }
                    // The buffer is emptied once it reaches the frame length, whether it was
                    // parsed or not.
                    if (messageLength <= sb.length() / 2) {
                        sb.delete(0, sb.length());
                    }
                }
            }
        });
        // When Bluetooth is off nothing connects here; onActivityResult connects once the enable
        // request returns OK.
        if (BleManager.getInstance().isBlueEnable()) {
            bluetoothHelp.connect(getMacAddress());
        }
    }

    @Override
    public void initEvent() {
        // One button covers start, pause and resume, chosen by runningStatus. The label and the
        // state change only when the device's "20" or "21" reply arrives.
        viewBinding.bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (runningStatus == 0) {//开始
                    // The cure ID is the CRC text of the user ID's hex joined with the CRC text of
                    // the current time's hex. Each length argument is the hex length over two; for
                    // user 26 the hex is "1a", which gives 1.
                    String lg = Long.toHexString(System.currentTimeMillis());
                    String ag = Integer.toHexString(getUserId_2());
                    cureId = CRC16Util.getCrc2(CRC16Util.calcCRC(ag, 0, ag.length() / 2)) +
                            CRC16Util.getCrc2(CRC16Util.calcCRC(lg, 0, lg.length() / 2));
                    // The ID is set on the bean before the start command goes out. reconnection
                    // later matches it against hex characters 10 to 18 of a query reply.
                    bean.setCureId(cureId);
                    LogUtil.d("log", "CureId ==" + cureId);
                    bluetoothHelp.send(20, 0, bean);
                } else if (runningStatus == 1 || runningStatus == 3) {//暂停
                    // Pause sends no payload; the "21" reply cancels the countdown and stores the
                    // remaining seconds.
                    bluetoothHelp.send(21, 0, null);
                } else if (runningStatus == 2) {//继续
                    // Resuming sends command 20 again. The "20" reply sees status 2 and sets 3
                    // instead of opening a new session, so beginTime and the stored record are
                    // kept.
                    bluetoothHelp.send(20, 0, bean);
                }
            }
        });

        viewBinding.bt2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Stop is refused only while stopped; a paused session can be stopped.
                if (runningStatus == 0) {
                    showMsg("请先开始治疗！");
                    return;
                }
                bluetoothHelp.send(22, 0, null);
            }
        });


        // This tab never switches pages itself. The treatment page appears when the device
        // confirms a start, or through setCure from a "10" frame or a restored session.
        viewBinding.auto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (autoOrmoudel == 1) {//已在治疗界面
                    return;
                } else {
                    showMsg("请设置好参数后点击开始按钮！");
                }
            }
        });
        // Going back to settings is blocked while running (1 or 3) or in a plan, but allowed while
        // paused. It then sends command 1 with the bean, whose interface field setModel has just
        // set to 1.
        viewBinding.patternSettings.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (autoOrmoudel == 0) {//已在参数设置界面
                    return;
                } else if (runningStatus == 1 || runningStatus == 3) {//判断是否在开始治疗状态
                    showMsg("请先停止治疗，才能操作！");
                    return;
                } else {
                    if (isPlan) {//判断是否是计划
                        showMsg("治疗计划状态不能够重新选择模式！");
                        return;
                    }
                    setModel();//切换界面
                    bluetoothHelp.send(1, 0, bean);
                }

            }
        });
        viewBinding.rlPattern.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SlideDialog slideDialog = new SlideDialog(TESCureActivity.this, modelList, false, false, 5);
                slideDialog.setOnSelectClickListener(new SlideDialog.OnSelectListener() {
                    @Override
                    public void onAgree(String txt, int pos) {
                        // The picked position is stored as the mode number. Positions 0 and 4 hide
                        // the frequency row, and the new parameters go to the device at once with
                        // command 1.
                        model = pos;
                        modelTxt = txt;
                        viewBinding.tvPattern.setText(txt);
                        bean.setModel(pos);
                        if (pos == 0 || pos == 4) {
                            viewBinding.llSeriesPulseFreq.setVisibility(View.GONE);
                        } else {
                            viewBinding.llSeriesPulseFreq.setVisibility(View.VISIBLE);
                        }
                        bluetoothHelp.send(1, 0, bean);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                slideDialog.show();
            }
        });
        viewBinding.rlChannel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SlideDialog slideDialog = new SlideDialog(TESCureActivity.this, channelList,
                        false, false, 3);
                slideDialog.setOnSelectClickListener(new SlideDialog.OnSelectListener() {
                    @Override
                    public void onAgree(String txt, int pos) {
                        // The channel position is stored as the channel number and sent with
                        // command 1 right away.
                        viewBinding.tvChannel.setText(txt);
                        channel = pos;
                        channelTxt = txt;
                        bean.setChannel(pos);
                        bluetoothHelp.send(1, 0, bean);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                slideDialog.show();
            }
        });
        //刺激强度
        viewBinding.seekbarStimulusIntensity.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                // The label shows a tenth of the progress, so p = -6 shows "-0.6", while the bean
                // keeps the raw step value.
                stimulusIntensityProgress = p;
                viewBinding.stimulusIntensityProgress.setText(String.valueOf(p / 10.0));
                bean.setStrength(p);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Only SeekBarView's onChange callback sends the parameters. Plain progress changes just
        // update the cache and the bean.
        viewBinding.seekbarStimulusIntensity.setOnBtnChangeListener(new SeekBarView.OnBtnChangeListener() {
            @Override
            public void onChange(int p) {
                bluetoothHelp.send(1, 0, bean);
            }
        });
        //系列脉冲频率
        viewBinding.seekbarSeriesPulseFreq.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                // Frequency is shown and stored unscaled, in the 1 to 200 range set in initData.
                seriesPulseFreqProgress = p;
                viewBinding.seriesPulseFreqProgress.setText(String.valueOf(p));
                bean.setFreq(p);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewBinding.seekbarSeriesPulseFreq.setOnBtnChangeListener(new SeekBarView.OnBtnChangeListener() {
            @Override
            public void onChange(int p) {
                bluetoothHelp.send(1, 0, bean);
            }
        });
        //时间
        viewBinding.seekbarTime.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                // Progress is minutes. The clock text pads single digits, so 5 shows "05:00" and
                // 12 shows "12:00".
                timeProgress = p;
                viewBinding.timeProgress.setText(String.valueOf(p));
                bean.setTime(p);
                viewBinding.time.setText((p > 9 ? "" : "0") + p + ":00");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewBinding.seekbarTime.setOnBtnChangeListener(new SeekBarView.OnBtnChangeListener() {
            @Override
            public void onChange(int p) {
                bluetoothHelp.send(1, 0, bean);
            }
        });

    }

    /**
     * Builds the summary line shown on the treatment page. For example, mode "正弦波", channel "通道1"
     * and frequency 50 give "正弦波/通道1/刺激频率50", while modes 0 and 4 leave out the frequency part.
     */
    private void setModelData() {
        String channel = model == 0 || model == 4 ? "" :
                "/刺激频率" + bean.getFreq();
        String text = modelTxt + "/" + channelTxt + channel;
        viewBinding.textModelIntroduction.setText(text);
    }

    @Override
    public void initData() {
        Glide.with(this).load(getAvator())
                .error(R.drawable.img_head_default).into(viewBinding.civHead);
        Glide.with(this).load(getDevicePic()).into(viewBinding.deviceImg);
        viewBinding.tvName.setText(getNickname());
        viewBinding.tvDeviceName.setText(getDeviceName());
        planID = String.valueOf(getPlanId());
        viewBinding.seekbarStimulusIntensity.setTitle("刺激强度");
        viewBinding.seekbarSeriesPulseFreq.setTitle("刺激频率");
        viewBinding.seekbarTime.setTitle("治疗时长");

        // Strength runs from -20 to 20 in steps of 2. Device frames carry it offset by 20, which
        // the parsing code subtracts.
        viewBinding.seekbarStimulusIntensity.setSeekbarMax(20);
        viewBinding.seekbarStimulusIntensity.setSeekbarMin(-20);
        viewBinding.seekbarStimulusIntensity.setStep(2);

        viewBinding.seekbarSeriesPulseFreq.setSeekbarMax(200);
        viewBinding.seekbarSeriesPulseFreq.setSeekbarMin(1);

        viewBinding.seekbarTime.setSeekbarMax(60);
        viewBinding.seekbarTime.setSeekbarMin(1);

        viewBinding.seekbarStimulusIntensity.setClickableFalse();
        viewBinding.seekbarSeriesPulseFreq.setClickableFalse();
        viewBinding.seekbarTime.setClickableFalse();

        channelList.add("通道1");
        channelList.add("通道2");
        channelList.add("通道1加通道2");

        modelList.add("直流");
        modelList.add("正弦波");
        modelList.add("方波");
        modelList.add("噪声波");
        modelList.add("伪刺激");
    }

    private StringBuilder sb;

    /**
     * Shows the treatment page: it hides the parameter cards and resets the clock to the full
     * duration. Setting interface 2 and appPage "02" means a "10" frame that reports page 02 does
     * not run this again.
     */
    private void setCure() {
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.cardViewParameter2.setVisibility(View.GONE);
        viewBinding.cardViewPattern.setVisibility(View.GONE);
        viewBinding.cardViewChannel.setVisibility(View.GONE);
        viewBinding.bt.setVisibility(View.VISIBLE);
        viewBinding.patternSettings.setTextColor(
                getResources().getColor(R.color.gray66, null));
        viewBinding.auto.setTextColor(
                getResources().getColor(R.color.app_theme_color, null));
        setHeadTitle("我的治疗");
        autoOrmoudel = 1;
        setModelData();
        viewBinding.modelIntroduction.setVisibility(View.VISIBLE);
        // The full duration in seconds, for example 15 minutes gives 900 and shows "15:00". This
        // builds a new countdown that is not started.
        showTime(bean.getTime() * 60);
        bean.setmInterface(2);
        appPage = "02";

    }

    /**
     * Shows the settings page with all parameter cards. The frequency row is hidden for modes 0
     * and 4, and the bean interface and appPage become 1 and "01".
     */
    private void setModel() {
        viewBinding.cardViewTime.setVisibility(View.VISIBLE);
        viewBinding.cardViewParameter2.setVisibility(View.VISIBLE);
        viewBinding.cardViewPattern.setVisibility(View.VISIBLE);
        viewBinding.cardViewChannel.setVisibility(View.VISIBLE);
        viewBinding.bt.setVisibility(View.VISIBLE);

        viewBinding.auto.setTextColor(
                getResources().getColor(R.color.gray66, null));
        viewBinding.patternSettings.setTextColor(
                getResources().getColor(R.color.app_theme_color, null));
        setHeadTitle("选择模式");
        autoOrmoudel = 0;
        if (bean.getModel() == 0 || bean.getModel() == 4) {
            viewBinding.llSeriesPulseFreq.setVisibility(View.GONE);
        } else {
            viewBinding.llSeriesPulseFreq.setVisibility(View.VISIBLE);
        }
        viewBinding.modelIntroduction.setVisibility(View.GONE);
        bean.setmInterface(1);
        appPage = "01";
    }

    /**
     * Shows the given seconds as mm:ss and builds, but does not start, a countdown of that length;
     * for example, 125 shows "02:05". Every caller either starts cdtimer later or leaves it idle
     * until a start reply.
     */
    private void showTime(int time) {
        int m = time / 60;
        int s = time % 60;
        viewBinding.time.setText((m > 9 ? "" : "0") + m + ":" + (s > 9 ? "" : "0") + s);
        cdtimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 125000 ms left: 125000 / 60000 gives 2 minutes, and 5000 / 1000 gives 5
                // seconds.
                int m = (int) (millisUntilFinished / (1000 * 60));
                int s = (int) (millisUntilFinished % (1000 * 60)) / 1000;
                viewBinding.time.setText((m > 9 ? "" : "0") + m + ":" + (s > 9 ? "" : "0") + s);
                // Whole seconds left; a pause confirmation copies this into the bean.
                remainder_time = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {//计时完成
                KLog.d("log", "onFinish:计时结束");
                viewBinding.bt.setText("开 始");
                runningStatus = 0;
                endTime = System.currentTimeMillis();
                int time = bean.getTime();
                viewBinding.time.setText((time > 9 ? "" : "0") + time + ":00");
                viewBinding.bt2.setVisibility(View.GONE);
                if (beginTime > 0) {
                    showDialog();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the Bluetooth enable prompt returns OK, this connects unless the device is already
        // connected.
        if (requestCode == BluetoothHelp.REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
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

    @Override
    public void getTESDeviceListResult(TesDataBean item) {
        String id = bean.getCureId();
        if (item != null) {
            bean = item;
            bean.setCureId(id);
        } else {
            isFirst = true;
        }
        isReconnection = true;
        bluetoothHelp.send(0, 0, bean);
        viewBinding.view.setVisibility(View.GONE);
    }


    /**
     * Runs on an executor thread once notifications are open. The newest stored record lets
     * reconnection recognise a session this app started before.
     */
    private void startInit() {
        cureData = LitePal.findLast(TesCureData.class);
        if (cureData != null) {
            bean.setCureId(cureData.getCureId());
            LogUtil.d("log==", "cureData==" + cureData.getCureId());
        } else {
            LogUtil.d("log==", "没有cureData");
        }
        mPresenter.queryTESDeviceList(getDevId(), getUserId_2());//查设备的状态
    }

    @Override
    public void commitTherapyDataSuccess() {
        beginTime = 0;
        LitePal.deleteAll(TesCureData.class);
    }

    /**
     * Runs when the device is stopped, or after the user confirms the interrupt dialog, and only
     * for non-plan launches. First use shows settings with a notice; otherwise the stored
     * parameters fill the treatment page. Either way the bean is sent with command 1 300 ms later.
     */
    private void CureInit() {
        if (!getType().equals("plan")) {
            if (isFirst) {
                setModel();
                ConfirmDialog confirmDialog = new ConfirmDialog(TESCureActivity.this,
                        "温馨提示",
                        "第一次使用，请先选择好参数后再点击开始按钮开始治疗哦，我们在我的治疗中为您保存了上次治疗参数(治疗满一分钟才保存)。保存过治疗参数后，下次将直接进入我的治疗界面。", "确定",
                        null);
                confirmDialog.show();
            } else {
                setCureData();
            }
            scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                @Override
                public void run() {
                    bluetoothHelp.send(1, 0, bean);
                }
            }, 300, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Copies the bean into the seekbars, labels and frequency row visibility, then switches to the
     * treatment page.
     */
    private void setCureData() {//同步设备的参数
        viewBinding.seekbarStimulusIntensity.setSeekbarProgress(bean.getStrength());
        viewBinding.seekbarSeriesPulseFreq.setSeekbarProgress(bean.getFreq());
        viewBinding.seekbarTime.setSeekbarProgress(bean.getTime());
        model = bean.getModel();
        channel = bean.getChannel();
        modelTxt = TesDeviceUtil.modeToTxt(model);
        channelTxt = TesDeviceUtil.channelToTxt(channel);
        viewBinding.tvPattern.setText(modelTxt);
        viewBinding.tvChannel.setText(channelTxt);
        if (model == 0 || model == 4) {
            viewBinding.llSeriesPulseFreq.setVisibility(View.GONE);
        } else {
            viewBinding.llSeriesPulseFreq.setVisibility(View.VISIBLE);
        }
        setCure();//设置成治疗界面
    }

    /**
     * 设备返回查询指令，重连指令，判断运行状态进行操作，同时监听停止指令
     *
     * @param s
     * @param watch 1 ==开始查看 2 == 暂停查看 3== 暂停后开始
     */
    private void reconnection(String s, int watch) {
        // Without a stored record there is no way to tell whose session is running, so only the
        // interrupt dialog is shown.
        if (cureData != null) {
            // The session is resumed only if the device reports a non-zero ID, the stored record
            // belongs to this user and the IDs match. Otherwise one of the two dialogs below is
            // shown.
            if (!"00000000".equals(s.substring(10, 18)) &&//设备数据不为0
                    cureData.getUserID().equals(String.valueOf(getUserId_2()))) {//是本人
                LogUtil.d("log==", "reconnection:CureId " + cureData.getCureId() + "---" + s.substring(10, 18));
                if (cureData.getCureId().equals(s.substring(10, 18))) {//是本人的数据
                    // Query-reply layout in hex characters: 10-18 ID, 18-22 strength, 22-26
                    // frequency, 26-30 minutes, 30-32 mode, 32-34 channel, 34-36 interface, 36-38
                    // running state, 38-42 remaining seconds. Multi-byte fields pass through
                    // CRC16Util.getString2 before hex parsing.
                    int strength = Integer.valueOf(CRC16Util.getString2(s.substring(18, 22)), 16);//刺激强度
                    int freq = Integer.valueOf(CRC16Util.getString2(s.substring(22, 26)), 16);//刺激频率
                    int time = Integer.valueOf(CRC16Util.getString2(s.substring(26, 30)), 16);//总共时间
                    int model = Integer.valueOf(CRC16Util.getString2(s.substring(30, 32)), 16);//刺激波形
                    int connel = Integer.valueOf(CRC16Util.getString2(s.substring(32, 34)), 16);//刺激通道
                    int nterface = Integer.valueOf(CRC16Util.getString2(s.substring(34, 36)), 16);//运行界面
                    int running = Integer.valueOf(CRC16Util.getString2(s.substring(36, 38)), 16);//运行状态
                    int TimeRemaining = Integer.valueOf(CRC16Util.getString2(s.substring(38, 42)), 16);//剩余时间

                    LogUtil.d("log==", "查到运行数据");
                    LogUtil.d("log==", "总时间" + time + "分钟");
                    LogUtil.d("log==", "剩余时间" + TimeRemaining + "秒");
                    LogUtil.d("log==", "开始时间" + DateUtil.timeStamp2Date(cureData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                    LogUtil.d("log==", "强度" + (strength - 20) / 10.0);
                    LogUtil.d("log==", "频率" + freq);
                    LogUtil.d("log==", "刺激模式" + TesDeviceUtil.modeToTxt(model));
                    LogUtil.d("log==", "刺激通道" + TesDeviceUtil.channelToTxt(connel));
                    LogUtil.d("log==", "运行界面: 0 – 阻抗测量界面   1 – 参数设置界面  2 – 治疗运行界面>>" + nterface);
                    LogUtil.d("log==", "运行状态 0 - 停止 1 - 运行中 2 - 暂停>>" + running);
                    // Removes the offset of 20; a parsed 26 becomes 6, shown as 0.6.
                    bean.setStrength(strength - 20);
                    bean.setFreq(freq);
                    bean.setModel(model);
                    bean.setChannel(connel);
                    bean.setTime(time);
                    setCureData();
                    // The old countdown is cancelled before showTime replaces it with one of the
                    // remaining length.
                    if (cdtimer != null) {
                        cdtimer.cancel();
                        cdtimer = null;
                    }
                    showTime(TimeRemaining);
                    // A paused session keeps its remaining seconds in the bean, so the later "20"
                    // reply can rebuild the clock from them.
                    if (watch == 2) {
                        bean.setTime_remaining(TimeRemaining);
                    }
                    // Begin time, address and plan come from the stored record, so the one-minute
                    // rule and the upload cover the whole session, not just the part after
                    // reconnecting.
                    beginTime = cureData.getBeginTime();
                    address = cureData.getAddress();
                    viewBinding.bt2.setVisibility(View.VISIBLE);
                    // A plan ID of "0" means no plan.
                    if (!"0".equals(cureData.getPlanId())) {
                        isPlan = true;
                        planID = cureData.getPlanId();
                    }
                    // runningStatus takes the watch value (1, 2 or 3), and the countdown starts
                    // only for 1 and 3.
                    if (watch == 1) {
                        if (cdtimer != null) {
                            cdtimer.start();
                        }
                        viewBinding.bt.setText("暂 停");
                        runningStatus = 1;
                    } else if (watch == 2) {
                        viewBinding.bt.setText("开 始");
                        runningStatus = 2;
                    } else if (watch == 3) {
                        if (cdtimer != null) {
                            cdtimer.start();
                        }
                        viewBinding.bt.setText("暂 停");
                        runningStatus = 3;
                    }
                } else {
                    // Another ID is running on the device: cancelling closes the page, and
                    // confirming goes on to CureInit.
                    ConfirmDialog confirmDialog = new ConfirmDialog(TESCureActivity.this,
                            "温馨提示",
                            "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击取消按钮。",
                            "确定", new ConfirmDialog.OnSelectListener() {
                        @Override
                        public void onClose() {
                            finish();
                        }

                        @Override
                        public void onAgree() {
                            CureInit();
                        }
                    });
                    confirmDialog.show();
                }
            } else {
                // Reached when the device reports a zero ID or the stored record belongs to
                // another user.
                ConfirmDialog confirmDialog = new ConfirmDialog(TESCureActivity.this,
                        "温馨提示",
                        "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击取消按钮。",
                        "确定", new ConfirmDialog.OnSelectListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }

                    @Override
                    public void onAgree() {
                        // If the device's ID still matches the stored record, that record's
                        // session is uploaded with the end time set to now, no rating and plan
                        // "0", before CureInit runs.
                        if (!"00000000".equals(s.substring(10, 18)) &&//设备数据不为0
                                cureData.getCureId().equals(s.substring(10, 18))) {//是本人的数据
                            int strength = Integer.valueOf(CRC16Util.getString2(s.substring(18, 22)), 16);//刺激强度
                            int freq = Integer.valueOf(CRC16Util.getString2(s.substring(22, 26)), 16);//刺激频率
                            int time = Integer.valueOf(CRC16Util.getString2(s.substring(26, 30)), 16);//总共时间
                            int model = Integer.valueOf(CRC16Util.getString2(s.substring(30, 32)), 16);//刺激波形
                            int connel = Integer.valueOf(CRC16Util.getString2(s.substring(32, 34)), 16);//刺激通道
                            int nterface = Integer.valueOf(CRC16Util.getString2(s.substring(34, 36)), 16);//运行界面
                            int running = Integer.valueOf(CRC16Util.getString2(s.substring(36, 38)), 16);//运行状态
                            int TimeRemaining = Integer.valueOf(CRC16Util.getString2(s.substring(38, 42)), 16);//剩余时间

                            LogUtil.d("log==", "查到运行数据");
                            LogUtil.d("log==", "总时间" + time + "分钟");
                            LogUtil.d("log==", "剩余时间" + TimeRemaining + "秒");
                            LogUtil.d("log==", "开始时间" + DateUtil.timeStamp2Date(cureData.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
                            LogUtil.d("log==", "强度" + (strength - 20) / 10.0);
                            LogUtil.d("log==", "频率" + freq);
                            LogUtil.d("log==", "刺激模式" + TesDeviceUtil.modeToTxt(model));
                            LogUtil.d("log==", "刺激通道" + TesDeviceUtil.channelToTxt(connel));
                            LogUtil.d("log==", "运行界面: 0 – 阻抗测量界面   1 – 参数设置界面  2 – 治疗运行界面>>" + nterface);
                            LogUtil.d("log==", "运行状态 0 - 停止 1 - 运行中 2 - 暂停>>" + running);
                            beginTime = cureData.getBeginTime();
                            endTime = System.currentTimeMillis();
                            mPresenter.commitTherapyData(cureData.getGoodsId(),
                                    cureData.getDevId(), cureData.getUserID(),
                                    String.valueOf(beginTime), String.valueOf(endTime),
                                    cureData.getAddress(), "", "", String.valueOf(strength - 20),
                                    String.valueOf(freq), String.valueOf(time), String.valueOf(model),
                                    String.valueOf(connel), "0");
                        }
                        CureInit();
                    }
                });
                confirmDialog.show();
            }

        } else {
            // No stored record: same choice, with no upload.
            ConfirmDialog confirmDialog = new ConfirmDialog(TESCureActivity.this,
                    "温馨提示",
                    "检测到设备正在运行！点击确认按钮治疗将中断，不想中断治疗请点击取消按钮。",
                    "确定", new ConfirmDialog.OnSelectListener() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onAgree() {
                    CureInit();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Local runningStatus as text via CRC16Util.getCrc1, recomputed for each "10" frame and
     * compared with the device's state.
     */
    String deviceRunningStatus = "00";
    /**
     * Page last shown here, "01" for settings and "02" for treatment; it stays "" until one is
     * shown.
     */
    private String appPage = "";

    /**
     * Takes one complete frame from onCharacteristicChanged. The CRC is computed with arguments 2
     * and byte length minus 6 and compared with the four hex characters just before the trailing
     * 55bb. For a 16-byte frame that is calcCRC(value, 2, 10) against characters 24 to 28. Frames
     * that fail only log a message.
     */
    private void DataTreating(String value) {
        int length = value.length() / 2;
        String crc16 = CRC16Util.getCrc16(CRC16Util.calcCRC(value, 2, length - 6));
        String crcSpace = value.substring(value.length() - 8, value.length() - 4);
        if (crc16.equals(crcSpace)) {
            // Function "c0" is left out of the log and has no case in the switch.
            if (!"c0".equals(value.substring(6, 8))) {
                LogUtil.d("log", "收到数据: " + value);
            }
            // Hex characters 6-8 hold the function code, and 8-10 hold the result code for the
            // replies that check it.
            switch (value.substring(6, 8)) {//功能类型
                case "00"://查询命令
                    if ("00".equals(value.substring(8, 10))) {//查询成功
                        // Hex characters 36-38 of a successful query reply hold the running state:
                        // "00" goes to CureInit, and "01" to "03" go to reconnection with watch 1
                        // to 3. Any other value does nothing.
                        if ("00".equals(value.substring(36, 38))) {
                            LogUtil.d("log==", "设备停止");
                            CureInit();
                        } else if ("01".equals(value.substring(36, 38))) {//运行中
                            LogUtil.d("log==", "运行中");
                            reconnection(value, 1);
                        } else if ("02".equals(value.substring(36, 38))) {
                            LogUtil.d("log==", "暂停");
                            reconnection(value, 2);
                        } else if ("03".equals(value.substring(36, 38))) {
                            LogUtil.d("log==", "暂停后开始");
                            reconnection(value, 3);
                        }
                    } else if ("01".equals(value.substring(8, 10))) {//查询失败
                    }
                    break;
                case "01"://阻抗测量命令
                    if ("00".equals(value.substring(8, 10))) {//设置成功
                    } else if ("01".equals(value.substring(8, 10))) {//设置失败
                    }
                    break;
                case "10"://参数设置命令
                    // Parameter-frame layout in hex characters: 10-14 strength, 14-18 frequency,
                    // 18-22 minutes, 22-24 mode, 24-26 channel, 26-28 page, 28-30 running state,
                    // 30-34 remaining seconds.
                    String nowRunningStatus = value.substring(28, 30);//运行状态
                    deviceRunningStatus = CRC16Util.getCrc1(runningStatus);
                    int strength = (Integer.valueOf(CRC16Util.getString2(value.substring(10, 14)), 16)) - 20;//刺激强度
                    String nowAppPage = value.substring(26, 28);
                    int freq = Integer.valueOf(CRC16Util.getString2(value.substring(14, 18)), 16);//刺激频率
                    int time = Integer.valueOf(CRC16Util.getString2(value.substring(18, 22)), 16);//治疗时长
                    int model = Integer.valueOf(CRC16Util.getString2(value.substring(22, 24)), 16);//刺激模式
                    int channel = Integer.valueOf(CRC16Util.getString2(value.substring(24, 26)), 16);
                    // Seekbars move only when the device value differs from the cached progress,
                    // so unchanged frames leave the controls alone.
                    if (strength != stimulusIntensityProgress) {//强度
                        viewBinding.seekbarStimulusIntensity.setSeekbarProgress(strength);
                    }

                    if (freq != seriesPulseFreqProgress) {
                        viewBinding.seekbarSeriesPulseFreq.setSeekbarProgress(freq);
                    }

                    if (time != timeProgress) {//时间
                        viewBinding.seekbarTime.setSeekbarProgress(time);
                    }

                    // A mode or channel change from the device updates the field, the bean and the
                    // label together, so the next send repeats the device's value.
                    if (model != this.model) {//模式
                        this.model = model;
                        bean.setModel(model);
                        modelTxt = TesDeviceUtil.modeToTxt(this.model);
                        viewBinding.tvPattern.setText(modelTxt);
                        if (this.model == 0 || this.model == 4) {
                            viewBinding.llSeriesPulseFreq.setVisibility(View.GONE);
                        } else {
                            viewBinding.llSeriesPulseFreq.setVisibility(View.VISIBLE);
                        }
                    }

                    if (channel != this.channel) {
                        this.channel = channel;
                        bean.setChannel(channel);
                        channelTxt = TesDeviceUtil.channelToTxt(this.channel);
                        viewBinding.tvChannel.setText(channelTxt);
                    }

                    // The page follows the device: "01" shows settings, "02" shows treatment and
                    // "00" closes the page. setModel and setCure update appPage, so repeated
                    // frames do not switch again.
                    if (!nowAppPage.equals(appPage)) {
                        if (nowAppPage.equals("01")) {
                            setModel();
                            LogUtil.d("log", "设备切换到参数设置界面");
                        } else if (nowAppPage.equals("02")) {
                            LogUtil.d("log", "设备切换到治疗界面");
                            setCure();
                        } else if (nowAppPage.equals("00")) {
                            finish();
                        }
                    }

                    // These branches run only when the device's state differs from the local one,
                    // so a frame that repeats the current state changes nothing.
                    if (!deviceRunningStatus.equals(nowRunningStatus)) {//状态不同就执行
                        // State 03 restarts the countdown built by the last showTime, after
                        // DELAYED.
                        if ("03".equals(nowRunningStatus)) {//暂停后开始
                            if (cdtimer != null) {
                                scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        cdtimer.start();
                                    }
                                }, DELAYED, TimeUnit.MILLISECONDS);
                            }
                            viewBinding.bt.setText("暂 停");
                            runningStatus = 3;
                        } else if ("00".equals(nowRunningStatus)) {//停止
                            LogUtil.d("log", "设备点击停止");
                            if (cdtimer != null) {
                                cdtimer.cancel();
                            }
                            endTime = System.currentTimeMillis();
                            // Data is uploaded only for a session that was running or resumed
                            // (status 1 or 3), has a begin time and lasted at least 60 s. For
                            // example, 59 s elapsed takes the else branch, which clears the stored
                            // TesCureData rows instead.
                            if (runningStatus == 1 || runningStatus == 3) {
                                if ((endTime - beginTime) / 1000 >= 60 && beginTime > 0) {
                                    LogUtil.d("log", "时间大于60秒，上传数据");
                                    mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                                            String.valueOf(getDevId()), String.valueOf(getUserId_2()),
                                            String.valueOf(beginTime), String.valueOf(endTime),
                                            address, "", "",
                                            String.valueOf(bean.getStrength()),
                                            String.valueOf(bean.getFreq()), String.valueOf(bean.getTime()),
                                            String.valueOf(bean.getModel()), String.valueOf(bean.getChannel()), "0");
                                } else {
                                    LitePal.deleteAll(TesCureData.class);
                                }
                            }
                            // The clock goes back to the full duration with a fresh, unstarted
                            // countdown.
                            showTime(bean.getTime() * 60);
                            viewBinding.bt.setText("开 始");
                            runningStatus = 0;
                            viewBinding.bt2.setVisibility(View.GONE);
                        } else if ("01".equals(nowRunningStatus)) {//开始
                            // A start made on the device itself sets beginTime here and opens the
                            // treatment page if settings were shown.
                            beginTime = System.currentTimeMillis();
                            viewBinding.bt.setText("暂 停");
                            runningStatus = 1;
                            viewBinding.bt2.setVisibility(View.VISIBLE);
                            if (autoOrmoudel == 0) {
                                setCure();
                            }
                            if (cdtimer != null) {

                                scheduledFuture1 = mScheduledExecutorService.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        cdtimer.start();
                                    }
                                }, DELAYED, TimeUnit.MILLISECONDS);
                            }
                        } else if ("02".equals(nowRunningStatus)) {//暂停
                            if (cdtimer != null) {
                                cdtimer.cancel();
                            }
                            // Remaining seconds at hex characters 30-34; the clock is rebuilt from
                            // that value so a later resume counts down from it.
                            bean.setTime_remaining(Integer.valueOf(CRC16Util.getString2(value.substring(30, 34)), 16));
                            showTime(bean.getTime_remaining());
                            viewBinding.bt.setText("开 始");
                            runningStatus = 2;
                        }
                    }
                    break;
                case "20"://开始
                    if ("00".equals(value.substring(8, 10))) {//开始成功
                        showMsg("启动成功");
                        // A confirmed start while paused is a resume: status 3, and the clock is
                        // rebuilt from the stored remaining seconds.
                        if (runningStatus == 2) {//暂停开始
                            runningStatus = 3;
                            showTime(bean.getTime_remaining());
                        } else {//开始
                            if (autoOrmoudel == 0) {
                                setCure();
                            }
                            runningStatus = 1;
                            beginTime = System.currentTimeMillis();
                            // The stored record is what startInit and reconnection use to
                            // recognise this session after a reconnect. It is deleted after a
                            // successful upload or a stop under one minute.
                            TesCureData cureData = new TesCureData();
                            cureData.setBeginTime(beginTime);
                            cureData.setCureId(cureId);
                            cureData.setGoodsId(String.valueOf(getGoodsId()));
                            cureData.setDevId(String.valueOf(getDevId()));
                            cureData.setPlanId(String.valueOf(getPlanId()));
                            cureData.setUserID(String.valueOf(getUserId_2()));
                            cureData.setAddress(address);
                            cureData.setSubmit(false);
                            if (cureData.save()) {
                                LogUtil.d("log", "数据保存成功");
                            }
                        }
                        // Both start paths start the countdown after DELAYED.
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
                    } else if ("01".equals(value.substring(8, 10))) {//开始失败
                    }
                    break;
                case "21"://暂停
                    if ("00".equals(value.substring(8, 10))) {
                        if (cdtimer != null) {
                            cdtimer.cancel();
                        }
                        showMsg("暂停成功");
                        // Remaining seconds from the last tick; for example, a last tick at 125 s
                        // stores 125, and resuming shows "02:05".
                        bean.setTime_remaining((int) remainder_time);
                        viewBinding.bt.setText("开 始");
                        runningStatus = 2;
                    } else if ("01".equals(value.substring(8, 10))) {//暂停失败
                    }
                    break;
                case "22"://停止
                    if ("00".equals(value.substring(8, 10))) {
                        showMsg("停止成功");
                        endTime = System.currentTimeMillis();
                        // A stop confirmed by the device uses the same upload rule as a stop
                        // reported in a "10" frame.
                        if (runningStatus == 1 || runningStatus == 3) {
                            if ((endTime - beginTime) / 1000 >= 60 && beginTime > 0) {
                                LogUtil.d("log", "时间大于60秒，上传数据");
                                mPresenter.commitTherapyData(String.valueOf(getGoodsId()),
                                        String.valueOf(getDevId()), String.valueOf(getUserId_2()),
                                        String.valueOf(beginTime), String.valueOf(endTime), address,
                                        "", "", String.valueOf(bean.getStrength()),
                                        String.valueOf(bean.getFreq()), String.valueOf(bean.getTime()),
                                        String.valueOf(bean.getModel()), String.valueOf(bean.getChannel()), "0");
                            } else {
                                LitePal.deleteAll(TesCureData.class);
                            }
                        }
                        if (cdtimer != null) {
                            cdtimer.cancel();
                        }
                        // The stop resets the clock to the full duration and hides the stop
                        // button.
                        showTime(bean.getTime() * 60);
                        viewBinding.bt.setText("开 始");
                        runningStatus = 0;
                        viewBinding.bt2.setVisibility(View.GONE);
                    } else if ("01".equals(value.substring(8, 10))) {//停止失败
                    }
                    break;
                case "23":
                    // Reports whether the device found an error in the previous message; only the
                    // error case is shown to the user.
                    if ("00".equals(value.substring(8, 10))) {//无错误
                    } else if ("01".equals(value.substring(8, 10))) {//上一条消息有错误
                        showMsg("设备响应错误");
                    }
                    break;
            }
        } else {
            KLog.d("log", "handleMessage:返回的数据不正确");
        }
    }

    /**
     * Opens after the countdown finishes and cannot be dismissed by back or outside taps. Both
     * buttons upload the current bean values with planID: submit adds the rating and the remark,
     * and close sends them empty.
     */
    private void showDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.cure_dialog, null, false);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 276 dp width, with height wrapping the content.
        params.width = VersionUtil.dip2px(276, this);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        ImageView close = view.findViewById(R.id.close);
        RatingBar ratingBar = view.findViewById(R.id.rc_rate);
        Button btn = view.findViewById(R.id.btn);
        EditText editText = view.findViewById(R.id.et_input);
        ratingBar.setClickable(true);
        ratingBar.setStepSize(RatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float count) {
                // Step size Full, so the count is a whole number of stars.
                ratingBar_Count = (int) count;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = editText.getText().toString();
                mPresenter.commitTherapyData(String.valueOf(getGoodsId()), String.valueOf(getDevId()),
                        String.valueOf(getUserId_2()), String.valueOf(beginTime), String.valueOf(endTime), address,
                        String.valueOf(ratingBar_Count), remark, String.valueOf(bean.getStrength()),
                        String.valueOf(bean.getFreq()), String.valueOf(bean.getTime()), String.valueOf(bean.getModel()),
                        String.valueOf(bean.getChannel()), planID);
                dialog.dismiss();
                dialog = null;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.commitTherapyData(String.valueOf(getGoodsId()), String.valueOf(getDevId()), String.valueOf(getUserId_2()),
                        String.valueOf(beginTime), String.valueOf(endTime), address, "", "",
                        String.valueOf(bean.getStrength()), String.valueOf(bean.getFreq()), String.valueOf(bean.getTime()),
                        String.valueOf(bean.getModel()), String.valueOf(bean.getChannel()), planID);
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    /**
     * Each flag shows or hides one warning row. The button closes the dialog and the page.
     */
    private void showAbnormalDialog(boolean abnormal_1, boolean abnormal_2, boolean abnormal_3, boolean abnormal_4) {
        abnormalDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_abnormal, null, false);
        abnormalDialog = new AlertDialog.Builder(this).create();
        abnormalDialog.setView(abnormalDialogView);
        abnormalDialog.setCancelable(false);
        abnormalDialog.show();
        Window window = abnormalDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = VersionUtil.dip2px(276, this);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        Button btn = abnormalDialogView.findViewById(R.id.btn);
        LinearLayout abnormal1 = abnormalDialogView.findViewById(R.id.abnormal_1);
        LinearLayout abnormal2 = abnormalDialogView.findViewById(R.id.abnormal_2);
        LinearLayout abnormal3 = abnormalDialogView.findViewById(R.id.abnormal_3);
        LinearLayout abnormal4 = abnormalDialogView.findViewById(R.id.abnormal_4);
        if (abnormal_1) {
            abnormal1.setVisibility(View.VISIBLE);
        } else {
            abnormal1.setVisibility(View.GONE);
        }
        if (abnormal_2) {
            abnormal2.setVisibility(View.VISIBLE);
        } else {
            abnormal2.setVisibility(View.GONE);
        }
        if (abnormal_3) {
            abnormal3.setVisibility(View.VISIBLE);
        } else {
            abnormal3.setVisibility(View.GONE);
        }
        if (abnormal_4) {
            abnormal4.setVisibility(View.VISIBLE);
        } else {
            abnormal4.setVisibility(View.GONE);
        }
        btn.setOnClickListener(v -> {
            abnormalDialog.dismiss();
            finish();
        });
    }

    /**
     * 定位结果回调
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                address = (String) msg.obj;
                mLocationClient.stop();
                KLog.d("log", "地址：" + address);
            }
        }
    };

    @Override
    protected void onPause() {
        // Does nothing beyond the base class; the session keeps running while paused.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter here comes after super.onDestroy, so later presenter calls would
        // hit null.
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
            mLocationClient = null;
        }
        if (scheduledFuture1 != null) {
            // Cancels only the task in scheduledFuture1; earlier tasks are left to the executor
            // shutdown below.
            scheduledFuture1.cancel(true);
            scheduledFuture1 = null;
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
