package pixel.photo.pro.activities;

import android.app.Activity;
import android.os.Bundle;

import pixel.photo.pro.R;

/**
 * Hosts GalleryFragment, which lists the saved photos.
 */
public class MyPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
    }
}
