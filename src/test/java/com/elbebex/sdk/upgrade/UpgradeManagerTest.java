/*
 * Checks that UpgradeResultCallback delivers results to the UpgradeHandler instances registered
 * with UpgradeManager, chosen by the int types each handler lists. It also checks that StatUtil
 * upgrade events logged under the DataAgent tag carry the event id, a version and the active
 * network type. Handlers receive results as messages on the main looper, so the test idles it
 * before reading what they collected.
 */
package com.elbebex.sdk.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    @Test
    public void aRecordReachesTheHandlersOfItsTypeAndNoUpgradeReachesAll() {
        List<Object> forced = new ArrayList<Object>();
        List<Object> silent = new ArrayList<Object>();
        // This handler accepts types 1 and 2 and records each message object it gets.
        UpgradeManager.getInstance().addHandler(new UpgradeHandler(new int[]{1, 2}) {
            @Override
            public void handleMessage(Message msg) {
                forced.add(msg.obj);
            }
        });
        UpgradeManager.getInstance().addHandler(new UpgradeHandler(new int[]{3}) {
            @Override
            public void handleMessage(Message msg) {
                silent.add(msg.obj);
            }
        });
        UpgradeRecord record = new UpgradeRecord();
        record.upgradeType = 2;

        // A type 2 record reaches only the handler listing 2, while a null result reaches both
        // handlers; nothing arrives until the main looper idles.
        new UpgradeResultCallback().onResult(record);
        new UpgradeResultCallback().onResult(null);
        shadowOf(Looper.getMainLooper()).idle();

        // The order follows the callback order: the record first, then null.
        assertEquals(Arrays.asList(record, null), forced);
        assertEquals(Arrays.asList((Object) null), silent);
    }

    @Test
    public void upgradeEventsCarryIdVersionAndNetwork() {
        UpgradeManager.init(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The netType=WIFI checked below comes from this type name, which is set on the field by
        // reflection.
        ReflectionHelpers.setField(wifiInfo, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifiInfo);
        StatUtil.reportUpgradeEvent(new HashMap(), "check");
        // With no active network, the second event must carry an empty netType, which the regex
        // matches as netType directly followed by a comma or a closing brace.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StatUtil.reportUpgradeEvent(new HashMap(), "none");

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("DataAgent");
        // The last two DataAgent log lines are the two events, in the order they were reported;
        // ver=2.1.0 is the version each event must carry.
        String wifi = events.get(events.size() - 2).msg;
        String none = events.get(events.size() - 1).msg;
        assertTrue(wifi, wifi.startsWith("upgrade_base ") && wifi.contains("id=check") && wifi.contains("ver=2.1.0")
                && wifi.contains("netType=WIFI"));
        assertTrue(none, none.contains("id=none") && none.matches(".*netType=[,}].*"));
    }
}
