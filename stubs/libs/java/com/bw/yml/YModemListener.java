// Stand-in for YModemLib's listener (com.bw.yml), which no registry serves. YModem calls it on
// the main thread.
package com.bw.yml;

public interface YModemListener {

    /** A frame to send to the receiver. */
    void onDataReady(byte[] data);

    /** Bytes of the file acknowledged so far, of the file's size. */
    void onProgress(int currentSent, int total);

    void onSuccess();

    void onFailed(String reason);
}
