/*
 * Adapts the H5 authorization view's callback to the activity's ResultCallback: a failure forwards
 * code 1001 with the reason, a success forwards code 200 with the received code, and both go
 * through activity.authCallback.
 */
package com.elbebex.auth.app;

import com.elbebex.auth.assit.WkAuthCallback;
import com.elbebex.auth.callback.ResultCallback;

final class AuthorCallback implements WkAuthCallback {
    final H5AuthActivity activity;

    AuthorCallback(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(String reason) {
        ResultCallback callback = activity.authCallback;
        callback.onResult(1001, reason);
    }

    @Override
    public final void onSuccess(String code) {
        ResultCallback callback = activity.authCallback;
        callback.onResult(200, code);
    }
}
