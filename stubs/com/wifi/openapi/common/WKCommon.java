/*
 * Working replacement for the WiFi open platform's common library (not served by a registry):
 * the single entry that hands out the analytics agent.
 */
package com.wifi.openapi.common;

import com.wifi.openapi.common.data.DataAgent;

public final class WKCommon {
    private static final WKCommon INSTANCE = new WKCommon();

    private final DataAgent dataAgent = new DataAgent();

    public static WKCommon getInstance() {
        return INSTANCE;
    }

    public DataAgent getDataAgent() {
        return dataAgent;
    }
}
