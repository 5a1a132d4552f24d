/*
 * Fetches data for a resource load in one of three ways chosen by kind: 0 looks up the _data
 * column of a content Uri and returns it as a File, 1 converts a byte array with a
 * ByteArrayConverter, and 2 decodes a string into a ByteArrayInputStream. Results and failures go
 * to the FetchCallback, and cleanup closes the stream that kind 2 produced.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class MediaDataFetcher implements ResourceFetcher {
    public static final String[] DATA_PROJECTION = { "_data" };
    public final byte kind;
    public final Object source;
    /**
     * Kind 0 keeps the Uri here, kind 1 keeps the converter, and kind 2 keeps the decoded stream
     * once loadData has run.
     */
    public Object resolved;

    /**
     * Sets kind 2, and resolved stays null until loadData decodes the string.
     */
    public MediaDataFetcher(String str, DataUriDecoder decoder) {
        this.kind = 2;
        this.source = str;
    }

    public MediaDataFetcher(Object source, Object resolved, byte kind) {
        this.kind = kind;
        this.source = source;
        this.resolved = resolved;
    }

    @Override
    public final void cleanup() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
            case 1:
                return;
        }
        try {
            ((ByteArrayInputStream) resolved).close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public final Class getDataClass() {
        switch (kind) {
            case 0:
                return File.class;
            case 1:
                return ((ByteArrayConverter) resolved).getDataClass();
        }
        return InputStream.class;
    }

    @Override
    public final void loadData(FetchContext fetchContext, FetchCallback dataCallback) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                ContentResolver contentResolver = ((Context) source).getContentResolver();
                Uri uri = (Uri) ((Object) resolved);
                // Only the _data column is requested, and a null cursor or a cursor with no rows
                // leaves filePath null.
                Cursor cursor = contentResolver.query(uri, DATA_PROJECTION, null, null, null);
                String filePath = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        // The cursor is closed in finally so that it is released even when
                        // getColumnIndexOrThrow throws for a missing column.
                        cursor.close();
                    }
                }
                // isEmpty covers both a null and an empty path, and either one is reported as a
                // FileNotFoundException.
                if (TextUtils.isEmpty(filePath)) {
                    dataCallback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                } else {
                    dataCallback.onDataReady(new File(filePath));
                }
                return;
            case 1:
                dataCallback.onDataReady(((ByteArrayConverter) ((Object) resolved)).convert((byte[]) source));
                return;
            default:
                try {
                    // The stream is stored in resolved so that cleanup can close it, and an
                    // IllegalArgumentException from decoding goes to onLoadFailed.
                    resolved = DataUriDecoder.decode((String) source);
                    dataCallback.onDataReady(resolved);
                } catch (IllegalArgumentException e) {
                    dataCallback.onLoadFailed(e);
                }
                return;
        }
    }

    @Override
    public final void cancel() {
        byte kind = this.kind;
    }

    @Override
    public final int getDataSource() {
        byte kind = this.kind;
        return 1;
    }
}
