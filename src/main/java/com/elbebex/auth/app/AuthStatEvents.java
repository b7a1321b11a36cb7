/*
 * Holds the short event identifiers for payment, download, install and authorization statistics,
 * and sends them through the data agent from WKCommon. Every report carries a "ver" entry:
 * buildParamMap puts it into a fresh map, and reportEventWithParams adds it to the caller's map
 * only when the key is absent. Both report methods catch any Throwable, so a failing statistics
 * call never reaches the payment or login flow that triggered it.
 */
package com.elbebex.auth.app;

import com.wifi.openapi.common.WKCommon;

import java.util.HashMap;
import java.util.Map;

public final class AuthStatEvents {
    public static String payStart = "pays"; // 支付开始
    public static String payNotInstalled = "payn"; // 支付-未安装app
    public static String payLowVersion = "payl"; // 支付-app版本低
    public static String payNormal = "paynor"; // 支付-app版本高

    // 请求结果统计
    public static String payRequestSuccess = "payreqsuc"; // 支付请求成功
    public static String payRequestFail = "payreqfa";  // 支付请求失败
    // 下载
    public static String payDownloadDialogShow = "paydowndias";  // 下载提醒对话框弹出
    public static String payDownloadClickInstall = "paydownclini";  // 下载提醒对话框点击安装
    public static String payDownloadClickInstalled = "paydownclii"; // 下载提醒对话框点击已安装，打开
    public static String payDownloadCancel = "paydownclic";  // 下载提醒对话框点击取消
    public static String payDownloadFinished = "paydownfin";  // 下载完成
    public static String payDownloadOk = "paydownok";  // 下载成功。可以安装
    public static String payDownloadPending = "paydownpdi";  // 下载任务已经存在
    public static String payDownloadError = "paydownerr";   // 下载失败
    public static String payDownloadException = "paydownexc";   // 下载过程异常
    public static String payInstallException = "payinstexc";  // 安装过程异常
    public static String payInstallStart = "paydownfini";  // 安装开始
    public static String payOk = "payok";  // 支付完成


    // 授权开始统计
    public static String authStart = "auths";  // 授权请求开始
    public static String authLowVersion = "authl"; // 客户端版本过低，不支持授权，启动H5授权
    public static String authNotInstalled = "authsn";  // 客户端没安装，启动H5授权
    public static String authInstalled = "authsi";  // 客户端已经安装，且版本够新，启动客户端授权
    public static String authNoSupport = "authsni";
    public static String authError = "authle";
    // 授权统计
    public static String authSuccess = "authsuc";   // 授权成功
    public static String authFail = "authfa";  // 授权失败
    // 请求统计
    public static String authRequestSuccess = "authreqsuc";  // 授权请求成功
    public static String authRequestFail = "authreqfa";  // 授权请求被拒绝
    public static String authOk = "authok";


    /**
     * 旁路传递信息map组装
     */
    public static HashMap buildParamMap(String param, String value) {
        // A new map is built on each call, so callers may change it freely; when param or value is
        // null only the ver entry is present, e.g. buildParamMap(null, null) yields a one-entry
        // map.
        HashMap paramMap = new HashMap();
        if (param != null && value != null) {
            paramMap.put(param, value);
        }
        paramMap.put("ver", "aio_1.5.6");
        return paramMap;
    }

    public static void reportEvent(String identifier) {
        try {
            WKCommon.getInstance().getDataAgent().onEvent(identifier, buildParamMap(null, null));
        } catch (Throwable e) {
        }
    }

    public static void reportEventWithParams(String identifier, Map map) {
        try {
            // The caller's map is changed in place; an existing ver value is kept, and a null map
            // throws inside the try, so the event is silently dropped.
            if (!map.containsKey("ver")) {
                map.put("ver", "aio_1.5.6");
            }
            WKCommon.getInstance().getDataAgent().onEvent(identifier, map);
        } catch (Throwable e) {
        }
    }
}
