/*
 * Drives PhotoEditorActivity's tools the way a user does. Most tests click a tool, open the picker
 * activity it started through TestSupport.openStarted, and tap an item. They then pause and resume
 * the editor so onResume applies the pick, and check the resulting LayerModel, views and pixels.
 * The pick travels through DataSingletonHelper, whose selections are cleared before each test.
 * Layer rows are added by AsyncTasks, so layer waits for the row and drain flushes the serial
 * executor before anything is read. The last tests check how frame tabs map taps to URLs and how
 * paging grows the grids.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import butterknife.internal.DebouncingOnClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.stream.IntStream;

import me.panavtec.drawableview.DrawableView;
import pixel.photo.pro.R;
import pixel.photo.pro.helpers.BitmapHelper;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.models.GridModel;
import pixel.photo.pro.models.LayerModel;
import pixel.photo.pro.stub.ContentServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pixel.photo.pro.TestSupport.*;
import static pixel.photo.pro.api.PhotoCopyright.*;
import static pixel.photo.pro.helpers.SecurityHelper.getMD5String;
import static pixel.photo.pro.models.LayerModel.LayerType.*;

/**
 * The editor's tools, each opened as the user opens it, through the real pickers and onResume;
 * then the frame categories' URLs and paging.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {
    /**
     * Kept as a controller so back can pause and resume the editor; open sets it together with e.
     */
    private ActivityController<PhotoEditorActivity> editor;
    private PhotoEditorActivity e;

    /**
     * Clearing the singleton's selections stops a pick left by an earlier test from being applied
     * when this test's editor resumes.
     */
    @Before
    public void setUp() throws Exception {
        DataSingletonHelper d = DataSingletonHelper.getInstance();
        d.selectedFrame = d.selectedSticker = null;
        d.selectedGrid = null;
        d.selectedUri = null;
        // ButterKnife's static click debounce is lifted by a post, which the end of a test can drop.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The static field is set to true, so the first click of a test is not swallowed by a
        // debounce left over from the previous test.
        enabled.setBoolean(null, true);
    }

    /**
     * Every helper reads the editor through e, so each test must call an open overload before
     * using them.
     */
    private void open(ActivityController<PhotoEditorActivity> controller) {
        editor = controller;
        e = controller.get();
    }

    private void open() {
        open(Robolectric.buildActivity(PhotoEditorActivity.class).setup());
    }

    /**
     * Runs every main-looper task that is due now, including work that views have posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the looper then runs, which lifts ButterKnife's debounce. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(e.findViewById(id));
    }

    /** Clicks an editor tool and opens the picker it starts. */
    private <T extends Activity> T pick(int tool, Class<T> type) {
        // openStarted asserts that the tool started exactly this picker type before the picker is
        // built and returned.
        click(tool);
        return openStarted(e, type).get();
    }

    /** Back in the editor (onResume applies the pick); see layer. */
    private LayerModel back(int n, View old) throws Exception {
        // The pause and resume pair triggers onResume, which takes the pick left in the singleton
        // by the picker.
        editor.pause().resume();
        return layer(n, old);
    }

    /** Waits for n rows in the layer list, the last not on view old, and returns the last. */
    private LayerModel layer(int n, View old) throws Exception {
        // old guards against a replaced layer: when a second frame replaces the first, the count
        // stays 1 and only the row's view changes, so the count alone would match too early.
        waitFor(() -> e.adapter.getCount() == n && e.adapter.getItem(n - 1).view != old);
        drain(); // the row is added in the background, the layer selected after
        return e.adapter.getItem(n - 1);
    }

    /** Runs the AsyncTasks queued so far to their end. */
    private static void drain() throws InterruptedException {
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the latch task counts down
        // only after every task queued before it has ended.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Idling afterwards delivers what those tasks posted back to the main thread, such as
        // onPostExecute.
        idle();
    }

    private static Bitmap bitmap(View imageView) {
        // Only works for an ImageView showing a BitmapDrawable; any other view or drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private Bitmap asset(String path) throws Exception {
        // Strips the asset URI prefix so AssetManager can open the path; plain folder paths such
        // as frames/x pass unchanged.
        return BitmapFactory.decodeStream(e.getAssets().open(path.replace("file:///android_asset/", "")));
    }

    /** The layer list's thumbnail of a label layer. */
    private static Bitmap label(String text) {
        Bitmap b = BitmapHelper.textAsBitmap(text, 40, Color.WHITE);
        // Scales the rendered label to 300 wide and keeps its aspect ratio with integer math; for
        // example, a 150x50 label becomes 300x100.
        return Bitmap.createScaledBitmap(b, 300, b.getHeight() * 300 / b.getWidth(), true);
    }

    private static void tap(AdapterView<?> list, int position) {
        // Child index equals adapter position only while the list shows its first item at the top;
        // the position is also passed as the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static GridView grid(Activity picker) {
        // PullToRefreshGridView wraps the real GridView, whose adapter and items the tests read.
        return ((PullToRefreshGridView) picker.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
    }

    /** Taps a layout in a grid picker: the index-th of the first row under the title. */
    private static void tapGrid(Activity picker, String title, int index) {
        // The picker's content root is a ListView of GridModel rows. The loop walks to the row
        // with this title and throws if no row has it.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int row = 0;
        while (!title.equals(((GridModel) list.getAdapter().getItem(row)).title))
            row++;
        // The layouts for that title sit in the next adapter row. A fresh view for that row is
        // built detached, and its index-th cell is clicked.
        GridView grid = list.getAdapter().getView(row + 1, null, list).findViewById(R.id.gridview);
        grid.getAdapter().getView(index, null, grid).performClick();
    }

    /** Turns the latest colour dialog's wheel to color and presses OK; returns the colour picked. */
    private static int pickColor(int color) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPicker picker = dialog.findViewById(R.id.colorPicker);
        picker.setColor(color);
        press(dialog, "OK");
        // Returns the colour the wheel reports after setColor, rather than the requested value,
        // and the tests compare against that.
        return picker.getColor();
    }

    private static void press(Dialog dialog, String button) {
        // getTouchables lists the dialog's touchable views; every Button whose text matches is
        // clicked, not just the first.
        for (View v : dialog.getWindow().getDecorView().getTouchables())
            if (v instanceof Button && button.contentEquals(((Button) v).getText()))
                v.performClick();
    }

    @Test
    public void frameAddsFrameLayerASecondReplacesIt() throws Exception {
        open();
        String[] frames = e.getAssets().list("frames");
        View first = null;
        // Picking frame 0 and then frame 1 shows that the second frame replaces the first: the
        // layer count and rlLayer's child count both stay 1.
        for (int i = 0; i < 2; i++) {
            FrameSelectionActivity picker = pick(R.id.llToolFrame, FrameSelectionActivity.class);
            tap((AdapterView<?>) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0), i);
            assertTrue(picker.isFinishing());
            LayerModel frame = back(1, first);
            assertEquals(FRAME, frame.layerType);
            // The picker lists items in the same order as the asset listing, so tap i must show
            // the asset frames[i].
            assertTrue(bitmap(frame.view).sameAs(asset("frames/" + frames[i])));
            assertEquals(1, e.rlLayer.getChildCount());
            first = frame.view;
        }
    }

    @Test
    public void framePlusListsTabsAndATapDownloadsTheFrame() throws Exception {
        // ContentServer serves the images that the remote tabs download.
        ContentServer.start();
        open();
        FrameProSelectionActivity picker = pick(R.id.llToolFramePlus, FrameProSelectionActivity.class);
        click(picker.findViewById(R.id.llPhotoFrameHot));
        // The Hot tab lists exactly the bundled frames, one per asset.
        assertEquals(e.getAssets().list("frames").length, grid(picker).getCount());
        click(picker.findViewById(R.id.llPhotoFrameNature));
        assertEquals(30, grid(picker).getCount());
        tap(grid(picker), 0);
        assertTrue(picker.isFinishing());
        LayerModel frame = back(1, null);
        assertEquals(FRAME, frame.layerType);
        assertEquals(200, bitmap(frame.view).getWidth()); // the server's image, not a bundled one
    }

    @Test
    public void framesFromMainOpenEditorWithFrameThenOfferPhoto() throws Exception {
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Frames started from the main screen go straight to the editor with the tapped frame as
        // its first layer.
        click(main.findViewById(R.id.btFrames));
        FrameProSelectionActivity picker = openStarted(main, FrameProSelectionActivity.class).get();
        tap(grid(picker), 2);
        open(openStarted(picker, PhotoEditorActivity.class));
        assertEquals(FRAME, layer(1, null).layerType);
        // The editor then starts the photo picker; openStarted fails if it started anything else.
        openStarted(e, CreativePhotoFrameActivity.class);
    }

    @Test
    public void framePlusTabsMapATapToTheFullFrameUrl() throws Exception {
        // No editor is opened here; each tab's tap at position 2 is read straight from the
        // singleton's selectedFrame. The remote names count from 1, so position 2 becomes 3 in
        // every URL.
        FrameProSelectionActivity picker = Robolectric.buildActivity(FrameProSelectionActivity.class).setup().get();
        String raw = "https://raw.githubusercontent.com/example-user/City-Photo-Editor/master/Resources/GetFrames/";
        Object[][] tabs = {
                {R.id.llPhotoFrameHot, "file:///android_asset/frames/" + picker.getAssets().list("frames")[2]},
                {R.id.llPhotoTrending, URL_TRENDING + getMD5String("maxsize1") + "/" + getMD5String("Trending.maxsize1.3") + ".png"},
                {R.id.llPhotoLovely, URL_GETLOVEFRAME + getMD5String("maxsize2") + "/" + getMD5String("GetLovelyFrame.maxsize2.3") + ".png"},
                {R.id.llPhotoFunny, URL_GETFUNNYFRAME + getMD5String("maxsize3") + "/" + getMD5String("GetFunnyFrame.maxsize3.3") + ".png"},
                {R.id.llPhotoFrameCute, raw + "GetCuteFrame/data/cute(3).png"},
                {R.id.llPhotoFrameNature, raw + "GetNatureFrame/data/nature(3).png"},
                {R.id.llPhotoFrameFlower, raw + "GetFlowerFrame/data/flower(3).png"}};
        for (Object[] tab : tabs) {
            click(picker.findViewById((Integer) tab[0]));
            tap(grid(picker), 2);
            assertEquals(tab[1], DataSingletonHelper.getInstance().selectedFrame);
        }
    }

    @Test
    public void framePlusPullUpAddsPagesToTheLast() throws Exception {
        FrameProSelectionActivity picker = Robolectric.buildActivity(FrameProSelectionActivity.class).setup().get();
        GridView grid = grid(picker);
        click(picker.findViewById(R.id.llPhotoTrending));
        // The background part now finishes inside the pull call, yet the adapter must not change
        // until the looper runs.
        runBackgroundAtOnce();
        for (int expected : new int[]{60, 72, 72}) { // 72 Trending frames: the last page has 12, the next none
            int shown = grid.getAdapter().getCount();
            // Each pull adds at most one page; the third pull finds nothing more, so the count
            // stays 72.
            picker.onPullUpToRefresh(null);
            assertEquals("the list changes on the main thread alone", shown, grid.getAdapter().getCount());
            drain();
            assertEquals(expected, grid.getCount());
        }
        // Position 71 is the 72nd frame, and the grid lists it under its minsize name.
        assertEquals(URL_TRENDING + getMD5String("minsize1") + "/" + getMD5String("Trending.minsize1.72") + ".png", grid.getItemAtPosition(71));
    }

    @Test
    @Config(qualifiers = "xhdpi") // 2 px a dp
    public void gridAddsLayoutCellsWithBorderColourPatternAndPhoto() throws Exception {
        open();
        // Taps the second layout of the "3 photos" row, which gives three cells.
        tapGrid(pick(R.id.llToolGird, GridSelectionActivity.class), "3 photos", 1);
        assertEquals(GRID, back(1, null).layerType);
        pixel.photo.pro.views.GridView grid = e.gridView;
        assertEquals(3, grid.itemViews.size());
        View tool = e.mGridToolView.view;
        waitFor(tool::isShown);
        // At 2 px a dp, the slider's default of 3 dp gives 6 px of padding, and progress 12 gives
        // 24 px.
        assertEquals(6, grid.itemViews.get(0).getPaddingLeft()); // the slider's 3 dp at the start
        e.mGridToolView.discreteSeekBar.setProgress(12);
        assertEquals(24, grid.itemViews.get(0).getPaddingLeft());
        click(tool.findViewById(R.id.llColor));
        // The picked colour becomes the cell background; cell 2 is checked as one of the three.
        assertEquals(pickColor(Color.GREEN), colour(grid.itemViews.get(2)));
        click(tool.findViewById(R.id.llPattern));
        // Choosing the first pattern thumbnail fills ivBackground and makes the cells' colour
        // transparent; the remove button clears the pattern again.
        click(((ViewGroup) tool.findViewById(R.id.llViewPhoto)).getChildAt(0));
        waitFor(() -> grid.ivBackground.getDrawable() != null);
        assertEquals(Color.TRANSPARENT, colour(grid.itemViews.get(2)));
        click(tool.findViewById(R.id.llColorRemove));
        assertNull(grid.ivBackground.getDrawable());

        // Tapping a cell opens the photo picker for that cell. answer returns the default 120x90
        // photo, and the resume applies it, so the cell's image is 120 wide.
        click(grid.itemViews.get(1));
        CreativePhotoFrameActivity picker = openStarted(e, CreativePhotoFrameActivity.class).get();
        click(picker.findViewById(R.id.btGallery));
        answer(picker, new Intent().setData(photo(picker)));
        editor.pause().resume();
        waitFor(() -> grid.itemViews.get(1).cnv.getVisibility() == View.VISIBLE);
        assertEquals(120, bitmap(grid.itemViews.get(1).cnv).getWidth());
    }

    @Test
    public void niceGridLaysGridOverPickedPhoto() throws Exception {
        open();
        tapGrid(pick(R.id.llToolGirdPhoto, NiceGirdSelectionActivity.class), "2 photos", 1);
        // The nice-grid layout carries its own background photo as an asset URI, which asset can
        // open after stripping the prefix.
        String photo = DataSingletonHelper.getInstance().selectedGrid.photo;
        assertTrue(photo.startsWith("file:///android_asset/photos/"));
        assertEquals(GRID, back(1, null).layerType);
        assertEquals(2, e.gridView.itemViews.size());
        ImageView background = e.gridView.ivBackground;
        waitFor(() -> background.getDrawable() != null);
        assertEquals(asset(photo).getPixel(100, 100), bitmap(background).getPixel(100, 100));
    }

    @Test
    public void gridsFromMainOpenEditorWithGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // First pass uses the plain grid picker and the second the nice one; only the second
            // must set isNiceGrid.
            click(main.findViewById(i == 0 ? R.id.btGrid : R.id.btNiceGrid));
            Class<? extends GridSelectionActivity> type = i == 0 ? GridSelectionActivity.class : NiceGirdSelectionActivity.class;
            Activity picker = openStarted(main, type).get();
            tapGrid(picker, "4 photos", 0);
            open(openStarted(picker, PhotoEditorActivity.class));
            assertEquals(GRID, layer(1, null).layerType);
            assertEquals(4, e.gridView.itemViews.size());
            assertEquals(i == 1, e.gridView.isNiceGrid);
        }
    }

    @Test
    public void paintLayerDrawsInToolsColourAndSize() throws Exception {
        open();
        // Paint adds its layer at once without any picker, and its thumbnail is the rendered label
        // for "Paint 1".
        click(R.id.llToolPaint);
        LayerModel paint = layer(1, null);
        assertEquals(PAINT, paint.layerType);
        assertTrue(paint.bitmap.sameAs(label("Paint 1")));
        View tool = e.mPaintToolView.view;
        waitFor(tool::isShown);
        click(tool.findViewById(R.id.llColor));
        int color = pickColor(Color.GREEN);
        // Progress 20 sets a 20 px stroke for the line drawn next.
        e.mPaintToolView.discreteSeekBar.setProgress(20);
        DrawableView canvas = (DrawableView) paint.view;
        // Touches down at x 10 and moves to x 200, all at y 50, drawing one horizontal line
        // across.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1], 50, 0));
        Bitmap drawn = canvas.obtainBitmap(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
        assertEquals(color, drawn.getPixel(100, 50));
        assertEquals(color, drawn.getPixel(100, 42)); // 20 wide, not 10
        // A 20 px stroke centred on y 50 covers 40 to 60, so y 42 is coloured and y 38 stays
        // transparent.
        assertEquals(0, drawn.getPixel(100, 38));
    }

    @Test
    public void stickerTabsListStickersATapAddsTheDownload() throws Exception {
        ContentServer.start();
        open();
        StickersSelectionActivity picker = pick(R.id.llToolSticker, StickersSelectionActivity.class);
        int[] tabs = {R.id.llStickerEmotions, R.id.llStickerChristmas, R.id.llStickerHalloween, R.id.llStickerTextBalloon, R.id.llStickerFaceChat};
        // Item counts for the five tabs, in the same order as tabs.
        int[] counts = {148, 54, 40, 35, 57};
        for (int i = 0; i < tabs.length; i++) {
            click(picker.findViewById(tabs[i]));
            assertEquals(counts[i], grid(picker).getCount());
        }
        runBackgroundAtOnce();
        // The pull pages the last tab that was opened, face chat, past its first 57 stickers.
        picker.onPullUpToRefresh(null);
        assertEquals("the list changes on the main thread alone", 57, grid(picker).getAdapter().getCount());
        drain();
        assertTrue(grid(picker).getCount() > 57);
        tap(grid(picker), 3);
        assertTrue(picker.isFinishing());
        LayerModel sticker = back(1, null);
        assertEquals(STICKER, sticker.layerType);
        // Width 200 marks the image served by ContentServer.
        assertEquals(200, bitmap(sticker.view).getWidth());
    }

    @Test
    public void backgroundImageFillsColourReplacesIt() throws Exception {
        open();
        click(R.id.llToolBackgroundImage);
        ViewGroup thumbs = e.mBackgroundImageView.view.findViewById(R.id.llViewOverlayTools);
        waitFor(() -> thumbs.getChildCount() > 1);
        // Thumbnail 1 must show the asset photos[1], drawn behind the whole editing screen.
        click(thumbs.getChildAt(1));
        waitFor(() -> e.ivBackgroundImage.getDrawable() != null);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Draws only the top-left 100x100 of rlScreen; the pixel at its centre is compared.
        e.rlScreen.draw(new Canvas(screen));
        assertEquals(asset("photos/" + e.getAssets().list("photos")[1]).getPixel(50, 50), screen.getPixel(50, 50));
        click(R.id.llToolBackgroundColor);
        int color = pickColor(Color.YELLOW);
        e.rlScreen.draw(new Canvas(screen));
        assertEquals(color, screen.getPixel(50, 50)); // the colour, no longer the image
    }

    @Test
    public void overlayShowsAtSliderAlphaNoneHidesIt() throws Exception {
        open();
        click(R.id.llToolOverlay);
        View tool = e.mOverlayListView.view;
        ViewGroup overlays = tool.findViewById(R.id.llViewOverlayTools);
        waitFor(() -> overlays.getChildCount() > 1);
        click(overlays.getChildAt(1)); // 0 is "none"
        waitFor(() -> e.ivOverlay.getDrawable() != null);
        assertEquals(View.VISIBLE, e.ivOverlay.getVisibility());
        // The overlay appears at the slider's default alpha of 0.25; progress 80 later gives 0.8.
        assertEquals(0.25f, e.ivOverlay.getAlpha(), 0.001f);
        assertEquals(asset("overlays/" + e.getAssets().list("overlays")[0]).getPixel(150, 200), bitmap(e.ivOverlay).getPixel(150, 200));
        ((DiscreteSeekBar) tool.findViewById(R.id.discreteSeekBar)).setProgress(80);
        idle();
        assertEquals(0.8f, e.ivOverlay.getAlpha(), 0.001f);
        click(tool.findViewById(R.id.llNone));
        assertEquals(View.GONE, e.ivOverlay.getVisibility());
    }

    @Test
    public void textDialogStylesTextOkAddsTextLayer() throws Exception {
        open();
        click(R.id.llToolAddText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.editText);
        text.setText("Hi");
        // Turns on bold, italic and underline, then opens the colour dialog that pickColor
        // answers.
        for (int id : new int[]{R.id.ivBold, R.id.ivItalic, R.id.ivUnderline, R.id.ivColor})
            click(dialog.findViewById(id));
        int color = pickColor(Color.BLUE);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1); // the bundled monospaced font
        ((DiscreteSeekBar) dialog.findViewById(R.id.discreteSeekBar)).setProgress(40);
        idle();
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        // In a monospaced font "iii" and "WWW" measure the same width.
        assertEquals(text.getPaint().measureText("iii"), text.getPaint().measureText("WWW"), 0.01f);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(color, text.getCurrentTextColor());
        // Progress 40 sets the text size to 40.
        assertEquals(40f, text.getTextSize(), 0.01f);
        // Clicking bold and italic again turns both off, so the style goes back to NORMAL.
        click(dialog.findViewById(R.id.ivBold));
        click(dialog.findViewById(R.id.ivItalic));
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());
        press(dialog, "OK");
        LayerModel layer = layer(1, null);
        assertEquals(TEXT, layer.layerType);
        Bitmap rendered = bitmap(layer.view);
        int w = text.getWidth(), h = text.getHeight();
        // The layer's bitmap is rendered from the EditText, so its area must equal the text box's
        // w x h.
        assertEquals(w * h, rendered.getWidth() * rendered.getHeight());
        int[] pixels = new int[w * h];
        // Reads the bitmap as rows w wide, then looks for at least one pixel in the picked colour.
        rendered.getPixels(pixels, 0, w, 0, 0, w, h);
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == color));
    }

    @Test
    public void selectedPhotoLayerTransparencySliderSetsAlpha() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        // The intent carries a default 120x90 photo, which becomes the first layer.
        Intent intent = new Intent(any, PhotoEditorActivity.class).setData(photo(any)).putExtra("e1", 0);
        open(Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup());
        LayerModel photo = layer(1, null);
        assertEquals(PHOTO, photo.layerType);
        click(R.id.llToolShape); // selects the shape
        layer(2, null);
        // The bitmap tool stays hidden while the shape is the selected layer.
        assertFalse(e.mBitmapToolView.view.isShown());
        click(R.id.llToolLayers);
        // Tapping row 0 in the layer list selects the photo layer again and shows its tool.
        tap(e.dragSortListView, 0);
        waitFor(e.mBitmapToolView.view::isShown);
        e.mBitmapToolView.discreteSeekBar.setProgress(40);
        idle();
        // The slider works in percent: progress 40 gives alpha 0.4.
        assertEquals(0.4f, photo.view.getAlpha(), 0.001f);
    }

    @Test
    public void shapeAddsNumberedShapeLayers() throws Exception {
        open();
        // The background part finishes inside performClick, but the layer list must stay empty
        // until the looper runs.
        runBackgroundAtOnce();
        e.findViewById(R.id.llToolShape).performClick();
        assertEquals("the layer list changes on the main thread alone", 0, e.adapter.getCount());
        idle();
        // A second shape is numbered 2, so its thumbnail is the label "Shape 2".
        click(R.id.llToolShape);
        LayerModel shape = layer(2, null);
        assertEquals(SHAPE, shape.layerType);
        assertTrue(shape.bitmap.sameAs(label("Shape 2")));
        assertEquals(2, e.rlLayer.getChildCount());
        assertEquals(Color.BLACK, bitmap(shape.view).getPixel(150, 150)); // a disc in the paint colour
    }
}
