package com.elbebex.auth.openapi;

/**
 * One request to the WiFi app: "pay" or "login". mParams holds the JSON that WkApiImpl builds
 * from the other fields.
 */
public class WkSDKParams {
    public String mWhat;
    public String mAppId;
    public String mAppName;
    public String mAppIcon;
    public String mPackageName;
    public String mScope;
    public String mOpenId;
    public String mGoodsName;
    public String mOrderAmount;
    public String mMerchantNo;
    public String mMerchantOrderNo;
    public String mNotifyUrl;
    public String mExt;
    /**
     * A Base64 signature, which AppActivity's PayHandler URL-encodes before setting it here.
     */
    public String mSign;
    public String mParams;

    public WkSDKParams(String what) {
        mWhat = what;
    }
}
