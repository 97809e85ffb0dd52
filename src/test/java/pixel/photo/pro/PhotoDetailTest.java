/*
 * Drives the saved-photo flow under Robolectric. A dialog over MainActivity opens
 * PhotoDetailActivity on a one-colour PNG. That screen's share button must start a chooser
 * wrapping an ACTION_SEND of the file, and its wallpaper button must set the system wallpaper from
 * it. The second test gives the detail screen a path that does not exist and a text file named
 * like an image, and expects a failure toast and no wallpaper. Both tests poll through
 * TestSupport.waitFor because the screen's results arrive asynchronously.
 */
package pixel.photo.pro;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import pixel.photo.pro.activities.MainActivity;
import pixel.photo.pro.activities.PhotoDetailActivity;
import pixel.photo.pro.dialogs.PhotoDetailDialog;
import pixel.photo.pro.helpers.DataSingletonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved-photo dialog's Details opens the photo; share and set-as-wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailTest {

    @Test
    public void detailsShareAndWallpaper() throws Exception {
        // The detail screen pans its photo forever: frames come only as the clock moves (idleFor),
        // else idling would never end.
        ShadowChoreographer.setPaused(true);
        // setup() runs create, start and resume, so the activity can serve as the context for the
        // photo file and the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 60x80 size and the magenta fill let the later checks tell this photo apart: the
        // wallpaper must come out 60 wide and magenta at the photo's centre.
        final File file = new File(TestSupport.photo(main, 60, 80, Color.MAGENTA).getPath());
        PhotoDetailDialog dialog = new PhotoDetailDialog(main, file);
        dialog.show();
        // button searches the dialog's decor view tree for the Button labelled with the
        // dialog_detail string; clicking it must finish MainActivity.
        button((ViewGroup) dialog.dialog.getWindow().getDecorView(), main.getString(R.string.dialog_detail)).performClick();
        assertTrue(main.isFinishing());

        // openStarted fails unless the last started intent targets PhotoDetailActivity, then
        // builds that screen with the intent.
        final PhotoDetailActivity detail = TestSupport.openStarted(main, PhotoDetailActivity.class).get();
        // The wait ends only when the ImageView holds a bitmap that is magenta at (5,5); any other
        // drawable keeps the loop going, for up to 15 seconds.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Picasso batches its results 200 ms apart on the clock that the main looper advances.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                ImageView image = (ImageView) detail.findViewById(R.id.image);
                return image.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5) == Color.MAGENTA;
            }
        });

        // getNextStartedActivity consumes the chooser intent, so each started intent is read once;
        // the wrapped send intent must carry the file's own URI as EXTRA_STREAM.
        detail.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(Looper.getMainLooper()).idle();
        // The wallpaper click starts work whose toast comes later, so the wait below drives the
        // clock forward.
        detail.findViewById(R.id.llSetWallpaper).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each try moves the paused clock by 20 ms, because the paused Choreographer only
                // advances with idleFor; only the exact success text ends the wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return "Wallpaper has been set successfully!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The shadow WallpaperManager keeps the bitmap set for FLAG_SYSTEM; (30,40) is the centre
        // of the 60x80 photo.
        android.graphics.Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(60, wallpaper.getWidth());
        assertEquals(Color.MAGENTA, wallpaper.getPixel(30, 40));
    }

    @Test
    public void wallpaperOfMissingOrNoImageFileFails() throws Exception {
        // The .jpg suffix makes the file look like an image while its bytes are plain text.
        File text = File.createTempFile("note", ".jpg");
        Files.write(text.toPath(), "not an image".getBytes());
        for (File file : new File[]{new File("/nonexistent/photo.jpg"), text}) {
            // Resetting the toasts stops the previous iteration's toast from ending this
            // iteration's wait at once.
            ShadowToast.reset();
            // The screen is built without an intent, so the file is handed over through the
            // singleton before setup.
            DataSingletonHelper.getInstance().selectedFile = file;
            final PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            detail.findViewById(R.id.llSetWallpaper).performClick();
            TestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Any toast ends the wait; the assertion that follows checks its text and
                    // names the file on failure.
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            assertEquals(file.getPath(), "Oops, something wrong!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    /**
     * Depth-first search that returns the first Button with exactly this text, or null when no
     * descendant matches.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString()))
                return (Button) child;
            if (child instanceof ViewGroup && button((ViewGroup) child, text) != null)
                return button((ViewGroup) child, text);
        }
        return null;
    }
}
