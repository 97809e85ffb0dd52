package pixel.photo.pro.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.util.ArrayList;

public class StaticApi {

    public static ArrayList<String> getOverlayPhotos(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();
        String[] fileList;
        try {
            fileList = am.list("overlays");
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++)
                    result.add("file:///android_asset/overlays/" + fileList[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ArrayList<String> getFramePhotos(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();
        String[] fileList;
        try {
            fileList = am.list("frames");
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++)
                    result.add("file:///android_asset/frames/" + fileList[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ArrayList<String> getNicePhotos(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();
        String[] fileList;
        try {
            fileList = am.list("photos");
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++)
                    result.add("file:///android_asset/photos/" + fileList[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ArrayList<String> getListFont(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Resources res = context.getResources();
        AssetManager am = res.getAssets();
        String[] fileList;
        try {
            // Only names are kept, without the fonts/ prefix, so the folder path has to be added
            // back to open a font asset.
            fileList = am.list("fonts");
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++)
                    result.add(fileList[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
