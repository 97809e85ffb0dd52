/*
 * Start screen where one shared click listener maps each feature button, by view id, to the screen
 * it opens. The grid and nice-grid entries pass their from-flag as true, so after a layout is
 * chosen those pickers open the editor themselves; the frames entry passes a flag of the same
 * kind.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pixel.photo.pro.R;
import pixel.photo.pro.dialogs.ExitAppDialog;

/**
 * Start screen: one entry per feature. Back shows the exit dialog, whose Exit button finishes.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All seven buttons share this activity as their listener, so a new button must be added
        // here and also handled in onClick.
        int[] ids = {R.id.btEditPhoto, R.id.btFrames, R.id.btGrid, R.id.btNiceGrid, R.id.btBlend,
                R.id.btMyPhotos, R.id.btCollage};
        for (int id : ids)
            findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btEditPhoto:
                // Without a selection type the picker opens the editor itself.
                intent = new Intent(this, PhotoSelectionActivity.class);
                break;
            case R.id.btFrames:
                intent = new Intent(this, FrameProSelectionActivity.class)
                        .putExtra(PhotoEditorInitActivity.EXTRA_FROM_FRAME, true);
                break;
            case R.id.btGrid:
                intent = new Intent(this, GridSelectionActivity.class)
                        .putExtra(PhotoEditorInitActivity.EXTRA_FROM_GRID, true);
                break;
            case R.id.btNiceGrid:
                intent = new Intent(this, NiceGirdSelectionActivity.class)
                        .putExtra(PhotoEditorInitActivity.EXTRA_FROM_NICE_GRID, true);
                break;
            case R.id.btBlend:
                intent = new Intent(this, BlenderPhotoSelectionActivity.class);
                break;
            case R.id.btMyPhotos:
                intent = new Intent(this, MyPhotosActivity.class);
                break;
            // Every id not matched above reaches this branch, and in the id list that is only
            // btCollage.
            default:
                intent = new Intent(this, GirdActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Back does not finish this screen directly; the exit dialog decides.
     */
    @Override
    public void onBackPressed() {
        new ExitAppDialog(this).show();
    }
}
