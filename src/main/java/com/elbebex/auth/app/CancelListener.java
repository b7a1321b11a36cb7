/*
 * Runs when the download prompt is dismissed without a button: it records payDownloadCancel with
 * the request's JSON parameters, then reports code 1006 with no message.
 */
package com.elbebex.auth.app;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final WkApiImpl wkApi;

    CancelListener(WkApiImpl wkApi) {
        this.wkApi = wkApi;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadCancel, AuthStatEvents.buildParamMap("param", WkApiImpl.buildParams(wkApi.mReq)));
        wkApi.callback.onResult(1006, null);
    }
}
