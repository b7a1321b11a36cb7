/*
 * Robolectric tests that start the game, send login and pay requests through activity.mApi, and
 * check the results through the activity started next, the answers broadcast back and the alert
 * dialogs shown. The main looper runs posted work only when idle() drains it, so each step that
 * posts work is followed by idle() before its effects are read. payWithoutTheApp sets mounted
 * storage and a connected WiFi network, sends a pay and returns the prompt; install clicks the
 * prompt's button, sets the status of the download it enqueued and broadcasts that download's
 * completion.
 */
package com.elbebex.auth.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.elbebex.auth.openapi.WkSDKParams;
import com.elbebex.auth.stub.WkSDKResp;
import com.elbebex.dm.DownloadsProvider;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameTestSupport;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The WiFi app's pay and sign-in requests, as the game sends them through activity.mApi. */
@RunWith(RobolectricTestRunner.class)
public class WkApiImplTest {
    /**
     * The WiFi app's package, the same as WkSDKReq.WIFI_PACKAGE; installWifiApp registers
     * activities under it.
     */
    static final String WIFI = "com.snda.wifilocating";

    static void idle() {
        // Runs every main-looper task due now; tasks posted with a delay wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(AppActivity activity) {
        idle();
        // Takes the next started activity off the application's record, so each call returns a
        // different intent, and null once none is left.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The answers broadcast back to the game, as "retcode:data". */
    public static List<String> answers(AppActivity activity) {
        List<String> answers = new ArrayList<>();
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            // Keeps only SDK responses aimed at this game's package, in the order they were sent,
            // which the index checks below rely on.
            if (WkSDKResp.ACTION.equals(i.getAction()) && activity.getPackageName().equals(i.getPackage())) {
                // A missing data extra reads as null, which is why a back press shows as
                // 1005:null.
                answers.add(i.getIntExtra("retcode", 0) + ":" + i.getStringExtra("data"));
            }
        }
        return answers;
    }

    public static void installWifiApp(AppActivity activity, String activityName) {
        // Registers one activity of the WiFi package with the shadow package manager, so lookups
        // and intents for that component resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName(WIFI, activityName));
    }

    static List<View> withText(H5AuthActivity page, String text) {
        ArrayList<View> views = new ArrayList<>();
        // The text match ignores case and accepts a substring, so any view whose text contains
        // USERINFO counts.
        page.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    static WkSDKParams login(AppActivity activity) {
        // The scope USERINFO set here is what the page must display and what the app's param JSON
        // must carry.
        WkSDKParams req = new WkSDKParams("login");
        req.mAppId = "wxapp1";
        req.mPackageName = activity.getPackageName();
        req.mScope = "USERINFO";
        return req;
    }

    @Test
    public void loginWithoutTheAppOpensTheH5PageWhichAnswersTheCodeOrBack() {
        AppActivity activity = GameTestSupport.startGame();
        activity.mApi.sendReq(login(activity));
        Intent started = nextStarted(activity);
        // With nothing registered under the WiFi package, a sign-in opens H5AuthActivity inside
        // this app.
        assertEquals(H5AuthActivity.class.getName(), started.getComponent().getClassName());

        // Built from the very intent that was started, so the page reads the same extras.
        H5AuthActivity page = Robolectric.buildActivity(H5AuthActivity.class, started).setup().get();
        assertEquals(1, withText(page, "USERINFO").size());
        withText(page, "Authorize").get(0).performClick();
        idle();
        List<String> answers = answers(activity);
        assertEquals(1, answers.size());
        // Authorize answers 200 with data that starts with the app id and a hyphen.
        assertTrue(answers.get(0), answers.get(0).startsWith("200:wxapp1-"));
        assertTrue(page.isFinishing());

        // A second page from the same intent covers the back key; its answer is the second
        // broadcast, after the 200.
        H5AuthActivity back = Robolectric.buildActivity(H5AuthActivity.class, started).setup().get();
        back.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("1005:null", answers(activity).get(1));
    }

    @Test
    public void loginWithTheAppGoesToItsAuthActivity() throws Exception {
        AppActivity activity = GameTestSupport.startGame();
        // Registering AuthActivity under the WiFi package is enough for the request to take the
        // installed-app path.
        installWifiApp(activity, "com.elbebex.auth.ui.AuthActivity");
        activity.mApi.sendReq(login(activity));
        Intent started = nextStarted(activity);
        // Matches sendChina for a request that isn't a pay: the WiFi package with AuthActivity.
        assertEquals(new ComponentName(WIFI, "com.elbebex.auth.ui.AuthActivity"), started.getComponent());
        assertEquals("wxapp1", started.getStringExtra("appid"));
        // param is JSON built from the request, with the scope under the key scope.
        assertEquals("USERINFO", new JSONObject(started.getStringExtra("param")).getString("scope"));
    }

    /** Pay without the WiFi app: the download prompt shows; its dialog. */
    static AlertDialog payWithoutTheApp(AppActivity activity) {
        // Mounted storage satisfies DownloadUtils.canDownload, and the active network is a
        // connected TYPE_WIFI one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WkSDKParams pay = new WkSDKParams("pay");
        pay.mAppId = "wxapp1";
        pay.mPackageName = activity.getPackageName();
        pay.mGoodsName = "Coins";
        // No WiFi activity is registered, so a pay shows the prompt instead of starting an
        // activity.
        activity.mApi.sendReq(pay);
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt text is compared in full.
        assertEquals("Paying needs the WiFi app. Install it now?", shadowOf(prompt).getMessage().toString());
        return prompt;
    }

    /** Clicks the prompt's install button; the download it enqueued. */
    static DownloadManager.Request install(AppActivity activity, AlertDialog prompt, int status) {
        // The positive button is the install choice.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        // The click enqueues exactly one download.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        // The status set here is what the download manager reports for this request when the
        // completion broadcast arrives.
        shadowOf(request).setStatus(status);
        // Broadcasts completion for download id 0, the id this test expects the single enqueued
        // request to have.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        return request;
    }

    @Test
    public void payWithoutTheAppDownloadsTheClientOnWifiAndOpensTheInstaller() {
        AppActivity activity = GameTestSupport.startGame();
        // Registers the downloads provider under the authority downloads, the one
        // Downloads.getContentURI points at.
        Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
        DownloadManager.Request request = install(activity, payWithoutTheApp(activity), DownloadManager.STATUS_SUCCESSFUL);
        // The download URL comes from the string resource auth_download_url, looked up by name in
        // the same way as ResourceUtils.getResId.
        int url = activity.getResources().getIdentifier("auth_download_url", "string", activity.getPackageName());
        assertEquals(Uri.parse(activity.getString(url)), shadowOf(request).getUri());
        // The URL has to use https.
        assertEquals("https", shadowOf(request).getUri().getScheme());

        Intent installer = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A successful download opens the installer and broadcasts no answer to the game.
        assertTrue(answers(activity).isEmpty());
    }

    @Test
    public void cancellingThePromptIsReportedAndItOrAFailedDownloadAnswers1006() {
        AppActivity activity = GameTestSupport.startGame();
        // Cancelling instead of clicking the button takes the dismiss path.
        payWithoutTheApp(activity).cancel();
        idle();
        // Cancel writes a log entry under tag DataAgent with the paydownclic prefix and the ver
        // field checked here.
        assertTrue(ShadowLog.getLogsForTag("DataAgent").stream().anyMatch(
                l -> l.msg.startsWith("paydownclic ") && l.msg.contains("ver=aio_1.5.6")));
        // Cancel answers 1006 once, with no data.
        assertEquals(List.of("1006:null"), answers(activity));

        // A second prompt on the same activity, installed with a failed status, adds a second
        // 1006.
        install(activity, payWithoutTheApp(activity), DownloadManager.STATUS_FAILED);
        assertEquals(List.of("1006:null", "1006:null"), answers(activity));
    }
}
