/*
 * Single-method callback whose result comes as a plain Object that the receiver must cast.
 */
package com.elbebex.sdk.upgrade;

public interface ResultCallback {
    void onResult(Object result);
}
