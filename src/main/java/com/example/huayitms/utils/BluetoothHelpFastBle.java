/*
 * Wraps the FastBle BleManager singleton to connect to one device, subscribe to FFE1 notifications
 * on service FFE0, and write hex frames to FFE2. It forwards connection and notification events to
 * a BleCallback. The constructor configures the manager and may prompt the user to enable
 * Bluetooth. connect records the device on success, and openNotify, send and write all use that
 * recorded device, so they need a successful connect first.
 */
package com.example.huayitms.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.huayitms.application.MyApplication;
import com.example.huayitms.bean.TesDataBean;
import com.example.mvplibrary.base.util.LogUtil;

@SuppressLint("MissingPermission")
public class BluetoothHelpFastBle {


    private BleCallback callback;

    /**
     * Set only in onConnectSuccess and null until then, so openNotify and write have no device
     * before a connection succeeds.
     */
    private BleDevice bleDevices;


    public static int REQUEST_ENABLE_BLUETOOTH = 1;

    public BluetoothHelpFastBle(Activity activity, BleCallback bleCallback) {

        this.callback = bleCallback;
        init(activity);

    }

    public void init(Activity activity) {
        BleManager.getInstance().init(MyApplication.getApplication());
        // Reconnects once after 5000 ms, times out a connect after 10000 ms and any other
        // operation after 5000 ms. These settings go on the shared singleton.
        BleManager.getInstance().enableLog(true).setReConnectCount(1, 5000).setConnectOverTime(10000).setOperateTimeout(5000);


        // Only prompts the user; the answer goes to the activity's onActivityResult with
        // REQUEST_ENABLE_BLUETOOTH, and init does not wait for it.
        if (!BleManager.getInstance().isBlueEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH);

        }

    }

    public void connect(String address) {
        BleManager.getInstance().connect(address, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                callback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                callback.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The device is stored before forwarding, so the callback can call openNotify or
                // send right away.
                bleDevices = bleDevice;


                callback.onConnectSuccess(bleDevice, gatt, status);

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                callback.onDisConnected(isActiveDisConnected, device, gatt, status);
            }
        });


    }

    public void openNotify() {
        BleManager.getInstance().notify(bleDevices, "0000FFE0-0000-1000-8000-00805f9b34fb", "0000FFE1-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                callback.onNotifySuccess();
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                callback.onNotifyFailure(exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                callback.onCharacteristicChanged(data);


            }
        });
    }


    /**
     * Frames are 55AA, a length byte, the command byte, 00, the payload, a checksum, then 55BB.
     * The length byte counts the bytes before the checksum, e.g. type 0 is 5 + 4 + 12 = 21 = 0x15.
     */
    public void send(int type, int byteInt, TesDataBean nBean) {
        LogUtil.d("log", "send: " + type);
        StringBuilder sb = new StringBuilder();
        switch (type) {
            case 0:
                sb.append("55AA150000");
                if (byteInt == 1) {
                    // getCureId is appended as raw hex text, so it must be eight hex digits to
                    // match the zero filler and keep the length at 0x15. Type 20 relies on this as
                    // well to reach 0x09.
                    sb.append(nBean.getCureId());
                } else {
                    sb.append("00000000");
                }
                sb.append("0000");
                sb.append("0000");
                sb.append("0000");
                sb.append("00");
                sb.append("00");
                sb.append("00");
                sb.append("00");
                sb.append("0000");
                // Half the hex length is the byte count so far, so the checksum covers every byte
                // after 55AA, e.g. 21 − 2 = 19 bytes for type 0.
                sb.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sb.toString(), 2, sb.toString().length() / 2 - 2)));
                sb.append("55BB");
                break;
            case 1:
                sb.append("55AA150100");
                sb.append("00000000");
                // Strength is sent with 20 added to it.
                sb.append(CRC16Util.getCrc2(nBean.getStrength()+20));
                sb.append(CRC16Util.getCrc2(nBean.getFreq()));
                sb.append(CRC16Util.getCrc2(nBean.getTime()));
                sb.append(CRC16Util.getCrc1(nBean.getModel()));
                sb.append(CRC16Util.getCrc1(nBean.getChannel()));
                sb.append(CRC16Util.getCrc1(nBean.getmInterface()));
                sb.append(CRC16Util.getCrc1(nBean.getState()));
                sb.append("0000");
                sb.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sb.toString(), 2, sb.toString().length() / 2 - 2)));
                sb.append("55BB");
                break;
            case 0x83:
                // Type 0x83 sends command byte B1 with 22 zero bytes, so 5 + 22 = 27 = 0x1B
                // matches the length byte.
                sb.append("55AA1BB100");
                sb.append("00000000000000000000000000000000000000000000");
                sb.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sb.toString(), 2, sb.toString().length() / 2 - 2)));
                sb.append("55BB");
                break;
            case 20:
                sb.append("55AA092000");
                sb.append(nBean.getCureId());
                sb.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sb.toString(), 2, sb.toString().length() / 2 - 2)));
                sb.append("55BB");
                break;
            case 21:
                sb.append("55AA052100");
                sb.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sb.toString(), 2, sb.toString().length() / 2 - 2)));
                sb.append("55BB");
                break;

            case 22:
                sb.append("55AA052200");
                sb.append(CRC16Util.getCrc16(CRC16Util.calcCRC(sb.toString(), 2, sb.toString().length() / 2 - 2)));
                sb.append("55BB");
                break;

        }
        LogUtil.d("log==", "发送数据："+sb.toString());
        write(ByteUtils.hexToByte(sb.toString()));

    }


    public void write(byte[] data) {
        // Both write callbacks are empty, so neither outcome reaches BleCallback.
        BleManager.getInstance().write(bleDevices, "0000FFE0-0000-1000-8000-00805f9b34fb", "0000FFE2-0000-1000-8000-00805f9b34fb", data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
            }
        });
    }

    public void close() {
        // Disconnects every device before destroy releases the manager.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Receives events forwarded unchanged from connect and openNotify, with the same arguments
     * that FastBle supplies.
     */
    public interface BleCallback {
        void onStartConnect();

        void onConnectFail(BleDevice bleDevice, BleException exception);

        void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status);

        void onNotifySuccess();

        void onNotifyFailure(BleException exception);

        void onCharacteristicChanged(byte[] data);
    }


}
