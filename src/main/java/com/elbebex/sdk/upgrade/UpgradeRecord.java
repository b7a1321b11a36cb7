/*
 * Public mutable fields for one upgrade record. getApkFileName derives the local APK file name
 * from the app name and versionName.
 */
package com.elbebex.sdk.upgrade;

import android.text.TextUtils;

public final class UpgradeRecord {
	public String checkPoint;
	public int retryCount;
	public int versionCode;
	public String versionName;
	public long apkSize;
	public String apkMD5;
	public String downloadUrl;
	public String alertTitle;
	public String alertMessage;
	public String confirmString;
	public String cancelString;
	public String extraData;
	public String extraData3;
	public int notifyType;
	public int upgradeType;
	
	/**
	 * Uses the app name, or the package name when that is empty, then "-", versionName and ".apk".
	 * For example, "MyApp" and "1.2" give "MyApp-1.2.apk", and a null versionName gives
	 * "MyApp-null.apk". DownloadUtil looks for this name in the public Downloads directory.
	 */
	public final String getApkFileName() {
		String appName = AppInfoUtil.getAppName(UpgradeManager.getContext());
		if(TextUtils.isEmpty(appName)) {
			appName = UpgradeManager.getContext().getPackageName();
		}
		return appName + "-" + versionName + ".apk";
	}
}
