package pixel.photo.pro.activities;

import android.app.Activity;
import android.os.Bundle;

import pixel.photo.pro.R;
import pixel.photo.pro.fragments.GalleryFragment;

/**
 * Hosts GalleryFragment, which lists the saved photos. The fragment is added after the content
 * view is set, so a snackbar it shows lies over the screen, not under it.
 */
public class MyPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        // On recreation the fragment manager restores the fragment itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.fragmentGallery, new GalleryFragment()).commit();
    }
}
