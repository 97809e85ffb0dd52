package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pixel.photo.pro.helpers.DataSingletonHelper;

/**
 * Asks the gallery for one image. With EXTRA_SELECTION_TYPE_CHANGE_PHOTO the Uri goes back through
 * DataSingletonHelper (source_id 0) for the caller's onResume; without a type the editor is opened
 * with it. A cancelled pick just closes this screen.
 */
public class PhotoSelectionActivity extends Activity {
    /**
     * Key of the extra. Only the value below switches this screen to returning the Uri instead of
     * opening the editor.
     */
    public static final String EXTRA_SELECTION_TYPE = "EXTRA_SELECTION_TYPE";
    public static final String EXTRA_SELECTION_TYPE_CHANGE_PHOTO = "EXTRA_SELECTION_TYPE_CHANGE_PHOTO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the gallery's answer.
        if (savedInstanceState == null)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or an empty result stores nothing and opens nothing.
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (EXTRA_SELECTION_TYPE_CHANGE_PHOTO.equals(getIntent().getStringExtra(EXTRA_SELECTION_TYPE))) {
                DataSingletonHelper.getInstance().selectedUri = uri;
                DataSingletonHelper.getInstance().source_id = 0;
            } else {
                // PhotoEditorActivity.onCreate reads the Uri as data and the source id as "e1".
                Intent intent = new Intent(this, PhotoEditorActivity.class);
                intent.setData(uri);
                // Source id 0 marks a gallery pick, the same value used for source_id above.
                intent.putExtra("e1", 0);
                startActivity(intent);
            }
        }
        // Closes on every result, so this screen is never left showing behind the editor.
        finish();
    }
}
