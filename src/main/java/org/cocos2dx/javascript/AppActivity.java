/*
 * On creation it sets up the WiFi-app API, the ad manager, the upgrade manager and the push job,
 * and lays a launch view over the screen until adHideLaunchScene removes it. The static methods
 * reach the game through the static activity field, so they need onCreate to have run first. doPay
 * splits the pay string and, on the UI thread through PayTask and PayHandler, builds, signs and
 * sends a pay request through mApi. jumpToApp either launches the installed app or binds
 * DownloadService, and the service's progress listener unbinds it once the installer is open.
 */
package org.cocos2dx.javascript;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.auth.app.WkApiFactory;
import com.elbebex.auth.openapi.IWkAPI;
import com.elbebex.auth.openapi.SignUtils;
import com.elbebex.auth.openapi.WkPay;
import com.elbebex.auth.openapi.WkSDKParams;
import com.elbebex.push.util.PushJobScheduler;
import com.elbebex.sdk.upgrade.UpgradeManager;
import com.telvinex.hz.wifi.R;
import com.telvinex.ttz.DownloadService;
import com.telvinex.ttz.ads.GameAdsManager;

import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity. The game script reaches Java only through the static methods here, which
 * hand their arguments on to GameAdsManager, the pay request and the app download.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate to the newest instance; each static entry point dereferences it, so a call
     * before onCreate throws NullPointerException.
     */
    public static AppActivity activity = null;

    public boolean bInSplash = false;
    public IWkAPI mApi = null;
    /**
     * True only from the service connecting until the listener unbinds it; the listener checks it
     * so a second done report does not unbind again.
     */
    public boolean bBindService = false;
    /**
     * Kept so the progress listener can unbind the very connection that was bound.
     */
    public ServiceConnection m_downSerConnection = null;
    public DownloadService m_downServer = null;
    private View m_launchScene = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The launch scene stays until the start-up splash has shown.
        m_launchScene = LayoutInflater.from(this).inflate(R.layout.activity_launch, null);
        // addContentView adds the view on top of whatever the window already holds instead of
        // replacing it, so the launch view covers the screen at full size.
        addContentView(m_launchScene, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Has to exist before any doPay, whose handler sends through mApi; onDestroy releases it.
        mApi = WkApiFactory.createApi(this);
        GameAdsManager.getInstance().init(this, getApplicationContext());
        UpgradeManager.init(getApplicationContext());
        // PushJobService schedules the following run each time it runs.
        PushJobScheduler.scheduleJobService(this);
    }

    /**
     * Touches the view tree, so it has to run on the UI thread; once the field is cleared, later
     * calls do nothing.
     */
    public void adHideLaunchScene() {
        if (m_launchScene != null) {
            ((ViewGroup) m_launchScene.getParent()).removeView(m_launchScene);
            m_launchScene = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API made in onCreate.
        mApi.onRelease();
    }

    /**
     * These static entry points pass their arguments on unchanged to the GameAdsManager singleton,
     * on whatever thread the script calls from.
     */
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

    /**
     * Answers at once with the manager's result.
     */
    public static boolean hasPreloadAD(String platform, String adType) {
        return GameAdsManager.getInstance().hasPreloadAD(platform, adType);
    }

    /**
     * payInfo holds eight comma-separated fields: app id, app name, goods name, amount, notify
     * URL, merchant number, private key and the game's own extra.
     */
    public static void doPay(String payInfo, String openId, String orderId) {
        // split drops trailing empty strings, so "a,b,c,d,e,f,key," yields seven fields, and a
        // comma inside a field shifts the rest; with fewer than eight fields an index read in
        // PayHandler throws, and its outer catch ends it with nothing sent. runOnUiThread runs the
        // task at once when already on the UI thread.
        activity.runOnUiThread(new PayTask(activity, payInfo.split(","), openId, orderId));
    }

    /**
     * Opens the app when it is installed, else downloads it through DownloadService.
     */
    public static void jumpToApp(String packageName, String downloadUrl, String appName) {
        // Null when the package is missing or has no launcher activity; either way the app is
        // downloaded.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            // Kept on the activity so the listener can unbind it later; a second call before the
            // first finishes replaces the stored connection.
            activity.m_downSerConnection = new DownloadConnection(activity, downloadUrl, appName);
            // BIND_AUTO_CREATE creates the service for this binding; the download itself starts
            // only in onServiceConnected.
            activity.bindService(new Intent(activity, DownloadService.class), activity.m_downSerConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * doPay's task on the UI thread: it hands the pay fields to PayHandler, which builds and sends
     * the request.
     */
    static class PayTask implements Runnable {
        final AppActivity activity;
        final String[] payFields;
        final String openId;
        final String orderId;

        PayTask(AppActivity activity, String[] payFields, String openId, String orderId) {
            this.activity = activity;
            this.payFields = payFields;
            this.openId = openId;
            this.orderId = orderId;
        }

        @Override
        public void run() {
            // Created here on the UI thread, the handler takes that thread's looper, so
            // handleMessage runs there after this runnable returns.
            new PayHandler(this).sendEmptyMessage(0);
        }
    }

    static class PayHandler extends Handler {
        final PayTask task;

        PayHandler(PayTask task) {
            this.task = task;
        }

        /**
         * The open id and order number come from doPay's own arguments, and the package name is
         * this app's; everything else comes from the split fields by index.
         */
        public void handleMessage(Message msg) {
            try {
                WkSDKParams req = WkPay.createPayRequest();
                req.mAppId = task.payFields[0];
                req.mAppName = task.payFields[1];

                req.mOpenId = task.openId;
                req.mPackageName = task.activity.getPackageName();
                req.mGoodsName = task.payFields[2];
                req.mOrderAmount = task.payFields[3];
                req.mMerchantOrderNo = task.orderId;
                req.mNotifyUrl = task.payFields[4];
                Log.d("doPay mNotifyUrl", req.mNotifyUrl);
                req.mMerchantNo = task.payFields[5];
                String privateKey = task.payFields[6];

                // ext holds one key, ttzpay, joining open id, amount and extra field with hyphens;
                // for example, u1, 100 and x give {"ttzpay":"u1-100-x"}.
                JSONObject objext = new JSONObject();
                try {
                    objext.put("ttzpay", req.mOpenId + "-" + req.mOrderAmount + "-" + task.payFields[7]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                req.mExt = objext.toString();
                // The signed text joins eight values with & in this fixed order, and changing the
                // order changes the signature; the private key and the extra field are left out,
                // and a null value is appended as the text null.
                StringBuilder sb = new StringBuilder();
                sb.append(req.mOpenId).append("&")
                        .append(req.mMerchantNo).append("&")
                        .append(req.mMerchantOrderNo).append("&")
                        .append(req.mOrderAmount).append("&")
                        .append(req.mNotifyUrl).append("&")
                        .append(req.mGoodsName).append("&")
                        .append(req.mAppId).append("&")
                        .append(req.mAppName);
                Log.d("doPay sb", sb.toString());
                // SignUtils returns null for an unusable key; URLEncoder.encode then throws on
                // null, the catch below prints it, and sign stays null.
                String sign = SignUtils.sign(sb.toString(), privateKey);
                try {
                    // Base64 output can contain +, / and =, which URL encoding turns into %2B, %2F
                    // and %3D.
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                req.mSign = sign;
                // Sent on the UI thread through the API created in onCreate.
                task.activity.mApi.sendReq(req);
            } catch (Exception e) {
            }
        }
    }

    /**
     * jumpToApp's connection to DownloadService: once bound, the service downloads the app and
     * DownloadProgressListener unbinds it when the installer is open.
     */
    static class DownloadConnection implements ServiceConnection {
        final AppActivity activity;
        final String downloadUrl;
        final String appName;

        DownloadConnection(AppActivity activity, String downloadUrl, String appName) {
            this.activity = activity;
            this.downloadUrl = downloadUrl;
            this.appName = appName;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because DownloadService runs in this process and its onBind returns
            // its own DownloadBinder.
            activity.m_downServer = ((DownloadService.DownloadBinder) service).getService();
            // Set before downloadApk, so no report is sent while no listener is attached.
            activity.m_downServer.setOnProgressListener(new DownloadProgressListener(this));
            // Marked bound before the download starts, so the listener's check passes once the
            // installer is open.
            activity.bBindService = true;
            activity.m_downServer.downloadApk(downloadUrl, appName);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process is lost, not on unbind; bBindService and the
            // stored connection are left as they are.
            activity.m_downServer = null;
        }
    }

    static class DownloadProgressListener implements DownloadService.OnProgressListener {
        final DownloadConnection connection;

        DownloadProgressListener(DownloadConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onProgress(float fraction) {
            // 2 is the service's done signal, sent after the installer opens, and fractions from 0
            // to 1 are ignored here; the exact compare works because the service sends the literal
            // 2f.
            if (Float.compare(fraction, 2f) == 0) {
                // 下载完，停止服务
                if (connection.activity.bBindService) {
                    // With no other client bound, unbinding lets the system destroy the service.
                    connection.activity.unbindService(connection.activity.m_downSerConnection);
                    connection.activity.bBindService = false;
                    // Clearing these lets the next jumpToApp start a fresh binding.
                    connection.activity.m_downSerConnection = null;
                    connection.activity.m_downServer = null;
                    Log.d("AppActivity", "onProgress: 下载完成");
                }
            }
        }
    }
}
