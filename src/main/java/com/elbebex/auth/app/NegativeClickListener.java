/*
 * Handles the continue button of the mobile-data warning dialog: it starts the download when
 * DownloadUtils.canDownload allows it and otherwise reports code 1006.
 */
package com.elbebex.auth.app;

import android.content.DialogInterface;

import com.elbebex.auth.util.DownloadUtils;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final WkApiImpl wkApi;

    NegativeClickListener(WkApiImpl wkApi) {
        this.wkApi = wkApi;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (DownloadUtils.canDownload(wkApi.activity)) {
            wkApi.startDownload();
        } else {
            wkApi.callback.onResult(1006, null);
        }
    }
}
