// Stand-in for the firmware of the app's therapy devices, the part TmsDevice (classic Bluetooth)
// and TesDevice (BLE) share: the state a device keeps, its treatment clock, the frames of the
// app's byte protocol and the bootloader that takes a firmware update by YModem.
//
// Frames (catalogue cure.md F3): 55aa LEN TYPE STATUS payload CRC 55bb, LEN = bytes before the
// CRC, CRC-16/MODBUS over LEN..payload; built and checked with the app's own CRC16Util, so byte
// order and hex case are the app's (2- and 4-byte values low byte first, lowercase hex).
// Replies carry status 00 (accepted); an unknown command gets 23 with status 01.
//
// Treatment clock: while running (run state 01 or 03) the remaining time counts down once a
// second in real time; realTime(false) stops that, and tick(n) moves it n seconds (from any
// thread, returning when the device has done so). Each second of a session pushes a status frame
// 10 (see the subclasses); at 0 the session ends (run state 00). Run states: 00 stopped,
// 01 running, 02 paused, 03 resumed after a pause.
//
// Firmware update: the ASCII hello "Data BOOTLOADER" (no 55aa frame before it) puts the device in
// its bootloader, which answers 'C' and receives YModem-1K (block 0: name NUL size NUL md5hex;
// blocks checked with CRC-16/XMODEM and numbered, ACK 06 / NAK 15; EOT; the empty end block).
// The image is then checked against the MD5 of block 0: "MD5_OK" and the device runs the new
// firmware, whose version is the image's first 22 bytes (NUL-padded ASCII, the layout of the
// backend stand-in's firmware files); "MD5_ERR" and it keeps the old one. corruptNextUpdate()
// makes the next image fail its check as a flash write error would.
//
// How a test uses a device: see TmsDevice and TesDevice. State is read with the getters below;
// frames() lists every frame the app sent (lowercase hex); push(hex) puts raw bytes on the air;
// detach() (or close()) in @After.
package standin.device;

import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class Device<D extends Device<D>> implements AutoCloseable {
    public static final int STOPPED = 0;
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;
    public static final int RESUMED = 3;

    static final String NO_ID = "00000000";
    private static final byte SOH = 0x01, STX = 0x02, EOT = 0x04, ACK = 0x06, NAK = 0x15, CAN = 0x18, C = 0x43;
    private static final byte[] HELLO = "Data BOOTLOADER".getBytes(StandardCharsets.US_ASCII);
    private static final int VERSION_BYTES = 22;

    protected final String mac;
    protected String name;
    protected String firmwareVersion;
    protected long capacitorCount;
    protected int strength;
    protected int page;
    protected int runState = STOPPED;
    protected int remaining;
    protected int elapsed;
    protected String cureId = NO_ID;
    protected int faultWord;

    private volatile boolean realTime = true;
    private boolean corruptNextUpdate;
    private ScheduledExecutorService thread;
    private Thread writer;
    private final BlockingQueue<byte[]> outbox = new LinkedBlockingQueue<>();
    private final List<String> frames = new CopyOnWriteArrayList<>();
    private byte[] in = new byte[0];
    private Bootloader bootloader;

    protected Device(String mac, String name, String firmwareVersion) {
        this.mac = mac.toUpperCase();
        this.name = name;
        this.firmwareVersion = firmwareVersion;
    }

    // ---- set up before attach() (or later: state changes take effect at once) ----

    public synchronized D firmwareVersion(String version) {
        firmwareVersion = version;
        return self();
    }

    public synchronized D capacitorCount(long count) {
        capacitorCount = count;
        return self();
    }

    public D realTime(boolean on) {
        realTime = on;
        return self();
    }

    /** The next firmware image received fails its MD5 check. */
    public synchronized D corruptNextUpdate() {
        corruptNextUpdate = true;
        return self();
    }

    @SuppressWarnings("unchecked")
    private D self() {
        return (D) this;
    }

    // ---- state ----

    public String mac() {
        return mac;
    }

    public synchronized String firmwareVersion() {
        return firmwareVersion;
    }

    public synchronized long capacitorCount() {
        return capacitorCount;
    }

    public synchronized int strength() {
        return strength;
    }

    public synchronized int page() {
        return page;
    }

    public synchronized int runState() {
        return runState;
    }

    public synchronized int remainingSeconds() {
        return remaining;
    }

    public synchronized int elapsedSeconds() {
        return elapsed;
    }

    /** The id of the current or last session, as the app sent it (8 hex chars). */
    public synchronized String cureId() {
        return cureId;
    }

    public synchronized int faultWord() {
        return faultWord;
    }

    public synchronized boolean inBootloader() {
        return bootloader != null;
    }

    /** Every frame the app sent, in order, as lowercase hex. */
    public List<String> frames() {
        return new ArrayList<>(frames);
    }

    /** The last frame of this type (2 hex chars) the app sent, or null. */
    public String lastFrame(String type) {
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i).substring(6, 8).equals(type)) return frames.get(i);
        }
        return null;
    }

    // ---- driving ----

    /** Moves the treatment clock n seconds on; returns when done. */
    public void tick(int seconds) {
        call(() -> {
            for (int i = 0; i < seconds; i++) second();
        });
    }

    /** A fault (bit 1 lowest) as the device detects it: reported in frame c1; a session pauses. */
    public void pushFault(int word) {
        call(() -> {
            synchronized (this) {
                faultWord = word;
                if (word != 0 && (runState == RUNNING || runState == RESUMED)) runState = PAUSED;
            }
            send(frame("c100" + le4(word)));
        });
    }

    /** Puts these bytes (hex) on the air as they are, e.g. a frame with a broken CRC. */
    public void push(String hex) {
        send(hex);
    }

    /** Runs an action on the device's own thread, as its buttons would, and waits for it. */
    protected void call(Runnable action) {
        try {
            thread.submit(action).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    // ---- life ----

    protected void start() {
        thread = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "device " + mac));
        thread.scheduleAtFixedRate(() -> {
            if (realTime) second();
            everySecond();
        }, 1, 1, TimeUnit.SECONDS);
        writer = daemon(this::writeLoop, "device " + mac + " out");
        writer.start();
    }

    public void detach() {
        if (thread != null) thread.shutdownNow();
        if (writer != null) writer.interrupt();
    }

    @Override
    public void close() {
        detach();
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---- transport (subclasses) ----

    /** Whether the app is connected and listening. */
    protected abstract boolean linked();

    /** Puts bytes on the air to the app (called on the writer thread, one frame at a time). */
    protected abstract void transmit(byte[] data);

    /** A frame of the app (lowercase hex, CRC checked); answers with send(frame(...)). */
    protected abstract void onFrame(String type, String frame);

    /** The status frame 10 for the current state. */
    protected abstract String statusFrame();

    /** Once a second on the device thread (heartbeats). */
    protected void everySecond() {
    }

    /** The link to the app ended: a half-received packet is dropped. */
    protected void linkDown() {
        later(() -> in = new byte[0]);
    }

    /** Bytes the app wrote, from any thread. */
    protected void receive(byte[] data) {
        byte[] copy = data.clone();
        later(() -> take(copy));
    }

    private void later(Runnable action) {
        try {
            thread.execute(action);
        } catch (RejectedExecutionException e) {
            // detached
        }
    }

    protected void send(String frameHex) {
        send(ByteUtils.hexToByte(frameHex));
    }

    protected void send(byte[] data) {
        outbox.add(data);
    }

    private void writeLoop() {
        try {
            while (true) {
                byte[] data = outbox.take();
                if (linked()) transmit(data);
                // paced as a serial link would be, so that the app reads frames one by one
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            // detached
        }
    }

    // ---- frames ----

    /** 55aa LEN + content + CRC + 55bb, content = TYPE STATUS payload in hex. */
    public static String frame(String content) {
        String body = "55aa" + CRC16Util.getCrc1(3 + content.length() / 2) + content.toLowerCase();
        return body + CRC16Util.getCrc16(CRC16Util.calcCRC(body, 2, body.length() / 2 - 2)) + "55bb";
    }

    /** The CRC check the app makes (CureActivity, DeviceDetailsActivity). */
    static boolean crcOk(String frame) {
        int n = frame.length();
        return CRC16Util.getCrc16(CRC16Util.calcCRC(frame, 2, n / 2 - 6)).equals(frame.substring(n - 8, n - 4));
    }

    static String le2(int value) {
        return CRC16Util.getCrc2(value);
    }

    static String le4(long value) {
        return CRC16Util.getCrc2((int) (value & 0xFFFF)) + CRC16Util.getCrc2((int) ((value >> 16) & 0xFFFF));
    }

    static String b1(int value) {
        return CRC16Util.getCrc1(value);
    }

    static int int2(String frame, int at) {
        return Integer.parseInt(CRC16Util.getString2(frame.substring(at, at + 4)), 16);
    }

    static int int1(String frame, int at) {
        return Integer.parseInt(frame.substring(at, at + 2), 16);
    }

    static String ascii(String text, int bytes) {
        byte[] field = Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), bytes);
        return ByteUtils.bytesToHex2(field);
    }

    // ---- the treatment clock (device thread) ----

    private void second() {
        boolean push;
        synchronized (this) {
            push = runState != STOPPED;
            if (runState == RUNNING || runState == RESUMED) {
                remaining = Math.max(0, remaining - 1);
                elapsed++;
                onTreatmentSecond();
                if (remaining == 0) runState = STOPPED;
            }
        }
        if (push && bootloader == null) send(statusFrame());
    }

    /** One second of output while running (the TMS counts its pulses). */
    protected void onTreatmentSecond() {
    }

    /** Start or resume (frame 20): a new session takes the id and the full time. */
    protected synchronized void startOrResume(String id, int totalSeconds) {
        if (runState == PAUSED) {
            runState = RESUMED;
        } else if (runState == STOPPED) {
            cureId = id;
            remaining = totalSeconds;
            elapsed = 0;
            runState = RUNNING;
        }
    }

    protected synchronized void pause() {
        if (runState == RUNNING || runState == RESUMED) runState = PAUSED;
    }

    protected synchronized void stop() {
        runState = STOPPED;
    }

    // ---- bytes in (device thread) ----

    private void take(byte[] data) {
        byte[] joined = Arrays.copyOf(in, in.length + data.length);
        System.arraycopy(data, 0, joined, in.length, data.length);
        in = joined;
        while (in.length > 0) {
            int used = bootloader != null ? bootloader.take(in) : frameOrHello(in);
            if (used == 0) break;
            in = Arrays.copyOfRange(in, used, in.length);
        }
    }

    /** Bytes used: a whole frame, the hello, or garbage up to the next 0x55; 0 = wait for more. */
    private int frameOrHello(byte[] b) {
        if ((b[0] & 0xFF) == 0x55) {
            if (b.length < 3) return 0;
            if ((b[1] & 0xFF) != 0xAA) return 1;
            int total = (b[2] & 0xFF) + 4;
            if (b.length < total) return 0;
            String frame = ByteUtils.bytesToHex2(Arrays.copyOf(b, total));
            frames.add(frame);
            if (frame.endsWith("55bb") && crcOk(frame)) {
                onFrame(frame.substring(6, 8), frame);
            }
            return total;
        }
        int hello = indexOf(b, HELLO);
        if (hello >= 0) {
            synchronized (this) {
                bootloader = new Bootloader();
            }
            send(new byte[]{C});
            return hello + HELLO.length;
        }
        if (b[0] == HELLO[0] && b.length < HELLO.length) return 0;
        int next = 1;
        while (next < b.length && (b[next] & 0xFF) != 0x55 && b[next] != HELLO[0]) next++;
        return next;
    }

    private static int indexOf(byte[] b, byte[] sought) {
        outer:
        for (int i = 0; i <= b.length - sought.length; i++) {
            for (int j = 0; j < sought.length; j++) {
                if (b[i + j] != sought[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The YModem receiver of the bootloader. */
    private class Bootloader {
        private String fileName;
        private int size;
        private String md5;
        private boolean header = true;
        private boolean ended;
        private int expected = 1;
        private final ByteArrayOutputStream image = new ByteArrayOutputStream();

        /** Bytes used of b; 0 = wait for more. */
        int take(byte[] b) {
            switch (b[0]) {
                case EOT:
                    ended = true;
                    send(new byte[]{ACK, C});
                    return 1;
                case CAN:
                    leave();
                    return 1;
                case SOH:
                case STX:
                    int length = b[0] == SOH ? 128 : 1024;
                    if (b.length < length + 5) return 0;
                    block(b[1] & 0xFF, b[2] & 0xFF, Arrays.copyOfRange(b, 3, 3 + length),
                            ((b[3 + length] & 0xFF) << 8) | (b[4 + length] & 0xFF));
                    return length + 5;
                default:
                    return 1;
            }
        }

        private void block(int number, int complement, byte[] payload, int crc) {
            if ((number ^ complement) != 0xFF || crc != crc16(payload)) {
                send(new byte[]{NAK});
                return;
            }
            if (header && number == 0) {
                String[] fields = new String(payload, StandardCharsets.ISO_8859_1).split("\0");
                fileName = fields.length > 0 ? fields[0] : "";
                if (fileName.isEmpty()) {
                    send(new byte[]{ACK});
                    leave();
                    return;
                }
                size = fields.length > 1 ? Integer.parseInt(fields[1].trim()) : 0;
                md5 = fields.length > 2 ? fields[2].trim() : "";
                header = false;
                send(new byte[]{ACK, C});
            } else if (ended && number == 0) {
                finish();
            } else if (number == expected) {
                image.write(payload, 0, payload.length);
                expected = (expected + 1) & 0xFF;
                send(new byte[]{ACK});
            } else if (number == ((expected - 1) & 0xFF)) {
                send(new byte[]{ACK});
            } else {
                send(new byte[]{CAN, CAN});
                leave();
            }
        }

        private void finish() {
            byte[] file = Arrays.copyOf(image.toByteArray(), Math.min(size, image.size()));
            synchronized (Device.this) {
                if (corruptNextUpdate && file.length > VERSION_BYTES) {
                    file[file.length - 1] ^= 0x5A;
                    corruptNextUpdate = false;
                }
            }
            if (md5.isEmpty() || md5.equalsIgnoreCase(md5Hex(file))) {
                synchronized (Device.this) {
                    firmwareVersion = new String(Arrays.copyOf(file, Math.min(VERSION_BYTES, file.length)),
                            StandardCharsets.US_ASCII).replace("\0", "").trim();
                }
                send("MD5_OK".getBytes(StandardCharsets.US_ASCII));
            } else {
                send("MD5_ERR".getBytes(StandardCharsets.US_ASCII));
            }
            leave();
        }

        private void leave() {
            synchronized (Device.this) {
                bootloader = null;
            }
        }
    }

    /** CRC-16/XMODEM, as YModem checks its blocks. */
    static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    static String md5Hex(byte[] data) {
        try {
            return ByteUtils.bytesToHex2(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
