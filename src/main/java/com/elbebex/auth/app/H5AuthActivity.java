/*
 * Hosts the web authorization view used when the client app is missing or lacks the auth activity.
 * onCreate decodes the request that launchH5Activity put in the intent, then registers the
 * caller's app id, own package and parsed scope with the view. The view's result flows through
 * AuthorCallback into authCallback, which answers the requesting package and finishes the
 * activity. Pressing Back reports code 1005 by the same path.
 */
package com.elbebex.auth.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elbebex.auth.callback.ResultCallback;
import com.elbebex.auth.openapi.WkH5AuthorView;
import com.elbebex.auth.openapi.WkSDKParams;
import com.elbebex.auth.stub.WkSDKReq;

import org.json.JSONObject;

public class H5AuthActivity extends Activity {
    private WkH5AuthorView authorView;
    WkSDKReq sdkReq;

    ResultCallback authCallback = new H5AuthCallback(this);

    /**
     * Reads scope from the JSON parameter string, falling back to BASE when the key is missing or
     * parsing throws, e.g. {"scope":"USER"} gives USER and {} gives BASE.
     */
    private static String parseScope(String paramStr) {
        String defaultScope = "BASE";
        try {
            JSONObject jsonObj = new JSONObject(paramStr);
            if (jsonObj.has("scope")) {
                return jsonObj.getString("scope");
            } else {
                return defaultScope;
            }
        } catch (Exception e) {
            return defaultScope;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkReq = WkSDKReq.decode(getIntent());
        authorView = new WkH5AuthorView(this);
        WkSDKParams appStub = new WkSDKParams("login");
        appStub.mAppName = "";
        appStub.mAppIcon = "";
        appStub.mAppId = sdkReq.mAppId;
        appStub.mPackageName = getPackageName();
        appStub.mScope = parseScope(sdkReq.mParams);
        authorView.registerApp(appStub);
        authorView.setAuthorizationCallback(new AuthorCallback(this));
        setContentView(authorView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authorView != null) {
            authorView.destory();
        }
        authorView = null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // For Back, handle stays false while authCallback sends code 1005 and finishes the
        // activity if the request is a login; every other key gets the default handling.
        boolean handle = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                authCallback.onResult(1005, null);
                break;
            default:
                handle = super.onKeyUp(keyCode, event);
                break;
        }
        return handle;
    }
}
