// Stand-in for com.fxpro.bitmap.BitmapWriter (not served by any registry): writes a bitmap to a
// file as JPEG in the background.
package com.fxpro.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Subclasses override onPreExecute and onPostExecute(Boolean); the result tells whether the file
 * was written.
 */
public class BitmapWriter extends AsyncTask<Void, Void, Boolean> {

    private final File mFile;
    private final Bitmap mBitmap;

    public BitmapWriter(File file, Bitmap bitmap) {
        mFile = file;
        mBitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            FileOutputStream out = new FileOutputStream(mFile);
            try {
                return mBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
