/*
 * Working replacement for the WiFi open platform's analytics agent (not served by a registry):
 * each event is written, with its parameters, to the log.
 */
package com.wifi.openapi.common.data;

import android.util.Log;

import java.util.Map;

public final class DataAgent {
    public static final String TAG = "DataAgent";

    public void onEvent(String eventId, Map params) {
        Log.i(TAG, eventId + " " + params);
    }
}
