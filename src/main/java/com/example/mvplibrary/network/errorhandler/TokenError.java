/*
 * Invalid-token error; the one-argument constructor uses the LOGIN_TIMEOUT message, which is what
 * ErrorHandle uses for status 401.
 */
package com.example.mvplibrary.network.errorhandler;

/**
 * <p class="note"> 无效的token</p>
 */

public class TokenError extends ResponseError {

    public TokenError(String mStatus) {
        super(LOGIN_TIMEOUT, mStatus);
    }

    public TokenError(String innerMsg, String mStatus) {
        super(innerMsg, mStatus);
    }
}
