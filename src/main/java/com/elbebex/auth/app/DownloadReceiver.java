/*
 * Receives the two broadcasts that WkApiImpl registers: the system download-complete broadcast,
 * which leads to installing the APK, and the client app's reply to a payment request, which
 * becomes a result for the caller.
 */
package com.elbebex.auth.app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wifi.openapi.common.log.WkLog;

final class DownloadReceiver extends BroadcastReceiver {
    final WkApiImpl wkApi;

    DownloadReceiver(WkApiImpl wkApi) {
        this.wkApi = wkApi;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        WkLog.d("get action " + action);
        if (action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadFinished, AuthStatEvents.buildParamMap("param", WkApiImpl.buildParams(wkApi.mReq)));
            long completedId = intent.getLongExtra("extra_download_id", -1);
            long downId = WkApiImpl.getDownloadId(wkApi.activity);
            int status = wkApi.queryDownloadState();
            // Installs only when the finished download is the one whose id startDownload stored
            // and its status is successful; another download finishing, or a failed one, yields
            // 1006.
            if (downId == completedId && status == DownloadManager.STATUS_SUCCESSFUL) {
                wkApi.installDownloadedApk();
            } else {
                wkApi.callback.onResult(1006, null);
            }
        }
        if (action.equals("wifi.intent.action.AUTHSDK_MESSAGE")) {
            String authcode = intent.getStringExtra("auth_sdk_code");
            // A code of 10 characters or fewer counts as failure: an 8-character value reports
            // 1001 with no message, while an 11-character one is forwarded with code 1.
            if (!TextUtils.isEmpty(authcode) && authcode.length() > 10) {
                wkApi.callback.onResult(1, authcode);
            } else {
                wkApi.callback.onResult(1001, null);
            }
        }
    }
}
