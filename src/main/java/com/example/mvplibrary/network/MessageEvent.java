/*
 * Immutable event that pairs a string tag with an optional Bundle; it can only be built through
 * the static newInstance factories, and the one-argument form stores a null bundle.
 */
package com.example.mvplibrary.network;

import android.os.Bundle;

public class MessageEvent {
    private String TAG;
    private Bundle bundle;
    public static MessageEvent newInstance (String TAG, Bundle bundle) {
        return new MessageEvent(TAG , bundle);
    }
    public static MessageEvent newInstance (String TAG) {
        return newInstance(TAG , null);
    }
    private MessageEvent (String TAG, Bundle bundle) {
        this.TAG = TAG;
        this.bundle = bundle;
    }

    public String getTAG () {
        return TAG;
    }
    public Bundle getBundle () {
        return bundle;
    }
}
