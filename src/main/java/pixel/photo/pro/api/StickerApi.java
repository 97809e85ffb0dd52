/*
 * Builds sticker image URLs for five fixed sets under URL_STICKER, without any network call. Each
 * getter fills the template <set>/0(***).png, or .gif for FaceChat, with indexes 0 to count-1. The
 * list size therefore equals the hard-coded loop bound.
 */
package pixel.photo.pro.api;

import java.util.ArrayList;

public class StickerApi {

    public final static String URL_STICKER = "https://content.example/Resources/GetStickers/";


    public static ArrayList<String> getGetAllChristmas() {
        ArrayList<String> result = new ArrayList<String>();
        String url = URL_STICKER + "Christmas/";
        // The *** marker is replaced per item, so index 7 yields .../Christmas/0(7).png; items
        // start at 0, unlike the 1-based frame pages.
        url += "0(***).png";

        for (int i = 0; i < 54; i++) {
            String item = url.replace("***", i + "");
            result.add(item);
        }
        return result;
    }

    public static ArrayList<String> getGetAllEmotions() {
        ArrayList<String> result = new ArrayList<String>();
        String url = URL_STICKER + "Emotions/";
        url += "0(***).png";

        // 148 entries, 0(0).png through 0(147).png.
        for (int i = 0; i < 148; i++) {
            String item = url.replace("***", i + "");
            result.add(item);
        }
        return result;
    }

    public static ArrayList<String> getGetAllHalloween() {
        ArrayList<String> result = new ArrayList<String>();
        String url = URL_STICKER + "Halloween/";
        url += "0(***).png";

        for (int i = 0; i < 40; i++) {
            String item = url.replace("***", i + "");
            result.add(item);
        }
        return result;
    }

    public static ArrayList<String> getGetAllTextBalloon() {
        ArrayList<String> result = new ArrayList<String>();
        String url = URL_STICKER + "TextBalloon/";
        url += "0(***).png";

        for (int i = 0; i < 35; i++) {
            String item = url.replace("***", i + "");
            result.add(item);
        }
        return result;
    }

    public static ArrayList<String> getGetAllFaceChat() {
        ArrayList<String> result = new ArrayList<String>();
        String url = URL_STICKER + "FaceChat/";
        // FaceChat is the only set served as GIF; its 57 entries run 0(0).gif through 0(56).gif.
        url += "0(***).gif";

        for (int i = 0; i < 57; i++) {
            String item = url.replace("***", i + "");
            result.add(item);
        }
        return result;
    }
}
