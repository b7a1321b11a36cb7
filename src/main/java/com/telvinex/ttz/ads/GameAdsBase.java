/*
 * A platform object gets its activity and name from init, its containers from the setters and its
 * ids from resetIds, and then serves the show, load and close calls. Subclasses read the protected
 * fields for their containers and ids.
 */
package com.telvinex.ttz.ads;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.AppActivity;

/**
 * One ad platform. The ad calls do nothing here, which makes this the plain platform that
 * GameAdsManager uses for a name it does not know; each platform overrides what it offers.
 */
public class GameAdsBase {
    protected AppActivity m_activity;
    protected RelativeLayout m_bannerContainer;
    protected FrameLayout m_splashContainer;
    protected RelativeLayout m_videoContainer;
    protected String ads_appid;
    protected String ads_splash_posid;
    protected String ads_video_posid;
    private String m_platform;

    public boolean init(AppActivity activity, String platform) {
        // Returns true here without checking either argument.
        m_activity = activity;
        m_platform = platform;
        return true;
    }

    public String getPlatform() {
        return m_platform;
    }

    public void setBannerContainer(RelativeLayout container) {
        m_bannerContainer = container;
    }

    public void setSplashContainer(FrameLayout container) {
        m_splashContainer = container;
    }

    public void setVideoContainer(RelativeLayout container) {
        m_videoContainer = container;
    }

    /**
     * Replaces all three ids together; a null argument overwrites the stored id with null.
     */
    public void resetIds(String appId, String splashPosId, String videoPosId) {
        ads_appid = appId;
        ads_splash_posid = splashPosId;
        ads_video_posid = videoPosId;
    }

    /**
     * Needs setBannerContainer first: with no container set, m_bannerContainer is null and this
     * throws NullPointerException.
     */
    public void closeBanner() {
        m_bannerContainer.removeAllViews();
    }

    /**
     * This and each show, load and close call below do nothing here; only an override gives them
     * effect.
     */
    public void showBanner(String posId, String appId) {
    }

    public void showIAD(String posId, String appId) {
    }

    public void preloadIAD(String posId, String appId) {
    }

    public void showIADAsPopupWindow(String posId, String appId) {
    }

    public void closeIADAsPopupWindow() {
    }

    public void showSplash(String posId) {
    }

    public void showVideo(String posId, String appId) {
    }

    public void loadVideo(String posId, String appId) {
    }

    public void showFullVideo(String posId, String appId) {
    }

    /**
     * Protected hook with no work on the base platform.
     */
    protected void onDestroy() {
    }

    /**
     * No ad type counts as preloaded on the base platform, whatever adType is.
     */
    public boolean hasPreloadAD(String adType) {
        return false;
    }
}
