/*
 * Drives the blend screen end to end under Robolectric with native graphics. Each test opens the
 * screen from a launcher screen and fills both slots with solid-colour photos through the picker,
 * then checks what a save produces. fill taps a slot, hands a generated photo back from the
 * picker, resumes the blend screen and waits until that slot's thumbnail shows the colour. click
 * idles the main looper before each tap. blendFromMain checks the opacity slider, the swap and the
 * saved file; blendFromEditor checks that the saved blend returns to the editor as its only layer.
 */
package pixel.photo.pro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import pixel.photo.pro.activities.BlenderPhotoSelectionActivity;
import pixel.photo.pro.activities.CreativePhotoFrameActivity;
import pixel.photo.pro.activities.MainActivity;
import pixel.photo.pro.activities.PhotoEditorActivity;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.FileManagerHelper;
import pixel.photo.pro.models.LayerModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blending two photos, from the main screen and from the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderTest {

    @Before
    public void clear() {
        // The selected Uri lives in a shared singleton, so it is cleared before each test and a
        // photo picked in one test cannot reach the next.
        DataSingletonHelper.getInstance().selectedUri = null;
    }

    @Test
    public void blendFromMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btBlend).performClick();
        ActivityController<BlenderPhotoSelectionActivity> blender =
                TestSupport.openStarted(main, BlenderPhotoSelectionActivity.class);
        final BlenderPhotoSelectionActivity b = blender.get();
        fill(blender, R.id.llChoice1, R.id.imageView1, Color.RED);
        // With only slot 1 filled, the save must be refused with this toast.
        click(b, R.id.llToolSave);
        assertEquals("Please fill 2 images!", ShadowToast.getTextOfLatestToast());
        fill(blender, R.id.llChoice2, R.id.imageView2, Color.GREEN);

        // Slot 2 is selected after its pick: the slider sets the top photo's opacity.
        DiscreteSeekBar slider = (DiscreteSeekBar) b.findViewById(R.id.discreteSeekBar);
        // Slot 2 is selected, so 40 goes to the top photo; selecting slot 1 must then show that
        // slot's own value.
        slider.setProgress(40);
        click(b, R.id.llChoice1);
        // The slider reads 100, not the 40 just set, so each slot keeps its own slider value.
        assertEquals(100, slider.getProgress());
        // With slot 1 selected, 60 sets the background alpha to 0.6, while the top photo keeps the
        // 40 set earlier and reads 0.4.
        slider.setProgress(60);
        assertEquals(0.6f, b.findViewById(R.id.ivBackground).getAlpha(), 0.001f);
        assertEquals(0.4f, b.findViewById(R.id.ivImageTop).getAlpha(), 0.001f);

        // The switch swaps both thumbnails and both blend layers: red moves to slot 2 and the top
        // image, and green moves to slot 1 and the background.
        click(b, R.id.ivSwitch);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return color(b, R.id.imageView1) == Color.GREEN && color(b, R.id.ivBackground) == Color.GREEN
                        && color(b, R.id.imageView2) == Color.RED && color(b, R.id.ivImageTop) == Color.RED;
            }
        });

        // The flag is set up before the save tap, so the assertion after the save covers the draw
        // made for the capture.
        AtomicBoolean drawnOffMain = TestSupport.drawnOffMainThread((ViewGroup) b.findViewById(R.id.rlScreenData));
        click(b, R.id.llToolSave);
        final File folder = FileManagerHelper.getPhotoFramePath();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count must be exactly 1, so a save that writes more than one file also fails
                // the wait.
                return FileManagerHelper.loadFilesFromPath(folder).size() == 1 && GalleryTest.snackbar((ViewGroup) b.getWindow().getDecorView()) != null;
            }
        });
        assertFalse("the blend is captured on the main thread", drawnOffMain.get());
        File saved = FileManagerHelper.loadFilesFromPath(folder).get(0);
        // The snackbar names the saved file.
        assertTrue(GalleryTest.snackbar((ViewGroup) b.getWindow().getDecorView()).getText().toString().contains(saved.getName()));
        Bitmap blend = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The saved bitmap is as wide as the blend area, so the file holds that area at view size.
        assertEquals(b.findViewById(R.id.rlScreenData).getWidth(), blend.getWidth());
        int pixel = blend.getPixel(10, 10);
        // Both red and green must be above 60 at (10, 10), so the two photos are mixed rather than
        // one covering the other. The hex string is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 60 && Color.green(pixel) > 60);

        // After two seconds of main-looper time, a dialog showing the share button must be up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.getCustomView().findViewById(R.id.ivShare) != null);
    }

    @Test
    public void blendFromEditor() throws Exception {
        ActivityController<PhotoEditorActivity> editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup();
        final PhotoEditorActivity e = editor.get();
        e.findViewById(R.id.llToolBlender).performClick();
        ActivityController<BlenderPhotoSelectionActivity> blender =
                TestSupport.openStarted(e, BlenderPhotoSelectionActivity.class);
        fill(blender, R.id.llChoice1, R.id.imageView1, Color.RED);
        fill(blender, R.id.llChoice2, R.id.imageView2, Color.GREEN);
        final BlenderPhotoSelectionActivity b = blender.get();
        // Saving from a blend screen opened by the editor finishes that screen.
        click(b, R.id.llToolSave);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return b.isFinishing();
            }
        });

        // The pause and resume replay the editor's return to the foreground after the blend screen
        // closes.
        editor.pause().resume();
        final ViewGroup layers = (ViewGroup) e.findViewById(R.id.rlLayer);
        final ListView list = (ListView) e.findViewById(R.id.dragSortListView);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        LayerModel layer = (LayerModel) list.getAdapter().getItem(0);
        assertEquals(LayerModel.LayerType.PHOTO, layer.layerType);
        // The blend is the editor's only layer, both in the layer container and in the list, and
        // the list item holds that same view.
        assertEquals(1, layers.getChildCount());
        assertEquals(layers.getChildAt(0), layer.view);
        List<File> saved = FileManagerHelper.loadFilesFromPath(FileManagerHelper.getPhotoFramePath());
        // The layer's image path is the first file in the photo folder, so the layer shows the
        // saved blend.
        assertEquals(saved.get(0).getPath(), layer.imageUrl);
    }

    /** Taps the empty slot, picks a photo of that colour in the gallery, and waits for its thumbnail. */
    private static void fill(ActivityController<BlenderPhotoSelectionActivity> blender, int slot, final int thumb,
                             final int colour) throws Exception {
        final BlenderPhotoSelectionActivity b = blender.get();
        click(b, slot);
        // A 100 by 100 photo of the colour is made before the picker opens, so its Uri is ready to
        // hand back.
        Uri uri = TestSupport.photo(b, 100, 100, colour);
        CreativePhotoFrameActivity picker = TestSupport.openStarted(b, CreativePhotoFrameActivity.class).get();
        picker.findViewById(R.id.btGallery).performClick();
        // The gallery button is tapped first, and only then is the picked photo returned as the
        // intent's data.
        TestSupport.answer(picker, new Intent().setData(uri));
        // The blend screen is paused and resumed to take the pick, as it would be when the picker
        // closes.
        blender.pause().resume();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The check succeeds only once this slot's thumbnail holds a bitmap of the picked
                // colour.
                return color(b, thumb) == colour;
            }
        });
    }

    /** A tap; the idle first lets the app's click debouncing take the next tap. */
    private static void click(BlenderPhotoSelectionActivity b, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        b.findViewById(id).performClick();
    }

    private static int color(BlenderPhotoSelectionActivity b, int id) {
        ImageView view = (ImageView) b.findViewById(id);
        // Returning 0 (transparent black) matches neither Color.RED nor Color.GREEN, so a slot
        // with no bitmap yet keeps a wait going.
        if (!(view.getDrawable() instanceof BitmapDrawable))
            return 0;
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }
}
