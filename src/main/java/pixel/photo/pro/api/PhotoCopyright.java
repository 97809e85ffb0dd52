/*
 * Builds lists of thumbnail URLs for seven frame categories, one page at a time. Every getter
 * turns page and size into an inclusive item range, clamps its end to the category's last* count,
 * and returns an empty list once the start is past that count. Four categories build each URL from
 * a shared prefix, a folder segment and a per-item file name, all produced by
 * SecurityHelper.getMD5String. The other three just put the item number in parentheses. Nothing is
 * fetched here: callers receive plain strings.
 */
package pixel.photo.pro.api;

import java.util.ArrayList;

import pixel.photo.pro.helpers.SecurityHelper;

public class PhotoCopyright {

    public static String HOST_API = "https://content.example/Resources/GetFrames";
    /**
     * Placed between HOST_API and the category name, giving .../GetFrames/GetAllFrame/ as the
     * start of the first category's prefix.
     */
    public static String VERSION_API = "/";
    /**
     * Each is the inclusive last item number of one category, used as the upper clamp when
     * paging.
     */
    public static int lastAllFrame = 49;
    public static int lastTrending = 72;
    public static int lastLovelyFrame = 150;
    public static int lastFunnyFrame = 25;
    public static int lastCuteFrame = 98;
    public static int lastNatureFrame = 194;
    public static int lastFlowerFrame = 98;

    /**
     * Each of these four prefixes is host, version and category name, then "token=" plus the
     * helper's output for that name, then a trailing slash. They are computed once during static
     * initialization, so later changes to HOST_API or VERSION_API do not reach them.
     */
    public static String URL_GETALLFRAME = HOST_API + VERSION_API +
            ApiConstant.API_GetAllFrame + "/" +
            "token=" + SecurityHelper.getMD5String(ApiConstant.API_GetAllFrame) + "/";
    public static String URL_TRENDING = HOST_API + VERSION_API +
            ApiConstant.API_Trending + "/" +
            "token=" + SecurityHelper.getMD5String(ApiConstant.API_Trending) + "/";
    public static String URL_GETLOVEFRAME = HOST_API + VERSION_API +
            ApiConstant.API_GetLovelyFrame + "/" +
            "token=" + SecurityHelper.getMD5String(ApiConstant.API_GetLovelyFrame) + "/";
    public static String URL_GETFUNNYFRAME = HOST_API + VERSION_API +
            ApiConstant.API_GetFunnyFrame + "/" +
            "token=" + SecurityHelper.getMD5String(ApiConstant.API_GetFunnyFrame) + "/";

    /**
     * Returns item numbers (page-1)*size+1 through page*size, capped at lastAllFrame; page 1 size 20
     * gives items 1..20, page 3 gives 41..49.
     */
    public static ArrayList<String> getGetAllFrameThumbnail(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        if (start <= lastAllFrame) {
            if (end >= lastAllFrame) {
                end = lastAllFrame;
            }
            // The folder segment is the helper's output for "minsize", and each item adds the
            // output for "GetAllFrame.minsize.<i>" plus ".png". Page 1 of size 2 therefore yields
            // two URLs whose names come from "GetAllFrame.minsize.1" and "GetAllFrame.minsize.2".
            String url = URL_GETALLFRAME + SecurityHelper.getMD5String("minsize") + "/";
            for (int i = start; i <= end; i++)
                result.add(url + SecurityHelper.getMD5String("GetAllFrame.minsize." + i) + ".png");
        }
        return result;
    }

    /**
     * Same scheme as getGetAllFrameThumbnail under URL_TRENDING, with "minsize1" as the folder
     * input and "Trending.minsize1.<i>" as each name input; page 4 of size 20 gives items 61..72.
     */
    public static ArrayList<String> getTrending(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        // Same paging as the other categories but capped at lastTrending = 72.
        if (start <= lastTrending) {
            if (end >= lastTrending) {
                end = lastTrending;
            }
            String url = URL_TRENDING + SecurityHelper.getMD5String("minsize1") + "/";
            for (int i = start; i <= end; i++)
                result.add(url + SecurityHelper.getMD5String("Trending.minsize1." + i) + ".png");
        }
        return result;
    }

    /**
     * Built like getTrending with "minsize2" and the "GetLovelyFrame.minsize2." prefix; page 8 of
     * size 20 gives 141..150, and page 9 gives an empty list.
     */
    public static ArrayList<String> getGetLovelyFrame(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        // Capped at lastLovelyFrame = 150.
        if (start <= lastLovelyFrame) {
            if (end >= lastLovelyFrame) {
                end = lastLovelyFrame;
            }
            String url = URL_GETLOVEFRAME + SecurityHelper.getMD5String("minsize2") + "/";
            for (int i = start; i <= end; i++)
                result.add(url + SecurityHelper.getMD5String("GetLovelyFrame.minsize2." + i) + ".png");
        }
        return result;
    }

    /**
     * Same pattern, using "minsize3" and "GetFunnyFrame.minsize3." as inputs.
     */
    public static ArrayList<String> getGetFunnyFrame(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        // Capped at lastFunnyFrame = 25; page 2 of size 20 gives 21..25.
        if (start <= lastFunnyFrame) {
            if (end >= lastFunnyFrame) {
                end = lastFunnyFrame;
            }
            String url = URL_GETFUNNYFRAME + SecurityHelper.getMD5String("minsize3") + "/";
            for (int i = start; i <= end; i++)
                result.add(url + SecurityHelper.getMD5String("GetFunnyFrame.minsize3." + i) + ".png");
        }
        return result;
    }

    /**
     * No token or helper call here: item i maps to .../thumbs/cute(i).png. Page 5 of size 20 runs
     * 81..100, clamped to cute(81).png..cute(98).png.
     */
    public static ArrayList<String> getGetCuteFrame(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        if (start <= lastCuteFrame) {
            if (end >= lastCuteFrame) {
                end = lastCuteFrame;
            }
            String url = "https://content.example/Resources/GetFrames/GetCuteFrame/thumbs/cute(";
            for (int i = start; i <= end; i++)
                result.add(url + i + ").png");
        }
        return result;
    }

    public static ArrayList<String> getGetNatureFrame(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        if (start <= lastNatureFrame) {
            // Page 10 of size 20 starts at 181, and its end of 200 is clamped here to 194, the
            // last nature item.
            if (end >= lastNatureFrame) {
                end = lastNatureFrame;
            }
            String url = "https://content.example/Resources/GetFrames/GetNatureFrame/thumbs/nature(";
            for (int i = start; i <= end; i++)
                result.add(url + i + ").png");
        }
        return result;
    }

    /**
     * Flower items share the cute limit of 98 and its parenthesized naming, under a
     * GetFlowerFrame/thumbs folder.
     */
    public static ArrayList<String> getGetFlowerFrame(int page, int size) {
        ArrayList<String> result = new ArrayList<>();
        int start = (page - 1) * size + 1;
        int end = page * size;
        if (start <= lastFlowerFrame) {
            if (end >= lastFlowerFrame) {
                end = lastFlowerFrame;
            }
            String url = "https://content.example/Resources/GetFrames/GetFlowerFrame/thumbs/flower(";
            for (int i = start; i <= end; i++)
                result.add(url + i + ").png");
        }
        return result;
    }
}
