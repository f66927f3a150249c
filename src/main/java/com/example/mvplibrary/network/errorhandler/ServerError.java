/*
 * Error for server-side failures; ErrorHandle creates it for 5xx statuses while the device is
 * online.
 */
package com.example.mvplibrary.network.errorhandler;

public class ServerError extends BaseError {
    public ServerError () {
        super(SERVER_AVAILABLE_RETRY);
    }
}
