/*
 * Error for timeouts or unreachable servers while the device still reports a connection.
 */
package com.example.mvplibrary.network.errorhandler;

public class WeakNetError extends BaseError {
    public WeakNetError () {
        super(NETWORK_WEAK_RETRY);
    }
}
