/*
 * Receives one of two outcomes: a code on success or a reason on failure.
 */
package com.elbebex.auth.assit;

public interface WkAuthCallback {
    void onSuccess(String code);

    void onFailed(String reason);
}
