/*
 * Checks the WiFi app's presence and API support, sends requests and releases resources.
 */
package com.elbebex.auth.openapi;

public interface IWkAPI {
    boolean isWkAppInstalled();

    boolean isWkAppSupportAPI();

    void onRelease();

    void sendReq(WkSDKParams req);
}
