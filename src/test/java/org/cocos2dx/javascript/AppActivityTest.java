package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.GameTestSupport.startGame;
import static org.cocos2dx.javascript.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telvinex.ttz.ads.AdsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startPutsUpTheAdContainersAndTheSplashTakesTheLaunchSceneDown() {
        AppActivity activity = startGame();
        assertNotNull(activity.mApi);
        assertEquals(1, activity.getSystemService(JobScheduler.class).getAllPendingJobs().size());

        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> content.getChildCount() == 3);
        assertTrue(content.getChildAt(0) instanceof RelativeLayout);
        assertTrue(content.getChildAt(1) instanceof FrameLayout);
        assertTrue(content.getChildAt(2) instanceof RelativeLayout);
        assertTrue(ShadowLog.getLogsForTag("AppActivity-gdt").stream().anyMatch(i -> i.msg.equals("SplashADExposure")));
    }

    @Test
    public void launchSceneStaysWhenTheStartSplashHasNoAd() {
        String posId = AdsConfig.gdtads_splash_posid;
        AdsConfig.gdtads_splash_posid = "";
        try {
            AppActivity activity = startGame();
            waitFor(() -> ShadowLog.getLogsForTag("AppActivity-gdt").stream().anyMatch(i -> i.msg.startsWith("LoadSplashADFail")));
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(4, content.getChildCount());
            assertEquals(com.telvinex.hz.wifi.R.drawable.ttz_shouye,
                    org.robolectric.Shadows.shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
        } finally {
            AdsConfig.gdtads_splash_posid = posId;
        }
    }
}
