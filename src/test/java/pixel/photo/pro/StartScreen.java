/*
 * Builds MainActivity under Robolectric with native graphics. It then prints the visible view tree
 * one line per view, indented by depth, and draws the whole decor view into a bitmap saved as a
 * PNG under target/start.
 */
package pixel.photo.pro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import pixel.photo.pro.activities.MainActivity;

/**
 * Starts the launcher activity, prints its view tree (class, id name, visible text) and writes a
 * screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");

        // The bitmap takes the decor view's size after setup, so the screenshot covers the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile resolves the path against the working directory, so the printed path is
        // a full one.
        File file = new File("target/start/main-screen.png").getAbsoluteFile();
        // mkdirs creates target/start when it is missing and does nothing when it already exists.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        String id = "";
        // getResourceEntryName throws for ids that have no resource name; such views are printed
        // without an id.
        try {
            if (view.getId() != View.NO_ID)
                id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            // an id without a name
        }
        // Any TextView, including subclasses such as Button and EditText, prints its text in
        // quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), indent + "  ");
        }
    }
}
