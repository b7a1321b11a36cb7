/*
 * Runs when the user accepts the download prompt built in handleDownloadState. It first records
 * whether the client app was already installed. If DownloadUtils.canDownload allows it, the next
 * step depends on the network: mobile data shows a confirmation dialog, Wi-Fi starts the download
 * at once, and no active network reports 1006. When downloading is not possible it also reports
 * 1006.
 */
package com.elbebex.auth.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elbebex.auth.assit.ResourceUtils;
import com.elbebex.auth.util.DownloadUtils;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final WkApiImpl wkApi;

    PositiveClickListener(WkApiImpl wkApi) {
        this.wkApi = wkApi;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (wkApi.isWkAppInstalled()) {
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadClickInstalled, AuthStatEvents.buildParamMap("param", WkApiImpl.buildParams(wkApi.mReq)));
        } else {
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadClickInstall, AuthStatEvents.buildParamMap("param", WkApiImpl.buildParams(wkApi.mReq)));
        }
        boolean isSD = DownloadUtils.canDownload(wkApi.activity);
        if (isSD) {
            boolean isMobile;
            NetworkInfo info = ((ConnectivityManager) wkApi.activity.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
                isMobile = false;
            } else {
                isMobile = true;
            }
            if (isMobile) {
                // on mobile data, ask before downloading
                int str_alert_title = ResourceUtils.getResId(wkApi.activity, "string", "auth_alert_title");
                int strMsg = ResourceUtils.getResId(wkApi.activity, "string", "auth_download_network");
                int strPost = ResourceUtils.getResId(wkApi.activity, "string", "auth_ssl_continue");
                int strNeg = ResourceUtils.getResId(wkApi.activity, "string", "auth_ssl_cancel");
                AlertDialog.Builder builder = new AlertDialog.Builder(wkApi.activity);
                builder.setTitle(wkApi.activity.getString(str_alert_title));
                builder.setMessage(wkApi.activity.getString(strMsg));
                // The negative button carries the continue label and starts the download through
                // NegativeClickListener; the positive button carries the cancel label and reports
                // 1006 through DownloadCancelListener.
                builder.setNegativeButton(wkApi.activity.getString(strPost), new NegativeClickListener(wkApi));
                builder.setPositiveButton(wkApi.activity.getString(strNeg), new DownloadCancelListener(wkApi));
                builder.show();
            }
            // The network is read again and isMobile is reused to mean Wi-Fi: on Wi-Fi the
            // download starts directly and with no network 1006 is reported. On mobile data
            // nothing more happens here, so the dialog above decides.
            NetworkInfo info2 = ((ConnectivityManager) wkApi.activity.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info2 != null && info2.getType() == ConnectivityManager.TYPE_WIFI) {
                isMobile = true;
            } else {
                isMobile = false;
            }
            if (isMobile) {
                wkApi.startDownload();
            } else if (info2 == null) {
                wkApi.callback.onResult(1006, null);
            }
            return;
        }
        wkApi.callback.onResult(1006, null);
    }
}
