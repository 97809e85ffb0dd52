/*
 * Checks the my-photos screen. With an empty photo folder it shows a snackbar on top of its lists;
 * once three files are saved, it splits them over two list columns, and tapping one opens the
 * detail screen with that file stored in the shared singleton. The static snackbar helper searches
 * a view tree and is also used by BlenderTest.
 */
package pixel.photo.pro;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nispok.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import pixel.photo.pro.activities.MainActivity;
import pixel.photo.pro.activities.MyPhotosActivity;
import pixel.photo.pro.activities.PhotoDetailActivity;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.FileManagerHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My photos lists the saved photos in two columns and opens a tapped one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Test
    public void myPhotos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btMyPhotos).performClick();
        MyPhotosActivity empty = TestSupport.openStarted(main, MyPhotosActivity.class).get();
        Snackbar bar = snackbar((ViewGroup) empty.getWindow().getDecorView());
        assertEquals(main.getString(R.string.notification_no_photo), bar.getText().toString());
        ViewGroup parent = (ViewGroup) bar.getParent();
        assertSame(bar, parent.getChildAt(parent.getChildCount() - 1)); // drawn over the lists

        File folder = FileManagerHelper.getPhotoFramePath();
        for (int i = 0; i < 3; i++)
            assertTrue(new File(TestSupport.photo(main, 40, 40, Color.CYAN).getPath()).renameTo(new File(folder, i + ".jpg")));
        // The expected split follows this listing order: the files at indexes 0 and 2 go to the
        // left column and the one at index 1 goes to the right.
        File[] files = folder.listFiles();
        main.findViewById(R.id.btMyPhotos).performClick();
        MyPhotosActivity photos = TestSupport.openStarted(main, MyPhotosActivity.class).get();
        // With photos present, no snackbar is shown.
        assertEquals(null, snackbar((ViewGroup) photos.getWindow().getDecorView()));
        ViewGroup buddies = (ViewGroup) photos.findViewById(R.id.listbuddies);
        ListView left = (ListView) buddies.getChildAt(0), right = (ListView) buddies.getChildAt(1);
        assertEquals(Arrays.asList(files[0], files[2]), Arrays.asList(left.getAdapter().getItem(0), left.getAdapter().getItem(1)));
        assertEquals(2, left.getAdapter().getCount());
        assertEquals(1, right.getAdapter().getCount());
        assertEquals(files[1], right.getAdapter().getItem(0));

        // Tapping the only right-hand row opens the detail screen and stores that row's file,
        // files[1], as the selected file.
        right.performItemClick(right.getAdapter().getView(0, null, right), 0, 0);
        Intent started = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(files[1], DataSingletonHelper.getInstance().selectedFile);
    }

    /** The snackbar shown in the view tree, or null. */
    static Snackbar snackbar(ViewGroup group) {
        // The search is depth first: each child group is searched fully before its next sibling is
        // checked, and the first Snackbar found is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Snackbar)
                return (Snackbar) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup && snackbar((ViewGroup) group.getChildAt(i)) != null)
                return snackbar((ViewGroup) group.getChildAt(i));
        }
        return null;
    }
}
