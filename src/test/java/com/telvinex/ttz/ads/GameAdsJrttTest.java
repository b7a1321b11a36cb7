/*
 * Robolectric tests of the jrtt template ad platform, covering banner, interstitial, splash,
 * reward video and full screen video ads. Each is asked for through AppActivity's static calls and
 * checked by the strings reported to the game script and by the views in the content's ad
 * containers. The interstitial tests first reset the static GameAdsJRTT.m_load_iad and m_now_iad,
 * so state left by an earlier test cannot change which branch runs. The splash test changes
 * AdsConfig and restores it in finally.
 */
package com.telvinex.ttz.ads;

import static org.cocos2dx.javascript.GameTestSupport.container;
import static org.cocos2dx.javascript.GameTestSupport.scriptCalls;
import static org.cocos2dx.javascript.GameTestSupport.startGame;
import static org.cocos2dx.javascript.GameTestSupport.waitFor;
import static org.cocos2dx.javascript.GameTestSupport.waitForScriptCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** The jrtt (bytedance template ad) platform, driven the way the game script drives it. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsJrttTest {

    @Test
    public void bannerIsRenderedIntoTheBannerContainer() {
        ViewGroup banner = container(startGame(), 3);
        AppActivity.showAdBanner("jrtt", "b1", "", "0");
        waitForScriptCall("banner,jrtt,state_complete,");
        assertEquals(1, banner.getChildCount());
        // The banner's single child is a TextView whose text is the code id, b1.
        assertEquals("b1", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialWithoutCodeIdFailsAndTheNextShowLoadsAgain() {
        GameAdsJRTT.m_load_iad = null;
        GameAdsJRTT.m_now_iad = null;
        startGame();
        AppActivity.showAdIAD("jrtt", "", "");
        // An empty code id makes the load answer onError, and its message reaches the script as
        // the state_fail param.
        waitForScriptCall("iad,jrtt,state_fail,code id is empty");
        AppActivity.showAdIAD("jrtt", "i2", "");
        // The failed load must not block later requests: the next show with a code id ends with an
        // interstitial preloaded.
        waitFor(() -> AppActivity.hasPreloadAD("jrtt", "iad"));
    }

    @Test
    public void interstitialLoadsOnFirstShowAndShowsOnTheNext() {
        GameAdsJRTT.m_load_iad = null;
        GameAdsJRTT.m_now_iad = null;
        startGame();
        AppActivity.showAdIAD("jrtt", "i1", "");
        // The first show has nothing loaded, so it reports state_no_load and starts the load; the
        // second show then finds the ad and opens its dialog.
        waitForScriptCall("iad,jrtt,state_no_load,no ad loaded");
        waitFor(() -> AppActivity.hasPreloadAD("jrtt", "iad"));
        AppActivity.showAdIAD("jrtt", "i1", "");
        waitForScriptCall("iad,jrtt,state_show,");
        // Dismissing the dialog is what reports state_complete.
        ShadowDialog.getLatestDialog().dismiss();
        waitForScriptCall("iad,jrtt,state_complete,");
    }

    @Test
    public void splashTakesTheLaunchSceneDownWhenItTimesOver() {
        String splashType = AdsConfig.splash_type;
        // With splash_type "none" the start-up splash does not fill the splash container, so the
        // child waited for below comes from this showAdSplash call.
        AdsConfig.splash_type = "none";
        try {
            AppActivity activity = startGame();
            ViewGroup content = activity.findViewById(android.R.id.content);
            ViewGroup splash = container(activity, 2);
            AppActivity.showAdSplash("jrtt", "s1", "");
            waitFor(() -> splash.getChildCount() == 1);
            // The content has four views while the splash is up and one fewer once it has ended.
            assertEquals(4, content.getChildCount());
            // Advances the main looper's clock by 3 seconds, enough for this splash to run out its
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(0, splash.getChildCount());
            assertEquals(3, content.getChildCount());
            assertFalse(activity.bInSplash);
        } finally {
            AdsConfig.splash_type = splashType;
        }
    }

    /** The game preloads, and the player asks for the video before the preload has come back. */
    @Test
    public void rewardVideoAskedForBeforeItLoadedShowsOnceLoadedAndTheQueueRefills() {
        startGame();
        AppActivity.loadAdVideo("jrtt", "v1", "");
        AppActivity.showAdVideo("jrtt", "v1", "");
        waitForScriptCall("video,jrtt,state_complete,");
        // The show was asked for before the load answered, so state_no_load must come before
        // state_show in the call order.
        assertTrue(scriptCalls().indexOf("video,jrtt,state_no_load,no ad load") < scriptCalls().indexOf("video,jrtt,state_show,"));
        // At least two ready answers are expected: the first preload and the one that refills the
        // queue after the video was used.
        waitFor(() -> Collections.frequency(scriptCalls(), "preload_video,jrtt,state_ready,") >= 2);
        assertTrue(AppActivity.hasPreloadAD("jrtt", "video"));
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        startGame();
        // Full screen video is not preloaded at start, and nothing stays preloaded after it has
        // been shown.
        assertFalse(AppActivity.hasPreloadAD("jrtt", "full_video"));
        AppActivity.showFullVideo("jrtt", "f1", "");
        waitForScriptCall("full_video,jrtt,state_complete,");
        assertTrue(scriptCalls().contains("full_video,jrtt,state_show,"));
        assertFalse(AppActivity.hasPreloadAD("jrtt", "full_video"));
    }
}
