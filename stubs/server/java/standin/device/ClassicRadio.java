// Stand-in for the phone's Bluetooth stack where classic (BR/EDR) devices meet it, over
// Robolectric's Bluetooth shadows, which keep state but send no broadcasts and have no remote
// end. For the attached TmsDevices it does what Android and the air would do, watching the
// shadows every 20 ms on its own thread and posting every broadcast to the main looper:
//  - discovery: when the adapter starts discovering, ACTION_DISCOVERY_STARTED, then ACTION_FOUND
//    for each powered device (EXTRA_DEVICE, EXTRA_NAME, EXTRA_RSSI); after DISCOVERY_MILLIS it
//    ends discovery itself; whenever discovery ends, ACTION_DISCOVERY_FINISHED;
//  - pairing: the app's createBond (which the shadow grants at once) becomes BONDING, an ordered
//    ACTION_PAIRING_REQUEST (PIN variant); the PIN the app then sets (setPin) is checked against
//    the device's: BONDED and in the adapter's bonded devices, or back to NONE (also after
//    PAIRING_MILLIS without a PIN); each change with ACTION_BOND_STATE_CHANGED; the app's
//    removeBond likewise ends in NONE with its broadcast;
//  - RFCOMM (SPP UUID 00001101-...): the shadow hands every createRfcommSocketToServiceRecord
//    the same socket; it is prepared for the last attached powered, bonded device, whose frames go
//    through its streams (what the app writes comes out of getOutputStreamSink(), what the device
//    says goes into getInputStreamFeeder()); otherwise the socket refuses connect() as an
//    unreachable or unbonded device does. When the app closes its streams the socket is made anew.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

final class ClassicRadio {
    static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final long DISCOVERY_MILLIS = 1500;
    static final long PAIRING_MILLIS = 10000;

    private static ClassicRadio instance;

    private final List<TmsDevice> devices = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Object[]> pending = new ArrayDeque<>();
    private final Thread thread;
    private volatile boolean running = true;

    private boolean wasDiscovering;
    private long discoveryStart;
    private boolean foundSent;

    // the RFCOMM socket: its device, whether it takes connections, and its reader
    private volatile BluetoothSocket socket;
    private volatile TmsDevice socketDevice;
    private boolean socketOpen;
    private volatile boolean socketDone;
    private Thread reader;

    private ClassicRadio() {
        thread = Device.daemon(this::loop, "classic radio");
        thread.start();
    }

    static synchronized void add(TmsDevice device) {
        if (instance == null) instance = new ClassicRadio();
        instance.devices.add(device);
        instance.prepare(device);
    }

    static synchronized void remove(TmsDevice device) {
        if (instance == null) return;
        instance.devices.remove(device);
        if (instance.socketDevice == device) instance.closeSocket();
        if (instance.devices.isEmpty()) {
            instance.running = false;
            instance = null;
        }
    }

    static synchronized ClassicRadio get() {
        return instance;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private void loop() {
        while (running) {
            try {
                synchronized (ClassicRadio.class) {
                    if (!running) break;
                    discovery();
                    for (TmsDevice d : devices) bonding(d);
                    rfcomm();
                }
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sent on the main thread one after another, each once the one before has been delivered:
     * a receiver given a second broadcast before the first is delivered would lose the first.
     */
    private void broadcast(Intent intent, boolean ordered) {
        synchronized (pending) {
            pending.add(new Object[]{intent, ordered});
            if (pending.size() == 1) main.post(this::sendNext);
        }
    }

    private void sendNext() {
        Object[] next;
        synchronized (pending) {
            next = pending.peek();
        }
        Context context = RuntimeEnvironment.getApplication();
        if ((Boolean) next[1]) {
            context.sendOrderedBroadcast((Intent) next[0], null);
        } else {
            context.sendBroadcast((Intent) next[0]);
        }
        synchronized (pending) {
            pending.remove();
            // posted after the deliveries sendBroadcast has just queued
            if (!pending.isEmpty()) main.post(this::sendNext);
        }
    }

    // ---- discovery ----

    private void discovery() {
        BluetoothAdapter adapter = adapter();
        boolean discovering = adapter.isDiscovering();
        long now = System.currentTimeMillis();
        if (discovering && !wasDiscovering) {
            discoveryStart = now;
            foundSent = false;
            broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED), false);
        }
        if (discovering && !foundSent && now - discoveryStart >= 100) {
            foundSent = true;
            for (TmsDevice d : devices) {
                if (!d.powered()) continue;
                broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, d.device)
                        .putExtra(BluetoothDevice.EXTRA_NAME, d.name)
                        .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60), false);
            }
        }
        if (discovering && now - discoveryStart >= DISCOVERY_MILLIS) {
            adapter.cancelDiscovery();
            discovering = false;
        }
        if (!discovering && wasDiscovering) {
            broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED), false);
        }
        wasDiscovering = discovering;
    }

    // ---- bonding ----

    private void bonding(TmsDevice d) {
        ShadowBluetoothDevice shadow = shadowOf(d.device);
        int state = d.device.getBondState();
        long now = System.currentTimeMillis();
        if (d.pairingSince == 0) {
            if (!d.bonded && state == BluetoothDevice.BOND_BONDED) {
                // the app's createBond: the device asks for its PIN
                d.pairingSince = now;
                d.pinBefore = shadow.getPin();
                shadow.setBondState(BluetoothDevice.BOND_BONDING);
                bondChanged(d, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
                broadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, d.device)
                        .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN), true);
            } else if (d.bonded && state != BluetoothDevice.BOND_BONDED) {
                // the app's removeBond
                setBonded(d, false);
                shadow.setCreatedBond(true);
                bondChanged(d, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED);
            }
            return;
        }
        byte[] pin = shadow.getPin();
        if (pin != null && pin != d.pinBefore) {
            d.pairingSince = 0;
            if (Arrays.equals(pin, d.pin.getBytes())) {
                setBonded(d, true);
                bondChanged(d, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
            } else {
                shadow.setBondState(BluetoothDevice.BOND_NONE);
                bondChanged(d, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
            }
        } else if (now - d.pairingSince > PAIRING_MILLIS) {
            d.pairingSince = 0;
            shadow.setBondState(BluetoothDevice.BOND_NONE);
            bondChanged(d, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        }
    }

    /** Bond state and the adapter's bonded devices, as pairing leaves them. */
    static void setBonded(TmsDevice d, boolean bonded) {
        d.bonded = bonded;
        shadowOf(d.device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        // removeBond and createBond act in the shadow only while this is set
        shadowOf(d.device).setCreatedBond(true);
        Set<BluetoothDevice> set = new HashSet<>(adapter().getBondedDevices());
        if (bonded) {
            set.add(d.device);
        } else {
            set.remove(d.device);
        }
        shadowOf(adapter()).setBondedDevices(set);
    }

    private void bondChanged(TmsDevice d, int state, int previous) {
        broadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, d.device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous), false);
    }

    // ---- RFCOMM ----

    private void rfcomm() {
        TmsDevice owner = devices.isEmpty() ? null : devices.get(devices.size() - 1);
        if (owner == null) return;
        boolean open = owner.powered() && owner.bonded;
        boolean inUse = socket != null && !socketDone && socket.isConnected();
        if (socket == null || socketDone || (!inUse && (owner != socketDevice || open != socketOpen))) {
            prepare(owner);
        }
    }

    /** A fresh socket for the device: taking connections, or refusing them. */
    private void prepare(TmsDevice owner) {
        closeSocket();
        boolean open = owner.powered() && owner.bonded;
        ShadowBluetoothDevice.reset();
        try {
            socket = owner.device.createRfcommSocketToServiceRecord(SPP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        socketDevice = owner;
        socketOpen = open;
        socketDone = false;
        if (!open) {
            shadowOf(socket).setConnectException(new IOException("read failed, socket might closed or timeout, read ret: -1"));
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
            return;
        }
        BluetoothSocket mine = socket;
        InputStream sink = shadowOf(mine).getOutputStreamSink();
        reader = Device.daemon(() -> read(mine, sink, owner), "rfcomm " + owner.mac);
        reader.start();
    }

    /**
     * What the app writes. The pipe wakes a waiting reader or writer only once a second, so it is
     * polled and a writer waiting for room is woken; the link ends when the app has connected
     * and closed the socket again.
     */
    private void read(BluetoothSocket mine, InputStream sink, TmsDevice owner) {
        byte[] buffer = new byte[2048];
        boolean connected = false;
        while (socket == mine) {
            try {
                int n = sink.available();
                if (n > 0) {
                    n = sink.read(buffer, 0, Math.min(n, buffer.length));
                    owner.receive(Arrays.copyOf(buffer, n));
                    synchronized (sink) {
                        sink.notifyAll();
                    }
                    continue;
                }
            } catch (IOException e) {
                break;
            }
            if (mine.isConnected()) {
                connected = true;
            } else if (connected) {
                break;
            }
            sleep();
        }
        synchronized (ClassicRadio.class) {
            if (socket == mine) {
                socketDone = true;
                owner.linkDown();
                if (running && devices.contains(owner)) prepare(owner);
            }
        }
    }

    private void closeSocket() {
        BluetoothSocket old = socket;
        socket = null;
        if (old != null) {
            try {
                shadowOf(old).getOutputStreamSink().close();
            } catch (IOException e) {
                // closed already
            }
        }
        if (reader != null) reader.interrupt();
        reader = null;
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Whether the app holds an open RFCOMM link to this device. */
    boolean linked(TmsDevice d) {
        BluetoothSocket s = socket;
        return s != null && socketDevice == d && socketOpen && !socketDone && s.isConnected() && d.powered();
    }

    /** Device to app, through the socket's input stream. */
    void write(TmsDevice d, byte[] data) {
        BluetoothSocket s = socket;
        if (s == null || socketDevice != d) return;
        try {
            OutputStream feeder = shadowOf(s).getInputStreamFeeder();
            feeder.write(data);
            feeder.flush();
        } catch (IOException e) {
            // the app stopped reading
        }
    }
}
