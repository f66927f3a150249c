// Stand-in for a TMS (transcranial magnetic stimulation) device on classic Bluetooth: SPP over
// RFCOMM, PIN 1234, the app's frames as CureActivity and DeviceDetailsActivity use them (catalogue
// cure.md F4, F7). The air between it and the app is ClassicRadio, over Robolectric's shadows.
//
// Attach (switches the phone's Bluetooth on; detach in @After):
//   TmsDevice tms = new TmsDevice("00:15:83:00:00:01").attach();           // paired already
//   TmsDevice tms = new TmsDevice("00:15:83:00:00:03").paired(false).attach(); // to be paired
//   Optional before or after attach: firmwareVersion("TMS-V1.1.0"), capacitorCount(n), pin("0000"),
//   realTime(false), heartbeat(false), powered(false), corruptNextUpdate().
//   The shadows give every RFCOMM connect the same socket, so one TMS device (the last attached)
//   answers connections at a time.
// Read state: firmwareVersion(), capacitorCount(), strength(), page(), runState() (Device.STOPPED,
//   RUNNING, PAUSED, RESUMED), remainingSeconds(), elapsedSeconds(), cureId(), faultWord(),
//   frequency(), pulses(), interval(), totalSeconds(), bonded(), linked(), device() (the
//   BluetoothDevice), frames() / lastFrame("20") (what the app sent).
// Drive: tick(n) (treatment seconds), pushFault(word) (a running session pauses),
//   coilTemperature(celsius, fault), heartbeat(false) (c0 stops: the app's watchdog fires),
//   push(hex) (raw bytes), and the device's own keys: pressStart(), pressPause(), pressStop(),
//   setStrength(v), setPage(p) (page 05 closes CureActivity); each sends a status frame 10.
//
// Frames it answers (TYPE: reply; values low byte first):
//   00 query id: id non-zero and held = that session's record once it has ended (parameters, time
//      treated; a session still going is answered with the zero id);
//      zero id = the current state (id of a live session, parameters, run state, seconds left).
//      Layout: id strength freq pulses seriesTime interval total wave run time (LEN 0x19).
//   01 parameters (strength, freq 0.1 Hz, pulses, -, interval s, total s, wave): 01 00.
//   02 page nn: 02 00 nn; pages 02-04 load presets 1-3 (the seed's modes 1-3 of device type 1).
//   04 strength: 04 00.   05 single pulse v: 05 00 (one discharge).
//   20 id: start (new session, full time) or resume after a pause: 20 00.
//   21: pause: 21 00 + seconds left.   22: stop: 22 00.   12: 12 00 run state.
//   c1 mask: c1 00 + fault word.   11: 11 00 + capacitor count (4 bytes).
//   b1: b1 00 + 22-byte ASCII firmware version.
// Pushed: c0 00 flag temperature every 3 s while linked (the app's 9 s watchdog); 10 00 strength
//   freq pulses seriesTime interval total page run remaining (LEN 0x15) every second of a session.
// Each pulse of a session (pulses per series, a series per pulses/freq + interval seconds) and each
// single pulse adds one to the capacitor count.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class TmsDevice extends Device<TmsDevice> {
    final BluetoothDevice device;
    String pin = "1234";
    volatile boolean bonded;
    long pairingSince;
    byte[] pinBefore;

    private boolean paired = true;
    private volatile boolean powered = true;
    private volatile boolean heartbeat = true;
    private int heartbeatCount;
    private int frequency = 10;
    private int pulses = 30;
    private int seriesTime;
    private int interval = 5;
    private int totalSeconds = 1200;
    private int wave = 1;
    // presets 1-3 of the firmware (pages 02-04), the device type's modes 1-3 in seed/device.json:
    // strength, frequency (0.1 Hz), pulses, interval (s), total (s)
    private static final int[][] PRESETS = {{30, 10, 30, 5, 1200}, {35, 50, 40, 8, 900}, {40, 100, 50, 10, 600}};
    private int temperature = 37;
    private boolean temperatureFault;
    private double pulseShare;
    private String recordId = NO_ID;
    private int[] record = new int[8];

    public TmsDevice(String mac) {
        super(mac, "HY-TMS", "TMS-V1.0.3");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(this.mac);
        shadowOf(device).setName(name);
        page = 1;
    }

    public TmsDevice attach() {
        ClassicRadio.setBonded(this, paired);
        start();
        ClassicRadio.add(this);
        return this;
    }

    @Override
    public void detach() {
        ClassicRadio.remove(this);
        super.detach();
    }

    // ---- set up ----

    public TmsDevice paired(boolean paired) {
        this.paired = paired;
        return this;
    }

    public TmsDevice pin(String pin) {
        this.pin = pin;
        return this;
    }

    /** Off (or out of range): not found, refuses connections, silent. */
    public TmsDevice powered(boolean on) {
        powered = on;
        return this;
    }

    public TmsDevice heartbeat(boolean on) {
        heartbeat = on;
        return this;
    }

    public synchronized TmsDevice coilTemperature(int celsius, boolean fault) {
        temperature = celsius;
        temperatureFault = fault;
        return this;
    }

    // ---- state ----

    /** The phone's handle of this device (BluetoothAdapter.getRemoteDevice). */
    public BluetoothDevice device() {
        return device;
    }

    boolean powered() {
        return powered;
    }

    public boolean bonded() {
        return bonded;
    }

    @Override
    public boolean linked() {
        ClassicRadio radio = ClassicRadio.get();
        return radio != null && radio.linked(this);
    }

    public synchronized int frequency() {
        return frequency;
    }

    public synchronized int pulses() {
        return pulses;
    }

    public synchronized int interval() {
        return interval;
    }

    public synchronized int totalSeconds() {
        return totalSeconds;
    }

    // ---- the device's keys ----

    public void pressStart() {
        call(() -> {
            startOrResume(cureId, totalSeconds);
            keepRecord();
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

    public void setStrength(int value) {
        call(() -> {
            synchronized (this) {
                strength = value;
            }
            send(statusFrame());
        });
    }

    public void setPage(int value) {
        call(() -> {
            synchronized (this) {
                page = value;
            }
            send(statusFrame());
        });
    }

    // ---- transport ----

    @Override
    protected void transmit(byte[] data) {
        ClassicRadio radio = ClassicRadio.get();
        if (radio != null) radio.write(this, data);
    }

    @Override
    protected void everySecond() {
        if (!heartbeat || !linked() || inBootloader()) return;
        if (++heartbeatCount >= 3) {
            heartbeatCount = 0;
            String c0;
            synchronized (this) {
                c0 = "c000" + (temperatureFault ? "01" : "00") + b1(temperature);
            }
            send(frame(c0));
        }
    }

    // ---- frames ----

    @Override
    protected synchronized String statusFrame() {
        return frame("1000" + le2(strength) + le2(frequency) + le2(pulses) + le2(seriesTime) + le2(interval)
                + le2(totalSeconds) + b1(page) + b1(runState) + le2(remaining));
    }

    @Override
    protected void onFrame(String type, String f) {
        String reply;
        synchronized (this) {
            switch (type) {
                case "00":
                    String id = f.substring(10, 18);
                    if (!NO_ID.equals(id)) {
                        // a session still going is no record yet: the zero-id query reports it
                        boolean held = id.equals(recordId) && !(id.equals(cureId) && runState != STOPPED);
                        reply = "0000" + (held ? recordId : NO_ID) + params(held ? record : null)
                                + b1(held && id.equals(cureId) ? runState : STOPPED) + le2(held ? record[7] : 0);
                    } else {
                        reply = "0000" + (runState == STOPPED ? NO_ID : cureId) + params(null)
                                + b1(runState) + le2(remaining);
                    }
                    break;
                case "01":
                    strength = int2(f, 18);
                    frequency = int2(f, 22);
                    pulses = int2(f, 26);
                    seriesTime = int2(f, 30);
                    interval = int2(f, 34);
                    totalSeconds = int2(f, 38);
                    wave = int1(f, 42);
                    reply = "0100";
                    break;
                case "02":
                    page = int1(f, 10);
                    if (page >= 2 && page <= 4 && runState == STOPPED) {
                        int[] p = PRESETS[page - 2];
                        strength = p[0];
                        frequency = p[1];
                        pulses = p[2];
                        interval = p[3];
                        totalSeconds = p[4];
                    }
                    reply = "0200" + f.substring(10, 12);
                    break;
                case "04":
                    strength = int2(f, 14);
                    reply = "0400";
                    break;
                case "05":
                    capacitorCount++;
                    reply = "0500";
                    break;
                case "20":
                    startOrResume(f.substring(10, 18), totalSeconds);
                    keepRecord();
                    reply = "2000";
                    break;
                case "21":
                    pause();
                    reply = "2100" + le2(remaining);
                    break;
                case "22":
                    stop();
                    reply = "2200";
                    break;
                case "12":
                    reply = "1200" + b1(runState);
                    break;
                case "c1":
                    reply = "c100" + le4(faultWord);
                    break;
                case "11":
                    reply = "1100" + le4(capacitorCount);
                    break;
                case "b1":
                    reply = "b100" + ascii(firmwareVersion, 22);
                    break;
                default:
                    reply = "2301";
            }
        }
        send(frame(reply));
    }

    /** strength freq pulses seriesTime interval total wave, of the record or the current values. */
    private String params(int[] p) {
        if (p == null) p = new int[]{strength, frequency, pulses, seriesTime, interval, totalSeconds, wave};
        return le2(p[0]) + le2(p[1]) + le2(p[2]) + le2(p[3]) + le2(p[4]) + le2(p[5]) + b1(p[6]);
    }

    /** A session that starts becomes the record the device holds (its time treated grows). */
    private synchronized void keepRecord() {
        if (runState == RUNNING && elapsed == 0) {
            recordId = cureId;
            record = new int[]{strength, frequency, pulses, seriesTime, interval, totalSeconds, wave, 0};
        }
    }

    @Override
    protected void onTreatmentSecond() {
        if (cureId.equals(recordId)) record[7] = elapsed;
        double cycle = frequency <= 0 ? 1 : pulses * 10.0 / frequency + interval;
        pulseShare += pulses / Math.max(1, cycle);
        capacitorCount += (long) pulseShare;
        pulseShare -= (long) pulseShare;
    }
}
