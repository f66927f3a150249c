/*
 * Wraps the device's Bluetooth adapter for one activity: it asks the user to enable Bluetooth,
 * scans for devices and pairs or unpairs them, keeps a list of bonded devices, opens an RFCOMM
 * socket and writes hex-encoded command frames to it. System broadcasts about discovery and
 * bonding go to a BluetoothHelpCallback through an inner receiver, which exists only after
 * setBlueToothReceiver has been called. The expected order is to construct the helper, register
 * the callback, scan or pick a bonded device, connect, send, and finally close. Connection
 * progress reaches the caller as Handler messages carrying the constants declared in the class.
 */
package com.example.huayitms.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.example.huayitms.bean.TmsDataBean;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.base.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothHelp {


    /**
     * Obtained once in the constructor; every scan, bond and close method reads it without a null
     * check.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothSocket socket = null;
    /**
     * Set only by a successful connect and cleared by close; send writes nothing while it is null.
     */
    public ConnectedThread mConnectedThread;
    Activity activity;
    /**
     * Created and registered only by setBlueToothReceiver; close unregisters it only when it is
     * non-null.
     */
    private BluetoothReceiver bluetoothReceiver;
    private BluetoothHelpCallback callback;
    /**
     * Address of the device most recently passed to createOrRemoveBond with state 1, so the
     * receiver can tell that pairing request apart from others; volatile because the receiver
     * reads it on the main thread while the caller may write it from another thread.
     */
    private volatile String bondingAddress;
    /**
     * Cache of bonded devices that grows across getBondedDevice calls and shrinks when a bond is
     * removed; callers get this same instance, not a copy.
     */
    List<BluetoothDevice> list=new ArrayList<>();


    //搜索结果通知
    public class BluetoothReceiver extends BroadcastReceiver {

        /**
         * Runs on the main thread for each registered broadcast and forwards it to callback, which
         * setBlueToothReceiver assigns before registering, so it is already set when the first
         * broadcast arrives.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction(); // 得到action
            assert action != null;
            switch (action) {

                case BluetoothDevice.ACTION_FOUND: // 发现设备
                    // 从intent中获取设备
                    BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    callback.found(dev);
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: // 状态改变的广播
                    callback.bondStateChanged();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED: // 扫描开始的广播
                    callback.discoveryStarted();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: // 扫描完成的广播
                    callback.discoveryFinished();
                    break;
                // The callback hears every pairing request, but the automatic PIN below is used
                // only for the device this helper started bonding.
                case BluetoothDevice.ACTION_PAIRING_REQUEST: // 配对请求,未配对时会弹窗
                    callback.pairingRequest();
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);  // 获取配对的设备
                    LogUtil.d("log", "等待配对");
                    // A request for a device whose address differs from bondingAddress, ignoring
                    // case, is left to the system.
                    if (device == null || bondingAddress == null
                            || !bondingAddress.equalsIgnoreCase(device.getAddress())) {
                        break;
                    }
                    try {
                        // Pairing requests are delivered as an ordered broadcast, so aborting it
                        // keeps receivers with lower priority from getting it.
                        abortBroadcast(); // 终止广播
                        ClsUtils.setPin(device.getClass(), device, "1234"); // 设置固定密码配对
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The enable request does not wait for the user's answer; the activity gets the result with
     * request code REQUEST_ENABLE_BLUETOOTH, and startScan checks isEnabled again itself.
     */
    public BluetoothHelp(Activity activity) {
        this.activity = activity;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
            }
        } else {
            ToastUtil.showShortToastCenter(BaseApplication.getContext(), "你的设备不支持蓝牙");
        }
    }

    /**
     * Request code passed to startActivityForResult, letting the activity's onActivityResult
     * recognise the answer to the enable prompt.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1;

    public BluetoothDevice getDevice(String address) {return bluetoothAdapter.getRemoteDevice(address);}

    public BluetoothAdapter getBluetoothAdapter() {return bluetoothAdapter;}

    /**
     * Cancelling a running discovery first makes each call start a fresh scan, and results arrive
     * through the receiver as found callbacks.
     */
    public void startScan() {

        // 如果正在搜索，就先取消搜索
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // 开始查找
        if (bluetoothAdapter.isEnabled()) {
            LogUtil.d("log", "开始扫描蓝牙");

            // When the location service is off the user is only sent to its settings;
            // startDiscovery is still called right after.
            if (!LocationUtils.getGpsStatus(activity)) {
                ToastUtil.showShortToast(activity, "请打开位置权限！");
                LocationUtils.goToOpenGps(activity);
            }
            bluetoothAdapter.startDiscovery();
        }

    }

    /**
     * The receiver is registered on the application context rather than the activity, so it stays
     * registered until close unregisters it.
     */
    public void setBlueToothReceiver(BluetoothHelpCallback callback) {

        this.callback = callback;
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

        bluetoothReceiver = new BluetoothReceiver();
        BaseApplication.getContext().registerReceiver(bluetoothReceiver, mFilter);
    }


    //配对或者取消配对
    public void createOrRemoveBond(int state, BluetoothDevice bluetoothDevice) {
        try {

            // createBond and removeBond are reached by reflection; state 1 pairs, state 2 unpairs,
            // and any other value does nothing. Reflection failures are only printed.
            if (state == 1) {
                //配对
                Method  createBondMethod = BluetoothDevice.class.getMethod("createBond");

                if (bluetoothDevice != null) {
                    // Stored before createBond is invoked, so a pairing request that arrives
                    // during the call already matches.
                    bondingAddress = bluetoothDevice.getAddress();
                }
                //配对
                createBondMethod.invoke(bluetoothDevice);
            } else if (state == 2) {
                // Unpairing happens only for a device that is currently bonded; otherwise the call
                // is silently skipped.
                if (bluetoothDevice != null && bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // 取消配对
                    Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
                    // 取消配对/解除配对
                    removeBondMethod.invoke(bluetoothDevice);
                    // Keeps the cached list from returning a device whose bond was just removed.
                    list.remove(bluetoothDevice);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //获取已绑定的设备列表
    public List getBondedDevice() {
        // Devices are appended to the existing list, never replaced, so repeated calls neither
        // duplicate entries nor drop ones that are no longer bonded.
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
        if (devices.size() > 0) {
            //获取到所有的蓝牙设备列表
            for (BluetoothDevice device : devices) {
                // BluetoothDevice equality compares hardware addresses, so one device is stored
                // once; devices that report no name are left out.
                if (!list.contains(device) && device.getName()!=null) {
                    //将绑定过的蓝牙设备加入到列表中
                    list.add(device);
                }
            }
        }
        LogUtil.d("log","getBondedDevice:list =  "+list.size());
        return list;
    }

    /**
     * socket.connect blocks the calling thread until the link is made or fails. The handler gets
     * SHOW_DIALOG first and then exactly one of CONNECTION_FAILURE or CONNECTION_SUCCESSFUL.
     */
    public void connect(BluetoothDevice device, final Handler handler) {

        LogUtil.d("log","开始连接");
        handler.sendMessage(handler.obtainMessage(SHOW_DIALOG));
        try {  //创建一个Socket连接
            // Opens an insecure-free RFCOMM client socket addressed by a fixed service UUID; the
            // device must offer a service record under that UUID.
            socket = device.createRfcommSocketToServiceRecord(
                    UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        } catch (Exception e) {
            LogUtil.d("log","获取Socket失败");
            handler.sendMessage(handler.obtainMessage(CONNECTION_FAILURE));
            return;
        }
        try {  //连接
            socket.connect();
        } catch (IOException e) {
            LogUtil.d("log","连接失败");
            // A failed connect closes the socket and sets it to null, so close later has nothing
            // to release for it.
            try {
                //关闭Socket
                socket.close();
                socket = null;
            } catch (IOException e2) {
            }
            handler.sendMessage(handler.obtainMessage(CONNECTION_FAILURE));
            return;
        }
        LogUtil.d("log","连接成功");
        // The connected socket and the handler are handed to a new ConnectedThread, which send
        // then writes through.
        mConnectedThread = new ConnectedThread(socket, handler);
        mConnectedThread.start();
        handler.sendMessage(handler.obtainMessage(CONNECTION_SUCCESSFUL));

    }

    /**
     * Values for Message.what on the handler passed to connect.
     */
    public final static int MESSAGE_READ = 0x01;
    public final static int CONNECTION_SUCCESSFUL = 0x02;
    public final static int CONNECTION_FAILURE = 0x03;
    public final static int MESSAGE_UPDATE = 0x83;
    public final static int SHOW_DIALOG = 0x0b;


    /**
     * state chooses the command and num its variant; bean is read only for states 0, 1 and 20, so
     * other states may pass null.
     */
    public void send(int state, int num, TmsDataBean bean) {
        LogUtil.d("log", "send: " + state + "...");
        // Each frame is built as hex text that starts with 55AA. Its check value is appended once
        // the body is complete and before the closing 55BB, with calcCRC given 2 and the body's
        // byte count minus 2: the 12-character body 55AA06020001 is 6 bytes, giving 2 and 4.
        StringBuilder sendData = new StringBuilder();
        switch (state) {
            case 0:
                sendData.append("55AA190000");
                // num 0 puts the bean's cure id into the frame and num 1 puts eight zero digits.
                if (num == 0) {
                    sendData.append(bean.getCureId());
                } else if (num == 1) {
                    sendData.append("00000000");
                }
                sendData.append("00000000000000000000000000000000");
                //校验码
                sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));

                sendData.append("55BB");
                break;
            // Inside the append chain each sendData.toString() is evaluated after the earlier
            // appends have run, so the check value covers every field before it; reordering the
            // chain changes the covered bytes. The time field is getTime() times 60, e.g. 20
            // becomes 1200 seconds. The waveform byte is 1 plus getModeIdDev() when num is below
            // 1, e.g. mode 2 gives 3, and 1 otherwise.
            case 1://波形设置
                //组装第二个头参数
                sendData.append("55AA19").append("0100")
                        .append("00000000")
                        .append(CRC16Util.getCrc2(bean.getImpulseStrength()))//单脉冲输出强度峰值
                        .append(CRC16Util.getCrc2(bean.getSeriesPulseFreq()))//脉冲序列频率
                        .append(CRC16Util.getCrc2(bean.getSeriesPulseNumber()))//脉冲序列脉冲数
                        .append("0000")//保留
                        .append(CRC16Util.getCrc2(bean.getSeriesInterval()))//脉冲序列间隔时间
                        .append(CRC16Util.getCrc2(60 * bean.getTime()))//时间，运行的秒数
                        .append(CRC16Util.getCrc1(num < 1 ? 1 + bean.getModeIdDev() : 1)) //波形类型

                        .append("000000")//保留
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))//校验码

                        .append("55BB")
                ;
                break;
            case 2://工作模式
                // num 0 to 4 sets the last body byte to that value, e.g. num 3 gives 55AA06020003.
                if (num == 1) {
                    sendData.append("55AA06020001");
                    sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                    sendData.append("55BB");
                } else if (num == 0) {
                    sendData.append("55AA06020000");
                    sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                    sendData.append("55BB");
                } else if (num == 2) {
                    sendData.append("55AA06020002");
                    sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                    sendData.append("55BB");
                } else if (num == 3) {
                    sendData.append("55AA06020003");
                    sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                    sendData.append("55BB");
                } else if (num == 4) {
                    sendData.append("55AA06020004");
                    sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                    sendData.append("55BB");
                }
                break;
            // num is written through getCrc2 after the fixed 00 and 01 bytes.
            case 4://治疗参数
                sendData.append("55AA090400")
                        .append("00")
                        .append("01")
                        .append(CRC16Util.getCrc2(num))
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))//校验码
                        .append("55BB");
                break;
            // num is the progress value, written through getCrc2 right after the fixed prefix.
            case 5://治疗进度
                sendData.append("55AA070500")
                        .append(CRC16Util.getCrc2(num))
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))//校验码
                        .append("55BB");
                break;
            case 11:
                sendData.append("55AA09110000000000");
                sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                sendData.append("55BB");
                break;
            case 12:
                sendData.append("55AA081200000000");
                sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                sendData.append("55BB");
                break;

            case 20:
                //组装
                sendData.append("55AA092000");
                // A null cure id, or the literal text "null", is replaced by eight zero digits.
                if (bean.getCureId()!=null && !bean.getCureId().equals("null")){
                    sendData.append(bean.getCureId());
                }else{
                    sendData.append("00000000");
                }

                //校验码
                sendData.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)));
                sendData.append("55BB");
                break;
            // States 21 and 22 send the same fixed frame layout with different command bytes, 21
            // and 22.
            case 21:
                sendData.append("55AA0521")
                        .append("00")
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))
                        .append("55BB")
                ;
                break;
            case 22:
                sendData.append("55AA0522")
                        .append("00")
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))
                        .append("55BB")
                ;
                break;
            // States 100, 101 and 131 send fixed bodies; their check values are computed the same
            // way as above.
            case 100:
                sendData.append("55AA05A000")
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))
                        .append("55BB")
                ;
                break;
            case 101:
                sendData.append("55AA09C1FFFFFFFFFF")
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(), 2, sendData.toString().length() / 2 - 2)))
                        .append("55BB")
                ;
                break;
            case 131:
                sendData.append("55AA1BB100" + "00000000000000000000000000000000000000000000" )
                        .append(CRC16Util.getCrc16(CRC16Util.calcCRC(sendData.toString(),2,sendData.toString().length()/2-2)))
                        .append("55BB");
                break;
        }
        // ByteUtils.hexToByte turns the hex text into the bytes that are written.
        LogUtil.d("log", "发送数据>>>" + sendData.toString());
        // Sending before a successful connect, or after close, builds and logs the frame but
        // writes nothing.
        if (mConnectedThread != null) { //首先要判断是否已经成功连接，线程是否已经启动
            mConnectedThread.write(ByteUtils.hexToByte(sendData.toString()));      //写入发送区
        }
    }


    //关闭连接
    public void close() {
        // Cleanup runs in order: stop discovery, stop the connection thread, close the socket,
        // unregister the receiver.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // The thread is cancelled and also interrupted, and the field is cleared so a later send
        // does not write to a finished connection.
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread.interrupt();
            mConnectedThread = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Unregistered from the application context, the same context it was registered on.
        if (bluetoothReceiver != null) {
            BaseApplication.getContext().unregisterReceiver(bluetoothReceiver);
        }
    }

    /**
     * Methods are called from BluetoothReceiver on the main thread, one for each matching
     * broadcast.
     */
    public interface BluetoothHelpCallback {
        //开始搜索
        void discoveryStarted();

        //搜索结束
        void discoveryFinished();

        //搜索到的设备
        void found(BluetoothDevice dev);

        // 状态改变的广播
        void bondStateChanged();

        void pairingRequest();
    }

}
