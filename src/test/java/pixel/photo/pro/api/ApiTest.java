package pixel.photo.pro.api;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The content lists: paged frame thumbnails, sticker names, and the bundled assets.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** Each category's cap, its last page at the app's page size 30, the page past it, and a last page of one item. */
    @Test
    public void frameThumbnailPaging() throws Exception {
        // Each row pairs a PhotoCopyright method name with the total item count it must yield. The
        // names are looked up reflectively, so a renamed method fails here at run time with
        // NoSuchMethodException rather than at compile time.
        Object[][] caps = {{"getGetAllFrameThumbnail", 49}, {"getTrending", 72}, {"getGetLovelyFrame", 150},
                {"getGetFunnyFrame", 25}, {"getGetCuteFrame", 98}, {"getGetNatureFrame", 194}, {"getGetFlowerFrame", 98}};
        for (Object[] row : caps) {
            String name = (String) row[0];
            int cap = (Integer) row[1];
            // A page size of 1000 exceeds every cap listed, the largest being 194, so page 1 is
            // expected to hold the whole category.
            List<String> all = page(name, 1, 1000);
            // Set size equal to list size (next check) means the list holds no duplicates.
            assertEquals(name, cap, new HashSet<>(all).size());
            assertEquals(name, cap, all.size());
            // This is the ceiling of cap / 30. For cap 49, 48 / 30 + 1 = 2, so page 2 holds
            // indexes 30 to 48. For cap 150, 149 / 30 + 1 = 5, so page 5 holds indexes 120 to 149.
            int last = (cap - 1) / 30 + 1;
            // Pages are 1-based, so page last starts at index (last - 1) * 30.
            assertEquals(name, all.subList((last - 1) * 30, cap), page(name, last, 30));
            // A page past the end must come back empty rather than throw.
            assertEquals(name, Collections.emptyList(), page(name, last + 1, 30));
            // With page size cap - 1, page 2 holds only the final item; for cap 25 that is size 24
            // and index 24.
            assertEquals(name, all.subList(cap - 1, cap), page(name, 2, cap - 1));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> page(String method, int page, int size) throws Exception {
        // The methods are called with a null receiver, which works only for static methods.
        // getMethod demands exactly (int, int) parameters, and anything thrown inside arrives
        // wrapped in InvocationTargetException.
        return (List<String>) PhotoCopyright.class.getMethod(method, int.class, int.class).invoke(null, page, size);
    }

    @Test
    public void stickerNames() {
        // Each row gives the list, its folder name, its expected length and its file extension;
        // only FaceChat uses gif.
        Object[][] sets = {{StickerApi.getGetAllEmotions(), "Emotions", 148, "png"},
                {StickerApi.getGetAllChristmas(), "Christmas", 54, "png"},
                {StickerApi.getGetAllHalloween(), "Halloween", 40, "png"},
                {StickerApi.getGetAllTextBalloon(), "TextBalloon", 35, "png"},
                {StickerApi.getGetAllFaceChat(), "FaceChat", 57, "gif"}};
        for (Object[] set : sets) {
            List<?> urls = (List<?>) set[0];
            // URLs are expected as URL_STICKER, folder, "/0(", index, ")." and extension, for
            // example Emotions/0(0).png through Emotions/0(147).png.
            String base = StickerApi.URL_STICKER + set[1] + "/0(";
            int count = (Integer) set[2];
            assertEquals((String) set[1], count, urls.size());
            assertEquals(base + "0)." + set[3], urls.get(0));
            assertEquals(base + (count - 1) + ")." + set[3], urls.get(count - 1));
        }
    }

    @Test
    public void assetLists() {
        // Robolectric's application serves the test app's assets, and the lists below must match
        // them in this exact order.
        Context context = RuntimeEnvironment.getApplication();
        String asset = "file:///android_asset/";
        assertEquals(Arrays.asList(asset + "frames/frame_blue.png", asset + "frames/frame_green.png",
                asset + "frames/frame_red.png"), StaticApi.getFramePhotos(context));
        assertEquals(Arrays.asList(asset + "overlays/overlay_cyan.png", asset + "overlays/overlay_pink.png",
                asset + "overlays/overlay_yellow.png"), StaticApi.getOverlayPhotos(context));
        assertEquals(Arrays.asList(asset + "photos/photo_orange.png", asset + "photos/photo_purple.png",
                asset + "photos/photo_teal.png", asset + "photos/photo_yellow.png"), StaticApi.getNicePhotos(context));
        // Fonts come back as bare file names, without the asset prefix the image lists carry.
        assertEquals(Arrays.asList("DejaVuSansMono.ttf"), StaticApi.getListFont(context));
    }
}
