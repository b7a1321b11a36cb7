/*
 * Robolectric tests of AppActivity start-up. They check that the API object and one pending job
 * are set up, that the content gains its ad containers, and that the start splash takes the launch
 * scene down, either after its display time or at once when the splash has no ad. Changed
 * AdsConfig fields are restored in finally, since they are static.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.GameTestSupport.container;
import static org.cocos2dx.javascript.GameTestSupport.startGame;
import static org.cocos2dx.javascript.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.telvinex.ttz.ads.AdsConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startPutsUpTheAdContainersAndTheSplashTakesTheLaunchSceneDownWhenDismissed() {
        AppActivity activity = startGame();
        assertNotNull(activity.mApi);
        assertEquals(1, activity.getSystemService(JobScheduler.class).getAllPendingJobs().size());

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup splash = container(activity, 2);
        waitFor(() -> splash.getChildCount() == 1);
        // While the splash is up the content holds four views; the last three are the banner
        // (RelativeLayout), splash (FrameLayout) and video (RelativeLayout) containers.
        assertEquals(4, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof RelativeLayout);
        assertTrue(content.getChildAt(2) instanceof FrameLayout);
        assertTrue(content.getChildAt(3) instanceof RelativeLayout);
        assertTrue(activity.bInSplash);

        // Advancing the looper by SplashAD.SHOW_TIME milliseconds lets the splash run its full
        // time and dismiss itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAD.SHOW_TIME));
        assertEquals(0, splash.getChildCount());
        assertEquals(3, content.getChildCount());
        assertFalse(activity.bInSplash);
    }

    @Test
    public void launchSceneGoesWhenTheStartSplashHasNoAd() {
        String type = AdsConfig.splash_type, gdt = AdsConfig.gdtads_splash_posid, jrtt = AdsConfig.jrtt_splash_posid;
        // Empty position ids make the splash load fail, and for both types the launch scene must
        // still go, with no splash view left.
        AdsConfig.gdtads_splash_posid = "";
        AdsConfig.jrtt_splash_posid = "";
        try {
            // Each splash type gets its own fresh activity from startGame.
            for (String splashType : new String[] {"gdt", "jrtt"}) {
                AdsConfig.splash_type = splashType;
                AppActivity activity = startGame();
                ViewGroup content = activity.findViewById(android.R.id.content);
                waitFor(() -> content.getChildCount() == 3);
                assertEquals(0, container(activity, 2).getChildCount());
                assertFalse(activity.bInSplash);
            }
        } finally {
            AdsConfig.splash_type = type;
            AdsConfig.gdtads_splash_posid = gdt;
            AdsConfig.jrtt_splash_posid = jrtt;
        }
    }
}
