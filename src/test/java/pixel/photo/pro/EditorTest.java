/*
 * Exercises the photo editor under Robolectric with native graphics: opening it with or without a
 * photo, saving the screen to a picture folder, the layer list, photo layers added from each
 * picker, and the leave prompt. All tests share one editor controller, set by open or by the
 * picker flow. The helpers read the editor's layer container and its drag-sort list, whose orders
 * must agree. Taps go through click, which idles the main looper after each one. pickPhoto answers
 * a picker and resumes the editor, and awaitLayers then waits for the expected layer count and
 * checks the order.
 */
package pixel.photo.pro;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import pixel.photo.pro.activities.CreativePhotoFrameActivity;
import pixel.photo.pro.activities.FrameSelectionActivity;
import pixel.photo.pro.activities.MainActivity;
import pixel.photo.pro.activities.PhotoEditorActivity;
import pixel.photo.pro.activities.PhotoSelectionActivity;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.models.LayerModel;
import pixel.photo.pro.models.LayerModel.LayerType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a photo, saving, the layers, adding a photo layer and leaving the editor, and the rules
 * of the save names and a failed decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Set by open, or by openPhotoFromMain through the picker flow; each helper reads the activity
     * from it.
     */
    private ActivityController<PhotoEditorActivity> editor;

    @Before
    public void clear() {
        // The selected Uri, frame and source id live in a shared singleton, so each is reset and
        // nothing chosen by one test reaches the next.
        DataSingletonHelper.getInstance().selectedUri = null;
        DataSingletonHelper.getInstance().selectedFrame = null;
        DataSingletonHelper.getInstance().source_id = 0;
    }

    /** The editor as the photo picker opens it, or without a photo for null. */
    private void open(Uri uri) {
        // A null intent gives an editor with no layers, which the tool and save tests start from.
        editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                uri == null ? null : new Intent().setData(uri).putExtra("e1", 0)).setup();
    }

    private ViewGroup rlLayer() {
        return (ViewGroup) editor.get().findViewById(R.id.rlLayer);
    }

    private DragSortListView list() {
        return (DragSortListView) editor.get().findViewById(R.id.dragSortListView);
    }

    private LayerModel layer(int i) {
        // getInputAdapter returns the app's own layer adapter rather than the drag-sort wrapper,
        // so index i is layer i.
        return (LayerModel) list().getInputAdapter().getItem(i);
    }

    /** Waits for n layers, each in rlLayer and in the list at the same place. */
    private void awaitLayers(int n) throws Exception {
        // Both counts must reach n: the views in the container and the models in the list.
        TestSupport.waitFor(() -> rlLayer().getChildCount() == n && list().getInputAdapter().getCount() == n);
        for (int i = 0; i < n; i++)
            assertEquals(rlLayer().getChildAt(i), layer(i).view);
    }

    /** Taps a tool; the main looper runs before the next tap, as a user's taps are frames apart. */
    private void click(int id) {
        editor.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the picker the editor started hand back a gallery photo, then brings the editor back. */
    private void pickPhoto(Class<? extends Activity> pickerType, int button, int color) throws Exception {
        Activity picker = TestSupport.openStarted(editor.get(), pickerType).get();
        // A button id of 0 means the picker returns the photo without any tap, as the plain photo
        // picker does.
        if (button != 0)
            picker.findViewById(button).performClick();
        // The picker gets an 80 by 60 photo of the colour as the returned data.
        TestSupport.answer(picker, new Intent().setData(TestSupport.photo(picker, 80, 60, color)));
        // The picker must close itself once it has the photo.
        assertTrue(picker.isFinishing());
        editor.pause().resume();
    }

    /** The centre colour of layer i's bitmap. */
    private int color(int i) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) layer(i).view).getDrawable()).getBitmap();
        // For an 80 by 60 bitmap this reads pixel (40, 30). The casts fail if the layer's view is
        // not an ImageView holding a bitmap drawable.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void openPhotoFromMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btEditPhoto).performClick();
        PhotoSelectionActivity picker = TestSupport.openStarted(main, PhotoSelectionActivity.class).get();
        // The picker asks the system for content with ACTION_GET_CONTENT rather than opening its
        // own gallery.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker).peekNextStartedActivityForResult().intent.getAction());
        // The one-argument photo gives the blue that the last check expects.
        TestSupport.answer(picker, new Intent().setData(TestSupport.photo(picker)));
        editor = TestSupport.openStarted(picker, PhotoEditorActivity.class);

        awaitLayers(1);
        assertEquals(LayerType.PHOTO, layer(0).layerType);
        // The opened photo is the only layer and is selected.
        assertTrue(layer(0).selected);
        assertEquals(Color.BLUE, color(0));
    }

    @Test
    public void saveWritesScreenAsJpegThenSnackbarThenDetailDialog() throws Exception {
        // The photo Uri is made through a plain activity, because the editor does not exist yet.
        open(TestSupport.photo(Robolectric.setupActivity(Activity.class)));
        awaitLayers(1);
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "pixel-photo-pro");
        // The flag is set up before the save tap, so the assertion after it covers the draw made
        // for the capture.
        AtomicBoolean drawnOffMain = TestSupport.drawnOffMainThread((ViewGroup) editor.get().findViewById(R.id.rlScreen));
        click(R.id.llToolSave);
        // folder.list() is checked first because the folder may not exist until the save creates
        // it, and written would fail on a null listing.
        TestSupport.waitFor(() -> folder.list() != null && written(folder) != null);
        assertFalse("the screen is captured on the main thread", drawnOffMain.get());
        String name = written(folder);
        // Fourteen digits match the yyyyMMddHHmmss stamp that the counter test builds.
        assertTrue(name.matches("\\d{14}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the type and size from the file header without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(new File(folder, name));
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        assertEquals("image/jpeg", options.outMimeType);
        View screen = editor.get().findViewById(R.id.rlScreen);
        assertEquals(screen.getWidth(), options.outWidth);
        // The saved JPEG has exactly the size of rlScreen.
        assertEquals(screen.getHeight(), options.outHeight);

        // Idling lets the snackbar appear, and it is found by the saved file's name.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = (TextView) texts(editor.get().getWindow().getDecorView(), name).get(0);
        assertTrue(snack.getText().toString().contains("Pictures/pixel-photo-pro"));
        // Right after the save, the latest dialog does not hold ivPhoto yet; after two more
        // seconds of looper time, a showing dialog does.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivPhoto));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivPhoto));
    }

    /** The name of the file the save wrote, the only one with content. */
    private static String written(File folder) {
        // listFiles is null when the folder is missing, so callers must know it exists. The empty
        // files a test creates never match; only the save's output has content.
        for (File file : folder.listFiles())
            if (file.length() > 0)
                return file.getName();
        return null;
    }

    /** The views under root whose text contains text. */
    private static ArrayList<View> texts(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void saveAddsCounterWhenTheTimestampNameIsTaken() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "pixel-photo-pro");
        folder.mkdirs();
        // The names of this second and the next ones are taken, and so are their "(1)" names.
        long now = System.currentTimeMillis();
        // The save must land within these 30 seconds. For any stamp S here, both S.jpg and
        // S(1).jpg already exist, so the save has to write S(2).jpg.
        for (int s = 0; s < 30; s++) {
            String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now + s * 1000L));
            new File(folder, stamp + ".jpg").createNewFile();
            new File(folder, stamp + "(1).jpg").createNewFile();
        }
        // No photo is needed: the save works on an empty editor.
        open(null);
        click(R.id.llToolSave);
        // 61 files means the 60 empty files plus the one the save wrote.
        TestSupport.waitFor(() -> folder.list().length == 61 && written(folder) != null);
        assertTrue(written(folder).matches("\\d{14}\\(2\\)\\.jpg"));
    }

    @Test
    public void photoThatIsNoImageGivesToastAndNoLayer() throws Exception {
        // A text file with a .txt suffix is opened as the photo, so decoding it fails.
        File text = File.createTempFile("note", ".txt");
        Files.write(text.toPath(), "not an image".getBytes());
        open(Uri.fromFile(text));
        TestSupport.waitFor(() -> "Image not found".equals(ShadowToast.getTextOfLatestToast()));
        // The failed decode leaves no view in the container and no row in the list.
        assertEquals(0, rlLayer().getChildCount());
        assertEquals(0, list().getInputAdapter().getCount());
    }

    private void awaitRows() throws Exception {
        // With only a few rows, all of them fit on screen, so child i of the list is row i once
        // the counts agree.
        TestSupport.waitFor(() -> list().getChildCount() == list().getInputAdapter().getCount());
    }

    @Test
    public void layersListSelectsReordersAndDeletes() throws Exception {
        open(null);
        View llLayers = editor.get().findViewById(R.id.llLayers);
        click(R.id.llToolLayers);
        // With no layers, the layers tool only shows this toast and keeps the panel hidden.
        assertEquals("No layer yet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, llLayers.getVisibility());
        // Each shape tap adds one layer, so three taps give three.
        for (int i = 0; i < 3; i++)
            click(R.id.llToolShape);
        awaitLayers(3);
        // The first layer's view is kept to follow it through the reorder and the delete.
        View first = layer(0).view;

        click(R.id.llToolLayers);
        assertEquals(View.VISIBLE, llLayers.getVisibility());
        awaitRows();
        list().performItemClick(list().getChildAt(0), 0, 0);
        // Tapping row 0 selects that layer and deselects the other two.
        assertTrue(layer(0).selected && !layer(1).selected && !layer(2).selected);

        // Drops the first row on the last place, as the list does when a drag ends there.
        Field drop = DragSortListView.class.getDeclaredField("mDropListener");
        drop.setAccessible(true);
        ((DragSortListView.DropListener) drop.get(list())).drop(0, 2);
        awaitLayers(3);
        // The view that was first is now at index 2, and awaitLayers has already checked that the
        // container moved it too.
        assertEquals(first, layer(2).view);

        awaitRows();
        // The delete button on row 2 removes the layer that was first.
        list().getChildAt(2).findViewById(R.id.ivDelete).performClick();
        awaitLayers(2);
        // Its view has been taken out of the layer container.
        assertNull(first.getParent());
        // The selection lands on index 1, the last layer left.
        assertTrue(!layer(0).selected && layer(1).selected);
    }

    @Test
    public void photoLayersFromBothPickersGoBelowTheFrame() throws Exception {
        open(null);
        click(R.id.llToolFrame);
        // The frame picker's list is the first child of its content view.
        AbsListView frames = (AbsListView) ((ViewGroup) TestSupport.openStarted(editor.get(),
                FrameSelectionActivity.class).get().findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.waitFor(() -> frames.getChildCount() > 0);
        frames.performItemClick(frames.getChildAt(0), 0, 0);
        // The editor takes the frame when it is resumed, and the frame becomes its single layer.
        editor.pause().resume();
        awaitLayers(1);
        assertEquals(LayerType.FRAME, layer(0).layerType);

        click(R.id.llToolPhoto);
        // The plain photo picker needs no button tap, so 0 is passed; the picker hands back red.
        pickPhoto(PhotoSelectionActivity.class, 0, Color.RED);
        awaitLayers(2);
        click(R.id.llToolPhotoPlus);
        // The photo-plus picker needs its gallery button; it hands back green.
        pickPhoto(CreativePhotoFrameActivity.class, R.id.btGallery, Color.GREEN);
        awaitLayers(3);

        click(R.id.llToolPhotoPlus);
        // The camera path calls the media provider, so a provider must be registered under the
        // MediaStore authority before the camera button is tapped.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity picker = TestSupport.openStarted(editor.get(), CreativePhotoFrameActivity.class).get();
        picker.findViewById(R.id.btCamera).performClick();
        Intent capture = shadowOf(picker).peekNextStartedActivityForResult().intent;
        // The camera button starts an image capture for a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its shot to the EXTRA_OUTPUT file.
        Files.copy(new File(TestSupport.photo(picker, 50, 50, Color.YELLOW).getPath()).toPath(),
                new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, because the photo is already in the EXTRA_OUTPUT file.
        TestSupport.answer(picker, null);
        editor.pause().resume();
        awaitLayers(4);

        // The photos appear in the order they were picked: red, green, then yellow.
        int[] colors = {Color.RED, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 3; i++) {
            assertEquals(LayerType.PHOTO, layer(i).layerType);
            assertEquals(colors[i], color(i));
        }
        // The frame is last in the container, and later children of a ViewGroup draw over earlier
        // ones, so the frame is drawn over all three photos.
        assertEquals(LayerType.FRAME, layer(3).layerType);
    }

    @Test
    public void backAsksAndYesClosesTheEditor() throws Exception {
        open(null);
        // Back opens the prompt instead of closing the editor.
        editor.get().onBackPressed();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(prompt.isShown());
        assertEquals(1, texts(prompt, "Leave the editor?").size());
        assertFalse(editor.get().isFinishing());
        // Only the Yes button finishes the editor.
        texts(prompt, "Yes").get(0).performClick();
        assertTrue(editor.get().isFinishing());
    }

    /**
     * The host's media provider as far as starting a camera needs it: Android (for apps targeting
     * API < 30) has it scan the EXTRA_OUTPUT file, and here the scan hands back the file's own Uri.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The only method with a real answer: it returns a bundle whose EXTRA_STREAM is the
            // file Uri of the given path.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the other methods return null or
         * 0.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
