/*
 * Checks the main screen's launch buttons and the collage screen. The first test walks a table of
 * button id, label, target activity and optional boolean extra, clicking each button and reading
 * back the intent it started; it then checks that back opens the exit dialog. The second test
 * opens the collage, fills one of its four cells through the photo picker and checks that only
 * that cell changes. The shared selected Uri and source id are reset before each test.
 */
package pixel.photo.pro;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.activities.BlenderPhotoSelectionActivity;
import pixel.photo.pro.activities.FrameProSelectionActivity;
import pixel.photo.pro.activities.GirdActivity;
import pixel.photo.pro.activities.GridSelectionActivity;
import pixel.photo.pro.activities.MainActivity;
import pixel.photo.pro.activities.MyPhotosActivity;
import pixel.photo.pro.activities.NiceGirdSelectionActivity;
import pixel.photo.pro.activities.PhotoEditorInitActivity;
import pixel.photo.pro.activities.PhotoSelectionActivity;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.views.ItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the collage screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void clear() {
        DataSingletonHelper.getInstance().selectedUri = null;
        // The selected Uri and source id live in a shared singleton, so each test starts with both
        // cleared.
        DataSingletonHelper.getInstance().source_id = 0;
    }

    @Test
    public void startShowsOneEntryPerJobEachOpeningItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a button id, its label, the activity it must start, and the name of a
        // boolean extra that must be true, or null when the intent must carry no extras.
        Object[][] entries = {
                {R.id.btEditPhoto, "Edit photo", PhotoSelectionActivity.class, null},
                {R.id.btFrames, "Frames", FrameProSelectionActivity.class, PhotoEditorInitActivity.EXTRA_FROM_FRAME},
                {R.id.btGrid, "Grid", GridSelectionActivity.class, PhotoEditorInitActivity.EXTRA_FROM_GRID},
                {R.id.btNiceGrid, "Nice grid", NiceGirdSelectionActivity.class, PhotoEditorInitActivity.EXTRA_FROM_NICE_GRID},
                {R.id.btBlend, "Blend", BlenderPhotoSelectionActivity.class, null},
                {R.id.btMyPhotos, "My photos", MyPhotosActivity.class, null},
                {R.id.btCollage, "Collage", GirdActivity.class, null}};
        for (Object[] entry : entries) {
            Button button = (Button) main.findViewById((Integer) entry[0]);
            assertTrue(button.isShown());
            assertEquals(entry[1], button.getText().toString());
            button.performClick();
            // getNextStartedActivity takes the intent off the queue, so each row reads the intent
            // its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[2]).getName(), started.getComponent().getClassName());
            if (entry[3] == null)
                assertTrue(started.getExtras() == null || started.getExtras().isEmpty());
            else
                assertTrue(started.getBooleanExtra((String) entry[3], false));
        }

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back shows the exit dialog with its suggestion pager, and the main screen stays open.
        assertTrue(dialog.findViewById(R.id.view_pager) != null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void collageCellGetsThePickedPhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btCollage).performClick();
        ActivityController<GirdActivity> collage = TestSupport.openStarted(main, GirdActivity.class);
        List<ItemView> cells = new ArrayList<ItemView>();
        collectCells(collage.get().findViewById(R.id.rlRootView), cells);
        // The collage layout must contain four cells.
        assertEquals(4, cells.size());

        cells.get(2).performClick();
        ActivityController<PhotoSelectionActivity> picker =
                TestSupport.openStarted(collage.get(), PhotoSelectionActivity.class);
        // A 60 by 40 green photo is handed back for the third cell.
        Uri photo = TestSupport.photo(picker.get(), 60, 40, Color.GREEN);
        TestSupport.answer(picker.get(), new Intent().setData(photo));
        assertTrue(picker.get().isFinishing());
        // The collage takes the pick when it is paused and resumed.
        collage.pause().resume();

        TestSupport.waitFor(() -> cells.get(2).cnv.getDrawable() != null);
        assertEquals(Color.GREEN, ((BitmapDrawable) cells.get(2).cnv.getDrawable()).getBitmap().getPixel(0, 0));
        // Only the filled cell hides its add view; cells 0, 1 and 3 still show theirs.
        assertEquals(View.GONE, cells.get(2).addView.getVisibility());
        for (int i : new int[]{0, 1, 3})
            assertEquals(View.VISIBLE, cells.get(i).addView.getVisibility());
    }

    private static void collectCells(View view, List<ItemView> cells) {
        // Cells are collected in depth-first order, and the walk does not look inside an ItemView.
        if (view instanceof ItemView) {
            cells.add((ItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectCells(((ViewGroup) view).getChildAt(i), cells);
        }
    }
}
