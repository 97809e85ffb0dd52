/*
 * Lets the user pick two photos and stacks them as a background layer and a semi-transparent top
 * layer in a square preview. A seek bar sets the opacity of whichever layer is selected, and the
 * composed view can be saved. Picking a photo opens CreativePhotoFrameActivity as a dialog and
 * records which slot is pending. On return, onResume reads the chosen Uri from
 * DataSingletonHelper, clears it, and loads it asynchronously into both the thumbnail and the
 * layer. Each layer keeps its opacity percent in its view tag, so switching layers restores the
 * seek bar position.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pixel.photo.pro.R;
import pixel.photo.pro.async.LoadImageAsyncTask;
import pixel.photo.pro.async.SaveBitmapAsyncTask;
import pixel.photo.pro.helpers.ApplicationHelper;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.peinterface.HandleResult;

public class BlenderPhotoSelectionActivity extends Activity implements DiscreteSeekBar.OnProgressChangeListener {

    /**
     * Slot codes stored in currentPending; 0 means no pick is outstanding.
     */
    private static final int FROM_IMAGE_1 = 1;
    private static final int FROM_IMAGE_2 = 2;


    @InjectView(R.id.imageView1)
    ImageView imageView1;

    @InjectView(R.id.imageView2)
    ImageView imageView2;

    @InjectView(R.id.ivBackground)
    ImageView ivBackground;

    @InjectView(R.id.ivImageTop)
    ImageView ivImageTop;

    @InjectView(R.id.rlViewData)
    RelativeLayout rlViewData;

    @InjectView(R.id.discreteSeekBar)
    DiscreteSeekBar discreteSeekBar;

    @InjectView(R.id.llChoice1)
    View llChoice1;

    @InjectView(R.id.llChoice2)
    View llChoice2;

    @InjectView(R.id.rlScreenData)
    View rlScreenData;

    /**
     * uri1 feeds the background layer and uri2 the top layer; each stays null until a pick returns
     * a Uri.
     */
    private Uri uri1, uri2;

    private int currentPending = 0;
    public static final String FROM_PHOTO_EDITOR = "FROM_PHOTO_EDITOR";
    private boolean isFromEditor;

    /**
     * Given to the save task only when the screen was opened from the photo editor.
     */
    private HandleResult handleResult = new HandleResult() {
        @Override
        public void onSuccessful(Object result) {
            // The saved image's Uri goes back through the singleton so the caller can read it
            // after this screen closes.
            DataSingletonHelper.getInstance().selectedUri = (Uri) result;
            onBackPressed();
        }

        @Override
        public void onFail() {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Layer the seek bar edits. It stays null until a layer is chosen, and seek bar moves are
     * ignored until then.
     */
    private View selectedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blender_image_grid);
        ButterKnife.inject(this);
        isFromEditor = getIntent().getBooleanExtra(FROM_PHOTO_EDITOR, false);
        // Tags hold opacity as a percent matching the alpha: the top layer starts at 70 with alpha
        // 0.7, the background at 100.
        ivImageTop.setAlpha(0.7f);
        ivImageTop.setTag(70);
        ivBackground.setTag(100);
        discreteSeekBar.setMax(100);
        discreteSeekBar.setMin(0);
        // Set before the listener is attached, so this initial value touches no layer.
        discreteSeekBar.setProgress(100);
        discreteSeekBar.setOnProgressChangeListener(this);
        // Make the preview area square once its width is known
        rlViewData.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The right edge is used as the height, which equals the width when the view
                // starts at its parent's left edge.
                rlViewData.getLayoutParams().height = right;
                // Removed after the first call so the height change it triggers does not re-enter
                // it.
                rlViewData.removeOnLayoutChangeListener(this);
            }
        });

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);
        // Both layers stay disabled until one is selected.
        ivBackground.setClickable(false);
        ivBackground.setEnabled(false);
        ivImageTop.setClickable(false);
        ivImageTop.setEnabled(false);
    }


    @OnClick(R.id.llChoice1)
    public void onChoice1Click() {
        choicePhoto1();
    }

    @OnClick(R.id.tvPhoto1)
    public void choicePhoto1() {
        // With no photo yet a tap opens the picker, otherwise it selects the layer.
        if (uri1 == null) {
            onImageView1Click();
        } else {
            selectLayer1();
        }
    }

    /**
     * Only the selected layer is enabled. The choice buttons' colors show which layer is active.
     */
    private void selectLayer1() {
        ivBackground.setClickable(true);
        ivBackground.setEnabled(true);
        ivImageTop.setClickable(false);
        ivImageTop.setEnabled(false);
        selectedView = ivBackground;
        llChoice1.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        llChoice2.setBackgroundColor(getResources().getColor(R.color.tool_main));
        setUpTransparent();
    }

    @OnClick(R.id.llChoice2)
    public void onChoice2Click() {
        choicePhoto2();
    }

    @OnClick(R.id.tvPhoto2)
    public void choicePhoto2() {
        if (uri2 == null) {
            onImageView2Click();
        } else {
            selectLayer2();
        }
    }

    private void selectLayer2() {
        ivBackground.setClickable(false);
        ivBackground.setEnabled(false);
        ivImageTop.setClickable(true);
        ivImageTop.setEnabled(true);
        selectedView = ivImageTop;
        llChoice1.setBackgroundColor(getResources().getColor(R.color.tool_main));
        llChoice2.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        setUpTransparent();
    }

    private void setUpTransparent() {
        if (selectedView != null) {
            // The tag is always an Integer set in onCreate or onProgressChanged; e.g. a top layer
            // last set to 45 moves the seek bar to 45.
            int tag = (int) selectedView.getTag();
            discreteSeekBar.setProgress(tag);
        }
    }

    @OnClick(R.id.imageView1)
    public void onImageView1Click() {
        // Tells onResume which slot the returning Uri belongs to.
        currentPending = FROM_IMAGE_1;
        Intent intent = new Intent(this, CreativePhotoFrameActivity.class);
        ApplicationHelper.startActivityAsDialog(this, intent);
        // The layer is selected at once, before its photo has arrived.
        selectLayer1();
        setUpTransparent();
    }


    @OnClick(R.id.imageView2)
    public void onImageView2Click() {
        currentPending = FROM_IMAGE_2;
        Intent intent = new Intent(this, CreativePhotoFrameActivity.class);
        ApplicationHelper.startActivityAsDialog(this, intent);
        selectLayer2();
    }


    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // For example, value 45 stores tag 45 and sets alpha 0.45 on the selected layer.
        if (selectedView != null) {
            selectedView.setTag(value);
            selectedView.setAlpha((float) value / 100);
            selectedView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the picker left no Uri, the pending slot is dropped and nothing reloads.
        if (DataSingletonHelper.getInstance().selectedUri == null) {
            currentPending = 0;
            return;
        }
        switch (currentPending) {
            case FROM_IMAGE_1:
                uri1 = DataSingletonHelper.getInstance().selectedUri;
                // Cleared so a later resume does not reapply the same pick.
                DataSingletonHelper.getInstance().selectedUri = null;
                if (uri1 != null) {
                    new LoadImageAsyncTask(this, uri1, imageView1, ImageView.ScaleType.CENTER_CROP).execute();
                    new LoadImageAsyncTask(this, uri1, ivBackground, ImageView.ScaleType.CENTER_CROP).execute();
                }
                break;
            case FROM_IMAGE_2:
                uri2 = DataSingletonHelper.getInstance().selectedUri;
                DataSingletonHelper.getInstance().selectedUri = null;
                if (uri2 != null) {
                    new LoadImageAsyncTask(this, uri2, imageView2, ImageView.ScaleType.CENTER_CROP).execute();
                    // The top layer uses MATRIX scaling while the thumbnail and background use
                    // CENTER_CROP.
                    new LoadImageAsyncTask(this, uri2, ivImageTop, ImageView.ScaleType.MATRIX).execute();
                }
                break;
        }
        // Reset after any result so a later resume without a pick does nothing.
        currentPending = 0;
    }

    @OnClick(R.id.llToolSave)
    public void onSave() {
        // Saving needs both photos.
        if (uri1 == null || uri2 == null) {
            Toast.makeText(this, "Please fill 2 images!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The task captures rlScreenData. Without an editor caller, no result handler is passed.
        new SaveBitmapAsyncTask(this, rlScreenData, isFromEditor ? handleResult : null).execute();
    }

    @OnClick(R.id.ivSwitch)
    void onSwitch() {
        // Swapping needs both photos; otherwise it does nothing.
        if (uri1 == null || uri2 == null) {
            return;
        } else {
            Uri temp = uri1;
            uri1 = uri2;
            uri2 = temp;
            // All four views reload with the swapped Uris. The opacity tags stay with the layer
            // views, not with the photos.
            new LoadImageAsyncTask(this, uri1, imageView1, ImageView.ScaleType.CENTER_CROP).execute();
            new LoadImageAsyncTask(this, uri1, ivBackground, ImageView.ScaleType.CENTER_CROP).execute();
            new LoadImageAsyncTask(this, uri2, imageView2, ImageView.ScaleType.CENTER_CROP).execute();
            new LoadImageAsyncTask(this, uri2, ivImageTop, ImageView.ScaleType.MATRIX).execute();

        }
    }

}
