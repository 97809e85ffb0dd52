package pixel.photo.pro.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import java.io.InputStream;

/**
 * Bitmap creation and decoding.
 */
public class BitmapHelper {

    /**
     * A bitmap just big enough for the text drawn in that size and colour.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        // ascent is negative, so this is the height above the baseline. Drawing at y = baseline
        // keeps letter tops inside the bitmap.
        float baseline = -paint.ascent();
        // The + 0.5 rounds to nearest, so a measured 99.6 px becomes 100 px.
        int width = (int) (paint.measureText(text) + 0.5f);
        int height = (int) (baseline + paint.descent() + 0.5f);
        // Empty text gives width 0, and createBitmap throws IllegalArgumentException for it.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(image).drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * The decoded image behind the uri, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                // decodeStream returns null when the bytes are not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or no permission, ends here as null.
            return null;
        }
    }
}
