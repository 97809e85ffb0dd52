/*
 * Builds a grid-editing tool panel and forwards the user's choices to one OnDataChange listener: a
 * border width from the seek bar, a colour from a ColorSelectorDialog or transparent on removal,
 * and a pattern path from a row of thumbnails. The constructor wires the fixed controls at once
 * but posts the thumbnail build to the view's message queue, so listLL and the thumbnail row exist
 * only after that runnable runs. Pattern thumbnails use single selection: each tap clears every
 * thumbnail background through cleanSelected and then outlines the tapped one. The public view is
 * not attached here, so the caller must add it to a parent.
 */
package pixel.photo.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import pixel.photo.pro.dialogs.ColorSelectorDialog;
import pixel.photo.pro.helpers.UIHelper;

public class GridToolView  implements DiscreteSeekBar.OnProgressChangeListener, View.OnClickListener {
    public View view;
    private Context mContext;

    private ImageView ivClosePattern;

    private LinearLayout llColor;
    private LinearLayout llPattern;
    private LinearLayout llColorRemove;

    private LinearLayout llPatternSelector;
    private LinearLayout llViewPhoto;

    public DiscreteSeekBar discreteSeekBar;
    /**
     * Last colour chosen in the dialog, starting at red; it seeds the next ColorSelectorDialog and
     * is not changed when the colour is removed.
     */
    private int color = Color.RED;
    /**
     * Every pattern thumbnail container, filled by the posted runnable; cleanSelected walks it to
     * clear highlights, and it stays null until that runnable has run.
     */
    private List<View> listLL;

    private OnDataChange mOnDataChange;

    public interface OnDataChange {
        public void onChangedColor(int color);

        public void onChangedBorder(int border);
        public void onSetPattern(String pattern);
    }

    @SuppressLint("NewApi")
    public GridToolView(final Context context, OnDataChange onDataChange) {
        mOnDataChange = onDataChange;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent leaves the view unattached, so the layout params below give
        // it full width and content height once the caller adds it.
        view = inflater.inflate(R.layout.view_grid_tool, null);
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(llp);

        llColor = (LinearLayout) view.findViewById(R.id.llColor);
        llPattern = (LinearLayout) view.findViewById(R.id.llPattern);
        llColorRemove = (LinearLayout) view.findViewById(R.id.llColorRemove);
        llPatternSelector = (LinearLayout) view.findViewById(R.id.llPatternSelector);
        ivClosePattern = (ImageView) view.findViewById(R.id.ivClosePattern);
        llViewPhoto = (LinearLayout) view.findViewById(R.id.llViewPhoto);

        llPattern.setOnClickListener(this);
        ivClosePattern.setOnClickListener(this);
        llColor.setOnClickListener(this);
        llColorRemove.setOnClickListener(this);

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        // Border range is 0 to 60, starting at 3; the progress is set before the listener is
        // registered, so this starting value is not reported to onChangedBorder.
        discreteSeekBar.setMax(60);
        discreteSeekBar.setMin(0);
        discreteSeekBar.setProgress(3);
        discreteSeekBar.setOnProgressChangeListener(this);


        // Each entry from StaticApi.getNicePhotos becomes a 50dp square container holding a
        // centre-cropped image that Picasso loads over a placeholder background.
        view.post(new Runnable() {
            @Override
            public void run() {
                listLL = new ArrayList<>();
                ArrayList<String> photos = StaticApi.getNicePhotos(context);
                int size = UIHelper.getPxFromDp(context, 50);
                for (int i = 0; i < photos.size(); i++) {
                    final LinearLayout ll = new LinearLayout(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
                    ll.setLayoutParams(params);

                    ImageView iv = new ImageView(context);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setBackgroundResource(R.mipmap.bg_empty);

                    Picasso.with(context).load(photos.get(i)).into(iv);

                    // The tag holds the pattern path, and onPatternClicked hands it back through
                    // onSetPattern.
                    ll.setTag(photos.get(i));
                    ll.addView(iv);
                    llViewPhoto.addView(ll);
                    listLL.add(ll);

                    ll.setOnClickListener(onPatternClicked);

                }
            }
        });

    }

    /**
     * Handles taps on pattern thumbnails only, while the fixed controls go to onClick below;
     * clearing every highlight first keeps at most one thumbnail outlined.
     */
    private View.OnClickListener onPatternClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cleanSelected();

            // Before JELLY_BEAN only setBackgroundDrawable exists, so both branches apply the same
            // outline drawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.border_while_2));
            } else {
                v.setBackground(mContext.getResources().getDrawable(R.drawable.border_while_2));
            }
            mOnDataChange.onSetPattern(v.getTag().toString());

        }
    };

    @SuppressLint("NewApi")
    private void cleanSelected() {
        // Resets every thumbnail to the empty background; the caller then outlines the tapped one
        // again.
        for (int i = 0; i < listLL.size(); i++) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                listLL.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_empty));
            } else {
                listLL.get(i).setBackground(mContext.getResources().getDrawable(R.drawable.background_empty));
            }
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Reports the bar's current progress, within the 0 to 60 range, rather than the value
        // argument.
        mOnDataChange.onChangedBorder(discreteSeekBar.getProgress());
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

    @Override
    public void onClick(View v) {
        // Handles the four fixed controls; the pattern row is only shown or hidden here, and an
        // actual pattern is chosen through onPatternClicked.
        switch (v.getId()){
            case R.id.ivClosePattern:
                llPatternSelector.setVisibility(View.GONE);
                break;
            case R.id.llPattern:
                llPatternSelector.setVisibility(View.VISIBLE);
                break;
            case R.id.llColor:

                // The dialog opens on the stored colour, and each choice is saved before it is
                // reported, so the next dialog reopens on it.
                final ColorSelectorDialog csd=new ColorSelectorDialog(mContext,color,new ColorSelectorDialog.OnSelectedColor() {
                    @Override
                    public void colorSelected(int selectedColor) {
                        color=selectedColor;
                        mOnDataChange.onChangedColor(selectedColor);
                    }
                });
                csd.show();
                break;
            case R.id.llColorRemove:
                // Transparent is passed to the listener when the colour is removed.
                mOnDataChange.onChangedColor(Color.TRANSPARENT);
                break;


        }
    }
}
