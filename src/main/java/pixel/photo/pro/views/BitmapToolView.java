/*
 * Builds a panel with a slider from 0 to 100 that starts at 100. Each change is reported as an
 * opacity percentage through OnBitmapToolDataChange. The panel also loads a banner ad into its
 * AdView.
 */
package pixel.photo.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pixel.photo.pro.R;

public class BitmapToolView implements DiscreteSeekBar.OnProgressChangeListener {
    public View view;
    public DiscreteSeekBar discreteSeekBar;

    private Context mContext;
    private OnBitmapToolDataChange mOnDataChange;

    @SuppressLint("NewApi")
    public BitmapToolView(final Context context, OnBitmapToolDataChange onDataChange) {
        mOnDataChange = onDataChange;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_bitmap_tool, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //Init
        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(100);
        discreteSeekBar.setMin(0);
        // The listener is attached only after this call, so setting the starting value sends no
        // callback.
        discreteSeekBar.setProgress(100);
        // From here on, changes made by code also reach the callback, because fromUser is not
        // checked.
        discreteSeekBar.setOnProgressChangeListener(this);

        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Sends the bar's current progress, which setMin and setMax keep within 0 to 100.
        mOnDataChange.onChangedTransparent(this.discreteSeekBar.getProgress());
    }

    /**
     * Touch start and stop are ignored; only changes in value are reported.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * opacityPercent runs from 0 to 100, with 100 as the starting value.
     */
    public interface OnBitmapToolDataChange {
        void onChangedTransparent(int opacityPercent);
    }
}
