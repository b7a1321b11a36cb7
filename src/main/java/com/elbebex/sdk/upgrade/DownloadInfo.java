/*
 * Mutable holder for one download's URL, byte progress, download ID, status, version code and
 * visibility flag.
 */
package com.elbebex.sdk.upgrade;

public final class DownloadInfo {
    public String url;
    public long downloadedBytes;
    public long totalBytes;
    public long downloadId;
    public int status;
    public long updateTime;
    public int versionCode;
    public int visible;
}
