/*
 * Turns a content or file Uri (e.g. from the gallery picker) into a file path.
 */
package com.ixronix.prophecy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtil {

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file scheme, or no scheme at all, is treated as a plain path and returned without a
        // query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Otherwise the content resolver is asked for the media DATA column, the stored file path.
        // A null cursor or an empty result gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            // Closing in finally also covers the early return from inside the try.
            cursor.close();
        }
        return null;
    }
}
