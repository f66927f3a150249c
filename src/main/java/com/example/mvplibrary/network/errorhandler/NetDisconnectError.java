/*
 * Error for failures that happen while the device reports no connection, carrying the disconnect
 * message.
 */
package com.example.mvplibrary.network.errorhandler;

public class NetDisconnectError extends BaseError {
    public NetDisconnectError () {
        super(NET_DISCONNECT_CHECK);
    }
}
