/*
 * Runs the photo editor screen, which stacks layers (photos, a frame, a grid, stickers, text,
 * shapes, paint) as child views of rlLayer and lists them in mDataLayers for the layer panel. A
 * tool click first hides open panels, then either adds a layer at once or sets currentPendingEvent
 * and opens a picker activity as a dialog. On the next onResume, the pending event picks the
 * handler, which reads the picker's choice from DataSingletonHelper; the event is then reset to
 * NONE. Bitmaps load in AsyncTasks. LoadLayers then makes a thumbnail and inserts a selected
 * LayerModel, mostly after the new view's first layout. Saving captures rlScreen to a bitmap on
 * the UI thread, picks a free timestamped name and hands both to BitmapWriterWorker.
 */
package pixel.photo.pro.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aviary.android.feather.sdk.internal.utils.DecodeUtils;
import com.aviary.android.feather.sdk.internal.utils.ImageInfo;
import com.fxpro.bitmap.BitmapLoader;
import com.fxpro.bitmap.BitmapWriter;
import com.fxpro.library.Toaster;
import com.fxpro.library.UriToUrl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import me.panavtec.drawableview.DrawableView;

import pixel.photo.pro.R;
import pixel.photo.pro.dialogs.ColorSelectorDialog;
import pixel.photo.pro.dialogs.PhotoDetailDialog;
import pixel.photo.pro.dialogs.TextViewHelperDialog;
import pixel.photo.pro.helpers.ApplicationHelper;
import pixel.photo.pro.helpers.BitmapHelper;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.DateHelper;
import pixel.photo.pro.helpers.FileManagerHelper;
import pixel.photo.pro.helpers.ImageHelper;
import pixel.photo.pro.models.GridItemModel;
import pixel.photo.pro.models.LayerModel;
import pixel.photo.pro.views.GridView;
import pixel.photo.pro.views.OverlayListView;
import pixel.photo.pro.views.ZoomImageView;

import uk.co.senab.photoview.PhotoView;

public class PhotoEditorActivity extends PhotoEditorInitActivity implements
        OverlayListView.OnOverlayChange {
    /**
     * Interstitial helper bound to this activity. onPause and onResume forward to it, and
     * onBackPressed lets it take Back when it is ready.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Set by setImageMatrix to the FRAME entry of mDataLayers when a PHOTO is added, and reset to
     * null for other types. That call's layout listener reads it again to insert the photo's entry
     * at the frame's index. As one shared field, it holds whatever the latest setImageMatrix call
     * stored when the listener runs.
     */
    LayerModel frameLayer = null;
    boolean isDone = false;


    @OnClick(R.id.llToolSave)
    public void onSaveToolClick(LinearLayout llToolSave) {
        hideTools();
        // The save task captures rlScreen on the main thread and writes the file from
        // onPostExecute.
        new SaveBitmapWorkerTask().execute();
    }

    /**
     * Toggles the layer list. Opening is refused with a toast when rlLayer has no child views.
     * rlLayer is counted rather than mDataLayers, so a view whose LoadLayers has not finished
     * already counts as a layer.
     */
    @OnClick(R.id.llToolLayers)
    public void onLayerClick(LinearLayout llToolLayers) {
        if(llLayers.getVisibility() == View.GONE) {
            if(rlLayer.getChildCount()<=0){
                Toaster.make(this,getString(R.string.notification_no_layer_available));
            }else {
                hideTools();
                llLayers.setVisibility(View.VISIBLE);
                // The pressed colour marks the tool as open. Clearing the colour when the list
                // closes clears the mark.
                llToolLayers.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
            }
        }
        else{
            llLayers.setVisibility(View.GONE);
            llToolLayers.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.llToolPhoto)
    public void onPhotoClick(LinearLayout llToolPhoto) {
        hideTools();
        // CHOOSE_PHOTO is set before the picker opens. onResume, which runs when the dialog
        // activity closes, then loads DataSingletonHelper.selectedUri. The extra passes the
        // change-photo selection type to PhotoSelectionActivity.
        currentPendingEvent = PendingEvent.CHOOSE_PHOTO;
        Intent newIntent = new Intent(PhotoEditorActivity.this,
                PhotoSelectionActivity.class);
        newIntent.putExtra(
                PhotoSelectionActivity.EXTRA_SELECTION_TYPE,
                PhotoSelectionActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
        ApplicationHelper.startActivityAsDialog(PhotoEditorActivity.this, newIntent);
    }

    /**
     * Takes a View rather than a LinearLayout and never reads it, so BitmapFrameWorkerTask can
     * call it with null. This picker's result is handled as CHOOSE_PHOTO, on the same path as
     * onPhotoClick.
     */
    @OnClick(R.id.llToolPhotoPlus)
    public void onPhotoPlusClick(View view) {
        hideTools();
        currentPendingEvent = PendingEvent.CHOOSE_PHOTO;
        Intent newIntent = new Intent(PhotoEditorActivity.this,
               CreativePhotoFrameActivity.class);
        ApplicationHelper.startActivityAsDialog(PhotoEditorActivity.this, newIntent);
    }

    @OnClick(R.id.llToolFrame)
    public void onFrameClick(LinearLayout llToolFrame) {
        hideTools();
        // Both frame pickers set CHOOSE_FRAME, so onResume calls setFrame, which reads
        // DataSingletonHelper.selectedFrame.
        currentPendingEvent = PendingEvent.CHOOSE_FRAME;
        Intent newIntent = new Intent(PhotoEditorActivity.this,
                FrameSelectionActivity.class);
        ApplicationHelper.startActivityAsDialog(PhotoEditorActivity.this, newIntent);
    }

    @OnClick(R.id.llToolFramePlus)
    public void onFramePlusClick(LinearLayout llToolFramePlus) {
        hideTools();
        currentPendingEvent = PendingEvent.CHOOSE_FRAME;
        Intent newIntent = new Intent(PhotoEditorActivity.this,
                FrameProSelectionActivity.class);
        ApplicationHelper.startActivityAsDialog(PhotoEditorActivity.this, newIntent);
    }

    @OnClick(R.id.llToolGird)
    public void onGirdClick(LinearLayout llToolGird) {
        hideTools();
        // Both grid pickers lead to setGrid in onResume.
        currentPendingEvent = PendingEvent.CHOOSE_GRID;
        Intent newIntent = new Intent(PhotoEditorActivity.this,
                GridSelectionActivity.class);
        ApplicationHelper.startActivityAsDialog(PhotoEditorActivity.this, newIntent);
    }

    /**
     * The argument is not read. onCreate calls this with null 700 ms after start when the activity
     * is launched with EXTRA_FROM_NICE_GRID.
     */
    @OnClick(R.id.llToolGirdPhoto)
    public void onNiceGirdClick(LinearLayout llToolGirdPhoto) {
        hideTools();
        currentPendingEvent = PendingEvent.CHOOSE_NICE_GRID;
        Intent newIntent = new Intent(PhotoEditorActivity.this,
                NiceGirdSelectionActivity.class);
        ApplicationHelper.startActivityAsDialog(PhotoEditorActivity.this, newIntent);
    }

    /**
     * Adds a movable SHAPE layer: a filled circle in the current paint colour. Like a paint layer,
     * its thumbnail is a label, "Shape 1" and on.
     */
    @OnClick(R.id.llToolShape)
    public void onAddShape() {
        hideTools();
        // A 300x300 bitmap with a circle of radius 150 centred at 150,150 touches all four edges.
        // The corners outside the circle stay transparent.
        Bitmap circle = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // config is the same object handed to each DrawableView in onPaintClick, so a shape takes
        // the current stroke colour.
        paint.setColor(config.getStrokeColor());
        new Canvas(circle).drawCircle(150, 150, 150, paint);
        ZoomImageView cnv = new ZoomImageView(this);
        cnv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cnv.setClickable(true);
        cnv.setImageBitmap(circle);
        // Unlike in setImageMatrix, LoadLayers starts at once rather than after layout, because
        // the thumbnail comes from a text label, not from the view.
        rlLayer.addView(cnv);
        new LoadLayers(BitmapHelper.textAsBitmap("Shape " + (++numShape), 40, Color.WHITE), LayerModel.LayerType.SHAPE).execute(cnv);
    }

    @OnClick(R.id.llToolPaint)
    public void onPaintClick(LinearLayout llToolPaint) {
        hideTools();

        // The drawing surface fills the whole layer area and is added on top of the existing
        // layers.
        final DrawableView drawableView = new DrawableView(this);
        drawableView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawableView.setConfig(config);
        rlLayer.addView(drawableView);
        // Selected and tagged here, before LoadLayers finishes, so viewSelected already points at
        // the new surface when showSubControl runs. LoadLayers sets the same tag again in
        // onPostExecute.
        viewSelected = drawableView;
        viewSelected.setTag(LayerModel.LayerType.PAINT.toString());
        new LoadLayers(BitmapHelper.textAsBitmap("Paint " + (++numPaints), 40, Color.WHITE), LayerModel.LayerType.PAINT).execute(drawableView);
        showSubControl(LayerModel.LayerType.PAINT.toString());
    }

    @OnClick(R.id.llToolSticker)
    public void onStickerClick(LinearLayout llToolSticker) {
        hideTools();
        // CHOOSE_STICKER makes onResume call setSticker, which downloads
        // DataSingletonHelper.selectedSticker.
        currentPendingEvent = PendingEvent.CHOOSE_STICKER;
        Intent newIntent = new Intent(this, StickersSelectionActivity.class);
        ApplicationHelper.startActivityAsDialog(this, newIntent);

    }

    @OnClick(R.id.llToolBackgroundColor)
    public void onBGColorClick(LinearLayout llToolBackgroundColor) {
        hideTools();
        // Fully opaque fallback, used when the screen background is not a ColorDrawable, for
        // example when none is set. Otherwise the dialog opens on the current colour.
        int defaultValue = 0xFFF44336;
        Drawable background = rlScreen.getBackground();
        if (background instanceof ColorDrawable)
            defaultValue = ((ColorDrawable) background).getColor();
        ColorSelectorDialog csd = new ColorSelectorDialog(this, defaultValue, new ColorSelectorDialog.OnSelectedColor() {
            @Override
            public void colorSelected(int color) {
                // The background image is cleared before the colour is set. Any exception from
                // clearing it is ignored, so the colour is still applied.
                try {
                    ivBackgroundImage.setImageBitmap(null);
                } catch (Exception ex) {

                }
                rlScreen.setBackgroundColor(color);
                rlScreen.requestLayout();
            }
        });

        csd.show();
    }

    @OnClick(R.id.llToolOverlay)
    public void onOverlayClick(LinearLayout llToolOverlay) {
        // Same toggle as onLayerClick, but with no empty check. hideTools runs only when opening,
        // and the pressed colour marks the button while the list is shown.
        if(mOverlayListView.view.getVisibility()==View.GONE) {
            hideTools();
            mOverlayListView.view.setVisibility(View.VISIBLE);
            llToolOverlay.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        }
        else{
            mOverlayListView.view.setVisibility(View.GONE);
            llToolOverlay.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.llToolBackgroundImage)
    public void onBackgroundImageClick(LinearLayout llToolBackgroundImage) {
        // Toggles the background image panel the same way, with hideTools only on opening.
        if(mBackgroundImageView.view.getVisibility()==View.GONE) {
            hideTools();
            mBackgroundImageView.view.setVisibility(View.VISIBLE);
            llToolBackgroundImage.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
        }
        else{
            mBackgroundImageView.view.setVisibility(View.GONE);
            llToolBackgroundImage.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.llToolAddText)
    public void onAddTextClick(LinearLayout llToolAddText) {
        hideTools();
        // The dialog returns the rendered text as a bitmap, which becomes a TEXT layer through
        // setImageMatrix.
        TextViewHelperDialog tvhd=new TextViewHelperDialog(this, new TextViewHelperDialog.OnResult() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                setImageMatrix(bitmap, LayerModel.LayerType.TEXT);
            }
        });
        tvhd.show();
    }

    @OnClick(R.id.llToolBlender)
    public void onToolBlenderClick(LinearLayout llToolBlender) {
        hideTools();
        // CHOOSE_BLENDER shares the CHOOSE_PHOTO branch of onResume, so the picked image is loaded
        // as a new PHOTO layer.
        currentPendingEvent = PendingEvent.CHOOSE_BLENDER;
        Intent newIntent = new Intent(this, BlenderPhotoSelectionActivity.class);
        newIntent.putExtra(BlenderPhotoSelectionActivity.FROM_PHOTO_EDITOR, true);
        ApplicationHelper.startActivityAsDialog(this, newIntent);
    }

    @Override
    public void onChanged(final String file, final float alpha) {
        // Posted to ivOverlay so the view changes on the UI thread, whichever thread calls this. A
        // null or empty path hides the overlay. Otherwise Picasso loads the path, and alpha is
        // divided by 100 for setAlpha, so 40 gives 0.4.
        ivOverlay.post(new Runnable() {
            @Override
            public void run() {
                if (file != null && file.length() >= 1) {
                    ivOverlay.setVisibility(View.VISIBLE);
                    Picasso.with(PhotoEditorActivity.this).load(file).into(ivOverlay);
                    ivOverlay.setAlpha(alpha / 100f);
                } else {
                    ivOverlay.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onChangedAlpha(final float alpha) {
        // Changes only the overlay's opacity, with the same scaling (75 becomes 0.75), and keeps
        // the current image.
        ivOverlay.post(new Runnable() {
            @Override
            public void run() {
                ivOverlay.setAlpha(alpha / 100f);
                ivOverlay.requestLayout();
                ivOverlay.invalidate();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Marks only the tapped entry as selected. viewSelected is assigned before the ImageView
        // cast. For a layer whose view is not an ImageView, such as the grid's LinearLayout, the
        // cast throws and is swallowed: viewSelected still moves, but ivSelectedPhoto keeps its
        // previous value.
        clearSelectedLayer();
        mDataLayers.get(position).selected = true;

        try {
            viewSelected = mDataLayers.get(position).view;
            ivSelectedPhoto = ((ImageView) mDataLayers.get(position).view);
        }catch (Exception e){

        }

        adapter.notifyDataSetChanged();
        checkItemLayerClicked();
    }

    @SuppressLint("NewApi")
    private void clearSelectedLayer() {
        // Loops up to adapter.getCount() but indexes mDataLayers, so it needs the adapter to show
        // exactly that list.
        for (int i = 0; i < adapter.getCount(); i++) {
            mDataLayers.get(i).selected = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Four launch flags. The if-chain below acts on the first true one, in the order frame,
        // grid source, nice grid source, nice grid.
        isOpenFrameSelection = getIntent().getBooleanExtra(EXTRA_FROM_FRAME, false);
        isOpenNiceGridSelection = getIntent().getBooleanExtra(EXTRA_FROM_NICE_GRID, false);
        isOpenGridSelectionSOURCE = getIntent().getBooleanExtra(EXTRA_FROM_GRID_SOURCE, false);
        isOpenNiceGridSelectionSOURCE = getIntent().getBooleanExtra(EXTRA_FROM_NICE_GRID_SOURCE, false);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);

        // Binds the tool click listeners before initViews and before any handler can run,
        // including the delayed onNiceGirdClick below.
        ButterKnife.inject(this);
        initViews();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // For the frame and the two source flags, only the pending event is set. The onResume that
        // follows onCreate then calls setFrame or setGrid with whatever DataSingletonHelper holds.
        // The nice-grid flag instead opens its picker itself after 700 ms.
        if (isOpenFrameSelection)
            currentPendingEvent = PendingEvent.CHOOSE_FRAME;
        else if (isOpenGridSelectionSOURCE)
            currentPendingEvent = PendingEvent.CHOOSE_GRID;
        else if (isOpenNiceGridSelectionSOURCE)
            currentPendingEvent = PendingEvent.CHOOSE_NICE_GRID;
        else if (isOpenNiceGridSelection) {
            Handler hd = new Handler();
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNiceGirdClick(null);
                }
            }, 700);

        }
        // A fresh start with extras and none of the four flags loads the image from the intent's
        // data URI, with extra e1 as source_id. A restart instead restores from the saved a1, a2
        // and a5 entries.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null &&
                    !isOpenFrameSelection &&
                    !isOpenNiceGridSelection &&
                    !isOpenGridSelectionSOURCE &&
                    !isOpenNiceGridSelectionSOURCE) {
                source_id = getIntent().getExtras().getInt("e1");
                imageUri = getIntent().getData();
                try {
                    loadImage();
                } catch (Exception ex) {
                    Toaster.make(getApplicationContext(), R.string.error_img_not_found);

                }
            }
        } else {
            imageUrl = savedInstanceState.getString("a2");
            source_id = savedInstanceState.getInt("a5");
            setImage((Bitmap) savedInstanceState.getParcelable("a1"));
        }
        hideTools();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Turns off the transition animation as the activity stops.
        overridePendingTransition(0, 0);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When the interstitial is ready, it receives the Back press and the activity then handles
        // Back as usual. Otherwise only displayBackDialog is called.
        if (startAppAd.isReady()) {
            startAppAd.onBackPressed();
            super.onBackPressed();
        } else
            displayBackDialog();
    }


    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
        // Dispatches on what the last tool click started. Each branch consumes a choice that the
        // picker left in DataSingletonHelper.
        switch (currentPendingEvent) {
            case CHOOSE_PHOTO:
            case CHOOSE_BLENDER:
                if (DataSingletonHelper.getInstance().selectedUri != null) {
                    // When the current image has source_id 1, its URI is deleted through UriToUrl
                    // before the new one replaces it.
                    if (source_id == 1) {
                        UriToUrl.deleteUri(getApplicationContext(), imageUri);
                    }
                    imageUri = DataSingletonHelper.getInstance().selectedUri;
                    source_id = DataSingletonHelper.getInstance().source_id;
                    // Cleared so that a later resume does not load the same image again.
                    DataSingletonHelper.getInstance().selectedUri = null;
                    try {
                        loadImage();
                    } catch (Exception ex) {
                        Toaster.make(getApplicationContext(), R.string.error_img_not_found);
                    }
                }
                break;
            case CHOOSE_FRAME:
                setFrame();
                break;
            case CHOOSE_GRID:
            case CHOOSE_NICE_GRID:
                setGrid();
                break;
            case GRID_PHOTO:
                setPhoto();
                break;
            case CHOOSE_STICKER:
                setSticker();
                break;
        }

        // Reset after every resume, so returning from any other screen does not run the handler
        // again.
        currentPendingEvent = PendingEvent.NONE;
    }

    /**
     * Adds bitmap as a ZoomImageView layer with MATRIX scaling. A PHOTO goes beneath an existing
     * FRAME: it is inserted into rlLayer at the frame's index in mDataLayers, which assumes both
     * share one order. The frame is then made non-clickable and disabled, so it no longer takes
     * touches.
     */
    protected void setImageMatrix(final Bitmap bitmap, final LayerModel.LayerType layerType) {
        try {
            if (bitmap != null) {
                final ZoomImageView cnv = new ZoomImageView(this);
                cnv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cnv.setScaleType(ImageView.ScaleType.MATRIX);
                cnv.setClickable(true);
                cnv.setImageBitmap(bitmap);
                frameLayer = null;
                if (layerType == LayerModel.LayerType.PHOTO) {
                    frameLayer = LayerModel.findLayerFromType(LayerModel.LayerType.FRAME, mDataLayers);
                    if (frameLayer != null) {
                        rlLayer.addView(cnv, mDataLayers.indexOf(frameLayer));
                        frameLayer.view.setClickable(false);
                        frameLayer.view.setEnabled(false);
                    } else
                        rlLayer.addView(cnv);
                } else {
                    rlLayer.addView(cnv);
                }
                // The layer entry is made only after the first layout, and the listener removes
                // itself so it runs once. For a PHOTO under a frame, LoadLayers inserts the entry
                // at the frame's current index, so the list keeps the same order as the views.
                cnv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        cnv.removeOnLayoutChangeListener(this);
                        if (layerType == LayerModel.LayerType.PHOTO) {
                            if (frameLayer != null) {
                                new LoadLayers(bitmap, layerType, mDataLayers.indexOf(frameLayer)).execute(cnv);
                            } else {
                                new LoadLayers(bitmap, layerType).execute(cnv);
                            }
                        } else {
                            new LoadLayers(bitmap, layerType).execute(cnv);
                        }
                    }
                });
                // The new layer becomes ivSelectedPhoto at once, before its list entry exists.
                ivSelectedPhoto = cnv;
            } else {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            }
        } catch (Exception ex) {
            Toaster.make(getApplicationContext(), R.string.error_img_not_found);

        }
        // Runs on every path, including a null bitmap and a failure.
        hideLoading();
    }


    /**
     * Puts bitmap into the existing ivSelectedPhoto instead of adding a layer; onCreate uses it on
     * restore. A null bitmap or any failure shows a toast and calls backToMain.
     */
    protected void setImage(Bitmap bitmap) {
        hideLoading();
        try {
            if (bitmap != null) {
                ivSelectedPhoto.setImageBitmap(bitmap);
            } else {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
                backToMain();
            }
        } catch (Exception ex) {
            Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            backToMain();
        }
    }

    protected void loadImage() throws Exception {
        // The task's constructor reads imageUri into imageUrl, so imageUri must be set before this
        // call. execute passes the same URI to doInBackground.
        BitmapPhotoWorkerTask task = new BitmapPhotoWorkerTask();
        task.execute(imageUri);
    }

    protected void setFrame() {
        String url = DataSingletonHelper.getInstance().selectedFrame;
        if (url != null && url.length() > 0) {
            // Runs on THREAD_POOL_EXECUTOR rather than the default serial executor, so the frame
            // can load while another AsyncTask runs. A null or empty selectedFrame does nothing.
            BitmapFrameWorkerTask frameTask = new BitmapFrameWorkerTask(url);
            frameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    protected void setGrid() {

        GridItemModel selectedGrid = DataSingletonHelper.getInstance().selectedGrid;
        // selectedGrid is cleared at once, so each choice builds one grid. Only one GRID layer is
        // kept: an existing one loses its view, thumbnail and entry. If it was selected, the last
        // remaining entry becomes selected.
        if (selectedGrid != null) {
            DataSingletonHelper.getInstance().selectedGrid = null;
            LayerModel layerModel = LayerModel.findLayerFromType(LayerModel.LayerType.GRID, mDataLayers);
            if (layerModel != null) {
                ((ViewGroup) layerModel.view.getParent()).removeView(layerModel.view);
                try {
                    layerModel.bitmap.recycle();
                } catch (Exception ex) {
                }
                mDataLayers.remove(layerModel);
                if (layerModel.selected) {
                    if (mDataLayers.size() > 0)
                        mDataLayers.get(mDataLayers.size() - 1).selected = true;
                    adapter.notifyDataSetChanged();
                }
            }

            // The border is at least 1: 0 becomes 1 and any other value is kept. The seek bar is
            // moved to match before the grid is built with that width.
            currentSizeBorder = (currentSizeBorder == 0) ? 1 : currentSizeBorder;
            mGridToolView.discreteSeekBar.setProgress(currentSizeBorder);
            gridView = new GridView(this, selectedGrid.numPhoto, selectedGrid.type, currentSizeBorder, currentColorBorder);

            // A grid chosen with a photo gets that photo as a centre-cropped background and is
            // flagged as a nice grid.
            if (selectedGrid.photo != null && selectedGrid.photo.length() > 0) {
                gridView.setBackgroundImage(selectedGrid.photo, ImageView.ScaleType.CENTER_CROP);
                gridView.isNiceGrid = true;
            }

            // The grid's view is wrapped in a full-size horizontal LinearLayout tagged GRID. This
            // wrapper, not the grid view, is what the layer entry and viewSelected point to.
            final LinearLayout llGrid = new LinearLayout(this);
            llGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            llGrid.setOrientation(LinearLayout.HORIZONTAL);
            llGrid.setTag(LayerModel.LayerType.GRID.toString());
            rlLayer.addView(llGrid);
            llGrid.addView(gridView.view);
            llGrid.invalidate();
            rlLayer.invalidate();
            // The thumbnail is taken from llGrid itself, so it is made after the first layout,
            // once the wrapper has a size. The wrapper is then selected and initGridHandle runs.
            llGrid.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    llGrid.removeOnLayoutChangeListener(this);
                    viewSelected = llGrid;
                    checkItemLayerClicked();
                    new LoadLayers(ImageHelper.loadBitmapFromView(llGrid), LayerModel.LayerType.GRID).execute(llGrid);
                    initGridHandle();
                }
            });
            showSubControl(LayerModel.LayerType.GRID.toString());
        }
    }

    /**
     * Opens assetPath as given, relative to the assets folder, and returns null when it cannot be
     * opened.
     */
    public static Bitmap getBitmapFromAsset(Context context, String assetPath) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
        }
        return bitmap;
    }


    private Bitmap getBitmapFromAsset(String assetPath) {
        assetPath = assetPath.replace("file:///android_asset/", "");
        AssetManager assetManager = getAssets();

        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void setSticker() {
        String url = DataSingletonHelper.getInstance().selectedSticker;
        // A null or empty selectedSticker does nothing. Otherwise the URL is downloaded and added
        // as a STICKER layer.
        if (url != null && url.length() > 0) {
            BitmapStickerWorkerTask s = new BitmapStickerWorkerTask();
            s.execute(url);
        }
    }


    /**
     * Downloads one image from the URL given to execute. Any exception, including a malformed URL,
     * gives null, which onPostExecute reports with a toast.
     */
    protected class BitmapStickerWorkerTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading();
        }

        @Override
        protected Bitmap doInBackground(String... arg) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(arg[0]);
                InputStream in = url.openConnection().getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                setImageMatrix(bitmap, LayerModel.LayerType.STICKER);
            } else {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            }
            hideLoading();
        }
    }

    protected class BitmapFrameWorkerTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        String url;

        public BitmapFrameWorkerTask(String url) {
            super();
            this.url = url;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            // A URL containing http, in any letter case, is downloaded; anything else is read from
            // the app's assets. The result goes into the bitmap field, which onPostExecute reads.
            if (url.toLowerCase().contains("http")) {
                try {
                    URL frameUrl = new URL(url);
                    InputStream in = frameUrl.openConnection().getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                }
            } else {
                bitmap = getBitmapFromAsset(url);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (bitmap != null) {
                // Only one FRAME layer is kept: the old one is removed the same way setGrid
                // removes an old grid.
                LayerModel layerModel = LayerModel.findLayerFromType(LayerModel.LayerType.FRAME, mDataLayers);
                if (layerModel != null) {
                    ((ViewGroup) layerModel.view.getParent()).removeView(layerModel.view);
                    try {
                        layerModel.bitmap.recycle();
                    } catch (Exception ex) {
                    }
                    mDataLayers.remove(layerModel);
                    if (layerModel.selected) {
                        if (mDataLayers.size() > 0)
                            mDataLayers.get(mDataLayers.size() - 1).selected = true;
                        adapter.notifyDataSetChanged();
                    }
                }
                // FIT_XY stretches the frame over the whole layer area, whatever its aspect ratio.
                // Added last, it sits above every earlier layer.
                final PhotoView ivFrame = new PhotoView(PhotoEditorActivity.this);
                ivFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ivFrame.setScaleType(ImageView.ScaleType.FIT_XY);
                ivFrame.setImageBitmap(bitmap);
                rlLayer.addView(ivFrame);
                ivFrame.invalidate();
                rlLayer.invalidate();
                ivFrame.setTag(LayerModel.LayerType.FRAME.toString());
                ivFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ivFrame.removeOnLayoutChangeListener(this);
                        viewSelected = ivFrame;
                        checkItemLayerClicked();
                        new LoadLayers(bitmap, LayerModel.LayerType.FRAME).execute(ivFrame);
                    }
                });
                // When the editor was opened for a frame, the photo picker opens right after the
                // first frame is placed. The flag is cleared so that later frames do not open it
                // again.
                if (isOpenFrameSelection) {
                    isOpenFrameSelection = false;
                    onPhotoPlusClick(null);
                }

            } else {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            }
            hideLoading();
        }
    }

    /**
     * Writes the bitmap to the given file. On success, the file goes to the media scanner, and a
     * snackbar shows the folder path and name. A detail dialog opens 2000 ms later, and its
     * dismissal shows its interstitial if loaded. Depends on outputPath and outputName, which
     * SaveBitmapWorkerTask sets before starting it.
     */
    protected class BitmapWriterWorker extends BitmapWriter {
        public BitmapWriterWorker(File file, Bitmap bitmap) {
            super(file, bitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                File file = new File(outputPath);
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{outputPath}, null, null);
                final PhotoDetailDialog pdd = new PhotoDetailDialog(PhotoEditorActivity.this, file);

                String message = getString(R.string.saved).replace(":url:", FileManagerHelper.getMyPhotoPath() + "/ " + outputName);
                Snackbar.with(PhotoEditorActivity.this)
                        .type(SnackbarType.MULTI_LINE)
                        .text(message)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(PhotoEditorActivity.this);

                final Handler hd = new Handler();
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdd.show();
                        pdd.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (pdd.mInterstitialAd.isLoaded()) {
                                    pdd.mInterstitialAd.show();
                                }
                            }
                        });
                    }
                }, 2000);
            } else {
                Toaster.make(getApplicationContext(), R.string.save_failed);
            }
            hideLoading();
        }
    }

    /**
     * doInBackground does nothing. The capture in onPreExecute, and the naming and writer start in
     * onPostExecute, all run on the UI thread; BitmapWriterWorker does the file write.
     */
    protected class SaveBitmapWorkerTask extends AsyncTask<Void, Void, Void> {
        private Bitmap bm;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading();
            hideTools();
            // Invalidates, then captures the screen on the UI thread, with tools already hidden.
            rlScreen.invalidate();
            rlLayer.invalidate();
            bm = ImageHelper.loadBitmapFromView(rlScreen);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            String fileName;
            int counter = 0;
            fileName = DateHelper.getCurrentTimestamp();
            File file = FileManagerHelper.getPhotoFramePath();
            File outputFile = new File(file, fileName + ".jpg");

            outputName = fileName + ".jpg";
            // On a name clash, for example when T.jpg exists, T(1).jpg, T(2).jpg and so on are
            // tried until one is free, with outputName kept in step.
            if (outputFile.exists()) {
                do {
                    counter++;
                    outputFile = new File(FileManagerHelper.getPhotoFramePath(), fileName + "(" + counter
                            + ").jpg");
                    outputName = fileName + "(" + counter + ").jpg";
                } while (outputFile.exists());
            }
            // outputPath and outputName are activity fields that BitmapWriterWorker.onPostExecute
            // reads back.
            outputPath = outputFile.getAbsolutePath();
            new BitmapWriterWorker(outputFile, bm).execute();
            hideLoading();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Decodes the picked image URI off the UI thread under a cancellable loading dialog.
     * Cancelling calls cancel(true), after which AsyncTask calls onCancelled instead of
     * onPostExecute, so no layer is added.
     */
    protected class BitmapPhotoWorkerTask extends AsyncTask<Uri, Void, Bitmap> implements DialogInterface.OnCancelListener {
        private Uri mUri;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapLoader bitmapLoader;

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        public BitmapPhotoWorkerTask() {
            super();
            // Runs on the creating thread and reads the activity's imageUri, not the URI later
            // given to execute, so the two must match.
            imageUrl = UriToUrl.get(getApplicationContext(), imageUri);
            bitmapLoader = new BitmapLoader();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            displayLoading(true);
            loading_dialog.setOnCancelListener(this);
        }

        @Override
        protected Bitmap doInBackground(Uri... params) {
            mUri = params[0];
            Bitmap bitmap;
            try {
                // If the first decode throws or runs out of memory, it falls back to a decode
                // bounded by the screen size. If both fail the result is null.
                bitmap = getBitmapFromUri(mUri);
            } catch (Exception | OutOfMemoryError e) {
                try {
                    ImageInfo info = new ImageInfo();
                    bitmap = DecodeUtils.decode(PhotoEditorActivity.this, mUri, metrics.widthPixels, metrics.heightPixels, info);
                } catch (Exception e1) {
                    bitmap = null;
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A decoded image becomes a new PHOTO layer. Null from both decode attempts gives a
            // toast instead.
            if (bitmap != null) {
                setImageMatrix(bitmap, LayerModel.LayerType.PHOTO);
            } else {
                Toaster.make(getApplicationContext(), R.string.error_img_not_found);
            }
            hideLoading();
        }
    }

    /**
     * Builds the layer-list entry for a view. The constructors set the bitmap to shrink into a
     * thumbnail, the type (NONE when not given) and the insert index (-1 means append).
     */
    public class LoadLayers extends AsyncTask<View, Void, LayerModel> {
        Bitmap bitmap;
        LayerModel.LayerType layerType;
        private int index;

        public LoadLayers(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.layerType = LayerModel.LayerType.NONE;
            this.index = -1;
        }

        public LoadLayers(Bitmap bitmap, LayerModel.LayerType layerType) {
            this.bitmap = bitmap;
            this.layerType = layerType;
            this.index = -1;
        }

        public LoadLayers(Bitmap bitmap, LayerModel.LayerType layerType, int index) {
            this.bitmap = bitmap;
            this.layerType = layerType;
            this.index = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LayerModel doInBackground(View... params) {
            // Only the new entry and its thumbnail are made here. The shared list, the selection
            // and the views are changed in onPostExecute, on the UI thread.
            LayerModel layerModel = new LayerModel();
            layerModel.view = params[0];

            // The new entry starts selected, and onPostExecute clears every other entry, so the
            // new layer ends up the only one selected.
            layerModel.selected = true;
            // Thumbnail for the layer list, 300px wide keeping aspect ratio
            int thumbWidth = 300;

            // The height keeps the aspect ratio using integer arithmetic, with the multiply done
            // first. A 1200x900 bitmap gives 900*300/1200 = 225, so the thumbnail is 300x225.
            int thumbHeight = bitmap.getHeight() * thumbWidth
                    / bitmap.getWidth();
            Bitmap copy = Bitmap
                    .createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
            layerModel.bitmap = copy;
            layerModel.layerType = layerType;
            return layerModel;
        }

        @Override
        protected void onPostExecute(LayerModel layerModel) {
            super.onPostExecute(layerModel);
            for (int i = 0; i < mDataLayers.size(); i++) {
                mDataLayers.get(i).selected = false;
            }
            viewSelected = layerModel.view;
            // The entry records the activity's imageUrl as it stands when the task finishes,
            // whatever the layer type.
            layerModel.imageUrl = imageUrl;
            // A non-negative index inserts the entry there, as setImageMatrix does to place a
            // photo just before its frame. Otherwise the entry goes at the end, matching a view
            // added on top.
            if (index >= 0) {
                mDataLayers.add(index, layerModel);
            } else {
                mDataLayers.add(layerModel);
            }
            adapter.notifyDataSetChanged();
            // The tag is the task's layer type and overwrites any tag set earlier.
            viewSelected.setTag(layerType.toString());
            checkItemLayerClicked();
        }
    }

}
