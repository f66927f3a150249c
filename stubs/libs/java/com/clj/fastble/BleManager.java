// Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves. Own code over
// android.bluetooth with the members the app calls: connect (connectGatt, then service
// discovery), notify (enable + CCC descriptor 0x2902), write (split into 20-byte packets),
// disconnect. GATT operations of one connection run one at a time on the main thread, and every
// callback reaches the app on the main thread.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each public call is posted to the main thread and acts on a Connection kept per MAC, so every
 * callback comes later on the main thread, even onStartConnect, which FastBle calls inside connect
 * itself. Notify and write requests of one device also wait in that Connection's queue and start
 * only when the one before has finished or timed out, while FastBle has no such queue, so its
 * callers must space their operations themselves.
 */
@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private Context context;
    private Handler handler;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private final Map<String, Connection> connections = new HashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app.getApplicationContext();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /**
     * FastBle caps the retry count at 10; this stub sets no upper limit.
     */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected(String mac) {
        synchronized (connections) {
            Connection connection = connections.get(mac);
            return connection != null && connection.connected;
        }
    }

    public void connect(String mac, BleGattCallback callback) {
        post(() -> {
            BluetoothAdapter adapter = adapter();
            // FastBle's connect(String, ...) throws from getRemoteDevice on an invalid address,
            // and with Bluetooth off it reports onConnectFail with the BleDevice. This stub
            // reports both cases through onConnectFail with a null device.
            if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                callback.onConnectFail(null, new BleException(BleException.ERROR_CODE_OTHER,
                        "Bluetooth is off or the address is invalid: " + mac));
                return;
            }
            Connection old;
            synchronized (connections) {
                old = connections.remove(mac);
            }
            if (old != null) {
                old.close();
            }
            Connection connection = new Connection(new BleDevice(adapter.getRemoteDevice(mac)), callback);
            synchronized (connections) {
                connections.put(mac, connection);
            }
            callback.onStartConnect();
            connection.open();
        });
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        post(() -> {
            Connection connection = connected(bleDevice);
            if (connection == null) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
                return;
            }
            connection.enqueue(connection.new NotifyOp(serviceUuid, characteristicUuid, callback));
        });
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        byte[] copy = data == null ? null : data.clone();
        post(() -> {
            Connection connection = connected(bleDevice);
            if (connection == null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
                return;
            }
            if (copy == null || copy.length == 0) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "no data to write"));
                return;
            }
            connection.enqueue(connection.new WriteOp(serviceUuid, characteristicUuid, copy, callback));
        });
    }

    /** Disconnects every device; each connected one reports onDisConnected(true, ...). */
    public void disconnectAllDevice() {
        List<Connection> all;
        synchronized (connections) {
            all = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Connection connection : all) {
            boolean wasConnected = connection.connected;
            BluetoothGatt gatt = connection.gatt;
            connection.close();
            if (wasConnected) {
                // FastBle reports onDisConnected(true, ...) from the system's disconnect callback,
                // with that callback's status. This stub reports it itself, after it has already
                // closed the GATT, always with GATT_SUCCESS.
                post(() -> connection.callback.onDisConnected(true, connection.bleDevice, gatt, BluetoothGatt.GATT_SUCCESS));
            }
        }
    }

    public void destroy() {
        disconnectAllDevice();
        handler().removeCallbacksAndMessages(null);
    }

    private Connection connected(BleDevice bleDevice) {
        if (bleDevice == null) {
            return null;
        }
        synchronized (connections) {
            Connection connection = connections.get(bleDevice.getMac());
            return connection != null && connection.connected ? connection : null;
        }
    }

    private BluetoothAdapter adapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    private synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    private void post(Runnable runnable) {
        handler().post(runnable);
    }

    private void log(String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    /** One GATT connection; its methods run on the main thread. */
    private class Connection extends BluetoothGattCallback {

        final BleDevice bleDevice;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean closed;
        int retriesLeft = reConnectCount;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final ArrayDeque<Op> queue = new ArrayDeque<>();
        Op current;
        final Runnable connectTimeout = () -> fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
        final Runnable operateTimeoutTask = () -> {
            if (current != null) {
                current.failed(new BleException(BleException.ERROR_CODE_TIMEOUT, "operation timeout"));
                next();
            }
        };

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void open() {
            log("connect " + bleDevice.getMac());
            BluetoothDevice device = bleDevice.getDevice();
            gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                    : device.connectGatt(context, false, this);
            handler().postDelayed(connectTimeout, connectOverTime);
        }

        /** A connect attempt failed: retry while retries are left, else report it. */
        void fail(BleException exception) {
            if (closed) {
                return;
            }
            handler().removeCallbacks(connectTimeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            if (retriesLeft > 0) {
                retriesLeft--;
                log("reconnect " + bleDevice.getMac() + " after " + exception.getDescription());
                handler().postDelayed(() -> {
                    if (!closed) {
                        open();
                    }
                }, reConnectInterval);
                return;
            }
            closed = true;
            forget();
            callback.onConnectFail(bleDevice, exception);
        }

        void forget() {
            synchronized (connections) {
                if (connections.get(bleDevice.getMac()) == this) {
                    connections.remove(bleDevice.getMac());
                }
            }
        }

        void close() {
            closed = true;
            connected = false;
            handler().removeCallbacks(connectTimeout);
            handler().removeCallbacks(operateTimeoutTask);
            queue.clear();
            current = null;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        void enqueue(Op op) {
            queue.add(op);
            if (current == null) {
                next();
            }
        }

        void next() {
            handler().removeCallbacks(operateTimeoutTask);
            current = closed ? null : queue.poll();
            if (current != null) {
                handler().postDelayed(operateTimeoutTask, operateTimeout);
                current.run();
            }
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(() -> {
                if (closed || g != gatt) {
                    return;
                }
                log("state " + newState + " status " + status);
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!connected && !g.discoverServices()) {
                        fail(new BleException(BleException.ERROR_CODE_GATT, "service discovery failed to start"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (connected) {
                        forget();
                        close();
                        callback.onDisConnected(false, bleDevice, g, status);
                    } else {
                        fail(new BleException(BleException.ERROR_CODE_GATT, "connection failed, status " + status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(() -> {
                if (closed || g != gatt || connected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    handler().removeCallbacks(connectTimeout);
                    connected = true;
                    callback.onConnectSuccess(bleDevice, g, status);
                } else {
                    fail(new BleException(BleException.ERROR_CODE_GATT, "service discovery failed, status " + status));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            post(() -> {
                if (!closed && current instanceof NotifyOp) {
                    ((NotifyOp) current).written(descriptor, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            post(() -> {
                if (!closed && current instanceof WriteOp) {
                    ((WriteOp) current).written(characteristic, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(characteristic, value);
        }

        private void changed(BluetoothGattCharacteristic characteristic, byte[] value) {
            UUID uuid = characteristic.getUuid();
            byte[] data = value == null ? new byte[0] : value.clone();
            post(() -> {
                BleNotifyCallback notifyCallback = closed ? null : notifyCallbacks.get(uuid);
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(data);
                }
            });
        }

        abstract class Op implements Runnable {
            abstract void failed(BleException exception);
        }

        class NotifyOp extends Op {
            final String serviceUuid;
            final String characteristicUuid;
            final BleNotifyCallback notifyCallback;
            BluetoothGattDescriptor descriptor;

            NotifyOp(String serviceUuid, String characteristicUuid, BleNotifyCallback notifyCallback) {
                this.serviceUuid = serviceUuid;
                this.characteristicUuid = characteristicUuid;
                this.notifyCallback = notifyCallback;
            }

            @Override
            public void run() {
                BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
                if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    failed(new BleException(BleException.ERROR_CODE_OTHER, "cannot enable notification of " + characteristicUuid));
                    next();
                    return;
                }
                notifyCallbacks.put(characteristic.getUuid(), notifyCallback);
                descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
                // FastBle reports onNotifyFailure when the characteristic has no 0x2902
                // descriptor; this stub reports success instead, with notification enabled only
                // locally.
                if (descriptor == null) {
                    notifyCallback.onNotifySuccess();
                    next();
                    return;
                }
                // FastBle's notify always writes the notification value. This stub writes the
                // indication value when the characteristic supports indication but not
                // notification.
                boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                        && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(descriptor)) {
                    failed(new BleException(BleException.ERROR_CODE_GATT, "descriptor write failed to start"));
                    next();
                }
            }

            void written(BluetoothGattDescriptor written, int status) {
                if (!CCC_DESCRIPTOR.equals(written.getUuid())) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifyCallback.onNotifySuccess();
                } else {
                    failed(new BleException(BleException.ERROR_CODE_GATT, "descriptor write failed, status " + status));
                }
                next();
            }

            @Override
            void failed(BleException exception) {
                if (descriptor != null) {
                    notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                }
                notifyCallback.onNotifyFailure(exception);
            }
        }

        class WriteOp extends Op {
            final String serviceUuid;
            final String characteristicUuid;
            final BleWriteCallback writeCallback;
            final List<byte[]> packets = new ArrayList<>();
            BluetoothGattCharacteristic characteristic;
            int index;

            WriteOp(String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback writeCallback) {
                this.serviceUuid = serviceUuid;
                this.characteristicUuid = characteristicUuid;
                this.writeCallback = writeCallback;
                for (int i = 0; i < data.length; i += PACKET_SIZE) {
                    packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET_SIZE)));
                }
            }

            @Override
            public void run() {
                characteristic = characteristic(serviceUuid, characteristicUuid);
                if (characteristic == null) {
                    failed(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found: " + characteristicUuid));
                    next();
                    return;
                }
                writePacket();
            }

            void writePacket() {
                handler().removeCallbacks(operateTimeoutTask);
                handler().postDelayed(operateTimeoutTask, operateTimeout);
                characteristic.setValue(packets.get(index));
                if (!gatt.writeCharacteristic(characteristic)) {
                    failed(new BleException(BleException.ERROR_CODE_GATT, "write failed to start"));
                    next();
                }
            }

            void written(BluetoothGattCharacteristic written, int status) {
                if (!written.getUuid().equals(characteristic.getUuid())) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failed(new BleException(BleException.ERROR_CODE_GATT, "write failed, status " + status));
                    next();
                    return;
                }
                byte[] packet = packets.get(index);
                index++;
                writeCallback.onWriteSuccess(index, packets.size(), packet);
                if (current != this) {
                    return;
                }
                if (index < packets.size()) {
                    writePacket();
                } else {
                    next();
                }
            }

            @Override
            void failed(BleException exception) {
                writeCallback.onWriteFailure(exception);
            }
        }
    }
}
