/*
 * Stand-in for the GDT ad service (not rebuilt here): a plain banner view. loadAD answers on the
 * main looper, onNoAD for an empty position id, else onADReceive and then onADExposure.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final Map<String, Object> ext = new HashMap<String, Object>();
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        ext.put("appId", appId);
        setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        setMinimumHeight(100);
    }

    public void setRefresh(int seconds) {
        ext.put("refresh", seconds);
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Only an empty position id fails here, and always with the same error; the real
                // service also reports onNoAD when it has no ad to fill.
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "position id is empty"));
                } else {
                    listener.onADReceive();
                    listener.onADExposure();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
