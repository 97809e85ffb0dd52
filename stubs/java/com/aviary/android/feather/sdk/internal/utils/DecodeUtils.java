// Stand-in for the Aviary SDK's DecodeUtils (not served by any registry): a bounded decode of the
// image behind a content:// or file:// Uri.
package com.aviary.android.feather.sdk.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class DecodeUtils {

    /**
     * The image behind uri, scaled down by a power of two until it fits maxW x maxH, or null when
     * it cannot be read or decoded.
     */
    public static Bitmap decode(Context context, Uri uri, int maxW, int maxH, ImageInfo info) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeStream(context, uri, options);
            if (options.outWidth <= 0 || options.outHeight <= 0)
                return null;
            int sample = 1;
            while (options.outWidth > maxW * sample || options.outHeight > maxH * sample)
                sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return decodeStream(context, uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // ContentResolver opens both content:// and file:// uris.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
