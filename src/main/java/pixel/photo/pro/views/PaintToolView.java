/*
 * Builds a paint tool panel with one colour button and a brush-size seek bar, and reports both to
 * an OnDataPaintChange listener. The colour button opens a ColorSelectorDialog seeded with the
 * last chosen colour, black at first, and saves each pick before it reports it. The size bar runs
 * from 1 to 30 and reports its progress on every change.
 */
package pixel.photo.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pixel.photo.pro.R;
import pixel.photo.pro.dialogs.ColorSelectorDialog;

public class PaintToolView implements DiscreteSeekBar.OnProgressChangeListener {
    public View view;
    private Context mContext;

    private LinearLayout llColor;

    public DiscreteSeekBar discreteSeekBar;
    private OnDataPaintChange mOnDataPaintChange;

    public interface OnDataPaintChange {
        public void onChangedPaintSize(int size);

        public void onChangedPaintColor(int color);
    }

    /**
     * The colour the next dialog opens on; it changes only when a colour is selected.
     */
    int color = Color.BLACK;

    @SuppressLint("NewApi")
    public PaintToolView(Context context, OnDataPaintChange onDataPaintChange) {
        mOnDataPaintChange = onDataPaintChange;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent leaves the view unattached, so these params set full width and content
        // height for when the caller adds it.
        view = inflater.inflate(R.layout.view_paint_tool, null);
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(llp);

        llColor = (LinearLayout) view.findViewById(R.id.llColor);

        llColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ColorSelectorDialog csd = new ColorSelectorDialog(mContext, color, new ColorSelectorDialog.OnSelectedColor() {
                    @Override
                    public void colorSelected(int selectedColor) {
                        color = selectedColor;
                        mOnDataPaintChange.onChangedPaintColor(selectedColor);
                    }
                });
                csd.show();

            }
        });

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(30);
        discreteSeekBar.setMin(1);
        // The starting size of 10 is set before the listener is attached, so the listener gets no
        // size until the bar changes.
        discreteSeekBar.setProgress(10);
        discreteSeekBar.setOnProgressChangeListener(this);

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Sends the bar's own progress, within the 1 to 30 range set in the constructor, rather
        // than the value argument.
        mOnDataPaintChange.onChangedPaintSize(discreteSeekBar.getProgress());
    }

    /**
     * Touch start and end need no action, because each size change is already reported by
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

}
