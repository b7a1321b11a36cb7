/*
 * Robolectric tests of two calls the game script makes into AppActivity. doPay hands a signed pay
 * request to the WiFi app and passes its answer back to the game. jumpToApp opens an installed
 * app, or else downloads the APK and starts the package installer. The pay test signs with a fresh
 * RSA key and verifies the signature itself. The download test binds a DownloadService built by
 * Robolectric and completes the download through the shadow DownloadManager.
 */
package org.cocos2dx.javascript;

import static com.elbebex.auth.app.WkApiImplTest.answers;
import static com.elbebex.auth.app.WkApiImplTest.installWifiApp;
import static com.elbebex.auth.app.WkApiImplTest.nextStarted;
import static org.cocos2dx.javascript.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.telvinex.ttz.DownloadService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

/** The game's pay request (doPay) and app download (jumpToApp). */
@RunWith(RobolectricTestRunner.class)
public class AppActivityPayAndDownloadTest {

    @Test
    public void doPaySendsTheSignedRequestToTheWifiAppAndItsAnswerReachesTheGame() throws Exception {
        AppActivity activity = startGame();
        installWifiApp(activity, "com.wifipay.sdk.app.WifiPayActivity");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // doPay gets the private key as Base64 of its PKCS#8 encoding, and the public half
        // verifies the signature below.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        // The first argument is eight comma-joined fields: app id, app name, goods name, amount,
        // notify URL, merchant number, private key, and a last value that ends up in ext.
        AppActivity.doPay(String.join(",", "app1", "Game", "Coins", "600", "https://pay.example/notify", "m9", key, "lvl3"),
                "open7", "order42");

        Intent sent = nextStarted(activity);
        assertEquals(new ComponentName("com.snda.wifilocating", "com.wifipay.sdk.app.WifiPayActivity"), sent.getComponent());
        assertEquals("pay", sent.getStringExtra("what"));
        assertEquals("app1", sent.getStringExtra("appid"));
        assertEquals(activity.getPackageName(), sent.getStringExtra("pkg"));
        JSONObject param = new JSONObject(sent.getStringExtra("param"));
        // ext is a JSON object whose ttzpay value joins open id, amount and the last field with
        // '-', giving open7-600-lvl3.
        assertEquals("Game,open7,Coins,600,m9,order42,https://pay.example/notify,{\"ttzpay\":\"open7-600-lvl3\"}",
                String.join(",", param.getString("appName"), param.getString("openId"), param.getString("goodsName"),
                        param.getString("orderAmount"), param.getString("merchantNo"), param.getString("merchantOrderNo"),
                        param.getString("notifyUrl"), param.getString("ext")));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(keys.getPublic());
        // The signed text joins openId, merchantNo, merchantOrderNo, orderAmount, notifyUrl,
        // goodsName, appid and appName with '&', in that order; any other order fails
        // verification.
        verifier.update("open7&m9&order42&600&https://pay.example/notify&Coins&app1&Game".getBytes(StandardCharsets.UTF_8));
        // sign arrives as URL-encoded Base64, so it is URL-decoded, then Base64-decoded, before
        // the SHA1withRSA check.
        assertTrue(verifier.verify(Base64.getDecoder().decode(URLDecoder.decode(param.getString("sign"), "UTF-8"))));

        // The WiFi app answers with the code; one of 10 characters or fewer is no code.
        for (String code : new String[] {"code-012345", "0123456789"}) {
            // The cast picks the putExtra overload that takes a Serializable, not the one that
            // takes a String.
            activity.sendBroadcast(new Intent("wifi.intent.action.AUTHSDK_MESSAGE").putExtra("auth_sdk_code", (Serializable) code));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Each broadcast gives one answer: "code-012345" has 11 characters and passes as 1:code,
        // while "0123456789" has exactly 10 and becomes 1001 with null.
        assertEquals(List.of("1:code-012345", "1001:null"), answers(activity));
    }

    @Test
    public void jumpToAppOpensAnInstalledAppAndDownloadsAMissingOneToTheInstaller() {
        AppActivity activity = startGame();
        Application app = activity.getApplication();
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        // An activity with a MAIN/LAUNCHER filter makes the package look installed and launchable.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        AppActivity.jumpToApp("com.example.other", "https://apps.example/other.apk", "Other");
        assertEquals(main, nextStarted(activity).getComponent());

        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Binding to DownloadService returns this service's binder, so the download below goes
        // through it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        AppActivity.jumpToApp("com.example.missing", "https://apps.example/missing.apk", "Missing");
        // A missing package starts no activity; instead the service is bound and one
        // DownloadManager request is made for the APK URL.
        assertEquals(null, nextStarted(activity));
        assertTrue(activity.bBindService);
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(Uri.parse("https://apps.example/missing.apk"), shadowOf(request).getUri());

        // Once the request is marked successful and the looper is advanced by one second, the
        // installer is started with the APK MIME type and the service connection is unbound.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent installer = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertFalse(activity.bBindService);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
