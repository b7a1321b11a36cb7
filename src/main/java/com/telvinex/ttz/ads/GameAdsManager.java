/*
 * Bridges the Cocos2d-x JavaScript layer and a set of ad platform objects derived from
 * GameAdsBase. init builds three view containers on the activity, applies saved IDs from
 * SharedPreferences over AdsConfig, creates the gdt and jrtt platforms up front, sets up a message
 * handler and schedules a start-up splash. Each public show, load or hide call records which
 * platform fills an ad slot in m_adsTypeBaseMap, then posts a Message whose what code the handler
 * turns into a GameAdsBase call. Other platforms are created on first use and cached in m_hashMap.
 * Results reach script through javaAdsNotifyState, and changeAdsIDs lets script persist new IDs
 * and re-apply them to the live gdt and jrtt objects.
 */
package com.telvinex.ttz.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class GameAdsManager {

    /**
     * Single shared instance, created on the first getInstance call; init must still run on it
     * before any show call, since the maps and handler are built there.
     */
    private static GameAdsManager instance = null;

    private AppActivity m_activity;

    private RelativeLayout m_bannerContainer; //横幅广告容器
    private FrameLayout m_splashContainer; //全屏广告容器
    private RelativeLayout m_videoContainer = null; //激励视频广告容器

    /**
     * Platform keys: each is used as the key in m_hashMap, as msg.obj in handler messages and as
     * the name passed to the platform's own init.
     */
    private static final String ads_type_gdt = "gdt";
    private static final String ads_type_jrtt = "jrtt";
    private static final String ads_type_mt = "mt";
    private static final String ads_type_jrtt_native = "jrttna";
    private static final String ads_type_google = "google";
    private static final String ads_type_uparpu = "uparpu";
    private static final String ads_type_wifi = "wifi";
    private GameAdsBase m_nowAds;

    /**
     * Platform objects by name, filled by initAllAds and createADByPlatform; later lookups of the
     * same name reuse the cached object.
     */
    private Map<String, GameAdsBase> m_hashMap;
    /**
     * Static, so it is shared by every manager instance; it is null until initHandler runs.
     */
    private static Handler m_ads_handler;


    /**
     * SharedPreferences file that changeAdsIDs writes and loadLastIds reads.
     */
    private String ads_file_name = "ads_file";

    /**
     * Ad slot ("banner", "iad", "splash", "video", "full_video") to the platform object last asked
     * to fill it. A banner slot holding null means no banner is recorded as showing.
     */
    private Map<String, GameAdsBase> m_adsTypeBaseMap;

    public static GameAdsManager getInstance() {
        if (instance == null) {
            instance = new GameAdsManager();
        }
        return instance;
    }

    /**
     * The JS side receives one comma-joined string in the order category, type, state, param. A
     * comma inside param would break the split; the string goes into the script as a quoted,
     * escaped literal.
     */
    public void javaAdsNotifyState(String adstype, String adscate, String adsstate, String param) {
        Log.d("GameAdsManager", "javaAdsNotifyState,adscate:" + adscate + ",adsstate:" + adsstate);
        String strRet = adscate + "," + adstype + "," + adsstate + "," + param;
        String jsCallStr = String.format("cc.onGameAdsResult(%s);", JSONObject.quote(strRet));
        this.callJSFunc(jsCallStr);
    }

    public void callJSFunc(final String jsCallStr) {
        // The script engine is driven from the GL thread, so evaluation is posted there instead of
        // running on the caller's thread; the method returns before the script runs.
        AppActivity.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("GameAdsManager", "runOnGLThread: callJSFunc == " + jsCallStr);
                try {
                    Log.d("GameAdsManager javaAdsNotifyState 111", ".....");
                    Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                    Log.d("GameAdsManager javaAdsNotifyState 222", ",,,,,");
                } catch (Exception e) {
                    Log.d("GameAdsManager javaAdsNotifyState fail error:", jsCallStr);
                }
            }
        });
    }

    public Context getAppContext() {
        // Null until init has run.
        return m_appContext;
    }

    private Context m_appContext;

    /**
     * The order matters. Containers must exist before initAllAds hands them to the platforms, and
     * loadLastIds must run first so that the saved IDs override AdsConfig before resetIds reads
     * them. The handler is created after them, so show calls made before that would hit a null
     * m_ads_handler. The start-up splash is asked for last.
     */
    public boolean init(AppActivity activity, Context appContext) {
        m_activity = activity;
        m_appContext = appContext;
        m_nowAds = null;
        initBannerContainer();
        initSplashContainer();
        initVideoContainer();
        Log.d("GameAdsManager", "init..");

        loadLastIds();
        //SDK初始化
        initAllAds();

        //初始化消息Handler
        initHandler();

        delayShowSplashAD();
        return true;
    }

    private void initBannerContainer() {
        // Wrap-content layout added on top of the game view; each platform receives it through
        // setBannerContainer and places its banner inside.
        this.m_bannerContainer = new RelativeLayout(m_activity);
        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.m_activity.addContentView(this.m_bannerContainer, parentLayoutParams);
    }

    private void initSplashContainer() {
        this.m_splashContainer = new FrameLayout(m_activity);
        // Full-screen layer so a splash ad can cover the whole game view.
        FrameLayout.LayoutParams parentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.m_activity.addContentView(this.m_splashContainer, parentLayoutParams);

    }

    private void initVideoContainer() {
        this.m_videoContainer = new RelativeLayout(m_activity);
        // Also full screen, for rewarded video views.
        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.m_activity.addContentView(this.m_videoContainer, parentLayoutParams);
        Log.d("GameAdsManager", "initVideoContaner..");

    }

    private void initAllAds() {
        // Both maps are rebuilt here, so a second init drops the earlier platform objects and all
        // slot records.
        m_hashMap = new HashMap<String, GameAdsBase>();
        m_adsTypeBaseMap = new HashMap<String, GameAdsBase>();

        //腾讯广点通
        final GameAdsGDT ads_gdt = new GameAdsGDT();
        ads_gdt.init(m_activity, ads_type_gdt);
        ads_gdt.setBannerContainer(m_bannerContainer);
        ads_gdt.setSplashContainer(m_splashContainer);
        ads_gdt.setVideoContainer(m_videoContainer);
        // gdt receives an empty third ID, while jrtt below receives its video position ID in that
        // place.
        ads_gdt.resetIds(AdsConfig.gdtads_appid, AdsConfig.gdtads_splash_posid, "");
        m_hashMap.put(ads_type_gdt, ads_gdt);

        //延时预加载插屏广告
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                m_activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ads_gdt.preloadFullIAD(AdsConfig.gdtads_fulliad_posid, AdsConfig.gdtads_appid);
                        ads_gdt.preloadIAD(AdsConfig.gdtads_iad_posid, AdsConfig.gdtads_appid);
                    }
                });
                Log.i("AppActivity", "delayShowSpalshAD...");
            }
        }, 8000, 1000);

        //今日头条
        GameAdsJRTT jrtt_ads = new GameAdsJRTT();
        jrtt_ads.init(m_activity, ads_type_jrtt);
        jrtt_ads.setBannerContainer(m_bannerContainer);
        jrtt_ads.setSplashContainer(m_splashContainer);
        jrtt_ads.setVideoContainer(m_videoContainer);
        jrtt_ads.resetIds(AdsConfig.jrtt_appid, AdsConfig.jrtt_splash_posid, AdsConfig.jrtt_video_posid);
        // jrtt is the platform here that gets initAD; gdt is set up only through init, the
        // containers and resetIds.
        jrtt_ads.initAD();
        m_hashMap.put(ads_type_jrtt, jrtt_ads);

        Log.d("GameAdsManager", "initAllAds..");
    }

    private void delayShowSplashAD() {
        // Fires once after 3 ms (the task cancels its timer before the period applies). It runs
        // after loadLastIds, so a saved splash_type picks the platform, and an unknown name still
        // gets a fallback GameAdsBase from getAdByPlatform.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                m_activity.runOnUiThread(new Runnable() {
                    public void run() {
                        getAdByPlatform(AdsConfig.splash_type).showSplash(null);
                    }
                });
                Log.i("AppActivity", "delayShowSpalshAD...");
            }
        }, 3L, 1000);
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread calling init, so every ad call
        // below runs on that thread, one message at a time, in the order posted.
        m_ads_handler = new Handler() {
            public void handleMessage(Message msg) {
                Log.i("AppActivity", String.format("m_ads_handler handleMessage,what:%d,adstype:%s", msg.what, msg.obj));
                // msg.obj carries the platform name set by the public method that posted the
                // message; the lookup creates the object if it isn't cached yet.
                GameAdsBase ads = getAdByPlatform((String) msg.obj);
                if (ads == null) {
                    Log.i("AppActivity", "ads is null");
                } else {
                    String posId = "";
                    String appId = "";

                    // getData lazily creates an empty Bundle, so for messages sent without one,
                    // such as close banner (11), posId and appId become null; those cases don't
                    // read them.
                    if (msg.getData() != null) {
                        posId = msg.getData().getString("posId");
                        appId = msg.getData().getString("appId");
                    }
                    // Codes come from the public methods below: 10 show and 11 close banner, 21
                    // interstitial, 30 splash, 40 show video, 50 load video, 60 full-screen video.
                    switch (msg.what) {
                        case 10:
                            ads.showBanner(posId, appId);
                            break;
                        case 11:
                            ads.closeBanner();
                            break;
                        case 21:
                            ads.showIAD(posId, appId);
                            break;
                        case 22:
                            ads.showIADAsPopupWindow(posId, appId);
                            break;
                        case 23:
                            ads.closeIADAsPopupWindow();
                            break;
                        case 40:
                            ads.showVideo(posId, appId);
                            break;
                        case 50:
                            ads.loadVideo(posId, appId);
                            break;
                        case 60:
                            ads.showFullVideo(posId, appId);
                            break;
                        // Splash takes only the position ID; falling into default just ends the
                        // switch.
                        case 30:
                            ads.showSplash(posId);
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Returns the cached object or creates one, so callers in this file get a non-null platform
     * for any name.
     */
    public GameAdsBase getAdByPlatform(String adstypename) {
        if (m_hashMap.containsKey(adstypename)) {
            return m_hashMap.get(adstypename);
        }
        return createADByPlatform(adstypename);
    }

    /**
     * Objects made here get the three containers but no resetIds or initAD call. A name matching
     * none of the branches gets a plain GameAdsBase, which is cached under that name, so the "not
     * find" log appears only on the first lookup.
     */
    private GameAdsBase createADByPlatform(String adstypename) {
        GameAdsBase ads;
        if (adstypename.equals(ads_type_mt)) {
            ads = new GameAdsMT();
        } else if (adstypename.equals(ads_type_jrtt_native)) {
            ads = new GameAdsJRTTNative();
        } else if (adstypename.equals("own")) {
            ads = new GameAdsOwn();
        } else if (adstypename.equals(ads_type_jrtt)) {
            ads = new GameAdsJRTT();
        } else if (adstypename.equals(ads_type_gdt)) {
            ads = new GameAdsGDT();
        } else {
            ads = new GameAdsBase();
            Log.d("GameAdsManager", " not find ads Platform:" + adstypename);
        }
        Log.d("GameAdsManager", "createADByPlatform:" + adstypename);
        if (ads != null) {
            ads.init(m_activity, adstypename);
            ads.setBannerContainer(m_bannerContainer);
            ads.setSplashContainer(m_splashContainer);
            ads.setVideoContainer(m_videoContainer);
            m_hashMap.put(adstypename, ads);
        }
        return ads;
    }

    /**
     * Returns null both for a slot never set and for one cleared with null by hideAdBanner or
     * clearBanner.
     */
    private GameAdsBase getAdByAdstype(String adstype) {
        if (m_adsTypeBaseMap.containsKey(adstype)) {
            return m_adsTypeBaseMap.get(adstype);
        }
        return null;
    }

    /**
     * Unless isForce is "1", a recorded banner blocks the call, except when it belongs to jrttna.
     * Example: gdt banner recorded, call with isForce "0" returns at once; with "1" the gdt banner
     * gets a close message and the new platform is recorded.
     */
    public void showAdBanner(String platform, String posId, String appId, String isForce) {
        if (!"1".equals(isForce)) {
            GameAdsBase nowbase = getAdByAdstype("banner");
            if (nowbase != null) {
                Log.d("GameAdsManager", "has now used banner");
                if (!nowbase.getPlatform().equals(ads_type_jrtt_native)) {
                    return;
                }
            }
        }

        // The close (11) is queued before the show (10) on the same handler, so the old banner is
        // closed first.
        hideAdBanner();
        // The slot is recorded at once, before the handler runs, so a second call straight after
        // already sees this banner.
        m_adsTypeBaseMap.put("banner", getAdByPlatform(platform));
        Message message = Message.obtain();
        message.obj = platform;
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        bundle.putString("appId", appId);
        message.setData(bundle);
        m_ads_handler.sendMessage(message);
        Log.d("AppActivity", "platform:" + platform + ",posId:" + posId);
    }

    /**
     * The record is cleared right away without waiting for the queued close to run.
     */
    public void hideAdBanner() {
        GameAdsBase nowbase = getAdByAdstype("banner");
        if (nowbase == null) {
            Log.d("GameAdsManager", "hideAdBanner,not found used adsbase");
        } else {
            Message message = Message.obtain();
            message.obj = nowbase.getPlatform();
            message.what = 11;
            m_ads_handler.sendMessage(message);

            m_adsTypeBaseMap.put("banner", null);
            Log.d("AppActivity", "hideAdBanner");
        }
    }

    /**
     * Unlike hideAdBanner, no close message is posted, so the platform's view is left as it is;
     * only the record is cleared, and the next showAdBanner is no longer blocked.
     */
    public void clearBanner() {
        GameAdsBase nowbase = getAdByAdstype("banner");
        if (nowbase == null) {
            Log.d("GameAdsManager", "hideAdBanner,not found used adsbase");
        } else {
            m_adsTypeBaseMap.put("banner", null);
            Log.d("AppActivity", "clearBanner");
        }
    }

    public void showAdIAD(String platform, String posId, String appId) {
        // No guard like the banner's: each call replaces the slot record and posts a new show.
        m_adsTypeBaseMap.put("iad", getAdByPlatform(platform));
        Message message = Message.obtain();
        message.obj = platform;
        message.what = 21;
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        bundle.putString("appId", appId);
        message.setData(bundle);
        m_ads_handler.sendMessage(message);
        Log.d("AppActivity", "showAdIAD platform:" + platform);
    }

    /**
     * Only logs; nothing is recorded or posted.
     */
    public void showAdIADPopup(String platform, String posId, String appId) {
        Log.d("AppActivity", "showAdIADPopup ignore!! platform:" + platform);
    }

    /**
     * Only logs; nothing is posted.
     */
    public void closeAdIADPopup() {
        Log.d("AppActivity", "closeAdIADPopup,ignore");
    }

    public void showAdSplash(String platform, String posId, String appId) {
        m_adsTypeBaseMap.put("splash", getAdByPlatform(platform));
        Message message = Message.obtain();
        message.obj = platform;
        message.what = 30;
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        bundle.putString("appId", appId);
        message.setData(bundle);
        m_ads_handler.sendMessage(message);
        Log.d("AppActivity", "showAdSplash platform:" + platform);
    }

    public void showAdVideo(String platform, String posId, String appId) {
        // Shares the "video" slot with loadAdVideo, so the later call of either one decides the
        // recorded platform.
        m_adsTypeBaseMap.put("video", getAdByPlatform(platform));
        Message message = Message.obtain();
        message.obj = platform;
        message.what = 40;
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        bundle.putString("appId", appId);
        message.setData(bundle);
        m_ads_handler.sendMessage(message);
        Log.d("AppActivity", "showAdVideo platform:" + platform);
    }


    public void loadAdVideo(String platform, String posId, String appId) {
        m_adsTypeBaseMap.put("video", getAdByPlatform(platform));
        Message message = Message.obtain();
        message.obj = platform;
        message.what = 50;
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        bundle.putString("appId", appId);
        message.setData(bundle);
        m_ads_handler.sendMessage(message);
        Log.d("AppActivity", "loadAdVideo platform:" + platform);
    }

    public void showFullVideo(String platform, String posId, String appId) {
        // Recorded under its own "full_video" slot, separate from rewarded video.
        m_adsTypeBaseMap.put("full_video", getAdByPlatform(platform));
        Message message = Message.obtain();
        message.obj = platform;
        message.what = 60;
        Bundle bundle = new Bundle();
        bundle.putString("posId", posId);
        bundle.putString("appId", appId);
        message.setData(bundle);
        m_ads_handler.sendMessage(message);
        Log.d("AppActivity", "loadAdVideo platform:" + platform);
    }


    /**
     * Each key overrides AdsConfig only when it has been saved: an absent key returns null and
     * keeps the compiled value, while a saved empty string does override. Example: only
     * splash_type saved as "jrtt" sets AdsConfig.splash_type to "jrtt" and leaves every ID
     * unchanged.
     */
    private void loadLastIds() {
        String gdtads_appid = getSettingNote(m_appContext, ads_file_name, "gdtads_appid");
        Log.d("AppActivity", "loadLastIds gdtads_appid:" + gdtads_appid);
        if (gdtads_appid != null) {
            AdsConfig.gdtads_appid = gdtads_appid;
        }
        String gdtads_splash_posid = getSettingNote(m_appContext, ads_file_name, "gdtads_splash_posid");
        Log.d("AppActivity", "loadLastIds gdtads_splash_posid:" + gdtads_splash_posid);
        if (gdtads_splash_posid != null) {
            AdsConfig.gdtads_splash_posid = gdtads_splash_posid;
        }

        String jrtt_appid = getSettingNote(m_appContext, ads_file_name, "jrtt_appid");
        Log.d("AppActivity", "loadLastIds jrtt_appid:" + jrtt_appid);
        if (jrtt_appid != null) {
            AdsConfig.jrtt_appid = jrtt_appid;
        }

        String jrtt_video_posid = getSettingNote(m_appContext, ads_file_name, "jrtt_video_posid");
        Log.d("AppActivity", "loadLastIds jrtt_video_posid:" + jrtt_video_posid);
        if (jrtt_video_posid != null) {
            AdsConfig.jrtt_video_posid = jrtt_video_posid;
        }

        String jrtt_splash_posid = getSettingNote(m_appContext, ads_file_name, "jrtt_splash_posid");
        Log.d("AppActivity", "loadLastIds jrtt_splash_posid:" + jrtt_splash_posid);
        if (jrtt_splash_posid != null) {
            AdsConfig.jrtt_splash_posid = jrtt_splash_posid;
        }

        String splash_type = getSettingNote(m_appContext, ads_file_name, "splash_type");
        Log.d("AppActivity", "loadLastIds splash_type:" + splash_type);
        if (splash_type != null) {
            AdsConfig.splash_type = splash_type;
        }

        String splash_own_url = getSettingNote(m_appContext, ads_file_name, "splash_own_url");
        Log.d("AppActivity", "loadLastIds splash_own_url:" + splash_own_url);
        if (splash_own_url != null) {
            AdsConfig.splash_own_url = splash_own_url;
        }

        String splash_own_pic = getSettingNote(m_appContext, ads_file_name, "splash_own_pic");
        Log.d("AppActivity", "loadLastIds splash_own_pic:" + splash_own_pic);
        if (splash_own_pic != null) {
            AdsConfig.splash_own_pic = splash_own_pic;
        }

        String banner_time = getSettingNote(m_appContext, ads_file_name, "banner_time");
        Log.d("AppActivity", "loadLastIds banner_time:" + banner_time);
        if (banner_time != null) {
            AdsConfig.banner_time = banner_time;
        }
    }

    /**
     * The keys and ids lists are matched by position. For example, keys "jrtt_appid,splash_type"
     * with ids "123,gdt" saves two entries. ids must split into at least as many parts as keys,
     * an empty part saves an empty value, and a repeated key keeps its last value.
     */
    public void changeAdsIDs(String keys, String ids) {
        Log.d("AppActivity", "changeAdsIDs keys" + keys + ",ids:" + ids);
        // keys is split without a limit, which drops trailing empty parts, while ids uses -1 to
        // keep them; keys "a,b" with ids "1," saves b as "".
        String[] keyArray = keys.split(",");
        String[] idsArray = ids.split(",", -1);
        Map<String, String> map = new HashMap<String, String>();
        for (int j = 0; j < keyArray.length; j++) {
            map.put(keyArray[j], idsArray[j]);
        }
        // Order matters: values are stored, re-read into AdsConfig, then pushed to the live
        // platforms.
        saveSettingNote(m_appContext, ads_file_name, map);
        loadLastIds();
        resetAdsId();
    }

    /**
     * Only gdt and jrtt get new IDs here; either is created through getAdByPlatform if it isn't
     * cached yet.
     */
    public void resetAdsId() {
        GameAdsBase ads = getAdByPlatform(ads_type_gdt);
        if (ads != null) {
            ads.resetIds(AdsConfig.gdtads_appid, AdsConfig.gdtads_splash_posid, "");
        }
        ads = getAdByPlatform(ads_type_jrtt);
        if (ads != null) {
            ads.resetIds(AdsConfig.jrtt_appid, AdsConfig.jrtt_splash_posid, AdsConfig.jrtt_video_posid);
        }
    }

    /**
     * The lookup creates and caches the platform if needed, so asking about an unknown name
     * registers a fallback GameAdsBase under it.
     */
    public boolean hasPreloadAD(String platform, String adType) {
        GameAdsBase nowbase = getAdByPlatform(platform);
        if (nowbase == null) {
            Log.d("GameAdsManager", "hasPreloadAD,not found used adsbase");
            return false;
        } else {
            return nowbase.hasPreloadAD(adType);
        }
    }

    public void saveSettingNote(Context context, String filename, Map<String, String> map) {
        // MODE_PRIVATE keeps the file readable by this app only.
        SharedPreferences.Editor note = context.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
            note.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously before returning, so the loadLastIds that follows in
        // changeAdsIDs reads the new values.
        note.commit();
    }

    public String getSettingNote(Context context, String filename, String dataname) {
        SharedPreferences pre = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // Null for a key never saved; loadLastIds relies on that to keep the AdsConfig defaults.
        return pre.getString(dataname, null);
    }

}
