/*
 * Robolectric tests of the own ad platform, whose ads are images fetched over HTTP and whose click
 * target is a string of three '@'-separated parts, the first being this app's own package so a
 * click can start AppActivity. startServer gives each test a fresh server on a free loopback port,
 * and stopServer shuts it down; only paths starting with /img- return the image, so a "missing-"
 * path takes the failure route. The tests also cover changeAdsIDs, whose saved values are read
 * again at the next start. They run with Robolectric's native graphics, under which the served PNG
 * becomes the ImageView drawables the tests check.
 */
package com.telvinex.ttz.ads;

import static org.cocos2dx.javascript.GameTestSupport.container;
import static org.cocos2dx.javascript.GameTestSupport.scriptCalls;
import static org.cocos2dx.javascript.GameTestSupport.startGame;
import static org.cocos2dx.javascript.GameTestSupport.waitFor;
import static org.cocos2dx.javascript.GameTestSupport.waitForScriptCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telvinex.hz.wifi.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Collections;

/** The own platform, its images served by a local HTTP server (/img-*.png: a 1x1 PNG, any other path: 404). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameAdsOwnTest {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * The server is fresh for each test; base is its root URL with a trailing slash, and target is
     * the click target pointing at base plus app.apk.
     */
    HttpServer server;
    String base, target;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().startsWith("/img-");
            // A length of -1 tells HttpServer there is no body for the 404; a 200 sends the PNG's
            // byte count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? PNG.length : -1);
            // Closing the body stream ends the exchange, both for the image and for the 404.
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(PNG);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        target = "com.telvinex.hz.wifi@" + base + "app.apk@Game";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void bannerAndInterstitialShowTheServedImageAndABannerClickOpensTheTargetApp() {
        AppActivity activity = startGame();
        ViewGroup banners = container(activity, 3);
        ViewGroup splashes = container(activity, 2);

        AppActivity.showAdBanner("own", base + "img-banner1.png", target, "1");
        // The wait is for exactly two state_complete reports from this one request; after them no
        // own banner is left preloaded.
        waitFor(() -> Collections.frequency(scriptCalls(), "banner,own,state_complete,") == 2);
        ViewGroup banner = (ViewGroup) banners.getChildAt(0);
        assertNotNull(((ImageView) banner.findViewById(R.id.viewBg)).getDrawable());
        assertFalse(AppActivity.hasPreloadAD("own", "banner"));

        // A banner click starts the target's activity, here AppActivity itself, removes the banner
        // at once, and reports both click and close.
        banner.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, banners.getChildCount());
        waitForScriptCall("banner,own,state_close,");
        assertTrue(scriptCalls().contains("banner,own,state_click,"));

        AppActivity.showAdIAD("own", base + "img-iad1.png", target);
        waitForScriptCall("iad,own,state_complete,");
        assertTrue(scriptCalls().contains("iad,own,state_show,"));
        // The own interstitial is put into the splash container and found there by its iad_view
        // id.
        assertNotNull(((ImageView) splashes.findViewById(R.id.iad_view)).getDrawable());
    }

    @Test
    public void changedIdsComeBackAtTheNextStartWhoseOwnSplashCountsDownAndTakesTheLaunchSceneDown() {
        // AdsConfig fields are static and changeAdsIDs writes them, so all three are kept here and
        // restored both right after the change and in finally.
        String type = AdsConfig.splash_type, pic = AdsConfig.splash_own_pic, url = AdsConfig.splash_own_url;
        Runnable restore = () -> {
            AdsConfig.splash_type = type;
            AdsConfig.splash_own_pic = pic;
            AdsConfig.splash_own_url = url;
        };
        try {
            startGame();
            // Keys and values are paired by position once each is split on commas.
            AppActivity.changeAdsIDs("splash_type,splash_own_pic,splash_own_url", "own," + base + "img-splash1.png," + target);
            // Restoring the fields before the second start shows that the new values come from
            // what changeAdsIDs saved, not from fields left in memory.
            restore.run();

            AppActivity activity = startGame();
            assertEquals("own", AdsConfig.splash_type);
            assertEquals(base + "img-splash1.png", AdsConfig.splash_own_pic);
            assertEquals(target, AdsConfig.splash_own_url);
            ViewGroup content = activity.findViewById(android.R.id.content);
            waitFor(() -> activity.findViewById(R.id.skip_txt) != null
                    && ((ImageView) activity.findViewById(R.id.splash_image)).getDrawable() != null);
            TextView skip = activity.findViewById(R.id.skip_txt);
            // The skip label counts down, so waiting for the 2-second label proves the countdown
            // has ticked.
            waitFor(() -> skip.getText().toString().equals("2s跳过"));
            assertEquals(4, content.getChildCount());

            // When the countdown ends the launch scene is taken down, leaving three content views
            // and an empty splash container at index 1.
            waitFor(() -> content.getChildCount() == 3);
            assertEquals(0, ((ViewGroup) content.getChildAt(1)).getChildCount());
            assertFalse(activity.bInSplash);
        } finally {
            restore.run();
        }
    }

    @Test
    public void anEmptyLastIdIsSavedAsEmpty() {
        String video = AdsConfig.jrtt_video_posid, splash = AdsConfig.jrtt_splash_posid;
        try {
            startGame();
            // "v9," splits into v9 and an empty last value, and the empty value is still saved,
            // not dropped.
            AppActivity.changeAdsIDs("jrtt_video_posid,jrtt_splash_posid", "v9,");
            assertEquals("v9", AdsConfig.jrtt_video_posid);
            assertEquals("", AdsConfig.jrtt_splash_posid);
        } finally {
            AdsConfig.jrtt_video_posid = video;
            AdsConfig.jrtt_splash_posid = splash;
        }
    }

    @Test
    public void anImageNotFoundFailsAndRemovesTheView() {
        AppActivity activity = startGame();
        AppActivity.showAdBanner("own", base + "missing-banner1.png", target, "1");
        // A 404 for the image reports state_fail with "no banner ad" and leaves the container
        // empty; the interstitial below reports the same message.
        waitForScriptCall("banner,own,state_fail,no banner ad");
        assertEquals(0, container(activity, 3).getChildCount());

        AppActivity.showAdIAD("own", base + "missing-iad1.png", target);
        waitForScriptCall("iad,own,state_fail,no banner ad");
        assertEquals(0, container(activity, 2).getChildCount());
    }
}
