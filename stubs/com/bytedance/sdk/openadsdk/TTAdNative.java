/*
 * Stand-in for the bytedance open ad SDK (not rebuilt here): the loaders. Each load answers on the
 * main looper: a slot with an empty code id gets onError, any other gets its ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public class TTAdNative {
    private static final int ERROR_CODE = 40006;
    private static final String ERROR_MESSAGE = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Runs the task on the main looper once the view is attached to a window. */
    static void whenShown(View view, final Runnable task) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (view.isAttachedToWindow()) {
            handler.post(task);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    /**
     * The timeout argument is ignored and onTimeout is never called, since the load always answers
     * on the main looper; the SDK calls onTimeout when no splash arrives within the timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTNativeAd> ads = new ArrayList<TTNativeAd>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeAd(slot, i));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    /** On the main looper: the error for an empty code id, else the load. */
    private void answer(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                onError.accept(ERROR_CODE, ERROR_MESSAGE);
            } else {
                onLoad.run();
            }
        });
    }
}
