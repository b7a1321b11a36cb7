/*
 * Button handler on the mobile-data warning dialog; it reports code 1006 with no message, so no
 * download starts.
 */
package com.elbebex.auth.app;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
    final WkApiImpl wkApi;

    DownloadCancelListener(WkApiImpl wkApi) {
        this.wkApi = wkApi;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        wkApi.callback.onResult(1006, null);
    }
}
