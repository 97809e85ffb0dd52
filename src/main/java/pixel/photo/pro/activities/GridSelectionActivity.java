package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.adapters.GirdAdapter;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.models.GridItemModel;
import pixel.photo.pro.models.GridModel;

/**
 * Lists every grid layout GridView builds, a title row per photo count followed by rows of its
 * layouts. GirdItemAdapter stores the tapped layout in DataSingletonHelper and calls onBackPressed.
 * Opened with fromExtra true (from the main screen) it then starts the editor with sourceExtra, so
 * the editor builds the grid; opened from the editor it just closes.
 */
public class GridSelectionActivity extends Activity {
    /** Photo counts as GridView takes them, -1 being the free-form set. */
    private static final int[] NUM_PHOTOS = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1};
    /** How many types GridView really builds for each count above (types 0 to n-1). */
    private static final int[] NUM_TYPES = {1, 5, 6, 7, 12, 11, 19, 9, 1, 10};

    /**
     * A subclass replaces these in its constructor, which runs before onCreate reads fromExtra.
     */
    protected String fromExtra = PhotoEditorInitActivity.EXTRA_FROM_GRID;
    protected String sourceExtra = PhotoEditorInitActivity.EXTRA_FROM_GRID_SOURCE;
    private boolean isOpenEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False when opened from the editor, so onBackPressed only closes the screen.
        isOpenEditor = getIntent().getBooleanExtra(fromExtra, false);
        ListView listView = new ListView(this);
        listView.setAdapter(new GirdAdapter(this, buildRows()));
        setContentView(listView);
    }

    protected List<GridModel> buildRows() {
        List<GridModel> rows = new ArrayList<>();
        // NUM_PHOTOS and NUM_TYPES are read by the same index and must stay the same length.
        for (int i = 0; i < NUM_PHOTOS.length; i++) {
            int n = NUM_PHOTOS[i];
            // Title row, for example "Free style" for -1 and "2 photos" for 2.
            rows.add(new GridModel(n == -1 ? "Free style" : n == 1 ? "1 photo" : n + " photos"));
            // A GridView inside a list row shows one line, so a row holds at most its 4 columns.
            for (int first = 0; first < NUM_TYPES[i]; first += 4) {
                List<GridItemModel> items = new ArrayList<>();
                // For example, 7 types give rows of types 0-3 and 4-6, and 19 types give four full
                // rows and one row of 3.
                for (int type = first; type < Math.min(first + 4, NUM_TYPES[i]); type++)
                    items.add(new GridItemModel(n, type));
                rows.add(new GridModel(items));
            }
        }
        return rows;
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen first. A null selectedGrid means nothing was tapped, so the editor
        // is not opened.
        super.onBackPressed();
        if (isOpenEditor && DataSingletonHelper.getInstance().selectedGrid != null) {
            Intent intent = new Intent(this, PhotoEditorActivity.class);
            intent.putExtra(sourceExtra, true);
            startActivity(intent);
        }
    }
}
