/*
 * Receives a finished request's outcome as a numeric return code and a message.
 */
package com.elbebex.auth.callback;

public interface ResultCallback {
    void onResult(int retCode, String retMsg);
}
