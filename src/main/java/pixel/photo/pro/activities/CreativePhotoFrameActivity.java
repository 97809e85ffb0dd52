/*
 * Lets the user pick a photo from the gallery or take one with the camera, then closes and leaves
 * the result in DataSingletonHelper for the screen that resumes next. For the camera, onClick
 * first creates a jpg path named by timestamp and passes it as the capture output, so the picture
 * is written to the file cameraFile already names.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.DateHelper;
import pixel.photo.pro.helpers.FileManagerHelper;

/**
 * Offers the gallery or the camera and hands the picked Uri back through DataSingletonHelper. A
 * camera shot is a temporary file in PHOTO_PATH_TMP and comes back with source_id 1, so the caller
 * deletes it once it is replaced.
 */
public class CreativePhotoFrameActivity extends Activity implements View.OnClickListener {
    private static final int REQUEST_GALLERY = 0, REQUEST_CAMERA = 1;
    /**
     * This is set in onClick before the camera starts and read back in onActivityResult, and it is
     * the only record of where the shot was written.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creative_photo_frame);
        findViewById(R.id.btGallery).setOnClickListener(this);
        findViewById(R.id.btCamera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btGallery) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
        } else {
            // mkdirs creates any missing parent folders and does nothing when the temporary folder
            // already exists.
            File dir = new File(FileManagerHelper.getDirectoryPictures(), FileManagerHelper.PHOTO_PATH_TMP);
            dir.mkdirs();
            cameraFile = new File(dir, DateHelper.getCurrentTimestamp() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Uri is built from cameraFile, not taken from data, because the camera wrote to the
        // EXTRA_OUTPUT path.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            DataSingletonHelper.getInstance().selectedUri = Uri.fromFile(cameraFile);
            DataSingletonHelper.getInstance().source_id = 1;
        } else if (resultCode == RESULT_OK && data != null) {
            // Any other successful answer that carries an intent is treated as a gallery pick.
            DataSingletonHelper.getInstance().selectedUri = data.getData();
            DataSingletonHelper.getInstance().source_id = 0;
        }
        // The screen finishes on every answer, cancels included.
        finish();
    }
}
