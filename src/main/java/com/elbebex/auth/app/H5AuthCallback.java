/*
 * Turns a code and message into a login response for the requesting package, putting the message
 * in both data and message, then closes the activity; if the decoded request is missing or not a
 * login, nothing is sent and the activity stays open.
 */
package com.elbebex.auth.app;

import com.elbebex.auth.callback.ResultCallback;
import com.elbebex.auth.stub.WkSDKResp;

final class H5AuthCallback implements ResultCallback {
    final H5AuthActivity activity;

    H5AuthCallback(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int retCode, String retMsg) {
        if (activity.sdkReq != null && "login".equals(activity.sdkReq.mWhat)) {
            WkSDKResp resp = new WkSDKResp("login");
            resp.mRetCode = retCode;
            resp.mData = retMsg;
            resp.mRetMsg = retMsg;
            WkSDKResp.send(activity, activity.sdkReq.mPackageName, resp);
            activity.finish();
        }
    }
}
