/*
 * Exercises PushUtils helpers against the test application. It covers the JSON round trip of push
 * options, finding the push process by its name, looking up activities and services in the
 * manifest, a file MD5, and starting an Intent as an activity, service or broadcast chosen by an
 * int code. Results are read back through Robolectric shadows of the application and the
 * ActivityManager.
 */
package com.elbebex.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import com.elbebex.push.PushOption;
import com.elbebex.push.WkPushOption;
import com.elbebex.push.service.PushJobService;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void optionsGoToJsonAndBack() throws Exception {
        WkPushOption option = new WkPushOption();
        option.setAppId("app");
        option.setAeskey("key");
        option.setAesiv("iv");
        option.setMd5key("md5");
        option.setChannel("channel");
        option.setOrigChanId("orig");
        option.setDHID("dhid");
        option.setUHID("uhid");
        WkPushOption back = PushUtils.parsePushOption(PushUtils.optionToJson(option));
        // All eight fields must survive optionToJson and then parsePushOption; joining them with
        // spaces puts them in one assertion whose failure message shows which field changed.
        assertEquals("app key iv md5 channel orig dhid uhid", String.join(" ", back.getAppId(), back.getAeskey(),
                back.getAesiv(), back.getMd5key(), back.getChannel(), back.getOrigChanId(), back.getDHID(), back.getUHID()));

        PushOption plain = new PushOption();
        plain.setAppId("app");
        // Only the app id is set on a plain PushOption, yet its JSON must still hold p7 and p8 as
        // empty strings, with the app id under p1.
        JSONObject json = new JSONObject(PushUtils.optionToJson(plain));
        assertEquals("app", json.getString("p1"));
        assertEquals("", json.getString("p7"));
        assertEquals("", json.getString("p8"));

        // An empty object, an empty string and truncated JSON must all parse to null rather than
        // throw.
        assertNull(PushUtils.parsePushOption("{}"));
        assertNull(PushUtils.parsePushOption(""));
        assertNull(PushUtils.parsePushOption("{p1:"));
    }

    @Test
    public void pushProcessIsTheRunningPackagePushProcess() {
        // With no processes registered on the shadow ActivityManager the check is false; it
        // becomes true only once a process named after the package plus ":push" is listed.
        assertFalse(PushUtils.isPushProcess(app));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName() + ":push";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        assertTrue(PushUtils.isPushProcess(app));
    }

    @Test
    public void findsTheManifestsComponentsOnly() {
        // Each lookup must respect the component type: the AppActivity name is found as an
        // activity but not as a service, and PushJobService the other way round.
        assertTrue(PushUtils.hasActivity(app, AppActivity.class.getName()));
        assertFalse(PushUtils.hasActivity(app, PushJobService.class.getName()));
        assertTrue(PushUtils.hasService(app, PushJobService.class.getName()));
        assertFalse(PushUtils.hasService(app, AppActivity.class.getName()));
    }

    @Test
    public void fileMd5() throws Exception {
        File file = File.createTempFile("push", ".txt");
        Files.write(file.toPath(), "push7".getBytes("UTF-8"));
        // The digest of the five bytes written, in lowercase hex, is what getFileMd5 must return.
        assertEquals("03c06ace51e38e2450624dd8fc755624", PushUtils.getFileMd5(file));
    }

    @Test
    public void startsAComponentByItsType() {
        Intent activity = new Intent(app, AppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent service = new Intent(app, PushJobService.class);
        Intent broadcast = new Intent("push.test");
        // The third argument picks the start path: 0 starts an activity, 1 a service and 2 sends a
        // broadcast, as the shadow queues read below show. The activity intent carries
        // FLAG_ACTIVITY_NEW_TASK because it is started from the application context.
        PushUtils.startComponent(app, activity, 0);
        PushUtils.startComponent(app, service, 1);
        PushUtils.startComponent(app, broadcast, 2);
        assertEquals(activity, shadowOf(app).getNextStartedActivity());
        assertEquals(service, shadowOf(app).getNextStartedService());
        assertEquals(broadcast, shadowOf(app).getBroadcastIntents().get(0));
    }
}
