// Stand-in for FastBle's write callback (com.clj.fastble.callback), which no registry serves.
// BleManager calls it on the main thread, once per written packet.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** current and total count packets (1-based); justWrite is the packet just written. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
