package pixel.photo.pro.activities;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Activity whose background image can slowly pan and zoom, back and forth, without end.
 */
public class BaseActivity extends Activity {

    /**
     * Length of one leg in milliseconds. With REVERSE, a full zoom in and back out takes 40
     * seconds.
     */
    private static final long MOVE_DURATION = 20000;

    /**
     * Set by the subclass to the view that moveBackground animates.
     */
    protected ImageView mBackground;

    /**
     * Zooms mBackground in to 130% around its centre while panning it by a tenth of its size,
     * then back, forever.
     */
    protected void moveBackground() {
        // The 0.5 pivots are relative to the view, so the centre stays in place while the image
        // grows to 130%.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Offsets are fractions of the view's own size. On a 1000 px wide view the pan reaches 100
        // px left and 100 px up.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.1f);
        // Both animations get the same duration and repeat settings, so the zoom and the pan turn
        // at the same moment.
        for (Animation animation : new Animation[]{scale, translate}) {
            animation.setDuration(MOVE_DURATION);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
        }
        // With true the children share the set's interpolator, so the linear one below applies to
        // both.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(scale);
        set.addAnimation(translate);
        // Keeps the last transformed frame when the set ends instead of jumping back to the plain
        // image.
        set.setFillAfter(true);
        mBackground.startAnimation(set);
    }
}
