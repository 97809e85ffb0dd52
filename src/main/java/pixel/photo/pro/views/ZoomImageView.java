/*
 * Keeps one Matrix as the image's transform and feeds each touch first to a double-tap detector,
 * then to a pinch detector, then to its own drag tracking. A pinch scales the matrix around the
 * fingers' focus point, and a one-finger move translates it by the distance since the last event.
 * The tracked pointer id and lastX and lastY carry over between events, so each move is measured
 * against the one before.
 */
package pixel.photo.pro.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Image moved with one finger and zoomed with two (pinch) through its image matrix; a double tap
 * goes to the OnCustomTouch listener. While not clickable it takes no touches, so they reach the
 * views below.
 */
public class ZoomImageView extends ImageView {

    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnCustomTouch onCustomTouch;
    private int activePointerId;
    private float lastX, lastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view honours the image matrix only in MATRIX scale type; in any other mode it
        // computes its own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // postScale composes with the existing transform, so two pinch steps of 1.1 leave
                // a total zoom of 1.21.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onCustomTouch != null)
                    onCustomTouch.onDoubleTouch(ZoomImageView.this);
                return true;
            }
        });
    }

    public void setOnCustomTouch(OnCustomTouch onCustomTouch) {
        this.onCustomTouch = onCustomTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to the views below.
        if (!isClickable())
            return false;
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                track(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the tracked finger lifts, the drag goes on with another one.
                if (event.getPointerId(event.getActionIndex()) == activePointerId)
                    track(event, event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // The position is looked up by pointer id, because pointer indexes shift as other
                // fingers go down or up.
                int index = event.findPointerIndex(activePointerId);
                float x = event.getX(index);
                float y = event.getY(index);
                // With two or more fingers only the pinch moves the image, but lastX and lastY
                // still update, so dragging resumes without a jump.
                if (event.getPointerCount() == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return true;
    }

    private void track(MotionEvent event, int index) {
        activePointerId = event.getPointerId(index);
        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    public interface OnCustomTouch {
        void onDoubleTouch(View v);
    }
}
