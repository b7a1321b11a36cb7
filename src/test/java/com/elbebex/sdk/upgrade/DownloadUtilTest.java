/*
 * Tests DownloadUtil against files in the public downloads directory and against download records
 * served by DownloadsProvider under the "downloads" authority. It also tests the MD5 and hex dump
 * helpers. setUp initialises UpgradeManager, registers the provider, clears its shared static ROWS
 * and builds an UpgradeRecord. Every test writes to that record's APK file. ROWS must be cleared
 * in setUp because rows from an earlier test would otherwise still match URL.
 */
package com.elbebex.sdk.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import com.elbebex.dm.DownloadsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    private static final String URL = "http://127.0.0.1/app-2.0.apk";

    private final Application app = RuntimeEnvironment.getApplication();
    private final UpgradeRecord record = new UpgradeRecord();
    private File apk;

    @Before
    public void setUp() {
        UpgradeManager.init(app);
        Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
        DownloadsProvider.ROWS.clear();
        record.versionName = "2.0";
        record.downloadUrl = URL;
        // This is the lowercase form of the digest that md5AndHexDump expects for a file holding
        // "abc", so writing those bytes gives an APK that matches the record.
        record.apkMD5 = "900150983cd24fb0d6963f7d28e17f72";
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        apk = new File(downloads, record.getApkFileName());
    }

    @Test
    public void downloadIsCompleteWithAValidFileOnly() throws Exception {
        assertEquals("HZ WiFi-2.0.apk", apk.getName());
        Files.write(apk.toPath(), "abc".getBytes("UTF-8"));
        // With no download record and a file whose MD5 matches apkMD5, the download counts as
        // complete.
        assertTrue(DownloadUtil.isDownloadComplete(record));

        Files.write(apk.toPath(), "stale".getBytes("UTF-8"));
        // The new content no longer matches, and a provider row for URL reporting 5 of 10 bytes
        // keeps the download listed. The result is false, and the file is kept.
        DownloadsProvider.ROWS.add(new Object[]{1L, URL, 490, 5L, 10L, 1});
        assertFalse(DownloadUtil.isDownloadComplete(record));
        assertTrue(apk.exists());

        DownloadsProvider.ROWS.clear();
        // Once the record is gone, a mismatching file is treated as stale and deleted.
        assertFalse(DownloadUtil.isDownloadComplete(record));
        assertFalse(apk.exists());
    }

    @Test
    public void queryKeepsTheFirstRecordAndRemovesTheRest() {
        DownloadManager system = app.getSystemService(DownloadManager.class);
        long first = system.enqueue(new DownloadManager.Request(Uri.parse(URL)));
        long second = system.enqueue(new DownloadManager.Request(Uri.parse(URL)));
        // Both rows answer the same URL, and the provider returns them in list order, so first is
        // the record that queryDownload reads.
        DownloadsProvider.ROWS.add(new Object[]{first, URL, 200, 7L, 9L, 1});
        DownloadsProvider.ROWS.add(new Object[]{second, URL, 192, 3L, 9L, 0});

        DownloadInfo info = DownloadUtil.queryDownload(URL);
        assertEquals(first, info.downloadId);
        assertEquals(200, info.status);
        assertEquals(7L, info.downloadedBytes);
        assertEquals(9L, info.totalBytes);
        assertEquals(1, info.visible);
        // The shadow DownloadManager still holds the first request but not the second, so
        // queryDownload removes the extra records through DownloadManager.
        assertNotNull(shadowOf(system).getRequest(first));
        assertNull(shadowOf(system).getRequest(second));
    }

    @Test
    public void aFileThatIsNoApkDoesNotMatchTheSignature() throws Exception {
        Files.write(apk.toPath(), "abc".getBytes("UTF-8"));
        // Three text bytes are not a package archive, so the signature check must return false
        // rather than throw.
        assertFalse(DownloadUtil.isApkSignatureMatch(app, apk.getPath()));
    }

    @Test
    public void md5AndHexDump() throws Exception {
        Files.write(apk.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", FileMd5Util.md5OfFile(apk));
        // A missing file yields an empty string, not null or an exception.
        assertEquals("", FileMd5Util.md5OfFile(new File(apk.getParent(), "missing.apk")));
        // Each line starts with a newline, then the offset as 0x plus eight hex digits, then up to
        // sixteen bytes in hex, then their text. On the short last line, 43 spaces pad "51 20" to
        // the same 48 characters as a full hex part (16 × 3), and the space byte shows as a dot.
        assertEquals("\n0x00000000 41 42 43 44 45 46 47 48 49 4A 4B 4C 4D 4E 4F 50 ABCDEFGHIJKLMNOP"
                        + "\n0x00000010 51 20" + " ".repeat(43) + "Q.",
                HexUtils.toHexDump("ABCDEFGHIJKLMNOPQ ".getBytes("UTF-8")));
    }
}
