/*
 * Default result sink of WkApiImpl: it wraps the code and message in a response of the request's
 * own type, using retMsg as both data and message, and sends it to the requesting package, so mReq
 * must already be set.
 */
package com.elbebex.auth.app;

import com.elbebex.auth.callback.ResultCallback;
import com.elbebex.auth.stub.WkSDKResp;

final class ResultSender implements ResultCallback {
    final WkApiImpl wkApi;

    ResultSender(WkApiImpl wkApi) {
        this.wkApi = wkApi;
    }

    @Override
    public final void onResult(int retCode, String retMsg) {
        WkSDKResp resp = new WkSDKResp(wkApi.mReq.mWhat);
        resp.mData = retMsg;
        resp.mRetMsg = retMsg;
        resp.mRetCode = retCode;
        WkSDKResp.send(wkApi.activity, wkApi.mReq.mPackageName, resp);
    }
}
