/*
 * Handles payment and login requests from a host activity. sendReq stores the request in mReq,
 * which the listeners, the receiver and ResultSender all read later, so it must run before them. A
 * payment goes to the client app when it has the pay activity and otherwise into a
 * download-and-install flow. A login goes to the client's auth activity when present and otherwise
 * to H5AuthActivity. The download id is kept in the wk_sdk_download preferences so it survives
 * across instances, and onRelease unregisters the shared receiver.
 */
package com.elbebex.auth.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.elbebex.auth.assit.ResourceUtils;
import com.elbebex.auth.callback.ResultCallback;
import com.elbebex.auth.openapi.IWkAPI;
import com.elbebex.auth.openapi.WkSDKParams;
import com.elbebex.auth.stub.WkSDKReq;
import com.elbebex.auth.util.PackageUtils;
import com.elbebex.auth.util.UiUtils;
import com.wifi.openapi.common.log.WkLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public final class WkApiImpl implements IWkAPI {
    /**
     * Package-visible so the listener and receiver classes can read activity and mReq directly;
     * mReq stays null until sendReq.
     */
    Activity activity = null;
    WkSDKParams mReq = null;

    /**
     * A single receiver serves both the download-complete and the client-reply broadcasts;
     * startDownload, handleDownloadState and sendToWifiApp register it, and only onRelease
     * unregisters it.
     */
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    /**
     * Every outcome of this class and its listeners passes through this callback to the requesting
     * package.
     */
    ResultCallback callback = new ResultSender(this);

    WkApiImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Serializes the fields that matter for the request type: for pay, the nine order fields; for
     * any other type, scope, appName and appIcon. A null value leaves its key out, and any
     * exception, including one from a null req, returns the empty string so statistics still get a
     * value.
     */
    static String buildParams(WkSDKParams req) {
        String mStr = "";
        try {
            JSONObject obj = new JSONObject();
            if ("pay".equals(req.mWhat)) {
                obj.put("appName", req.mAppName);
                obj.put("openId", req.mOpenId);
                obj.put("sign", req.mSign);
                obj.put("goodsName", req.mGoodsName);
                obj.put("orderAmount", req.mOrderAmount);
                obj.put("merchantNo", req.mMerchantNo);
                obj.put("merchantOrderNo", req.mMerchantOrderNo);
                obj.put("notifyUrl", req.mNotifyUrl);
                obj.put("ext", req.mExt);
            } else {
                obj.put("scope", req.mScope);
                obj.put("appName", req.mAppName);
                obj.put("appIcon", req.mAppIcon);
            }
            return obj.toString();
        } catch (Exception e) {
            return mStr;
        }
    }

    private void launchH5Activity() {
        // H5AuthActivity decodes this intent with WkSDKReq.decode and takes the scope from the
        // param extra built here.
        mReq.mParams = buildParams(mReq);
        Intent intent = new Intent(activity, H5AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("what", mReq.mWhat);
        intent.putExtra("appid", mReq.mAppId);
        intent.putExtra("pkg", mReq.mPackageName);
        intent.putExtra("param", mReq.mParams);
        UiUtils.startActivity(activity, intent);
    }

    private void sendToWifiApp() {
        // Only payments register for the client's reply broadcast; for logins nothing is
        // registered here.
        if ("pay".equals(mReq.mWhat)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi.intent.action.AUTHSDK_MESSAGE");
            WkLog.d("registerReceiver here");
            activity.registerReceiver(downloadReceiver, filter);
        }
        // mParams is rebuilt before sending so the client receives the JSON of the current
        // request.
        mReq.mParams = buildParams(mReq);
        WkSDKReq.sendChina(activity, mReq);
    }

    /**
     * Picks the next step from the stored download's status: successful installs at once; pending,
     * running or paused waits for the complete broadcast and tells the user; failed reports 1006;
     * any other value, including -1 when no row matches, shows the download prompt.
     */
    private void handleDownloadState() {
        int status = queryDownloadState();
        WkLog.d("query download state is " + status);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            WkLog.d("download success");
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadOk, AuthStatEvents.buildParamMap("param", buildParams(mReq)));
            installDownloadedApk();
        } else if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
            WkLog.d("download is pending");
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadPending, AuthStatEvents.buildParamMap("param", buildParams(mReq)));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
            activity.registerReceiver(downloadReceiver, intentFilter);
            int downloading = ResourceUtils.getResId(activity, "string", "auth_file_downloading");
            UiUtils.showMessage(activity, activity.getString(downloading));
        } else if (status == DownloadManager.STATUS_FAILED) {
            WkLog.d("download failed");
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadError, AuthStatEvents.buildParamMap("param", buildParams(mReq)));
            callback.onResult(1006, null);
        } else {
            WkLog.d("download init");
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payDownloadDialogShow, AuthStatEvents.buildParamMap("param", buildParams(mReq)));
            int str_alert_title = ResourceUtils.getResId(activity, "string", "auth_alert_title");
            int strMsg = 0;
            int strPost = 0;
            // The prompt text depends on the request type and install state: a login without the
            // client uses auth_alert_uninstalled with the pay button label, a login with the
            // client uses auth_alert_msgs and auth_alert_posbtn, and a payment always uses the pay
            // button with an installed or uninstalled message.
            if ("login".equals(mReq.mWhat)) {
                if (!isWkAppInstalled()) {
                    strMsg = ResourceUtils.getResId(activity, "string", "auth_alert_uninstalled");
                    strPost = ResourceUtils.getResId(activity, "string", "auth_pay_posbtn");
                } else {
                    strMsg = ResourceUtils.getResId(activity, "string", "auth_alert_msgs");
                    strPost = ResourceUtils.getResId(activity, "string", "auth_alert_posbtn");
                }
            } else {
                strPost = ResourceUtils.getResId(activity, "string", "auth_pay_posbtn");
                strMsg = isWkAppInstalled() ? ResourceUtils.getResId(activity, "string", "auth_pay_installed") : ResourceUtils.getResId(activity, "string", "auth_pay_uninstalled");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(str_alert_title));
            builder.setMessage(activity.getString(strMsg));
            // Only a positive button is set, so dismissing the dialog goes through CancelListener.
            builder.setPositiveButton(activity.getString(strPost), new PositiveClickListener(this));
            builder.setOnCancelListener(new CancelListener(this));
            builder.show();
        }
    }

    /**
     * Registers for the complete broadcast before enqueueing, then saves the new id in
     * preferences, where getDownloadId and the receiver look it up. Any failure is logged, shown
     * as a toast when the string resource exists, and counted as payDownloadException; the caller
     * gets no result in that case.
     */
    final void startDownload() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        activity.registerReceiver(downloadReceiver, intentFilter);
        int downloading = ResourceUtils.getResId(activity, "string", "auth_download_running");
        UiUtils.showMessage(activity, activity.getString(downloading));
        Context context = activity;
        String url = "https://files.example/apk/client-release.apk";
        try {
            // a string resource may override the built-in download URL
            try {
                // When the resource is absent, the lookup or getString throws and the built-in URL
                // is kept.
                url = context.getString(ResourceUtils.getResId(context, "string", "auth_download_url"));
            } catch (Exception e) {
            }

            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            try {
                // The app-specific external Downloads directory is tried first; if that throws,
                // the public Downloads directory is used with the same file name.
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "WiFiMasterKey.apk");
            } catch(Exception err) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "WiFiMasterKey.apk");
            }

            request.setMimeType("application/vnd.android.package-archive");
            WkLog.d("start enqueue");
            long downloadId = downloadManager.enqueue(request);
            // commit writes synchronously, so the id is stored before startDownload returns.
            SharedPreferences.Editor editor = context.getSharedPreferences("wk_sdk_download", Context.MODE_PRIVATE).edit();
            editor.putLong("auth_download", downloadId);
            editor.commit();
        } catch (Throwable t) {
            WkLog.e("start download failed" + t.getMessage());
            int toast = ResourceUtils.getResId(context, "string", "auth_download_fail");
            if (toast != 0) {
                UiUtils.showMessage(context, context.getString(toast));
            }
            AuthStatEvents.reportEvent(AuthStatEvents.payDownloadException);
        }
    }

    /**
     * Returns the status column for the stored id, or -1 when the cursor is null or empty; for
     * example, an id with no matching row gives -1, which handleDownloadState treats as no
     * download yet.
     */
    final synchronized int queryDownloadState() {
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService("download");
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(getDownloadId(activity));
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                }
            } finally {
                cursor.close();
            }
        }
        return -1;
    }

    final void installDownloadedApk() {
        try {
            DownloadManager dld = (DownloadManager) activity.getSystemService("download");
            try {
                // Opening the file only checks that it still exists; if it is gone, the stale
                // entry is removed, a fresh download starts, and the method returns without
                // installing.
                ParcelFileDescriptor file = dld.openDownloadedFile(getDownloadId(activity));
                try {
                    file.close();
                } catch (IOException e) {
                }
            } catch (FileNotFoundException e) {
                WkLog.d("file not found reload");
                int toast = ResourceUtils.getResId(activity, "string", "auth_file_notexist");
                UiUtils.showMessage(activity, activity.getString(toast));
                dld.remove(getDownloadId(activity));
                startDownload();
                return;
            }
            WkLog.d("start install osversion " + Build.VERSION.SDK_INT);
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payInstallStart, AuthStatEvents.buildParamMap("param", buildParams(mReq)));
            Uri downloadfileuri = null;
            // Before Android N a file URI is built from the local_uri column, and a missing file
            // throws into the install-failure branch. From N on, DownloadManager supplies a
            // content URI, which the read-permission flag lets the installer open.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService("download");
                long downloadId = getDownloadId(activity);
                File file = null;
                if (downloadId != -1) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                            if (!TextUtils.isEmpty(localUri)) {
                                file = new File(Uri.parse(localUri).getPath());
                            }
                        }
                        cursor.close();
                    }
                }
                if (file != null) {
                    downloadfileuri = Uri.fromFile(file);
                } else {
                    throw new FileNotFoundException("no downloaded file for " + downloadId);
                }
            } else {
                downloadfileuri = dld.getUriForDownloadedFile(getDownloadId(activity));
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(downloadfileuri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            UiUtils.startActivity(activity, intent);
        } catch (Exception e) {
            int toast = ResourceUtils.getResId(activity, "string", "auth_install_fail");
            WkLog.d("start install failed " + e.getMessage() + e.getStackTrace() + "show msg " + toast);
            if (toast != 0) {
                UiUtils.showMessage(activity, activity.getString(toast));
            }
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payInstallException, AuthStatEvents.buildParamMap("param", buildParams(mReq)));
        }
    }

    /**
     * Reads the id saved by startDownload, or 0 when none was saved.
     */
    static long getDownloadId(Context context) {
        return context.getSharedPreferences("wk_sdk_download", Context.MODE_PRIVATE).getLong("auth_download", 0L);
    }

    @Override
    public final boolean isWkAppInstalled() {
        return PackageUtils.isAppInstalled(activity, "com.snda.wifilocating");
    }

    @Override
    public final boolean isWkAppSupportAPI() {
        // True when any activity matches the explicit pay component in the client package, i.e.
        // the installed client exposes that activity.
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.snda.wifilocating", "com.wifipay.sdk.app.WifiPayActivity"));
        return packageManager.queryIntentActivities(intent, 32).size() > 0;
    }

    @Override
    public final void onRelease() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is caught and logged, so onRelease may be called whether or not a flow registered
        // it.
        try {
            activity.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            WkLog.e(e);
        }
    }

    @Override
    public final void sendReq(WkSDKParams req) {
        mReq = req;
        String params = buildParams(mReq);
        WkLog.d("sendReq  " + params);
        // A payment without the client, or with a client that lacks the pay activity, goes to the
        // download flow; only a client that has it receives the request.
        if ("pay".equals(mReq.mWhat)) {
            WkLog.d("send req what is pay");
            AuthStatEvents.reportEventWithParams(AuthStatEvents.payStart, AuthStatEvents.buildParamMap("param", params));
            if (!isWkAppInstalled()) {
                WkLog.d("wk is not installed");
                AuthStatEvents.reportEventWithParams(AuthStatEvents.payNotInstalled, AuthStatEvents.buildParamMap("param", params));
                handleDownloadState();
            } else if (!isWkAppSupportAPI()) {
                WkLog.d("wk is low version");
                AuthStatEvents.reportEventWithParams(AuthStatEvents.payLowVersion, AuthStatEvents.buildParamMap("param", params));
                handleDownloadState();
            } else {
                WkLog.d("wk is valid");
                AuthStatEvents.reportEventWithParams(AuthStatEvents.payNormal, AuthStatEvents.buildParamMap("param", params));
                sendToWifiApp();
            }
        } else {
            // Any type other than pay is treated as authorization: the client's auth activity is
            // probed the same way, but the fallback is the web flow instead of a download.
            AuthStatEvents.reportEvent(AuthStatEvents.authStart);
            if (!isWkAppInstalled()) {
                AuthStatEvents.reportEvent(AuthStatEvents.authNotInstalled);
                launchH5Activity();
            } else {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.snda.wifilocating", "com.elbebex.auth.ui.AuthActivity"));
                if (packageManager.queryIntentActivities(intent, 32).size() <= 0) {
                    AuthStatEvents.reportEvent(AuthStatEvents.authLowVersion);
                    launchH5Activity();
                } else {
                    AuthStatEvents.reportEvent(AuthStatEvents.authInstalled);
                    sendToWifiApp();
                }
            }
        }
    }
}
