/*
 * Stand-in for the bytedance open ad SDK (not rebuilt here): one image of a native ad.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTImage {
    private final int width;
    private final String imageUrl;

    TTImage(int width, String imageUrl) {
        this.width = width;
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return width > 0 && !TextUtils.isEmpty(imageUrl);
    }
}
