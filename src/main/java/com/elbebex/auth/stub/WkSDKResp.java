/*
 * Carries a response's what, return code, message and data as intent extras in a broadcast aimed
 * at a single package.
 */
package com.elbebex.auth.stub;

import android.content.Context;
import android.content.Intent;

/**
 * The answer to a request, broadcast to the package that asked for it.
 */
public class WkSDKResp {
    public static final String ACTION = "com.elbebex.auth.action.SDK_RESP";

    public String mWhat;
    public int mRetCode;
    public String mRetMsg;
    public String mData;

    public WkSDKResp(String what) {
        mWhat = what;
    }

    public static void send(Context context, String packageName, WkSDKResp resp) {
        Intent intent = new Intent(ACTION);
        // setPackage limits delivery to that package's receivers; the tests read retcode and data
        // back under these same keys.
        intent.setPackage(packageName);
        intent.putExtra("what", resp.mWhat);
        intent.putExtra("retcode", resp.mRetCode);
        intent.putExtra("retmsg", resp.mRetMsg);
        intent.putExtra("data", resp.mData);
        context.sendBroadcast(intent);
    }
}
