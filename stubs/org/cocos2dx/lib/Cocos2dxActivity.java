/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here). It has no GL
 * surface: runOnGLThread runs its task on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * Called on the UI thread, the task runs at once here, unlike Cocos2d-x, which queues it for
     * the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
