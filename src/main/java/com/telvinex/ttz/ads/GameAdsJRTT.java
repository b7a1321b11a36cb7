/*
 * Connects an ad SDK's banner, interstitial, splash, rewarded-video and full-screen-video ads to
 * the GameAdsBase interface. Each ad event is reported to GameAdsManager as a platform "jrtt", an
 * ad type, a state and a message. init must run first: initAD creates the TTAdNative that every
 * load call uses and measures the screen for banner sizing. Interstitials and rewarded videos are
 * preloaded: showIAD shows the ad cached by an earlier call and then requests the next one, while
 * rewarded ads wait in m_loadAdList and are refilled when that queue empties. hasPreloadAD reads
 * the same cached fields to report readiness.
 */
package com.telvinex.ttz.ads;

import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

/**
 * Most state lives in instance fields, but the interstitial cache and its in-flight request slot
 * are static, so every instance shares them.
 */
public class GameAdsJRTT extends GameAdsBase {
    private static final String TAG = "GameAdsJRTT";

    /**
     * Passed as the timeout argument of loadSplashAd; when it elapses, onTimeout takes the same
     * exit path as a load error.
     */
    private static final int AD_TIME_OUT = 2000;
    private static final int MSG_GO_MAIN = 1;

    /**
     * Set by the first download-progress callback of any banner or interstitial download ad;
     * nothing here clears it.
     */
    private boolean mHasShowDownloadActive;
    /**
     * Set to this by loadVideo and showVideo. The reward-load callback checks it to decide whether
     * a show request is waiting.
     */
    private GameAdsJRTT selfAD = null;
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad being shown; each successful load callback also overwrites it with the newest
     * ad.
     */
    private TTRewardVideoAd mttRewardVideoAd = null;
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * FIFO queue of loaded rewarded ads: load callbacks append at the end and showLoadedVideo
     * takes index 0. Created by initAD, or by resetIds if that runs first.
     */
    private List<TTRewardVideoAd> m_loadAdList = null;
    /**
     * Refill requests reuse the id from the latest showVideo call, not the one passed to
     * loadVideo.
     */
    private String m_video_posid = "";
    private String m_native_useposid = "";
    /**
     * True means a show was asked for while the queue was empty, so the next successful rewarded
     * load shows at once instead of only queuing.
     */
    public boolean m_load_show_video = false;

    /**
     * Last loaded banner; closeBanner drops the reference.
     */
    TTNativeExpressAd m_bannerv;
    /**
     * Static cache of the interstitial that the next showIAD displays; set only by the load
     * callback.
     */
    public static TTNativeExpressAd m_load_iad = null;
    /**
     * Non-null while an interstitial request is in flight, which keeps showIAD from issuing a
     * second request. The load's answer, ad or error, sets it back to null.
     */
    public static AdSlot m_now_iad = null;
    private TTAdDislike mTTAdDislike;

    /**
     * Width in pixels, converted to dp for the banner request.
     */
    private int windowWidth = 0;
    /**
     * Pixel height of the banner view, 9% of the screen height.
     */
    private int bannerHeight = 0;

    @Override
    public boolean init(AppActivity activity, String ads_platform) {
        // The ads_platform argument is ignored; the base is always initialised with "jrtt".
        super.init(activity, "jrtt");
        initAD();
        return true;
    }

    public void initAD() {
        //获取当前屏幕宽度
        windowWidth= m_activity.getWindowManager().getDefaultDisplay().getWidth();
        // For example, a 1920 px tall display gives 1920 * 0.09 = 172.8, truncated to 172 px.
        bannerHeight = (int) (m_activity.getWindowManager().getDefaultDisplay().getHeight() * 0.09);
        // Repeated initAD calls recompute the sizes but keep the existing TTAdNative and rewarded
        // queue.
        if(mTTAdNative ==null){
            //step2:创建TTAdNative对象,用于调用TT广告sdk的广告请求接口
            TTAdManagerHolder.init(this.m_activity, AdsConfig.jrtt_appid);
            // The SDK is set up with the configured app id before the loader is created from it.
            mTTAdNative = TTAdManagerHolder.getInstance().createAdNative(m_activity);
            m_loadAdList = new ArrayList<TTRewardVideoAd>();
        }
    }

    @Override
    public void resetIds(String app_id, String splash_posid, String video_posid) {
        super.resetIds(app_id, splash_posid, video_posid);
        //reset appid
        TTAdManagerHolder.resetId(this.m_activity, app_id);
        // Ensures load callbacks have a queue to append to when resetIds runs before initAD.
        if (m_loadAdList == null) {
            m_loadAdList = new ArrayList<TTRewardVideoAd>();
        }
        Log.i(TAG, "resetIds。。 " + app_id + ",ads_video_posid:" + ads_video_posid);
    }

    //dp转px
    public int dp2px(float dpValue) {
        final float scale = m_activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
    // px转dp
    public int px2dp(float pxValue) {
        final float scale = m_activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 1080 px at density 3.0 gives 360 + 0.5, truncated to 360 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void showBanner(String ads_posid,String ads_appid) {
        // The banner asks for the full screen width in dp and a fixed 55 dp height.
        int realWidth  = px2dp(windowWidth);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ads_posid)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(realWidth,55) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640,320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","banner","state_fail",message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without any notification, so the caller gets neither
                // success nor failure.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                m_bannerv = ads.get(0);
                // AdsConfig.banner_time must be an integer string; anything else throws
                // NumberFormatException inside this callback.
                m_bannerv.setSlideIntervalTime(Integer.parseInt(AdsConfig.banner_time));

                bindBannerAdListener(m_bannerv);
                // The interaction listener is bound before render, so onRenderSuccess or
                // onRenderFail in bindBannerAdListener receives the outcome.
                m_bannerv.render();
            }
        });
    }

    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","banner","state_click","");
            }

            @Override
            public void onAdShow(View view, int type) {
                // For banners, being shown is what is reported as state_complete.
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","banner","state_complete","");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","banner","state_fail","");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                m_bannerContainer.removeAllViews();

                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,bannerHeight);
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                m_bannerContainer.addView(view,layoutParam);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            // Only download-type ads, interaction type 4, get a download listener; all others
            // return here.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }
            @Override
            public void onInstalled(String fileName, String appName) {

            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * Choosing a dislike option removes all banner views but keeps m_bannerv; customStyle does not
     * change the behaviour.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(m_activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String option) {
                m_bannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void closeBanner() {
        super.closeBanner();
        if(m_bannerv !=null){
            m_bannerv = null;
        }
    }

    @Override
    public void showIAD(String ads_posid,String ads_appid) {
        // The ad shown here was cached by an earlier call's load. On the first call the cache is
        // normally empty, so that call only reports state_no_load and starts a load.
        if (m_load_iad != null) {
            m_load_iad.render();
            m_load_iad.showInteractionExpressAd(m_activity);
            // Cleared so the same ad is not shown twice, and so hasPreloadAD("iad") reports false
            // until the next load lands.
            m_load_iad = null;
        } else{
            GameAdsManager.getInstance().javaAdsNotifyState("jrtt","iad","state_no_load","no ad loaded");
        }

        //准备好下一个广告
        if (m_now_iad == null) {
            // A new request starts whether or not an ad was just shown, but only when none is
            // already in flight.
            m_now_iad = new AdSlot.Builder().setCodeId(ads_posid)
                    .setAdCount(1)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(300, 450) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();

            mTTAdNative.loadInteractionExpressAd(m_now_iad, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    m_now_iad = null;
                    GameAdsManager.getInstance().javaAdsNotifyState("jrtt","iad","state_fail",message);
                    Log.i(TAG,String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",code,message));
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        m_now_iad = null;
                        return;
                    }
                    // Only the first ad is used, matching the requested count of 1.
                    TTNativeExpressAd mTTAd = ads.get(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            Log.e("ExpressView", "onAdDismiss");
                            // Dismissal of an interstitial is reported as state_complete.
                            GameAdsManager.getInstance().javaAdsNotifyState("jrtt","iad","state_complete","");
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.e("ExpressView", "onAdClicked  -type:" + type);
                            GameAdsManager.getInstance().javaAdsNotifyState("jrtt","iad","state_click","");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.e("ExpressView", "onAdShow  -type:" + type);
                            GameAdsManager.getInstance().javaAdsNotifyState("jrtt","iad","state_show","");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.e("ExpressView", "render fail:" + msg + "-code:" + code);
                            GameAdsManager.getInstance().javaAdsNotifyState("jrtt","iad","state_fail","");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                        }
                    });
                    // The listener is bound before the ad is cached, so events from a later
                    // showIAD are reported. Releasing m_now_iad afterwards lets the next showIAD
                    // request another.
                    m_load_iad = mTTAd;
                    m_now_iad = null;
                    // 4: 下载类广告
                    if (m_load_iad.getInteractionType() != 4) {
                        // As with banners, only interaction type 4 gets a download listener.
                        return;
                    }
                    m_load_iad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                            }
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }
                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showIADAsPopupWindow(String ads_posid,String ads_appid){
        // Popup interstitials are not supported here, and no state is reported.
        return;
    }

    @Override
    public void closeIADAsPopupWindow(){
    }

    @Override
    public void showSplash(String posId) {
        Log.d(TAG,"showSplash.."+posId);
        // Removes only the first child before loading; the load callback clears the container
        // fully again.
        if (m_splashContainer.getChildAt(0) != null) {
            m_splashContainer.removeViewAt(0);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdsConfig.jrtt_splash_posid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot,  new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,message);
                // On failure no splash is shown, so bInSplash is cleared and the launch scene is
                // hidden at once rather than waiting for an ad.
                m_activity.bInSplash = false;
                m_splashContainer.removeAllViews();
                m_activity.adHideLaunchScene();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d(TAG,"开屏广告加载超时");
                m_activity.bInSplash = false;
                m_splashContainer.removeAllViews();
                m_activity.adHideLaunchScene();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG,"开屏广告请求成功");
                // A null ad returns without clearing bInSplash or hiding the launch scene.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                m_splashContainer.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The splash view fills the container.
                m_splashContainer.addView(view, layoutParams);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Splash clicks and shows are only logged, not sent to GameAdsManager.
                        Log.d(TAG,"onAdClicked");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG,"onAdShow");
                    }
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG,"onAdSkip");
                        // Skip and time-over, like a load error or timeout, clear bInSplash and
                        // hide the launch scene.
                        m_activity.bInSplash = false;
                        m_splashContainer.removeAllViews();
                        m_activity.adHideLaunchScene();
                    }
                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG,"onAdTimeOver");
                        m_activity.bInSplash = false;
                        m_splashContainer.removeAllViews();
                        m_activity.adHideLaunchScene();
                    }
                });
            }
        },AD_TIME_OUT);
    }

    private void showToast(String text) {
    }

    @Override
    public void showVideo(String ads_posid,String ads_appid) {
        // Records the position id used for later refills, then shows from the queue.
        m_video_posid = ads_posid;
        selfAD = this;
        showLoadedVideo();
        return;
    }

    @Override
    public void loadVideo(String ads_posid,String ads_appid) {
        selfAD = this;
        //提前加载
        if (m_loadAdList == null|| m_loadAdList.size()==0) {
            // Clearing the flag means this preload only queues its ad, and it also cancels an
            // earlier pending show request.
            m_load_show_video = false;
            refreshVideoAd(ads_posid);
        }
    }

    /**
     * Each successful request appends one ad to the queue. An error is reported as preload_video
     * state_fail and not retried here.
     */
    public void refreshVideoAd(String posId) {
        Log.w(TAG,"refreshVideoAd."+posId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        // 请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG,"refreshVideoAd.onError "+message);
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","preload_video","state_fail",message);
            }

            //视频广告加载后，视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.w(TAG,"refreshVideoAd.onRewardVideoCached ");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.w(TAG,"refreshVideoAd.onRewardVideoAdLoad ");
                //广告请求成功
                m_loadAdList.add(ad);
                // Readiness is reported before any automatic show.
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","preload_video","state_ready","");
                // Pending-show path: showLoadedVideo clears the flag and dequeues the ad just
                // appended.
                if(selfAD!=null && selfAD.m_load_show_video){
                    //有加载过
                    selfAD.showLoadedVideo();
                }

                //下一行为保存有效激励视频广告
                mttRewardVideoAd = ad;
            }
        });
    }

    /**
     * Trace with an empty queue: the flag is set, a refill is requested and state_no_load is sent.
     * When the load lands, its callback sees the flag and calls back here. The ad is dequeued and
     * shown, and since the queue is now empty, another refill starts.
     */
    private void showLoadedVideo(){
        Log.w(TAG,"showLoadedVideo.");
        if (m_loadAdList == null || m_loadAdList.size()==0) {
            m_load_show_video = true;
            Log.w(TAG,"ad hasload size 0.");
            refreshVideoAd(m_video_posid);
            GameAdsManager.getInstance().javaAdsNotifyState("jrtt","video","state_no_load","no ad load");
            return;
        }
        // Cleared so later preloads only queue their ads.
        m_load_show_video = false;

        // The video container is made visible and emptied before the ad plays.
        if(m_videoContainer.getVisibility() != View.VISIBLE) {
            m_videoContainer.setVisibility(View.VISIBLE);
        }
        if (m_videoContainer.getChildCount() > 0) {
            m_videoContainer.removeAllViews();
        }

        mttRewardVideoAd = m_loadAdList.get(0);
        // FIFO order means the oldest loaded ad is shown first.
        m_loadAdList.remove(0);
        Log.i(TAG,"showLoadedVideo, video info: ");
        //设置广告互动监听回调
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG,"showLoadedVideo, onAdShow ");
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","video","state_show","");
            }

            @Override
            public void onAdVideoBarClick() {
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","video","state_click","");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG,"showLoadedVideo, onAdClose ");
                // Closing, not reward verification, is reported as state_complete; onRewardVerify
                // reports nothing.
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","video","state_complete","");
            }
            //视频播放完成回调
            @Override
            public void onVideoComplete() {
            }
            @Override
            public void onVideoError() {
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","video","state_fail","");
            }
            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onSkippedVideo() {
                // A skip is reported with the state name "onSkippedVideo", unlike the state_
                // prefix used elsewhere.
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","video","onSkippedVideo","");
            }
        });

        mttRewardVideoAd.showRewardVideoAd(m_activity);
        // After the last queued ad is taken, a new one starts loading for the next show.
        if(m_loadAdList.size()==0){
            refreshVideoAd(m_video_posid);
        }
    }

    @Override
    public void showFullVideo(String ads_posid,String ads_appid) {
        // Full-screen video is loaded and shown in one step; no earlier cached ad is used.
        Log.i(TAG,"showFullVideo, 缓存下一个 "+ads_posid +",,appId:"+ads_appid);
        loadFullAd(ads_posid,1);
    }

    private void loadFullAd(String code_id, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 960)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"loadFullAd error, "+message+",code:"+code);
                GameAdsManager.getInstance().javaAdsNotifyState("jrtt","full_video","state_fail",message);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Kept for hasPreloadAD until the ad is closed.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG,"FullVideoAd bar onAdShow  ");
                        GameAdsManager.getInstance().javaAdsNotifyState("jrtt","full_video","state_show","");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG,"FullVideoAd bar click  ");
                        GameAdsManager.getInstance().javaAdsNotifyState("jrtt","full_video","state_click","");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG,"FullVideoAd close  ");
                        // Clearing on close makes hasPreloadAD("full_video") false again.
                        mttFullVideoAd = null;
                        GameAdsManager.getInstance().javaAdsNotifyState("jrtt","full_video","state_complete","");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG,"FullVideoAd complete  ");
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG,"FullVideoAd onSkippedVideo  ");
                    }

                });

                // Shown as soon as it loads, so hasPreloadAD("full_video") is true only between
                // load and close.
                mttFullVideoAd.showFullScreenVideoAd(m_activity);
            }
            @Override
            public void onFullScreenVideoCached() {
                Log.i(TAG,"FullVideoAd video cached  ");
            }
        });
    }

    @Override
    public  boolean hasPreloadAD(String type){
        // Types not checked below, such as "banner", return true without any check.
        boolean bhas = true;
        if("full_video".equals(type)){
            if (mttFullVideoAd==null){
                bhas = false;
            }
        }else if("video".equals(type)){
            // Ready when at least one rewarded ad is queued.
            if (m_loadAdList==null || m_loadAdList.size() <=0){
                bhas = false;
            }
        }else if("iad".equals(type)){
            if(m_load_iad == null){
                bhas = false;
            }
        }
        return bhas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
