/*
 * Static helpers that judge whether a downloaded upgrade APK can be used. isDownloadComplete
 * combines two checks. isApkFileValid finds the file in the public Downloads directory under the
 * record's APK file name and compares its MD5 with the record's. queryDownload reads the matching
 * row from the download provider by URL, using UpgradeManager's context. Separately,
 * isApkSignatureMatch compares a combined SHA-1 of an archive's signing certificates with the same
 * value for the running app.
 */
package com.elbebex.sdk.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.elbebex.dm.DownloadManager;
import com.elbebex.dm.model.Downloads;
import com.wifi.openapi.common.log.WkLog;

import java.io.File;
import java.security.MessageDigest;

public final class DownloadUtil {

	/**
	 * Feeds each signature's bytes, in array order, into one SHA-1 digest, so several signers
	 * produce a single combined value rather than one per signer. Any exception, including a null
	 * signatures array, leaves the empty default.
	 */
	private static String getSignatureSha1(PackageInfo packageInfo) {
		String sign = "";
		try {
			Signature[] signatures = packageInfo.signatures;
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			for (Signature signature : signatures) {
				md.update(signature.toByteArray());
			}
			sign = HexUtils.toHexDump(md.digest());
		} catch (Exception e) {

		}
		return sign;
	}

	/**
	 * Returns true only when the archive parses, the app's own package info is found, the app's
	 * digest is non-empty and both digests are equal. Every other case yields false.
	 */
	public static boolean isApkSignatureMatch(Context context, String filePath) {
		boolean match = false;
		PackageInfo packageInfo = context.getPackageManager()
				.getPackageArchiveInfo(filePath,
						PackageManager.GET_SIGNATURES);
		if (packageInfo != null) {
			String apkSignature = getSignatureSha1(packageInfo);
			WkLog.d("the apk signatures is:%s", apkSignature);
			String packageName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = null;
			try {
				pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (pi != null) {
				String checkSignature = getSignatureSha1(pi);
				WkLog.d("the self signatures is:%s", checkSignature);
				if (!TextUtils.isEmpty(checkSignature)) {
					if (TextUtils.equals(checkSignature, apkSignature)) {
						match = true;
					}
				}
			}
		}
		return match;
	}

	private static boolean isApkFileValid(UpgradeRecord config) {
		File file = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS),
				config.getApkFileName());

		// A null apkMD5 fails without hashing the file. The hex digests are compared without
		// regard to letter case.
		if(file.exists() && config.apkMD5 != null
				&& config.apkMD5.equalsIgnoreCase(FileMd5Util.md5OfFile(file))) {
			return true;
		}
		return false;
	}

	/**
	 * Parses the archive with no extra flags. The result is null when the file cannot be parsed or
	 * the call throws.
	 */
	public static PackageInfo getApkPackageInfo(Context ctx, String fileName) {
		PackageInfo info = null;
		try {
			info = ctx.getPackageManager().getPackageArchiveInfo(fileName, 0);
		} catch (Exception e) {
		}
		return info;
	}

	/**
	 * 根据下载的url和文件路径检测指定路径下的文件是否是有效的，比如：apk文件
	 */
	public static boolean isDownloadComplete(UpgradeRecord config) {
		// Starts as true, so a file that already passes the MD5 check counts as complete whatever
		// its download record says. Otherwise, with no record the leftover file is deleted and the
		// result is false. A record with a status other than 200 gives false. Status 200 checks
		// the file again, and it passes only if it now matches.
		boolean isComplete = true;
		DownloadInfo info = queryDownload(config.downloadUrl);
		if (!isApkFileValid(config)) {
			if (info == null) {
				File file = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOWNLOADS),
						config.getApkFileName());
				if(file.exists()) {
					file.delete();
				}
				isComplete = false;
			} else {
				// status 200 means the download succeeded
				if(info.status != 200) {
					isComplete = false;
				}
				else {
					if(!isApkFileValid(config)) {
						isComplete = false;
					}
				}
			}
		}
		return isComplete;
	}

	public static DownloadInfo queryDownload(String url) {
		// Stays null when the query returns no cursor or no row.
		DownloadInfo info = null;
		// Used only to remove the extra rows that match the same URL.
		DownloadManager dm = new DownloadManager(UpgradeManager.getContext());
		// Selects every download row whose uri column equals the given URL, with all columns.
		Cursor cursor = UpgradeManager.getContext().getContentResolver().query(
				Downloads.getContentURI(UpgradeManager.getContext()),
				null,
				"uri=?", new String[]{url}, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					int statusColumn = cursor.getColumnIndexOrThrow("status");
					int idColumn = cursor.getColumnIndexOrThrow("_id");
					do {
						int status = cursor.getInt(statusColumn);
						long downloadId = cursor.getLong(idColumn);
						if (info != null) {
							// only the first matching download is kept
							dm.remove(downloadId);
						}
						else {
							// For two rows with one URL, the first row's status, id, byte counts
							// and visibility fill this object, and the second row's download is
							// removed on the next pass.
							info = new DownloadInfo();
							info.downloadedBytes = cursor.getLong(
									cursor.getColumnIndexOrThrow(
											"current_bytes"));
							info.downloadId = downloadId;
							info.status = status;
							info.totalBytes = cursor.getLong(
									cursor.getColumnIndexOrThrow(
											"total_bytes"));
							info.url = url;
							info.visible = cursor.getInt(
									cursor.getColumnIndexOrThrow(
											"visibility"));
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				// return whatever was read before the failure
			} finally {
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
			}
		}
		return info;
	}
	

}
