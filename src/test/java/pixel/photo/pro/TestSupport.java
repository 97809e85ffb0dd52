package pixel.photo.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the app's AsyncTasks, photo files to pick, and answering the
 * screens and apps that a screen starts.
 */
public class TestSupport {

    /** Runs the main looper until the condition holds (AsyncTasks run on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 15 s limit is wall-clock time, not looper time, because the AsyncTasks run on real
        // threads.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each round first runs whatever those threads have posted to the main thread by now.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            // Gives the background threads real time to make progress before the next check.
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /**
     * From now on in this test, each AsyncTask's background part runs to its end, on a thread of
     * its own, before execute returns; what it posts to the main thread waits for the looper.
     */
    public static void runBackgroundAtOnce() {
        // Each task gets a new thread and is joined, so execute blocks until the background part
        // is done. An interrupt fails the test.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Lays a clear view over parent; the flag it returns is set once it is drawn off the main thread. */
    public static AtomicBoolean drawnOffMainThread(ViewGroup parent) {
        // Atomic, because the flag is set from whichever thread draws the view.
        AtomicBoolean off = new AtomicBoolean();
        parent.addView(new View(parent.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (Looper.myLooper() != Looper.getMainLooper())
                    off.set(true);
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lets the main looper lay out and draw the view once. A draw on the main thread leaves
        // the flag false.
        shadowOf(Looper.getMainLooper()).idle();
        return off;
    }

    /** A PNG photo of one colour in the cache folder, as the gallery would hand it over. */
    public static Uri photo(Activity activity, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A fresh temp name on every call, so photos made in one test never overwrite each other.
        File file = File.createTempFile("photo", ".png", activity.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    public static Uri photo(Activity activity) throws Exception {
        // The default photo is 120 x 90 blue. Tests check its width of 120 after it is loaded.
        return photo(activity, 120, 90, Color.BLUE);
    }

    /** Opens the screen that the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> openStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Compares class names, so starting the wrong screen fails with both names in the message.
        if (!type.getName().equals(intent.getComponent().getClassName()))
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        // Builds the started screen from the started intent and runs it through create, start and
        // resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Answers the activity's last request for a result as the other app would, with RESULT_OK. */
    public static void answer(Activity activity, Intent data) {
        // Takes the latest request for a result off the queue, so each request can be answered
        // once.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }
}
