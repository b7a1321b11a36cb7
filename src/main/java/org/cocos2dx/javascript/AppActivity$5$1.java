package org.cocos2dx.javascript;

import android.util.Log;

import com.telvinex.ttz.DownloadService;

class AppActivity$5$1 implements DownloadService.OnProgressListener {
    final AppActivity$5 parent;

    AppActivity$5$1(AppActivity$5 parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(float fraction) {
        if (Float.compare(fraction, 2f) == 0) {
            // 下载完，停止服务
            if (parent.this$0.bBindService) {
                parent.this$0.unbindService(parent.this$0.m_downSerConnection);
                parent.this$0.bBindService = false;
                parent.this$0.m_downSerConnection = null;
                parent.this$0.m_downServer = null;
                Log.d("AppActivity", "onProgress: 下载完成");
            }
        }
    }
}
