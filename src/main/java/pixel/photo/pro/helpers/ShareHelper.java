package pixel.photo.pro.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Sends a photo file to other apps.
 */
public class ShareHelper {

    /**
     * Opens a chooser, under the given title, for sending the image file.
     */
    public static void sharePhoto(Activity activity, File file, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The receiving app gets the file's path as a file Uri.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // The chooser asks each time instead of going straight to a default app.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
