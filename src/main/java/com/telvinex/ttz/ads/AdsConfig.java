package com.telvinex.ttz.ads;

/**
 * The ad ids and settings. GameAdsManager replaces them with the values that changeAdsIDs saved.
 */
public class AdsConfig {
    /**
     * Public and mutable so GameAdsManager can overwrite them. Every value is a string, numbers
     * included.
     */
    public static String gdtads_appid = "1100000001";
    public static String gdtads_splash_posid = "1000000000000001";
    public static String gdtads_iad_posid = "1000000000000002";
    public static String gdtads_fulliad_posid = "1000000000000003";

    public static String jrtt_appid = "5000001";
    public static String jrtt_splash_posid = "800000001";
    public static String jrtt_video_posid = "900000001";

    /** The platform that shows the splash at start. */
    public static String splash_type = "gdt";
    /** The own splash's click target, "package@url@name". */
    public static String splash_own_url = "";
    /** The own splash's image URL. */
    public static String splash_own_pic = "";
    /** The banner refresh time in milliseconds. */
    public static String banner_time = "30000";
}
