// Stand-in for com.fxpro.bitmap.BitmapLoader (not served by any registry): loads an image by path
// or uri string, scaled to fit a size.
package com.fxpro.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aviary.android.feather.sdk.internal.utils.DecodeUtils;
import com.aviary.android.feather.sdk.internal.utils.ImageInfo;

import java.io.File;

public class BitmapLoader {

    /**
     * The image at pathOrUri (a plain file path, a file:// or a content:// uri) scaled down to fit
     * size[0] x size[1], or null when it cannot be decoded.
     */
    public Bitmap load(Context context, int[] size, String pathOrUri) {
        Uri uri = pathOrUri.startsWith("/") ? Uri.fromFile(new File(pathOrUri)) : Uri.parse(pathOrUri);
        return DecodeUtils.decode(context, uri, size[0], size[1], new ImageInfo());
    }
}
