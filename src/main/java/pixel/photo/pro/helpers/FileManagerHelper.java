/*
 * Finds the app's folder under the public Pictures directory, creating it when needed, and lists
 * what it holds. getPhotoFramePath retries the creation after making sure Pictures itself exists.
 * loadFilesFromPath turns the directory listing into a list that is never null.
 */
package pixel.photo.pro.helpers;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerHelper {
    public static final String PHOTO_PATH = "pixel-photo-pro";
    public static final String PHOTO_PATH_TMP = "pixel-photo-pro-tmp";

    /**
     * Returns a relative path string ("Pictures/pixel-photo-pro"), not an absolute one.
     */
    public static final String getMyPhotoPath() {
        return Environment.DIRECTORY_PICTURES + "/" + PHOTO_PATH;
    }

    public static File getDirectoryPictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getPhotoFramePath() {
        final File file = new File(getDirectoryPictures(), PHOTO_PATH);
        try {
            // mkdir also returns false when the folder already exists, so the retry runs then too
            // and is harmless.
            if (!file.mkdir()) {
                createRootPictures();
                file.mkdir();
            }
        } catch (Exception e) {
            createRootPictures();
            file.mkdir();
        }
        return file;
    }

    private static void createRootPictures() {
        try {
            // A child path of "" resolves to the Pictures directory itself.
            final File file = new File(getDirectoryPictures(), "");
            file.mkdir();
        } catch (Exception e) {

        }
    }

    public static List<File> loadFilesFromPath(final File source) {
        final File[] files = source.listFiles();
        List<File> data = new ArrayList<>();
        // listFiles gives null when source is not a directory or cannot be read, which leaves the
        // list empty. The order of the entries is not guaranteed.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                data.add(files[i]);
            }
        }

        return data;
    }

}
