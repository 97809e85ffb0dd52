// Stand-in for org.adw.library.widgets:discreteseekbar (not served by any registry): a seek bar
// running from min to max that reports every change to its OnProgressChangeListener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Wraps a framework SeekBar whose range 0..(max - min) is shifted by min, so the values reported
 * and returned run from min to max on every API level.
 */
public class DiscreteSeekBar extends FrameLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final SeekBar mSeekBar;
    private int mMin = 0;
    private int mMax = 100;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        // The attributes are passed only to FrameLayout, so dsb_min, dsb_max and dsb_value in XML
        // have no effect, unlike the library, which reads them.
        super(context, attrs);
        // A plain SeekBar draws no value bubble while dragging, unlike the library's.
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(mMax - mMin);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null)
                    mListener.onProgressChanged(DiscreteSeekBar.this, progress + mMin, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null)
                    mListener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null)
                    mListener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
        addView(mSeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    /**
     * Changes the lower end, keeping the current value when it is still in range.
     */
    public void setMin(int min) {
        int value = getProgress();
        mMin = min;
        if (mMax < mMin)
            mMax = mMin;
        mSeekBar.setMax(mMax - mMin);
        setProgress(value);
    }

    /**
     * Changes the upper end, keeping the current value when it is still in range.
     */
    public void setMax(int max) {
        int value = getProgress();
        mMax = max;
        if (mMin > mMax)
            mMin = mMax;
        mSeekBar.setMax(mMax - mMin);
        setProgress(value);
    }

    /**
     * Moves to value, clamped to min..max; a change reaches the listener with fromUser false.
     */
    public void setProgress(int value) {
        mSeekBar.setProgress(Math.max(mMin, Math.min(mMax, value)) - mMin);
    }

    public int getProgress() {
        return mSeekBar.getProgress() + mMin;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }
}
