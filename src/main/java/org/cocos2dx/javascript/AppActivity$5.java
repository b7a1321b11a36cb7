package org.cocos2dx.javascript;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telvinex.ttz.DownloadService;

/**
 * jumpToApp's connection to DownloadService: once bound, the service downloads the app and
 * AppActivity$5$1 unbinds it when the installer is open.
 */
class AppActivity$5 implements ServiceConnection {
    final AppActivity this$0;
    final String val$downloadUrl;
    final String val$appName;

    AppActivity$5(AppActivity activity, String downloadUrl, String appName) {
        this$0 = activity;
        val$downloadUrl = downloadUrl;
        val$appName = appName;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this$0.m_downServer = ((DownloadService.DownloadBinder) service).getService();
        this$0.m_downServer.setOnProgressListener(new AppActivity$5$1(this));
        this$0.bBindService = true;
        this$0.m_downServer.downloadApk(val$downloadUrl, val$appName);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this$0.m_downServer = null;
    }
}
