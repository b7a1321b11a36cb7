package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.auth.app.WkApiFactory;
import com.elbebex.auth.openapi.IWkAPI;
import com.elbebex.push.util.PushJobScheduler;
import com.elbebex.sdk.upgrade.UpgradeManager;
import com.telvinex.hz.wifi.R;
import com.telvinex.ttz.DownloadService;
import com.telvinex.ttz.ads.GameAdsManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The game script reaches Java only through the static methods here, which
 * hand their arguments on to GameAdsManager, the pay request and the app download. No anonymous
 * classes here: AppActivity$2 and AppActivity$5 are classes of their own.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity activity = null;

    public boolean bInSplash = false;
    public IWkAPI mApi = null;
    public boolean bBindService = false;
    public ServiceConnection m_downSerConnection = null;
    public DownloadService m_downServer = null;
    private View m_launchScene = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The launch scene stays until the start-up splash has shown.
        m_launchScene = LayoutInflater.from(this).inflate(R.layout.activity_launch, null);
        addContentView(m_launchScene, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mApi = WkApiFactory.createApi(this);
        GameAdsManager.getInstance().init(this, getApplicationContext());
        UpgradeManager.init(getApplicationContext());
        PushJobScheduler.scheduleJobService(this);
    }

    public void adHideLaunchScene() {
        if (m_launchScene != null) {
            ((ViewGroup) m_launchScene.getParent()).removeView(m_launchScene);
            m_launchScene = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApi.onRelease();
    }

    public static void showAdBanner(String platform, String posId, String appId, String isForce) {
        GameAdsManager.getInstance().showAdBanner(platform, posId, appId, isForce);
    }

    public static void hideAdBanner() {
        GameAdsManager.getInstance().hideAdBanner();
    }

    public static void showAdIAD(String platform, String posId, String appId) {
        GameAdsManager.getInstance().showAdIAD(platform, posId, appId);
    }

    public static void showAdIADPopup(String platform, String posId, String appId) {
        GameAdsManager.getInstance().showAdIADPopup(platform, posId, appId);
    }

    public static void closeAdIADPopup() {
        GameAdsManager.getInstance().closeAdIADPopup();
    }

    public static void showAdSplash(String platform, String posId, String appId) {
        GameAdsManager.getInstance().showAdSplash(platform, posId, appId);
    }

    public static void showAdVideo(String platform, String posId, String appId) {
        GameAdsManager.getInstance().showAdVideo(platform, posId, appId);
    }

    public static void loadAdVideo(String platform, String posId, String appId) {
        GameAdsManager.getInstance().loadAdVideo(platform, posId, appId);
    }

    public static void showFullVideo(String platform, String posId, String appId) {
        GameAdsManager.getInstance().showFullVideo(platform, posId, appId);
    }

    public static void changeAdsIDs(String keys, String ids) {
        GameAdsManager.getInstance().changeAdsIDs(keys, ids);
    }

    public static boolean hasPreloadAD(String platform, String adType) {
        return GameAdsManager.getInstance().hasPreloadAD(platform, adType);
    }

    /**
     * payInfo holds eight comma-separated fields: app id, app name, goods name, amount, notify
     * URL, merchant number, private key and the game's own extra.
     */
    public static void doPay(String payInfo, String openId, String orderId) {
        activity.runOnUiThread(new AppActivity$2(activity, payInfo.split(","), openId, orderId));
    }

    /**
     * Opens the app when it is installed, else downloads it through DownloadService.
     */
    public static void jumpToApp(String packageName, String downloadUrl, String appName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            activity.m_downSerConnection = new AppActivity$5(activity, downloadUrl, appName);
            activity.bindService(new Intent(activity, DownloadService.class), activity.m_downSerConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }
}
