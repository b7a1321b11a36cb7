/*
 * Answers queries with a MatrixCursor over COLUMNS that holds each ROWS entry whose second field
 * equals the first selection argument. The uri, projection, selection text and sort order are
 * ignored. openFile returns a read-only descriptor on a new temp file. ROWS is static, so every
 * instance and every test shares it and must clear it. insert, delete and update change nothing
 * and return null or zero.
 */
package com.elbebex.dm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the system's download provider: it answers with the records a test puts in ROWS, and a
 * downloaded file is an empty file.
 */
public class DownloadsProvider extends ContentProvider {
    /**
     * Every row in ROWS must follow this order and hold exactly six values, because
     * MatrixCursor.addRow rejects an array whose length differs from the column count; index 1
     * holds the uri string that query compares.
     */
    public static final String[] COLUMNS = {"_id", "uri", "status", "current_bytes", "total_bytes", "visibility"};
    public static final List<Object[]> ROWS = new ArrayList<Object[]>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : ROWS) {
            // A query needs non-null selectionArgs with at least one element, and each row needs a
            // non-null second field; otherwise this line throws instead of filtering. Duplicate
            // matches are all returned, in list order.
            if (row[1].equals(selectionArgs[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // Each call creates another temp file, so nothing a test wrote earlier is read back;
            // an IOException while creating it is rethrown as the FileNotFoundException this
            // method is allowed to throw.
            return ParcelFileDescriptor.open(File.createTempFile("download", ".apk"), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
