/*
 * Drives the game's ad entry points on AppActivity and checks the strings that reach the game
 * script, read from scriptCalls() in the form type,platform,state,detail. A banner must land in
 * container 3 and leave it on hide. Interstitial and full video ads must preload, show and load
 * again. A reward video must show before it completes and reload after. Failures must reach the
 * script with escaped text, and mt must fail its banner while reporting a preloaded video.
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

import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The gdt platform (and the mt placeholder) as the game script asks for its ads. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsGdtTest {

    /**
     * Counts exact matches only, so a call with detail text after the last comma is a different
     * string.
     */
    static int count(String call) {
        return Collections.frequency(scriptCalls(), call);
    }

    @Test
    public void bannerGoesIntoTheBannerContainerAndHideEmptiesIt() {
        // The group at index 3 from container is where the banner view must be added.
        ViewGroup banners = container(startGame(), 3);
        AppActivity.showAdBanner("gdt", "1000000000000009", "", "0");
        // Loading is asynchronous, so the test waits for the completed banner call before counting
        // children.
        waitForScriptCall("banner,gdt,state_complete,");
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof UnifiedBannerView);

        AppActivity.hideAdBanner();
        waitFor(() -> banners.getChildCount() == 0);
    }

    @Test
    public void interstitialAndFullVideoPreloadAtStartShowAndPreloadTheNext() {
        long start = System.currentTimeMillis();
        startGame();
        // The wait needs both eight seconds since start and one ready call of each kind; the
        // counts taken next serve as the baseline for the reloads.
        waitFor(() -> System.currentTimeMillis() - start > 8000
                && count("iad,gdt,state_ready,") > 0 && count("full_video,gdt,state_ready,") > 0);
        assertTrue(AppActivity.hasPreloadAD("gdt", "iad"));
        int iads = count("iad,gdt,state_ready,"), fulls = count("full_video,gdt,state_ready,");

        AppActivity.showAdIAD("gdt", AdsConfig.gdtads_iad_posid, "");
        AppActivity.showFullVideo("gdt", AdsConfig.gdtads_fulliad_posid, "");
        // A further ready call of each kind after showing means another ad was loaded for the next
        // show.
        waitFor(() -> count("iad,gdt,state_ready,") > iads && count("full_video,gdt,state_ready,") > fulls);
        assertTrue(scriptCalls().contains("iad,gdt,state_show,"));
        assertTrue(scriptCalls().contains("full_video,gdt,state_show,"));
    }

    /** The game asks again while the first requests are still loading; both loaded ads count. */
    @Test
    public void interstitialsAskedForAgainWhileLoadingKeepTheLoadedAd() {
        // These ad slots are static, so they are cleared first; ads left by earlier tests would
        // otherwise satisfy the wait below.
        GameAdsGDT.m_gdt_iad = GameAdsGDT.m_gdt_load_iad = null;
        GameAdsGDT.m_gdt_full_iad = GameAdsGDT.m_gdt_full_load_iad = null;
        startGame();
        // Three requests of each kind arrive while the first loads are pending. The wait ends once
        // both shown-ad slots are empty, and after that a preloaded ad must still be reported for
        // both kinds.
        for (int i = 0; i < 3; i++) {
            AppActivity.showAdIAD("gdt", AdsConfig.gdtads_iad_posid, "");
            AppActivity.showFullVideo("gdt", AdsConfig.gdtads_fulliad_posid, "");
        }
        waitFor(() -> GameAdsGDT.m_gdt_iad == null && GameAdsGDT.m_gdt_full_iad == null);
        assertTrue(AppActivity.hasPreloadAD("gdt", "iad"));
        assertTrue(AppActivity.hasPreloadAD("gdt", "full_video"));
    }

    @Test
    public void anAnswerWithQuotesReachesTheScriptAsOneEscapedString() {
        startGame();
        GameAdsManager.getInstance().javaAdsNotifyState("gdt", "video", "state_fail", "bad \"id\" \\ 1");
        // Each quote and backslash in the detail must arrive with a backslash before it, so the
        // script receives one string literal.
        waitForScriptCall("video,gdt,state_fail,bad \\\"id\\\" \\\\ 1");
    }

    @Test
    public void rewardVideoLoadsShowsCompletesAndReloadsAfterClose() {
        startGame();
        // No reward video is loaded at start, so none counts as preloaded yet.
        assertFalse(AppActivity.hasPreloadAD("gdt", "video"));
        AppActivity.loadAdVideo("gdt", "1000000000000004", AdsConfig.gdtads_appid);
        waitForScriptCall("video,gdt,state_ready,");
        assertTrue(AppActivity.hasPreloadAD("gdt", "video"));

        AppActivity.showAdVideo("gdt", "1000000000000004", AdsConfig.gdtads_appid);
        // Showing starts a reload, which appears as the second ready call.
        waitFor(() -> count("video,gdt,state_ready,") == 2);
        int show = scriptCalls().indexOf("video,gdt,state_show,");
        // The show call must come before the complete call in the recorded order.
        assertTrue(show >= 0 && show < scriptCalls().indexOf("video,gdt,state_complete,"));
        assertTrue(AppActivity.hasPreloadAD("gdt", "video"));
    }

    @Test
    public void rewardVideoShownBeforeAnyLoadAnswersNoLoadAndAnEmptyIdFails() {
        startGame();
        // Both a no_load answer and a failure naming the empty position id must reach the script,
        // and no video may count as preloaded.
        AppActivity.showAdVideo("gdt", "", "");
        waitForScriptCall("video,gdt,state_fail,position id is empty");
        assertTrue(scriptCalls().contains("video,gdt,state_no_load,no ad"));
        assertFalse(AppActivity.hasPreloadAD("gdt", "video"));
    }

    @Test
    public void mtBannerFailsAndMtAlwaysReportsAPreloadedAd() {
        startGame();
        // mt answers state_fail for a banner, yet still reports a preloaded video.
        AppActivity.showAdBanner("mt", "1", "", "1");
        waitForScriptCall("banner,mt,state_fail,no banner ad");
        assertTrue(AppActivity.hasPreloadAD("mt", "video"));
    }
}
