/*
 * Reads bytes from a Bluetooth socket on its own thread, collects them as a hex string, and posts
 * them to a Handler. A buffer that starts with 55aa and ends with 55bb is checked against the
 * length byte after the header. It is then sent as MESSAGE_READ, split in two when too long, or
 * held until more data arrives. Text that cannot begin a frame is posted as MESSAGE_UPDATE by a
 * task on a scheduled pool 100 ms later, and both sides lock the shared buffer. cancel closes the
 * streams and stops the loop and the pool.
 */
package com.example.huayitms.utils;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ConnectedThread extends Thread {
    private final BluetoothSocket mmSocket;
    private final InputStream mmInStream;
    private final OutputStream mmOutStream;
    private Handler mHandler;
    private boolean isRead;
    public ScheduledExecutorService mScheduledExecutorService;
    /**
     * Holds only the most recently scheduled flush task, which is the one cancel stops.
     */
    private ScheduledFuture scheduledFuture = null;

    public ConnectedThread(BluetoothSocket socket, Handler mHandler) {
        mmSocket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;
        this.mHandler = mHandler;
        isRead = true;
        // Get the input and output streams, using temp objects
        // because member streams are final
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
        }

        // If getting a stream threw, the exception was ignored and the field is null.
        mmInStream = tmpIn;
        mmOutStream = tmpOut;

        mScheduledExecutorService = new ScheduledThreadPoolExecutor(6);

    }

    public void run() {
        int length;
        StringBuilder msgBuffer = new StringBuilder();
        // Keep listening to the InputStream until an exception occurs
        readLoop:
        while (isRead) {
            try {
                // Read from the InputStream
                while (true) {
                    // Polls until bytes are waiting or cancel clears isRead; in the second case an
                    // empty read follows and the outer loop ends.
                    length = mmInStream.available();
                    if (length != 0 || !isRead) {
                        break;
                    }
                }
                byte[] cmdR = new byte[length];
                mmInStream.read(cmdR);

                synchronized (msgBuffer) {
                    msgBuffer.append(ByteUtils.bytesToHex2(cmdR));
                    String msgBufferStr = msgBuffer.toString();
                    // Frame: "55aa" + length byte + payload + "55bb"
                    if (msgBufferStr.startsWith("55aa") &&
                            msgBufferStr.endsWith("55bb")) {
                        // The byte after 55aa is a count, and the count plus 4 must equal the
                        // buffered byte total; for example, 03 means 7 bytes, or 14 hex
                        // characters.
                        if (Integer.valueOf(msgBufferStr.substring(4,6),16)
                                +4== msgBufferStr.length()/2){
                            mHandler.sendMessage(mHandler.obtainMessage(
                                    BluetoothHelp.MESSAGE_READ, msgBuffer.toString()));
                        }else if(Integer.valueOf(msgBufferStr.substring(4,6),16)
                                +4< msgBufferStr.length()/2){
                            // When the buffer is longer than declared, the first (count+4)*2 hex
                            // characters go out as one message and the rest as a second.
                            mHandler.sendMessage(mHandler.obtainMessage(
                                    BluetoothHelp.MESSAGE_READ, msgBufferStr
                                            .substring(0,(Integer.valueOf(msgBufferStr.substring(4,6),16)
                                                    +4)*2)));
                            mHandler.sendMessage(mHandler.obtainMessage(
                                    BluetoothHelp.MESSAGE_READ, msgBufferStr
                                            .substring((Integer.valueOf(msgBufferStr.substring(4,6),16)
                                                    +4)*2,msgBufferStr.length())));
                        }else{
                            // When the buffer is too short, it is kept and reading goes on,
                            // skipping the clear below.
                            continue readLoop;
                        }
                        // After a send the buffer starts empty; data that starts with 55aa but
                        // lacks 55bb just keeps accumulating.
                        msgBuffer.delete(0, msgBuffer.length());
                    }else if(!msgBufferStr.startsWith("55aa") && !"55aa".startsWith(msgBufferStr)){
                        // Data that is not a frame is flushed after a short delay
                        scheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on a pool thread, so it takes the same lock; any bytes
                                // appended in the meantime are sent together. A prefix of 55aa,
                                // such as 55, never schedules this flush.
                                synchronized (msgBuffer) {
                                    if (!TextUtils.isEmpty(msgBuffer.toString())) {
                                        mHandler.sendMessage(mHandler.obtainMessage(
                                                BluetoothHelp.MESSAGE_UPDATE, msgBuffer.toString()));
                                        msgBuffer.delete(0, msgBuffer.length());
                                    }
                                }

                            }
                        }, 100, TimeUnit.MILLISECONDS);
                    }
                }
            } catch (IOException e) {
                // A read error, such as after cancel closes the input stream, ends the thread.
                break readLoop;
            }
        }
    }

    /**
     * Write to the connected OutStream.
     *
     * @param buffer The bytes to write
     */
    public void write(byte[] buffer) {

        try {
            // Write errors are swallowed, so callers get no signal.
            mmOutStream.write(buffer);
        } catch (IOException e) {
        }
    }

    /* Shut down the connection */
    public void cancel() {
        try {
            // If either close throws, isRead and the pool are left untouched.
            mmInStream.close();
            mmOutStream.close();
            isRead = false;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
                mScheduledExecutorService.shutdown();
            }
        } catch (IOException e) {
        }
    }
}
