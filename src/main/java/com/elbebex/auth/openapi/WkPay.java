/*
 * Creates a request whose what is "pay"; every other field starts null.
 */
package com.elbebex.auth.openapi;

public final class WkPay {
    public static WkSDKParams createPayRequest() {
        return new WkSDKParams("pay");
    }
}
