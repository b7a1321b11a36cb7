package org.cocos2dx.javascript;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game and reads what reaches the game script through the engine stand-in's log. */
public final class GameTestSupport {

    public static AppActivity startGame() {
        // Clears earlier log entries, which would otherwise satisfy waits for script calls before
        // this game made them.
        ShadowLog.clear();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The ad containers are the last three views of the content: banner (3), splash (2), video (1). */
    public static ViewGroup container(AppActivity activity, int fromEnd) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - fromEnd);
    }

    /** Runs the main looper, and lets the game's timers fire, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // A wall clock limit of 15 s. On failure, the message lists every script call made so far.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The condition is checked after each idle, so one that already holds returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; the game script got " + scriptCalls());
            }
            try {
                // The 10 ms pause between rounds lets work on other threads, such as image
                // fetches, post back.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The answers that reached cc.onGameAdsResult, as "category,platform,state,param". */
    public static List<String> scriptCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Strips the call wrapper: cc.onGameAdsResult("iad,jrtt,state_show,"); becomes
            // iad,jrtt,state_show,.
            calls.add(item.msg.replace("cc.onGameAdsResult(\"", "").replace("\");", ""));
        }
        return calls;
    }

    public static void waitForScriptCall(String call) {
        waitFor(() -> scriptCalls().contains(call));
    }
}
