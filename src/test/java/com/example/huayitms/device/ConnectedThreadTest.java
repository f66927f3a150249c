/*
 * Feeds raw bytes into a Robolectric Bluetooth socket's input and checks the Messages that
 * ConnectedThread posts to a main-looper Handler. Two back-to-back frames must arrive as two
 * messages, and a frame sent in two halves with a pause between must arrive whole. Bytes that form
 * no frame must arrive as hex text with what 131, while frames carry what 1.
 */
package com.example.huayitms.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.huayitms.AppTest;
import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.ConnectedThread;

import org.junit.Test;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.device.TmsDevice;

public class ConnectedThreadTest extends AppTest {

    @Test
    public void splitsTwoFramesJoinsAHalvedOneAndHandsOnOtherBytesAfterAPause() throws Exception {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:15:83:00:00:09")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.connect();
        List<Message> got = new ArrayList<>();
        ConnectedThread reader = new ConnectedThread(socket, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Looper recycles a Message once handleMessage returns, so a copy is kept for
                // the later assertions.
                got.add(Message.obtain(msg));
            }
        });
        reader.start();
        // Bytes written to this stream are what the reader sees as coming from the remote device.
        OutputStream air = shadowOf(socket).getInputStreamFeeder();
        String start = TmsDevice.frame("2000");
        String heartbeat = TmsDevice.frame("c0000025");
        try {
            air.write(ByteUtils.hexToByte(start + heartbeat));
            await(() -> got.size() == 2);
            assertEquals(start, got.get(0).obj);
            assertEquals(heartbeat, got.get(1).obj);

            // The first ten hex characters are the heartbeat's first five bytes; the rest follows
            // after a 50 ms pause.
            air.write(ByteUtils.hexToByte(heartbeat.substring(0, 10)));
            Thread.sleep(50);
            air.write(ByteUtils.hexToByte(heartbeat.substring(10)));
            await(() -> got.size() == 3);
            assertEquals(heartbeat, got.get(2).obj);

            air.write(new byte[]{0x06, 0x43});
            await(() -> got.size() == 4);
            assertEquals(131, got.get(3).what);
            assertEquals("0643", got.get(3).obj);
            assertEquals(1, got.get(0).what);
        } finally {
            // cancel in finally stops the reader thread even when an assertion fails.
            reader.cancel();
        }
    }
}
