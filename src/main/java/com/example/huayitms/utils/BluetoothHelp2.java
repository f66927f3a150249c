/*
 * Drives one BLE connection to a device with service FFE0, sends hex command frames to it, and
 * passes status and received frames to the UI through the caller's Handler. connect starts a chain
 * of GATT callbacks: connection, an MTU request, service discovery, enabling notifications on FFE1
 * through its 2902 descriptor, and finally HELP_GATT_SUCCESS. send builds a frame from a command
 * number, and sendCommand writes it to FFE2 through the shared bluetoothGatt, so neither can run
 * before connect. Notification chunks collect in sb until a whole 55aa…55 frame is present, which
 * is then posted as MESSAGE_READ.
 */
package com.example.huayitms.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.TmsDataBean;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.base.util.LogUtil;

import java.math.BigDecimal;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;

@SuppressLint("MissingPermission")
public class BluetoothHelp2 {


    private final String TAG = "TmsBle";

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Request code passed to startActivityForResult in openBluetooth, so the host activity's
     * onActivityResult can recognise the enable prompt's answer.
     */
    public static int REQUEST_ENABLE_BLUETOOTH = 1;
    private Handler handler;
    /**
     * Every connect call replaces this client, and sendCommand and close act on whichever client
     * is current.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Address that the connection callback reconnects to after status 133, so setReConnectAddress
     * must run before such a failure can occur.
     */
    private String reConnectAddress;
    private CountDownTimer countDownTimer;
    private boolean isRetry;
    /**
     * Hex text buffer shared by successive onCharacteristicChanged calls; it holds at most one
     * pending frame and is cleared after each complete one.
     */
    private StringBuilder sb = new StringBuilder();
    private boolean isConnected = false;



    /**
     * Message codes posted to the Handler: MESSAGE_READ carries the frame text as obj, and the
     * other codes carry no payload.
     */
    public static final int MESSAGE_READ = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int GATT_FAILED = 4;
    public static final int SHOW_DIALOG = 11;
    public static final int HELP_GATT_SUCCESS = 10;

    Activity activity;

    public BluetoothHelp2(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * Returns true only when an adapter exists and is already on. When Bluetooth is off it starts
     * the system enable request and returns false, so the caller waits for the activity result
     * instead of retrying at once.
     */
    public boolean openBluetooth() {
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                return true;
            } else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH);
                return false;
            }
        } else {
            ToastUtil.showShortToastCenter(BaseApplication.getContext(), "你的设备不支持蓝牙");
            return false;
        }
    }

    public BluetoothDevice getDevice(String mCallBackBlueToothMac) {
        return bluetoothAdapter.getRemoteDevice(mCallBackBlueToothMac);
    }

    //扫描设备
    public void startScanDevice() {
        // Uses whatever callback setBlueToothCallback stored; scanCallback starts out null, so
        // that setter must run first.
        BluetoothLeScannerCompat.getScanner().startScan(scanCallback);
    }

    //停止扫描
    public void stopScanDevice() {
        // Stopping needs the same callback instance that started the scan, so replace the callback
        // only after stopping.
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
    }

    //保存地址用于断开重连
    public void setReConnectAddress(String address) {
        this.reConnectAddress = address;
    }

    //设置扫描回调
    public void setBlueToothCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    //连接设备
    public void connect(Context context, String MacAddress) {
        //提示正在连接
        handler.sendMessage(handler.obtainMessage(SHOW_DIALOG));

        // SHOW_DIALOG is posted before the GATT call. autoConnect false makes a direct attempt,
        // and on M and later TRANSPORT_LE forces an LE link. The outcome arrives in
        // gattCallback.onConnectionStateChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = getDevice(MacAddress).connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGatt = getDevice(MacAddress).connectGatt(context, false, gattCallback);
        }

    }

    //发送命令
    public void send(int command,int byteInt, TmsDataBean mTmsDataBean) {
        // Every frame is 55AA, a length byte, the command byte, a payload and 55. The length byte
        // equals the frame's byte count minus three, e.g. 55AA052000017855 is 8 bytes with length
        // 05, which is the rule the receive parser also applies. byteInt and mTmsDataBean are read
        // only by the commands that need them.
        Log.d("log", "send: "+command+"...");
        StringBuilder commandStr = new StringBuilder();
        switch (command) {
            case 10:
                commandStr.append("55AA1010000000000000000000000000418455");
                break;
            case 12:
                if(byteInt==1) {
                    commandStr.append("55AA06120001696155");
                } else {
                    commandStr.append("55AA06120000A9A055");
                }
                break;
            case 15:
                commandStr.append("55AA091500");
                commandStr.append("00");
                commandStr.append("01");
                commandStr.append(CRC16Util.getCrc2(byteInt));
                // The arguments 2 and 7 span the bytes after 55AA. 55AA091500 is 5 bytes, and 00,
                // 01 and the two-byte value bring it to 9, so 9 − 2 = 7, matching length byte 09.
                // The two-byte checksum and 55 then make a 12-byte frame.
                commandStr.append(CRC16Util.getCrc2(CRC16Util.calcCrc16(ByteUtils.hexToByte(commandStr.toString()), 2, 7)));
                commandStr.append("55");

                break;
            case 20:
                commandStr.append("55AA052000017855");
                break;
            case 21:
                commandStr.append("55AA052100917955");
                break;
            case 22:
                commandStr.append("55AA052200617955");
                break;
            case 23:
                commandStr.append("55AA072300");
                commandStr.append(CRC16Util.getCrc2(byteInt));
                // 55AA072300 plus the two-byte value is 7 bytes, matching length byte 07, so the
                // checksum covers the 5 bytes after 55AA.
                commandStr.append(CRC16Util.getCrc2(CRC16Util.calcCrc16(ByteUtils.hexToByte(commandStr.toString()), 2, 5)));
                commandStr.append("55");
                break;
            case 11:
                commandStr.append("55AA131100");
                commandStr.append(CRC16Util.getCrc2(mTmsDataBean.getImpulseStrength()));
                commandStr.append(CRC16Util.getCrc2(mTmsDataBean.getSeriesPulseFreq() * 10));
                // Pulse count times 10 divided by frequency uses integer division, e.g. count 40
                // and frequency 10 give 400 / 10 = 40. A frequency of 0 throws
                // ArithmeticException.
                commandStr.append(CRC16Util.getCrc2((mTmsDataBean.getSeriesPulseNumber() * 10) / mTmsDataBean.getSeriesPulseFreq()));
                commandStr.append(CRC16Util.getCrc2(mTmsDataBean.getSeriesInterval()));
                commandStr.append(CRC16Util.getCrc2(new BigDecimal(mTmsDataBean.getTime() / 60).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
                // Any nonzero byteInt forces mode byte 1. Otherwise the device mode is modeIdDev +
                // 1.
                int modeByte = (byteInt>=1)?1:mTmsDataBean.getModeIdDev()+1;
                commandStr.append(CRC16Util.getCrc1(modeByte));
                // Only byteInt 2 fills the three-byte slot with 03 and the remaining time. Any
                // other value sends three zero bytes.
                if(byteInt==2) {
                    commandStr.append("03"+CRC16Util.getCrc2(mTmsDataBean.getTime_remaining()));
                } else {
                    commandStr.append("000000");
                }
                // Five header bytes, five two-byte fields, the mode byte and the three-byte slot
                // total 19 = 0x13, the length byte, so the checksum covers the 17 bytes after
                // 55AA.
                commandStr.append(CRC16Util.getCrc2(CRC16Util.calcCrc16(ByteUtils.hexToByte(commandStr.toString()), 2, 17)));
                commandStr.append("55");
                break;
            case 31:
                commandStr.append("55AA083100000000977C55");
                break;

            default:
                break;
        }
        LogUtil.d("log", "发送数据>>>"+commandStr.toString());
        // Passing true makes sendCommand use the with-response write type.
        sendCommand(commandStr.toString(), true);
    }



    //断开连接
    public void close() {
        // Disconnects and releases the client whether or not a connection was reported.
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        isConnected = false;
    }

    private int counter = 1;

    /**
     * Returns false when FFE0 is absent. Otherwise it returns whether enabling notifications on
     * FFE1 was started, and that completion arrives later in onDescriptorWrite.
     */
    public static boolean enableIndicateNotification(BluetoothGatt bluetoothGatt) {
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb"));
        if (service == null) return false;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000FFE1-0000-1000-8000-00805f9b34fb"));
        return setCharacteristicNotification(bluetoothGatt, characteristic);
    }

    private static boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Enabling locally only routes notifications to the callback. The peer sends them only
        // once its 2902 descriptor holds ENABLE_NOTIFICATION_VALUE, so both steps are needed.
        // writeDescriptor reports only whether the write was started.
        boolean successfully = gatt.setCharacteristicNotification(characteristic, true);
        if (successfully) {
            // 获取到Descriptor并写入数据
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
        return false;
    }

    private ScanCallback scanCallback;
    private boolean isBusy;

    //发送数据
    public boolean sendCommand(String command, boolean canWriteNoResponse) {
        // bluetoothGatt is used without a check, so connect must have run. Services exist only
        // after discovery, so before HELP_GATT_SUCCESS the lookup fails and false is returned.
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb"));
        if (service == null) {
            Log.e("TAG", "sendCommand: 服务未找到" );
            return false;

        } else {

            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000FFE2-0000-1000-8000-00805f9b34fb"));
            if (characteristic == null) {
                Log.e("TAG", "sendCommand: 特性未找到");
                return false;

            } else {
                // true selects WRITE_TYPE_DEFAULT, which waits for a response, and false selects
                // WRITE_TYPE_NO_RESPONSE.
                characteristic.setWriteType(canWriteNoResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                characteristic.setValue(ByteUtils.hexToByte(command));
                // ret shows only that the write was queued, and the outcome is logged in
                // onCharacteristicWrite. Android runs one GATT operation at a time, so another
                // write before that callback can return false.
                boolean ret = bluetoothGatt.writeCharacteristic(characteristic);
                bluetoothGatt.executeReliableWrite();
                if (ret) {
                    Log.d("TAG", "写入初始化成功：" + command);
                } else {
                    Log.d("TAG", "写入初始化失败：" + command);
                }

                return ret;

            }
        }
    }


    //连接状态回调接口
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // On success, the connected state requests an MTU, and its callback starts service
            // discovery. The disconnected state only reports to the UI.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        Log.d(TAG, "连接成功");
                        isConnected = true;
                        // 512 is a request, and the negotiated size arrives in onMtuChanged.
                        gatt.requestMtu(512);
                        //更新UI
                        handler.sendMessage(handler.obtainMessage(STATE_CONNECTED));
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Log.d(TAG, "断开连接");
                        isConnected = false;
                        //更新UI
                        handler.sendMessage(handler.obtainMessage(STATE_DISCONNECTED));

                }


            } else {
                // The three checks on a failed status are independent, so one event can post
                // several messages. A disconnected state posts STATE_DISCONNECTED, status 8 also
                // posts GATT_FAILED, and status 133 closes this client and reconnects.
                Log.e(TAG, "onConnectionStateChange: " + status);
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    isConnected = false;
                    handler.sendMessage(handler.obtainMessage(STATE_DISCONNECTED));
                }
                if (status == 8) {
                    handler.sendMessage(handler.obtainMessage(GATT_FAILED));


                }
                if (status == 133) {
                    gatt.disconnect();
                    gatt.close();

                    // The application context is used because no caller context is held here.
                    // connect replaces bluetoothGatt and posts SHOW_DIALOG again, and each later
                    // 133 result starts another attempt.
                    connect(MyApplication.getContext(), reConnectAddress);
                }


            }

        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.d(TAG, "onPhyUpdate: txPhy: " + txPhy + " rxPhy: " + rxPhy);

        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.d(TAG, "onPhyRead: txPhy：" + txPhy + " rxPhy：" + rxPhy);

            // Asks for 2M only when both directions are on 1M; the result arrives in onPhyUpdate,
            // which only logs it. readPhy is issued from onDescriptorWrite.
            if (txPhy == BluetoothDevice.PHY_LE_1M_MASK && rxPhy == BluetoothDevice.PHY_LE_1M_MASK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
                }


            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onServicesDiscovered");
            // If enabling fails, the link is dropped, and onConnectionStateChange then reports the
            // disconnect.
            boolean b = enableIndicateNotification(gatt);
            if (!b) {
                Log.e(TAG, "开启通知属性异常");
                gatt.disconnect();

            }


        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "onCharacteristicRead: characteristic: " + characteristic.getUuid().toString());

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String hexString = ByteUtils.bytesToHex2(characteristic.getValue());
            // 写入成功
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "onCharacteristicWrite: 写入成功：" + hexString);
            } else {
                Log.d(TAG, "onCharacteristicWrite: 写入失败：" + hexString);
            }


        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {


            //收到内容
            String hexString = ByteUtils.bytesToHex2(characteristic.getValue());
            sb.append(hexString);
            // Once at least 4 hex characters are held, any text not starting with lowercase 55aa
            // is dropped, so reading resynchronises on a later chunk.
            if (sb.length() >= 4 && !sb.toString().startsWith("55aa")) {
                sb.delete(0, sb.length());
            }
            // A frame is judged only when the text ends in 55. The byte after 55aa is the length,
            // and the whole frame is that plus 3 bytes, e.g. 16 hex characters starting 55aa05
            // give 5 + 3 = 8 = 16 / 2 and are posted whole. With surplus text, the first frame and
            // the remainder go out as two messages. With too little text, the buffer is still
            // cleared and nothing is posted.
            if(sb.toString().startsWith("55aa") && sb.toString().endsWith("55")) {

                if (Integer.valueOf(sb.substring(4, 6), 16) + 3 == sb.length() / 2) {
                    handler.sendMessage(handler.obtainMessage(MESSAGE_READ, sb.toString()));

                } else if (Integer.valueOf(sb.substring(4, 6), 16) + 3 < sb.length() / 2) {
                    handler.sendMessage(handler.obtainMessage(MESSAGE_READ, sb.substring(0, (Integer.valueOf(sb.substring(4, 6), 16) + 3) * 2)));
                    handler.sendMessage(handler.obtainMessage(MESSAGE_READ, sb.substring((Integer.valueOf(sb.substring(4, 6), 16) + 3) * 2, sb.length())));
                }
                Log.d(TAG, "onCharacteristicChanged: 收到内容：" + sb.toString());
                sb.delete(0, sb.length());

            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorRead: descriptor: " + descriptor.getUuid().toString());

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the CCC descriptor write ends the setup chain.
            if ("00002902-0000-1000-8000-00805f9b34fb".equals(descriptor.getUuid().toString().toLowerCase())) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.d(TAG, "onDescriptorWrite: 通知开启成功");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        gatt.readPhy();
                    }

                    gatt.readDescriptor(descriptor);
                    gatt.readRemoteRssi();
                    handler.sendMessage(handler.obtainMessage(HELP_GATT_SUCCESS));


                } else {
                    Log.d(TAG, "onDescriptorWrite: 通知开启失败");
                }
            }

        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onReliableWriteCompleted: 可靠写入");

        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.d(TAG, "onReadRemoteRssi: rssi: " + rssi);

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.d(TAG, "onMtuChanged：mtu： " + mtu);
            // Discovery starts here whatever the MTU status, so it always follows the MTU exchange
            // that onConnectionStateChange requested.
            gatt.discoverServices();


        }
    };
}
