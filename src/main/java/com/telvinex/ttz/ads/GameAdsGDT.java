/*
 * Runs one ad network's banner, splash, interstitial, full-screen interstitial and rewarded-video
 * ads for an AppActivity. Each SDK callback is forwarded to GameAdsManager as a notification of
 * network key, ad kind, state and message. Each interstitial kind uses two static slots: a request
 * slot holding the ad being loaded, and a ready slot that onADReceive fills, which the show
 * methods empty and hasPreloadAD reads. The rewarded video lives in one field, and adLoaded is set
 * once its material is cached. Closing that video or an error drops it, so the next load starts a
 * fresh request.
 */
package com.telvinex.ttz.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

/**
 * The class is its own RewardVideoADListener, so each RewardVideoAD made in loadVideo reports to
 * the callbacks near the end of this class.
 */
public class GameAdsGDT extends GameAdsBase implements RewardVideoADListener {

    private static final String TAG = "GameAdsGDT";
    /**
     * Request slot for the plain interstitial: set by preloadIAD and cleared only when that same
     * request answers. Being static, it is shared by every instance.
     */
    public static UnifiedInterstitialAD m_gdt_iad = null;
    /**
     * Ready slot: holds an interstitial that finished loading until showIAD shows it and clears
     * it. hasPreloadAD("iad") reports whether it is filled.
     */
    public static UnifiedInterstitialAD m_gdt_load_iad = null;
    /**
     * Request slot for the full-screen interstitial, handled by preloadFullIAD the same way as the
     * plain one.
     */
    public static UnifiedInterstitialAD m_gdt_full_iad = null;
    /**
     * Ready slot for the full-screen interstitial, emptied by showFullVideo and read by
     * hasPreloadAD("full_video").
     */
    public static UnifiedInterstitialAD m_gdt_full_load_iad = null;
    private SplashAD m_gdt_splash = null;
    /**
     * Counts showIAD calls that skipped starting a new request because one was still pending.
     * m_useCountFull does the same for showFullVideo.
     */
    private int m_useCount = 0;
    private int m_useCountFull = 0;

    //广点通的banner广告
    UnifiedBannerView m_gdt_bv;

    private NativeExpressAD nativeExpressAD = null;
    private NativeExpressADView nativeExpressADView = null;
    private List<NativeExpressADView> m_loadAdList = null;
    private String m_native_posid = "8070332791408822";
    private String m_native_useposid = "8070332791408822";
    private GameAdsGDT selfAD = null;

    public boolean init(AppActivity activity) {
        // Passes the activity to the base class with the network key "gdt".
        super.init(activity, "gdt");
        return true;
    }

    @Override
    public void showBanner(String posId, String appId) {
        // An empty appId falls back to ads_appid. appId must not be null, because length() is
        // called on it.
        m_gdt_bv = new UnifiedBannerView(m_activity, appId.length() > 0 ? appId : ads_appid, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "banner", "state_fail", error.getErrorMsg());
                Log.i("AD_DEMO", String.format("gdt Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "banner", "state_complete", "");
                Log.i("AD_DEMO", "gdt ONBannerReceive");
            }

            @Override
            public void onADClicked() {
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "banner", "state_click", "");
                Log.v("WIFIADSDK", "gdt BannerActivity onAdClick ");
            }

            @Override
            public void onADClosed() {
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "banner", "state_close", "");
                Log.v("WIFIADSDK", "gdt BannerActivity onADClosed ");
                // After the user closes the banner, the manager is told to clear it and this
                // reference is dropped, so closeBanner will not destroy it again.
                GameAdsManager.getInstance().clearBanner();
                m_gdt_bv = null;
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i(TAG, "onADCloseOverlay");
            }
        });
        // banner_time is parsed as an integer and divided by 1000, so "30000" gives a refresh of
        // 30. A non-numeric value throws NumberFormatException here, before the view is added.
        m_gdt_bv.setRefresh(Integer.parseInt(AdsConfig.banner_time) / 1000);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner sits centred at the bottom of the container.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        m_bannerContainer.addView(m_gdt_bv, layoutParams);


        m_gdt_bv.getExt();
        // The load starts only after the view is in the container. Success or failure arrives
        // through the listener above.
        m_gdt_bv.loadAD();
    }


    @Override
    public void closeBanner() {
        super.closeBanner();

        // With the null check, calling closeBanner with no banner, or twice, runs only the base
        // close.
        if (m_gdt_bv != null) {
            m_gdt_bv.destroy();
            m_gdt_bv = null;
        }
    }

    @Override
    public void showIAD(String posId, String appId) {
        Log.v("AppActivity", " showIAD 在缓存中 " + posId + ",appId:" + ads_appid + ",real:" + appId);
        // The ready ad is shown and the slot is emptied, so one ad is never shown twice. With
        // nothing ready, state_no_load is sent instead.
        if (m_gdt_load_iad != null) {
            m_gdt_load_iad.show();
            GameAdsManager.getInstance().javaAdsNotifyState("gdt", "iad", "state_show", "");
            m_gdt_load_iad = null;
        } else {
            GameAdsManager.getInstance().javaAdsNotifyState("gdt", "iad", "state_no_load", "no load iad");
            Log.v("AppActivity", " 广点通还没缓存好 no load iad ");
        }
        // A new request is held back once while another is pending. For example, with a request in
        // flight and m_useCount 0, the count becomes 1 and nothing loads; on the next call, if it
        // is still pending, the count resets to 0 and a new request replaces it. With no request
        // pending, one starts at once.
        if (m_gdt_iad != null && m_useCount < 1) {
            Log.v("AppActivity", " 广点通还没缓存好 在缓存中 " + m_useCount);
            m_useCount++;
        } else {
            m_useCount = 0;
            preloadIAD(posId, appId);
        }
    }

    @Override
    public void preloadIAD(String posId, String appId) {
        Log.v("AppActivity", "preloadIAD 广点通开始缓存 " + posId + ",appId:" + appId);
        // The listener answers for its own ad, so a request that answers after a newer one has
        // started neither readies nor drops the newer one.
        final UnifiedInterstitialAD[] requested = new UnifiedInterstitialAD[1];
        m_gdt_iad = requested[0] = new UnifiedInterstitialAD(m_activity, appId.length() > 0 ? appId : ads_appid, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADOpened() {
                Log.i(TAG, "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError error) {
                // Only the request slot is cleared, and only while it still holds this request.
                // The ready slot keeps any earlier ad.
                if (m_gdt_iad == requested[0]) {
                    m_gdt_iad = null;
                }
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "iad", "state_fail", error.getErrorMsg());
                Log.i("AppActivity", String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }


            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADClosed() {
                Log.v("AppActivity", "InterstitialActivity onAdClose ");
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "iad", "state_complete", "");
            }

            @Override
            public void onADClicked() {
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "iad", "state_click", "");
                Log.v("AppActivity", "InterstitialActivity onAdClick ");
            }

            @Override
            public void onADReceive() {
                Log.v("AppActivity", "InterstitialActivity onADReceive ");
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "iad", "state_ready", "");
                // This ad replaces anything already waiting in the ready slot.
                m_gdt_load_iad = requested[0];
                if (m_gdt_iad == requested[0]) {
                    m_gdt_iad = null;
                }
            }
        });
        // This must follow the assignment above, because setVideoOption configures whatever
        // m_gdt_iad holds.
        setVideoOption();
        m_gdt_iad.loadAD();
    }

    /**
     * Builds muted auto-play options and applies them, with the matching play policy, to the
     * interstitial in the request slot.
     */
    private void setVideoOption() {

        VideoOption.Builder builder = new VideoOption.Builder();
        builder.build();

        VideoOption option = builder.
                setAutoPlayMuted(true). //自动播放时为静音
                        setAutoPlayPolicy(1). // 自动播放策略
                        setDetailPageMuted(true). // 详情页静音展示
                        build();

        m_gdt_iad.setVideoOption(option);
        // Auto-play policy is set to 1 above, so getVideoPlayPolicy returns 1 here without
        // checking the network.
        m_gdt_iad.setVideoPlayPolicy(getVideoPlayPolicy(option.getAutoPlayPolicy(),
                AppActivity.activity));

    }

    /**
     * Maps an auto-play policy to a play policy: 0 depends on Wi-Fi, 1 gives 1, 2 gives 2, and any
     * other value gives 0.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == 0) { // 仅在Wifi下自动播放
            boolean isWifi = false;
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected()) {
                isWifi = true;
            }
            // A connected Wi-Fi network gives 1. No Wi-Fi info, or Wi-Fi not connected, gives 2.
            return isWifi ? 1 : 2;
        } else if (autoPlayPolicy == 1) { // 任何网络条件下自动播放
            return 1;
        } else if (autoPlayPolicy == 2) { // 任何网络条件下都不自动播放
            return 2;
        }
        // 其他策略返回未知
        return 0;
    }

    @Override
    public void showIADAsPopupWindow(String posId, String appId) {
    }

    @Override
    public void closeIADAsPopupWindow() {

    }

    @Override
    public void showSplash(String posId) {

        //先清除掉
        if (m_splashContainer.getChildAt(0) != null) {
            m_splashContainer.removeViewAt(0);
            m_gdt_splash = null;
        }
        Log.i("AppActivity-gdt", "showSplash " + posId);
        // The splash always uses ads_appid. A null posId falls back to the configured splash
        // position id.
        m_gdt_splash = new SplashAD(m_activity, ads_appid, posId == null ? AdsConfig.gdtads_splash_posid : posId,
                new SplashADListener() {
                    @Override
                    public void onADPresent() {
                        Log.i("AppActivity-gdt", "SplashADPresent");
                        m_activity.bInSplash = true;
                    }

                    @Override
                    public void onADClicked() {
                        Log.i("AppActivity-gdt", "SplashADClicked");
                    }

                    @Override
                    public void onADExposure() {
                        Log.i("AppActivity-gdt", "SplashADExposure");
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        Log.i("AppActivity-gdt", "onADLoaded");
                        // fetchAdOnly below only fetches, so the splash is put into the container
                        // here once it has loaded.
                        m_gdt_splash.showAd(m_splashContainer);
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        Log.i("AppActivity-gdt", "SplashADTick " + millisUntilFinished + "ms");
                    }

                    @Override
                    public void onADDismissed() {
                        Log.i("AppActivity-gdt", "SplashADDismissed");
                        // When the splash ends, the flag is cleared, the container is emptied and
                        // the launch scene is hidden.
                        m_activity.bInSplash = false;
                        m_splashContainer.removeAllViews();
                        m_gdt_splash = null;
                        m_activity.adHideLaunchScene();
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        Log.i("AppActivity-gdt", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                                error.getErrorCode(), error.getErrorMsg()));
                        // A failed splash ends the splash state and hides the launch scene, as a
                        // dismissal does, but leaves the container untouched.
                        m_activity.bInSplash = false;
                        m_activity.adHideLaunchScene();
                    }
                }, 0);
        m_gdt_splash.fetchAdOnly();
    }


    private RewardVideoAD rewardVideoAD;
    /**
     * A public flag with no use in this class.
     */
    public boolean m_load_show_video = false;
    /**
     * True only between onVideoCached and the next loadVideo that starts a request, or onError.
     * hasPreloadAD("video") returns this value.
     */
    public boolean adLoaded = false;//广告加载成功
    /**
     * The last ids passed to showVideo, which onADClose reuses to request the next video. showAD
     * is called only from showVideo, so they are set before any close.
     */
    private String m_video_posid = "";
    private String m_video_appid = "";

    @Override
    public void showVideo(String posId, String appId) {
        boolean hasShow = false;
        m_video_posid = posId;
        m_video_appid = appId;
        // The ad is shown only when it is cached, not yet shown, and more than one second from
        // expiry. A shown or expiring ad is dropped so a new one is requested below.
        if (adLoaded && rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000;//给广告过期时间留1秒余量
                // Example: with an expiry of 50000 and a clock of 49500, 49500 < 49000 fails, so
                // the ad counts as expired.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                    hasShow = true;
                } else {
                    Log.i("AppActivity-gdt", "激励视频广告已过期，请再次请求广告后进行广告展示！ " + rewardVideoAD.getExpireTimestamp() + ",now:" + SystemClock.elapsedRealtime());
                    rewardVideoAD = null;
                }
            } else {
                Log.i("AppActivity-gdt", "此条广告已经展示过，请再次请求广告后进行广告展示 ");
                rewardVideoAD = null;
            }
        }
        // Every call that did not show an ad reports state_no_load, even while a request is still
        // pending.
        if (!hasShow) {
            GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_no_load", "no ad");
        }
        // While a request is pending, rewardVideoAD stays non-null and no second request starts
        // from here.
        if (rewardVideoAD == null) {
            loadVideo(posId, appId);
        }

    }

    @Override
    public void loadVideo(String posId, String appId) {
        Log.d("GameAdsBase", "loadVideo");

        boolean loadNext = false;
        // A new request starts unless a cached ad exists that is more than one second from expiry.
        // A pending request that has not cached yet is replaced. Unlike the interstitials, appId
        // is passed as given, with no ads_appid fallback.
        if (adLoaded && rewardVideoAD != null) {
            long delta = 1000;//给广告过期时间留1秒余量
            if ((SystemClock.elapsedRealtime() > (rewardVideoAD.getExpireTimestamp() - delta))) {
                loadNext = true;
            }
        } else {
            loadNext = true;
        }
        if (loadNext) {
            // Cleared so hasPreloadAD("video") stays false until the new ad's onVideoCached.
            adLoaded = false;
            rewardVideoAD = new RewardVideoAD(m_activity, appId, posId, this);
            rewardVideoAD.loadAD();
        }
    }

    public void loadNativeVideo(String posId, String appId) {
    }

    public void refreshNativeVideoAd(String posId) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != nativeExpressADView) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public void onADLoad() {
        Log.i(TAG, "onADLoad");
        //广告加载成功
    }

    @Override
    public void onVideoCached() {
        // The ad becomes usable by showVideo only here, not in onADLoad.
        adLoaded = true;
        GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_ready", "");
        //视频素材加载完成
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
        GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_show", "");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
        //广告展示

    }

    @Override
    public void onReward() {
        Log.i(TAG, "onReward");
        //激励视频广告激励发放
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        //激励视频广告被点击
        GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_click", "");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        //激励视频广告素材播放完毕
        GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_complete", "");
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        // Dropping the ad makes loadVideo start a fresh request with the ids saved by showVideo,
        // even though adLoaded is still true.
        rewardVideoAD = null;
        loadVideo(m_video_posid, m_video_appid);
        //激励视频弹窗被关闭
    }

    @Override
    public void onError(AdError adError) {
        // On error the ad is dropped, so the next showVideo or loadVideo call starts a new
        // request, and hasPreloadAD("video") reports false.
        rewardVideoAD = null;
        adLoaded = false;

        Log.i(TAG, "onError, error code " + adError.getErrorCode() + ",error msg:" +adError.getErrorMsg());
        GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_fail", adError.getErrorMsg());
    }

    @Override
    public boolean hasPreloadAD(String adType) {
        // Any adType other than the three checked, including null, reports true.
        boolean hasLoaded = true;
        if ("full_video".equals(adType)) {
            if (m_gdt_full_load_iad == null) {
                hasLoaded = false;
            }

        } else if ("video".equals(adType)) {
            hasLoaded = adLoaded;
        } else if ("iad".equals(adType)) {
            if (m_gdt_load_iad == null) {
                hasLoaded = false;
            }
        }

        return hasLoaded;
    }

    @Override
    public void showFullVideo(String posId, String appId) {
        Log.v("AppActivity", " showFullVideo 在缓存中 " + posId + ",appId:" + ads_appid + ",real:" + appId);
        // Mirrors showIAD for the full-screen slot, showing with showFullScreenAD on the static
        // activity.
        if (m_gdt_full_load_iad != null) {
            m_gdt_full_load_iad.showFullScreenAD(AppActivity.activity);
            GameAdsManager.getInstance().javaAdsNotifyState("gdt", "full_video", "state_show", "");
            m_gdt_full_load_iad = null;
        } else {
            GameAdsManager.getInstance().javaAdsNotifyState("gdt", "full_video", "state_no_load", "no load iad");
            Log.v("AppActivity", " 广点通还没缓存好 no load iad ");
        }
        // The same hold-back-once rule as showIAD, counted in m_useCountFull.
        if (m_gdt_full_iad != null && m_useCountFull < 1) {
            Log.v("AppActivity", " 广点通还没缓存好 在缓存中 " + m_useCountFull);
            m_useCountFull++;
        } else {
            m_useCountFull = 0;
            preloadFullIAD(posId, appId);
        }
    }

    public void preloadFullIAD(String posId, String appId) {

        Log.v("AppActivity", "preloadFullIAD 广点通开始缓存 " + posId + ",appId:" + appId);
        // As in preloadIAD, the listener answers for its own ad only.
        final UnifiedInterstitialAD[] requested = new UnifiedInterstitialAD[1];
        // An empty appId falls back to ads_appid, as in preloadIAD.
        m_gdt_full_iad = requested[0] = new UnifiedInterstitialAD(m_activity, appId.length() > 0 ? appId : ads_appid, posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADOpened() {
                Log.i(TAG, "onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError error) {
                if (m_gdt_full_iad == requested[0]) {
                    m_gdt_full_iad = null;
                }
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "full_video", "state_fail", error.getErrorMsg());
                Log.i("AppActivity", String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }


            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADClosed() {
                Log.v("AppActivity", "InterstitialActivity onAdClose ");
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "full_video", "state_complete", "");
            }

            @Override
            public void onADClicked() {
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "full_video", "state_click", "");
                Log.v("AppActivity", "InterstitialActivity onAdClick ");
            }

            @Override
            public void onADReceive() {
                Log.v("AppActivity", "InterstitialActivity onADReceive ");
                GameAdsManager.getInstance().javaAdsNotifyState("gdt", "full_video", "state_ready", "");
                // This ad replaces anything waiting in the full-screen ready slot. The request
                // slot is cleared only if it still holds this request.
                m_gdt_full_load_iad = requested[0];
                if (m_gdt_full_iad == requested[0]) {
                    m_gdt_full_iad = null;
                }
            }
        });
        // This path loads with loadFullScreenAD and does not apply setVideoOption.
        m_gdt_full_iad.loadFullScreenAD();

    }

}
