/*
 * Static helpers for a push component: lookups through Android system services (process, phone,
 * network, power), manifest checks for declared activities and services, a file MD5, and
 * conversion of push options to and from a JSON string. optionToJson and parsePushOption are a
 * pair that use the keys p1 to p8 for the same eight fields. Most helpers catch their own
 * failures, log them or print the stack trace, and return null, false or an empty string.
 */
package com.elbebex.push.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elbebex.push.PushOption;
import com.elbebex.push.WkPushOption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PushUtils {
    /**
     * Returns null for a null context. Otherwise it returns the application's process name, or the
     * package name when that name is unset or the lookup throws.
     */
    public static String getProcessName(Context context) {
        String processName = null;
        if (context != null) {
            try {
                processName = context.getApplicationInfo().processName;
                if (processName == null) {
                    processName = context.getPackageName();
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                processName = context.getPackageName();
            }
        }
        return processName;
    }

    /**
     * Returns the sticky intent the platform hands back, or null. Null comes both when none
     * matches and when registration throws, so callers cannot tell these cases apart.
     */
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver broadcastReceiver,
                                                IntentFilter intentFilter) {
        try {
            return context.registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every key from p1 to p8 is written on each call, with an empty string for any null field,
     * and a plain option gets empty p7 and p8. Returns null for a null option or when building the
     * JSON fails.
     */
    public static String optionToJson(PushOption pushOption) {
        try {
            if (pushOption != null) {
                JSONObject json = new JSONObject();
                String appId = pushOption.getAppId();
                json.put("p1", appId == null ? "" : appId);
                String aeskey = pushOption.getAeskey();
                json.put("p2", aeskey == null ? "" : aeskey);
                String aesiv = pushOption.getAesiv();
                json.put("p3", aesiv == null ? "" : aesiv);
                String md5key = pushOption.getMd5key();
                json.put("p4", md5key == null ? "" : md5key);
                String channel = pushOption.getChannel();
                json.put("p5", channel == null ? "" : channel);
                String origChanId = pushOption.getOrigChanId();
                json.put("p6", origChanId == null ? "" : origChanId);
                if (pushOption instanceof WkPushOption) {
                    String dhid = ((WkPushOption) pushOption).getDHID();
                    json.put("p7", dhid == null ? "" : dhid);
                    String uhid = ((WkPushOption) pushOption).getUHID();
                    json.put("p8", uhid == null ? "" : uhid);
                } else {
                    json.put("p7", "");
                    json.put("p8", "");
                }
                return json.toString();
            }
            return null;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * Reverses optionToJson and produces the subtype whenever it succeeds. A plain option written
     * by optionToJson therefore comes back with an empty DHID and UHID.
     */
    public static WkPushOption parsePushOption(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // An empty object such as {} yields null, as do null or empty input and malformed
                // JSON. optString fills any missing key with an empty string.
                if (jsonObject.length() != 0) {
                    WkPushOption wkPushOption = new WkPushOption();
                    wkPushOption.setAppId(jsonObject.optString("p1"));
                    wkPushOption.setAeskey(jsonObject.optString("p2"));
                    wkPushOption.setAesiv(jsonObject.optString("p3"));
                    wkPushOption.setMd5key(jsonObject.optString("p4"));
                    wkPushOption.setChannel(jsonObject.optString("p5"));
                    wkPushOption.setOrigChanId(jsonObject.optString("p6"));
                    wkPushOption.setDHID(jsonObject.optString("p7"));
                    wkPushOption.setUHID(jsonObject.optString("p8"));
                    return wkPushOption;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * True when a running process is named exactly the package name followed by :push. A null
     * context gives false.
     */
    public static boolean isPushProcess(Context context) {
        return context != null && isProcessRunning(context, context.getPackageName() + ":push");
    }

    private static boolean isProcessRunning(Context context, String processName) {
        if (context != null) {
            try {
                // The string "activity" is the value of Context.ACTIVITY_SERVICE. Names are
                // compared exactly, and the method returns false when none matches, when the list
                // is null, or when the lookup throws.
                List runningAppProcesses = ((ActivityManager) context.getSystemService("activity"))
                        .getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    Iterator it = runningAppProcesses.iterator();
                    while (it.hasNext()) {
                        if (((ActivityManager.RunningAppProcessInfo) it.next()).processName.equals(processName)) {
                            return true;
                        }
                    }
                    return false;
                }
            } catch (Throwable th) {
                ErrorLogger.log(th);
            }
        }
        return false;
    }

    public static String getDeviceId(Context context) {
        try {
            // Yields an empty string when the telephony service is missing or the call throws, for
            // example a SecurityException without phone-state permission. The platform call itself
            // can still return null.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return "";
    }

    /**
     * Returns null for a null context, a missing connectivity service, no active network, or any
     * thrown error.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    return connectivityManager.getActiveNetworkInfo();
                }
            } catch (Throwable th) {
                ErrorLogger.log(th);
            }
        }
        return null;
    }

    public static String getFileMd5(File file) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to its current length, and digests the
            // mapped bytes. The finally block closes the stream whether hashing succeeds or fails.
            MappedByteBuffer map = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(map);
            // Signum 1 reads the 16 digest bytes as an unsigned number, and %032x pads with
            // leading zeros. A digest that starts with byte 0x00 therefore still gives 32 hex
            // digits instead of 30.
            return String.format("%032x", new BigInteger(1, instance.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // type: 0 starts an activity, 1 a service, 2 sends a broadcast
    public static void startComponent(Context context, Intent intent, int type) {
        // A type other than 0, 1 or 2 does nothing. Failures, such as no activity matching the
        // intent, are logged and not thrown.
        try {
            if (type == 0) {
                context.startActivity(intent);
            } else if (type == 1) {
                context.startService(intent);
            } else if (type == 2) {
                context.sendBroadcast(intent);
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public static boolean hasActivity(Context context, String className) {
        try {
            ActivityInfo[] activityInfoArr = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            // The activities array is null when the manifest declares none, so the loop throws and
            // the catch turns that into false. A match needs the exact fully qualified class name.
            for (ActivityInfo activityInfo : activityInfoArr) {
                if (activityInfo.name.equals(className)) {
                    return true;
                }
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
        return false;
    }

    public static boolean hasService(Context context, String className) {
        try {
            ServiceInfo[] serviceInfoArr = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            // Same rules as hasActivity: the fully qualified name must match exactly, and a null
            // services array ends in the catch with false.
            for (ServiceInfo serviceInfo : serviceInfoArr) {
                if (serviceInfo.name.equals(className)) {
                    return true;
                }
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        try {
            // Returns false when the power service is missing or the call fails, so a failure
            // reads the same as a screen that is off.
            return ((PowerManager) context.getSystemService("power")).isScreenOn();
        } catch (Throwable th) {
            ErrorLogger.log(th);
            return false;
        }
    }
}
