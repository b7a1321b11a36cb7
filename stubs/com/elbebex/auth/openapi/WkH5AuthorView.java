/*
 * Stand-in for the WiFi sign-in page (the sign-in service is not rebuilt here): a plain view with
 * an authorize and a cancel button. Authorize hands the callback a code made from the registered
 * app id; cancel reports a failure.
 */
package com.elbebex.auth.openapi;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.auth.assit.WkAuthCallback;

public class WkH5AuthorView extends LinearLayout {
    private WkSDKParams app;
    private WkAuthCallback callback;
    private final TextView scopeText;

    public WkH5AuthorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        scopeText = new TextView(context);
        addView(scopeText);
        Button authorize = new Button(context);
        authorize.setText("Authorize");
        authorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSuccess(app.mAppId + "-" + Long.toHexString(System.currentTimeMillis()));
                }
            }
        });
        addView(authorize);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFailed("cancelled");
                }
            }
        });
        addView(cancel);
    }

    public void registerApp(WkSDKParams app) {
        this.app = app;
        scopeText.setText(app.mScope);
    }

    public void setAuthorizationCallback(WkAuthCallback callback) {
        this.callback = callback;
    }

    public void destory() {
        callback = null;
    }
}
