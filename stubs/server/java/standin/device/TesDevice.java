// Stand-in for a TES (transcutaneous electrical stimulation) device on BLE: GATT service FFE0
// with FFE1 (notify, CCC descriptor 0x2902) and FFE2 (write), the app's frames as TESCureActivity
// and BleDeviceDetailsActivity use them (catalogue cure.md F6, F7), through Robolectric's
// ShadowBluetoothDevice / ShadowBluetoothGatt as the FastBle stand-in drives them: when the app's
// connectGatt reaches the device (the shadow's connection interceptor) it offers its service,
// allows the notification and reports the connection; it sits in front of the app's
// BluetoothGattCallback, so it gets every packet the app writes to FFE2 (FastBle sends 20 bytes
// at a time; frames and YModem blocks are put back together) and notifies FFE1 in packets of
// 20 bytes (no MTU is asked for), once the app has enabled notifications.
//
// Attach (switches the phone's Bluetooth on; detach in @After):
//   TesDevice tes = new TesDevice("00:15:83:00:00:02").attach();
//   Optional: firmwareVersion("TES-V2.1.0"), capacitorCount(n), realTime(false), corruptNextUpdate().
// Read state: firmwareVersion(), capacitorCount(), strength() (the app's level -20..20; +20 on
//   the air), frequency(), minutes(), model(), channel(), page() (interface: 1 settings, 2
//   treatment), runState(), remainingSeconds(), cureId(), linked(), device(), frames() /
//   lastFrame("01").
// Drive: tick(n), pushFault(word), push(hex), powered(false) (the link drops: the app sees a
//   disconnection), the device's keys pressStart(), pressPause(), pressStop().
//
// Frames it answers (values low byte first):
//   00 query: 00 00 id strength+20 freq time(min) model channel interface run remaining(s), LEN 0x15.
//   01 parameters (strength+20, freq Hz, time min, model 0-4, channel 0-2, interface, state): 01 00.
//   20 id: start (full time) or resume: 20 00.  21: pause: 21 00.  22: stop: 22 00.
//   b1: b1 00 + 22-byte ASCII version, followed unasked by 11 00 + capacitor count (4 bytes):
//      BleDeviceDetailsActivity reads an 11 frame but has no command that asks for it.
//   11: 11 00 + count.  Others: 23 01.
// Pushed every second of a session: 10 00 strength+20 freq time model channel interface run
//   remaining (LEN 0x11).
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.UUID;

public class TesDevice extends Device<TesDevice> {
    static final UUID SERVICE = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000FFE1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000FFE2-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 20;

    final BluetoothDevice device;
    private volatile boolean powered = true;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    private volatile boolean connected;
    private volatile boolean notifying;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private int frequency = 20;
    private int minutes = 20;
    private int model = 1;
    private int channel;

    public TesDevice(String mac) {
        super(mac, "HY-TES", "TES-V2.0.1");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(this.mac);
        shadowOf(device).setName(name);
        page = 1;
    }

    public TesDevice attach() {
        start();
        shadowOf(device).setGattConnectionInterceptor(this::connect);
        return this;
    }

    @Override
    public void detach() {
        shadowOf(device).setGattConnectionInterceptor(null);
        connected = false;
        super.detach();
    }

    /** Off: no answer to a connection, and a live link drops. */
    public TesDevice powered(boolean on) {
        powered = on;
        BluetoothGatt g = gatt;
        if (!on && g != null && connected) {
            shadowOf(g).notifyDisconnection(mac);
        }
        return this;
    }

    // ---- state ----

    /** The phone's handle of this device (BluetoothAdapter.getRemoteDevice). */
    public BluetoothDevice device() {
        return device;
    }

    @Override
    public boolean linked() {
        return gatt != null && connected && notifying && powered;
    }

    public synchronized int frequency() {
        return frequency;
    }

    public synchronized int minutes() {
        return minutes;
    }

    public synchronized int model() {
        return model;
    }

    public synchronized int channel() {
        return channel;
    }

    // ---- the device's keys ----

    public void pressStart() {
        call(() -> {
            startOrResume(cureId, minutes * 60);
            send(statusFrame());
        });
    }

    public void pressPause() {
        call(() -> {
            pause();
            send(statusFrame());
        });
    }

    public void pressStop() {
        call(() -> {
            stop();
            send(statusFrame());
        });
    }

    // ---- the air ----

    /** The app's connectGatt reached the device. */
    private void connect(BluetoothGatt g) {
        if (!powered) return;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        ShadowBluetoothGatt shadow = shadowOf(g);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Front());
        notifyCharacteristic = notify;
        gatt = g;
        notifying = false;
        connected = true;
        shadow.notifyConnection(mac);
    }

    /** Between the stack and the app's callback: sees what the app writes and enables. */
    private class Front extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                notifying = false;
                linkDown();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCC.equals(descriptor.getUuid()) && NOTIFY.equals(descriptor.getCharacteristic().getUuid())) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (WRITE.equals(characteristic.getUuid()) && characteristic.getValue() != null) {
                receive(characteristic.getValue());
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }
    }

    @Override
    protected void transmit(byte[] data) {
        for (int i = 0; i < data.length; i += PACKET) {
            byte[] packet = Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET));
            notifyCharacteristic.setValue(packet);
            app.onCharacteristicChanged(gatt, notifyCharacteristic, packet);
        }
    }

    // ---- frames ----

    @Override
    protected synchronized String statusFrame() {
        return frame("1000" + le2(strength + 20) + le2(frequency) + le2(minutes) + b1(model) + b1(channel)
                + b1(page) + b1(runState) + le2(remaining));
    }

    @Override
    protected void onFrame(String type, String f) {
        String reply;
        String then = null;
        synchronized (this) {
            switch (type) {
                case "00":
                    reply = "0000" + (runState == STOPPED ? NO_ID : cureId) + le2(strength + 20) + le2(frequency)
                            + le2(minutes) + b1(model) + b1(channel) + b1(page) + b1(runState) + le2(remaining);
                    break;
                case "01":
                    strength = int2(f, 18) - 20;
                    frequency = int2(f, 22);
                    minutes = int2(f, 26);
                    model = int1(f, 30);
                    channel = int1(f, 32);
                    page = int1(f, 34);
                    if (runState == STOPPED) remaining = minutes * 60;
                    reply = "0100";
                    break;
                case "20":
                    startOrResume(f.substring(10, 18), minutes * 60);
                    reply = "2000";
                    break;
                case "21":
                    pause();
                    reply = "2100";
                    break;
                case "22":
                    stop();
                    reply = "2200";
                    break;
                case "b1":
                    reply = "b100" + ascii(firmwareVersion, 22);
                    then = "1100" + le4(capacitorCount);
                    break;
                case "11":
                    reply = "1100" + le4(capacitorCount);
                    break;
                default:
                    reply = "2301";
            }
        }
        send(frame(reply));
        if (then != null) send(frame(then));
    }
}
