// Stand-in for com.fxpro.library.UriToUrl (not served by any registry): file paths behind uris,
// deleting them and handing files to the media scanner.
package com.fxpro.library;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriToUrl {

    /**
     * The file path behind a file:// uri or a MediaStore content:// uri; any other uri as its
     * string; null for null.
     */
    public static String get(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null)
                        return cursor.getString(column);
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.toString();
    }

    /**
     * Deletes the file behind a file:// uri, or the row behind any other uri; null does nothing.
     */
    public static void deleteUri(Context context, Uri uri) {
        if (uri == null)
            return;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            new File(uri.getPath()).delete();
        else
            context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Asks the media scanner to scan the file at path; null does nothing.
     */
    public static void sendBroadcast(Context context, String path) {
        if (path != null)
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
