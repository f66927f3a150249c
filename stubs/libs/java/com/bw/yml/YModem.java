// Stand-in for YModemLib (com.bw.yml), which no registry serves. Own code: the sender side of
// YModem-1K as the app drives it. The app carries the bytes: onDataReady hands it each frame to
// send, and it feeds every answer of the device to onReceiveData. Listener calls, timeouts and
// all protocol steps run on the main thread.
//
// The exchange, as the app's devices expect it:
//  1. start() reads the file (and fails at once when checkMd5 was given and the file's MD5 is
//     different), then sends the ASCII hello "Data BOOTLOADER" so the device enters its
//     bootloader, and waits for 'C' (0x43).
//  2. Block 0: SOH 00 FF + 128 bytes + CRC. The 128 bytes are: file name, NUL, the size in
//     decimal ASCII, NUL, then the lower-case hex MD5 given to checkMd5 (absent without it),
//     zero-padded. The device answers ACK, then 'C' (together or apart).
//  3. Data blocks STX n ~n + 1024 bytes (SOH + 128 when sendSize <= 128) + CRC, numbered from 1
//     modulo 256, the last one padded with 0x1A. ACK sends the next, NAK sends the same again.
//  4. EOT; NAK sends EOT again, ACK ends the file.
//  5. End block SOH 00 FF + 128 zero bytes; ACK or ASCII "MD5_OK" is success, "MD5_ERR" failure.
// CRC is CRC-16/XMODEM (polynomial 0x1021, initial 0), high byte first. CAN (0x18) at any step
// aborts. Each step waits 6 s for an answer and is sent again then, at most 6 times in all.
package com.bw.yml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public class YModem {

    private static final byte SOH = 0x01;
    private static final byte STX = 0x02;
    private static final byte EOT = 0x04;
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;
    private static final byte CAN = 0x18;
    private static final byte C = 0x43;
    private static final byte PAD = 0x1A;
    private static final String HELLO = "Data BOOTLOADER";
    private static final long TIMEOUT = 6000;
    private static final int TRIES = 6;

    private enum State { IDLE, WAIT_C, WAIT_HEADER_ACK, WAIT_DATA_C, WAIT_DATA_ACK, WAIT_EOT_ACK, WAIT_END_ACK, DONE }

    private final String filePath;
    private final String fileName;
    private final String md5;
    private final int blockSize;
    private final YModemListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeout;

    private volatile State state = State.IDLE;
    private byte[] file;
    private byte[] lastFrame;
    private int tries;
    private int offset;
    private int sequence;

    private YModem(Builder builder) {
        filePath = builder.filePath;
        fileName = builder.fileName;
        md5 = builder.md5;
        blockSize = builder.sendSize <= 128 ? 128 : 1024;
        listener = builder.listener;
    }

    public void start() {
        handler.post(() -> {
            if (state != State.IDLE) {
                return;
            }
            try {
                file = read(filePath);
            } catch (IOException e) {
                fail("cannot read " + filePath + ": " + e.getMessage());
                return;
            }
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5Hex(file))) {
                fail("MD5 of " + filePath + " does not match " + md5);
                return;
            }
            send(State.WAIT_C, HELLO.getBytes(StandardCharsets.US_ASCII));
        });
    }

    /** Ends the transfer; nothing is reported after it. */
    public void stop() {
        state = State.DONE;
        handler.removeCallbacks(timeout);
    }

    /** Feeds the receiver's answer; any thread. */
    public void onReceiveData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        byte[] copy = data.clone();
        handler.post(() -> receive(copy));
    }

    private void receive(byte[] data) {
        if (state == State.IDLE || state == State.DONE) {
            return;
        }
        String text = new String(data, StandardCharsets.US_ASCII);
        if (state == State.WAIT_END_ACK && text.contains("MD5_ERR")) {
            fail("the device reports an MD5 error");
            return;
        }
        if (indexOf(data, CAN) >= 0) {
            fail("cancelled by the receiver");
            return;
        }
        switch (state) {
            case WAIT_C:
                if (indexOf(data, C) >= 0) {
                    send(State.WAIT_HEADER_ACK, header());
                }
                break;
            case WAIT_HEADER_ACK:
                if (data[0] == ACK) {
                    if (indexOf(data, C) > 0) {
                        sendData();
                    } else {
                        expect(State.WAIT_DATA_C);
                    }
                } else if (data[0] == NAK) {
                    resend();
                }
                break;
            case WAIT_DATA_C:
                if (indexOf(data, C) >= 0) {
                    sendData();
                }
                break;
            case WAIT_DATA_ACK:
                if (data[0] == ACK) {
                    offset = Math.min(file.length, offset + blockSize);
                    listener.onProgress(offset, file.length);
                    sendData();
                } else if (data[0] == NAK) {
                    resend();
                }
                break;
            case WAIT_EOT_ACK:
                if (data[0] == ACK) {
                    byte[] end = new byte[128];
                    send(State.WAIT_END_ACK, frame(SOH, 0, end));
                } else if (data[0] == NAK) {
                    resend();
                }
                break;
            case WAIT_END_ACK:
                if (data[0] == ACK || text.contains("MD5_OK")) {
                    state = State.DONE;
                    handler.removeCallbacks(timeout);
                    listener.onSuccess();
                } else if (data[0] == NAK) {
                    resend();
                }
                break;
            default:
        }
    }

    /** The next data block from offset, or EOT when the whole file is acknowledged. */
    private void sendData() {
        if (offset >= file.length) {
            send(State.WAIT_EOT_ACK, new byte[]{EOT});
            return;
        }
        sequence = (sequence + 1) & 0xFF;
        byte[] payload = new byte[blockSize];
        Arrays.fill(payload, PAD);
        System.arraycopy(file, offset, payload, 0, Math.min(blockSize, file.length - offset));
        send(State.WAIT_DATA_ACK, frame(blockSize == 1024 ? STX : SOH, sequence, payload));
    }

    private byte[] header() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String name = fileName != null && !fileName.isEmpty() ? fileName : new File(filePath).getName();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes, 0, nameBytes.length);
        out.write(0);
        byte[] size = String.valueOf(file.length).getBytes(StandardCharsets.US_ASCII);
        out.write(size, 0, size.length);
        out.write(0);
        if (md5 != null && !md5.isEmpty()) {
            byte[] sum = md5.toLowerCase().getBytes(StandardCharsets.US_ASCII);
            out.write(sum, 0, sum.length);
        }
        byte[] info = out.toByteArray();
        byte[] payload = new byte[info.length <= 128 ? 128 : 1024];
        System.arraycopy(info, 0, payload, 0, Math.min(info.length, payload.length));
        return frame(payload.length == 128 ? SOH : STX, 0, payload);
    }

    private void send(State next, byte[] frame) {
        lastFrame = frame;
        tries = 1;
        expect(next);
        listener.onDataReady(frame);
    }

    private void expect(State next) {
        state = next;
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT);
    }

    private void resend() {
        if (tries >= TRIES) {
            fail("no answer from the receiver after " + TRIES + " tries");
            return;
        }
        tries++;
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT);
        listener.onDataReady(lastFrame);
    }

    private void onTimeout() {
        if (state == State.WAIT_DATA_C) {
            // Block 0 was acknowledged but no 'C' followed: start the data anyway.
            sendData();
        } else if (state != State.IDLE && state != State.DONE) {
            resend();
        }
    }

    private void fail(String reason) {
        state = State.DONE;
        handler.removeCallbacks(timeout);
        listener.onFailed(reason);
    }

    private static byte[] frame(byte head, int sequence, byte[] payload) {
        byte[] frame = new byte[3 + payload.length + 2];
        frame[0] = head;
        frame[1] = (byte) sequence;
        frame[2] = (byte) ~sequence;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int crc = crc16(payload);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    /** CRC-16/XMODEM */
    static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static int indexOf(byte[] data, byte value) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] read(String path) throws IOException {
        if (path == null) {
            throw new IOException("no file path");
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static class Builder {

        private String filePath;
        private String fileName;
        private String md5;
        private int sendSize = 1024;
        private YModemListener listener;

        /** The stand-in needs no context; accepted as the app passes it. */
        public Builder with(Context context) {
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /** The file must have this MD5 (hex); it is also sent to the device in block 0. */
        public Builder checkMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder sendSize(int sendSize) {
            this.sendSize = sendSize;
            return this;
        }

        public Builder callback(YModemListener listener) {
            this.listener = listener;
            return this;
        }

        public YModem build() {
            return new YModem(this);
        }
    }
}
