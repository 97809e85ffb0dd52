package pixel.photo.pro.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures views as bitmaps.
 */
public class ImageHelper {

    /**
     * A bitmap of the view's current width x height with the view drawn on it.
     */
    public static Bitmap loadBitmapFromView(View v) {
        // The view must be laid out. A width or height of 0 makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
