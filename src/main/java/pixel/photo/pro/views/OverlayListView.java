/*
 * Builds an overlay picker panel with a None entry from the layout, a row of 80dp overlay
 * thumbnails built after construction from StaticApi.getOverlayPhotos, and a seek bar for the
 * overlay amount. Every entry, None included, is held in listLL and handled by this class's
 * onClick, which clears all highlights, outlines the tapped entry and reports its tag with the
 * current slider value. Moving the slider reports only the value, through onChangedAlpha. The
 * inflated view is not attached to a parent here.
 */
package pixel.photo.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pixel.photo.pro.R;
import pixel.photo.pro.api.StaticApi;
import pixel.photo.pro.helpers.UIHelper;

public class OverlayListView implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {
    public View view;
    private Context mContext;
    private OnOverlayChange onOverlayChange;
    private LinearLayout llViewOverlayTools;
    /**
     * None is added first and the thumbnails follow, so cleanSelected also clears the None
     * highlight.
     */
    private List<View> listLL;
    private DiscreteSeekBar discreteSeekBar;
    /**
     * SDK level read once at construction and used by the background branches.
     */
    private int sdk;

    public interface OnOverlayChange {
        /**
         * Both alpha values come straight from the seek bar progress, 0 to 100, widened to float,
         * so 25 arrives as 25.0f and not as 0.25.
         */
        public void onChanged(String overlay, float alpha);

        public void onChangedAlpha(float alpha);
    }

    @SuppressLint("NewApi")
    public OverlayListView(Context context, OnOverlayChange onOverlayChange) {
        this.onOverlayChange = onOverlayChange;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_overlay_tool, null);
        ViewGroup.LayoutParams rp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(rp);
        llViewOverlayTools = (LinearLayout) view.findViewById(R.id.llViewOverlayTools);
        listLL = new ArrayList<>();
        View llNone = view.findViewById(R.id.llNone);

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(100);
        discreteSeekBar.setMin(0);
        // Starts at 25; the progress is set before the listener is attached, so this starting
        // value is not reported.
        discreteSeekBar.setProgress(25);
        discreteSeekBar.setOnProgressChangeListener(this);

        llNone.setOnClickListener(this);
        // The None entry carries an empty tag, which onClick passes on unchanged as the overlay
        // string.
        llNone.setTag("");
        listLL.add(llNone);
        sdk = android.os.Build.VERSION.SDK_INT;

        // Thumbnails are added only when the posted runnable runs; until then listLL holds only
        // the None entry.
        view.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> overlays = StaticApi.getOverlayPhotos(mContext);
                int size = UIHelper.getPxFromDp(mContext, 80);
                for (int i = 0; i < overlays.size(); i++) {
                    final LinearLayout ll = new LinearLayout(mContext);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
                    ll.setLayoutParams(params);

                    ImageView iv = new ImageView(mContext);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    Picasso.with(mContext).load(overlays.get(i)).into(iv);

                    ll.setTag(overlays.get(i));
                    ll.addView(iv);
                    llViewOverlayTools.addView(ll);
                    listLL.add(ll);

                    // Thumbnails share this class's onClick with the None entry, so every
                    // selection takes the same highlight and report path.
                    ll.setOnClickListener(OverlayListView.this);

                }
            }
        });


    }

    @SuppressLint("NewApi")
    private void cleanSelected() {
        for (int i = 0; i < listLL.size(); i++) {
            // JELLY_BEAN is the first API level that has View.setBackground.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                listLL.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_empty));
            } else {
                listLL.get(i).setBackground(mContext.getResources().getDrawable(R.drawable.background_empty));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        cleanSelected();

        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.border_while_2));
        } else {
            v.setBackground(mContext.getResources().getDrawable(R.drawable.border_while_2));
        }
        // The current slider value goes out with each selection, so a newly chosen overlay uses
        // the amount already set.
        onOverlayChange.onChanged(v.getTag().toString(), discreteSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Sends only the value, not the overlay, so the listener has to keep the last selection
        // itself.
        onOverlayChange.onChangedAlpha(discreteSeekBar.getProgress());
    }

    /**
     * Touch start and end need no action, because every change is already reported by
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
