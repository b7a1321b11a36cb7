/*
 * Stand-in for the Cocos2d-x JavaScript bridge (the engine is not rebuilt here). There is no
 * script engine: evalString writes the script it would run to the log, where a run reads what the
 * game script receives.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
