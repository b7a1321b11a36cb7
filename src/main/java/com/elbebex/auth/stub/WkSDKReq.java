package com.elbebex.auth.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.elbebex.auth.openapi.WkSDKParams;
import com.elbebex.auth.util.UiUtils;

/**
 * A request as it travels in an intent's extras: what, appid, pkg and param.
 */
public class WkSDKReq extends WkSDKParams {
    public static final String WIFI_PACKAGE = "com.snda.wifilocating";

    public WkSDKReq(String what) {
        super(what);
    }

    /**
     * Reads the same four extras that sendChina writes; any extra that is absent stays null.
     */
    public static WkSDKReq decode(Intent intent) {
        WkSDKReq req = new WkSDKReq(intent.getStringExtra("what"));
        req.mAppId = intent.getStringExtra("appid");
        req.mPackageName = intent.getStringExtra("pkg");
        req.mParams = intent.getStringExtra("param");
        return req;
    }

    /**
     * Starts the WiFi app's pay activity for a pay request and its sign-in activity for any other.
     */
    public static void sendChina(Activity activity, WkSDKParams params) {
        Intent intent = new Intent();
        // Only the exact string "pay" picks the pay activity; a null or any other mWhat goes to
        // AuthActivity.
        intent.setComponent(new ComponentName(WIFI_PACKAGE, "pay".equals(params.mWhat)
                ? "com.wifipay.sdk.app.WifiPayActivity" : "com.elbebex.auth.ui.AuthActivity"));
        intent.putExtra("what", params.mWhat);
        intent.putExtra("appid", params.mAppId);
        intent.putExtra("pkg", params.mPackageName);
        intent.putExtra("param", params.mParams);
        // Goes through UiUtils, so a start with no WiFi app to take the intent is logged instead
        // of thrown.
        UiUtils.startActivity(activity, intent);
    }
}
