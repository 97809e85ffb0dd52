/*
 * Holds, for the whole process, the items chosen on one screen and read on another, plus the photo
 * frame size. getInstance creates the single instance on first use. A frame width or height of 0
 * means "not set" and is replaced by a size taken from the screen.
 */
package pixel.photo.pro.helpers;

import android.app.Activity;
import android.net.Uri;

import java.io.File;

import pixel.photo.pro.models.GridItemModel;

public class DataSingletonHelper {
    private static DataSingletonHelper INSTANCE = null;

    protected DataSingletonHelper() {
    }

    public static DataSingletonHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DataSingletonHelper();
        }

        return INSTANCE;
    }

    public String selectedSticker;
    public Uri selectedUri;
    public GridItemModel selectedGrid;
    public String selectedFrame;
    public File selectedFile;

    public int photoFrameWidth = 0;
    public int photoFrameHeight = 0;

    /**
     * The fallback is the full screen width from UIHelper.
     */
    public int getPhotoFrameWidth(Activity activity) {
        if (photoFrameWidth == 0)
            return UIHelper.getScreenWidth(activity);
        else
            return photoFrameWidth;
    }

    /**
     * The fallback multiplies before dividing. For example, a screen height of 1920 gives 1920 * 4
     * / 3 = 2560.
     */
    public int getPhotoFrameHeight(Activity activity) {
        if (photoFrameHeight == 0)
            return UIHelper.getScreenHeight(activity) * 4 / 3;
        else
            return photoFrameHeight;
    }

    public String promotedPackage;
    public String promotedLink;
    public int source_id;
}
