/*
 * Robolectric tests that drive the jrttna native ad platform through AppActivity's static ad
 * calls, as the game script would, and check both the views it builds and the results it reports
 * back to the script. Each test starts a fresh game activity, asks for an ad, then waits for the
 * matching "category,platform,state,param" string to reach the script before it checks the banner
 * container or the latest dialog. The image test serves the ad image from a local HTTP server
 * whose address goes into the openadsdk.image.url system property, which is cleared again in
 * finally.
 */
package com.telvinex.ttz.ads;

import static org.cocos2dx.javascript.GameTestSupport.container;
import static org.cocos2dx.javascript.GameTestSupport.startGame;
import static org.cocos2dx.javascript.GameTestSupport.waitForScriptCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telvinex.hz.wifi.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.Base64;

/** The jrttna (bytedance native ad) platform, driven the way the game script drives it. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsJrttNativeTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    @Test
    public void bannerIsInflatedAndItsDislikeViewClosesIt() {
        // The banner container is the third view from the end of the content; the two after it
        // hold splash and video ads.
        ViewGroup banner = container(startGame(), 3);
        AppActivity.showAdBanner("jrttna", "nb1", "", "0");
        waitForScriptCall("banner,jrttna,state_complete,");
        assertEquals(1, banner.getChildCount());
        // The expected text carries the slot's code id nb1 and the ad's index 0 in the load, as
        // loadNativeAd numbers each ad it makes.
        assertEquals("Sponsored: nb1 #0", ((TextView) banner.findViewById(R.id.tv_native_ad_desc)).getText().toString());
        // Clicking the dislike icon closes the banner: the script hears state_close and the
        // container is emptied.
        banner.findViewById(R.id.img_native_dislike).performClick();
        waitForScriptCall("banner,jrttna,state_close,");
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialPreloadsThenShowsOnceItsImageIsFetchedAndClosesFromItsIcon() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the image
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.start();
        System.setProperty("openadsdk.image.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png");
        try {
            startGame();
            AppActivity.showAdIAD("jrttna", "ni1", "");
            // The first show finds nothing preloaded, so it reports state_no_load and starts a
            // load; state_ready follows once that load, image included, has come back.
            waitForScriptCall("iad,jrttna,state_no_load,no ad load");
            waitForScriptCall("iad,jrttna,state_ready,");
            AppActivity.showAdIAD("jrttna", "ni1", "");
            waitForScriptCall("iad,jrttna,state_show,");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Sponsored: ni1 #0", ((TextView) dialog.findViewById(R.id.tt_native_iad_des)).getText().toString());
            dialog.findViewById(R.id.native_insert_close_icon_img).performClick();
            waitForScriptCall("iad,jrttna,state_complete,");
        } finally {
            // Cleared in finally so that later tests, such as the one without an image, see no
            // image URL.
            System.clearProperty("openadsdk.image.url");
            server.stop(0);
        }
    }

    @Test
    public void anInterstitialWithoutAnImageShowsAtOnce() {
        startGame();
        AppActivity.showAdIAD("jrttna", "ni2", "");
        waitForScriptCall("iad,jrttna,state_ready,");
        AppActivity.showAdIAD("jrttna", "ni2", "");
        waitForScriptCall("iad,jrttna,state_show,");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
