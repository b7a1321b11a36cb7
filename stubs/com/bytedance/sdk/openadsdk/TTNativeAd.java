/*
 * Stand-in for the bytedance open ad SDK (not rebuilt here): a native ad with a title, a
 * description, a logo bitmap and one image, whose URL is the system property
 * openadsdk.image.url (no image while it is unset). registerViewForInteraction reports taps and
 * calls onAdShow once the container is on screen.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    /** A landing-page ad. */
    private static final int INTERACTION_TYPE = 3;

    private final String title;
    private final Bitmap logo;
    private final List<TTImage> images;
    private final TTAdDislike dislike = new TTAdDislike();
    private Activity downloadActivity;
    private TTAppDownloadListener downloadListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot slot, int index) {
        title = slot.getCodeId() + " #" + index;
        logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.rgb(0x6a, 0x1b, 0x9a));
        String url = System.getProperty("openadsdk.image.url", "");
        images = url.isEmpty() ? Collections.<TTImage>emptyList() : Collections.singletonList(new TTImage(slot.imageWidth, url));
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Sponsored: " + title;
    }

    public Bitmap getAdLogo() {
        return logo;
    }

    public List<TTImage> getImageList() {
        return images;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setActivityForDownloadApp(Activity activity) {
        downloadActivity = activity;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return dislike;
    }

    /** The dislike view keeps the click listener that the caller gave it. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (final View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
        for (final View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        TTAdNative.whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }
}
