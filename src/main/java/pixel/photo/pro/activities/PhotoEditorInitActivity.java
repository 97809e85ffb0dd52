/*
 * Builds the editor's shared screen: it sizes the photo frame from the screen width, adds the
 * overlay, background, grid, paint and bitmap sub-tools, and wires the reorderable layer list to a
 * RankingAdapter. Tool callbacks act on viewSelected or gridView: they change border, pattern,
 * paint stroke or alpha, and showSubControl switches which sub-tool panel is visible. A grid cell
 * tap stores its index in selected and opens a picker. setPhoto then takes the chosen Uri from
 * DataSingletonHelper and decodes it on a worker thread into that cell. The frame size is shared
 * through DataSingletonHelper. ivSelectedPhoto, gridView and viewSelected must be set before the
 * methods that read them run.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aviary.android.feather.sdk.internal.utils.DecodeUtils;
import com.aviary.android.feather.sdk.internal.utils.ImageInfo;
import com.fxpro.bitmap.BitmapLoader;
import com.fxpro.library.Toaster;
import com.fxpro.library.UriToUrl;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleFloatViewManager;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewConfig;

import pixel.photo.pro.R;
import pixel.photo.pro.adapters.RankingAdapter;
import pixel.photo.pro.dialogs.LoadingDialog;
import pixel.photo.pro.helpers.ApplicationHelper;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.UIHelper;
import pixel.photo.pro.models.LayerModel;
import pixel.photo.pro.views.BackgroundImageView;
import pixel.photo.pro.views.BitmapToolView;
import pixel.photo.pro.views.GridToolView;
import pixel.photo.pro.views.GridView;
import pixel.photo.pro.views.OverlayListView;
import pixel.photo.pro.views.PaintToolView;
import pixel.photo.pro.views.ZoomImageView;

import uk.co.senab.photoview.PhotoView;

/**
 * Base editor screen shared by the concrete editor activities. It owns the layer list, the grid,
 * paint and transparency sub-tools and the loading dialog. Subclasses must inject the views and
 * call initViews before any other method here touches them.
 */
public abstract class PhotoEditorInitActivity extends Activity implements
		OverlayListView.OnOverlayChange, AdapterView.OnItemClickListener, GridToolView.OnDataChange,
		PaintToolView.OnDataPaintChange, RankingAdapter.RankingHandle {

	public static final String EXTRA_FROM_GRID_SOURCE = "EXTRA_FROM_GRID_SOURCE";
	public static final String EXTRA_FROM_NICE_GRID_SOURCE = "EXTRA_FROM_NICE_GRID_SOURCE";
	public static final String EXTRA_FROM_NICE_GRID = "EXTRA_FROM_NICE_GRID";
	public static final String EXTRA_FROM_FRAME = "EXTRA_FROM_FRAME";
	public static final String EXTRA_FROM_GRID = "EXTRA_FROM_GRID";

	protected String outputPath = null;
	protected String outputName = null;
	/**
	 * Border width for the grid. initViews sets it to 3, and later onChangedBorder overwrites it.
	 */
	protected int currentSizeBorder;
	protected Uri imageUri;
	/**
	 * When true, backToMain broadcasts outputPath even if source_id is not 1.
	 */
	protected boolean save_status = false;
	protected boolean isOpenFrameSelection;
	protected boolean isOpenGridSelectionSOURCE;
	protected boolean isOpenNiceGridSelection;
	protected boolean isOpenNiceGridSelectionSOURCE;

	@InjectView(R.id.rlScreen)
	RelativeLayout rlScreen;
	@InjectView(R.id.ivBackgroundImage)
	ImageView ivBackgroundImage;
	@InjectView(R.id.rlLayer)
	RelativeLayout rlLayer;
	@InjectView  (R.id.ivFrame)
	PhotoView ivFrame;
	@InjectView (R.id.ivOverlay)
	ImageView ivOverlay;
	@InjectView (R.id.rlPhotoFrame)
	RelativeLayout rlPhotoFrame;
	@InjectView (R.id.llTools)
	LinearLayout llTools;
	@InjectView (R.id.llToolLayers)
	LinearLayout llToolLayers;
	@InjectView (R.id.llToolBackgroundImage)
	LinearLayout llToolBackgroundImage;
	@InjectView (R.id.llToolOverlay)
	LinearLayout llToolOverlay;
	@InjectView (R.id.llHideView)
	LinearLayout llHideView;
	@InjectView (R.id.dragSortListView)
	DragSortListView dragSortListView;
	@InjectView (R.id.llLayers)
	LinearLayout llLayers;
	@InjectView (R.id.llAds)
	LinearLayout llAds;
	@InjectView (R.id.llSubToolContain)
	LinearLayout llSubToolContain;
	protected ImageView ivSelectedPhoto;
	protected BackgroundImageView mBackgroundImageView;
	protected GridToolView mGridToolView;
	protected PaintToolView mPaintToolView;
	protected BitmapToolView mBitmapToolView;

	protected OverlayListView mOverlayListView;
	protected DrawableViewConfig config;
	protected GridView gridView;
	protected View viewSelected;
	protected int numPaints, numShape;
	/**
	 * Index of the grid cell that last opened a picker, read from the cell's tag. onPostExecute
	 * reads it when the decode finishes.
	 */
	private int selected;
	protected RankingAdapter adapter;
	protected List<LayerModel> mDataLayers;
	protected LoadingDialog loading_dialog;
	protected String imageUrl;
	protected Animation animation;

	/**
	 * Copied from DataSingletonHelper in setPhoto. A value of 1 makes backToMain delete imageUri
	 * and broadcast outputPath.
	 */
	protected int source_id;

	public enum PendingEvent {NONE, CHOOSE_PHOTO, CHOOSE_FRAME, CHOOSE_GRID,CHOOSE_NICE_GRID, GRID_PHOTO, CHOOSE_STICKER, CHOOSE_BLENDER}

	/**
	 * Set to GRID_PHOTO when a grid cell is tapped.
	 */
	protected PendingEvent currentPendingEvent = PendingEvent.NONE;

	protected int currentColorBorder = Color.RED;

	/**
	 * Init All View
	 */
	protected void initViews() {
		// Frame height is four thirds of the screen width. For example, a 1080px wide screen gives
		// a 1080 by 1440 frame, and the singleton records the same numbers for other screens to
		// read.
		currentSizeBorder = 3;
		int screenWidth = UIHelper.getScreenWidth(this);
		rlPhotoFrame.getLayoutParams().width = screenWidth;
		rlPhotoFrame.getLayoutParams().height = (screenWidth  *  4/3);
		DataSingletonHelper.getInstance().photoFrameWidth = screenWidth;
		DataSingletonHelper.getInstance().photoFrameHeight = screenWidth * 4/3;
		loading_dialog = new LoadingDialog(this);

		// Check if tool height less than 84 the resize photoFrame height
		llTools.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// The listener removes itself first, so the adjustment runs only on the first
				// layout of llTools. For example, if the 84dp minimum is 168px and llTools lays
				// out at 120px, the frame shrinks by 48px, from 1440 to 1392, and the singleton
				// height follows.
				llTools.removeOnLayoutChangeListener(this);
				int minToolsHeight = UIHelper.getPxFromDp(
						PhotoEditorInitActivity.this, 84);
				if (llTools.getHeight() < minToolsHeight) {
					int missingHeight = minToolsHeight - llTools.getHeight();
					rlPhotoFrame.getLayoutParams().height = rlPhotoFrame
							.getLayoutParams().height
							- missingHeight;
					DataSingletonHelper.getInstance().photoFrameHeight = rlPhotoFrame
							.getLayoutParams().height;
					}
				}
		});

		// Inits others views
		mOverlayListView = new OverlayListView(this, this);
		// The overlay list and background picker live in llHideView, and hideTools collapses them.
		// The grid, paint and bitmap tools live in llSubToolContain, and showSubControl controls
		// them.
		llHideView.addView(mOverlayListView.view);

		mBackgroundImageView = new BackgroundImageView(this,
				ivBackgroundImage);
		llHideView.addView(mBackgroundImageView.view);

		mGridToolView = new GridToolView(this, this);
		mGridToolView.view.setVisibility(View.GONE);
		llSubToolContain.addView(mGridToolView.view);
		// The container is hidden until showSubControl picks a GRID, PAINT or PHOTO layer. The
		// tool views start GONE inside it.
		llSubToolContain.setVisibility(View.GONE);

		mPaintToolView = new PaintToolView(this, this);
		mPaintToolView.view.setVisibility(View.GONE);
		llSubToolContain.addView(mPaintToolView.view);
		llSubToolContain.setVisibility(View.GONE);

		// Uses the onBitmapToolDataChange field. It is assigned during construction, so it is
		// already set when initViews runs.
		mBitmapToolView = new BitmapToolView(this, onBitmapToolDataChange);
		mBitmapToolView.view.setVisibility(View.GONE);
		llSubToolContain.addView(mBitmapToolView.view);

		// Init dragSortListView
		SimpleFloatViewManager simpleFloatViewManager = new SimpleFloatViewManager(
				dragSortListView);
		// A transparent background keeps the dragged row from covering the layers behind it with
		// an opaque color.
		simpleFloatViewManager.setBackgroundColor(Color.TRANSPARENT);
		dragSortListView.setFloatViewManager(simpleFloatViewManager);

		// Setup list layer for dragSortListView
		mDataLayers = new ArrayList<LayerModel>();
		// The adapter is given mDataLayers. getSelectedLayer scans that same list, and the drop
		// listener reorders items through the adapter.
		adapter = new RankingAdapter(this, R.layout.item_layer, mDataLayers, this);
		dragSortListView.setAdapter(adapter);
		dragSortListView.setDropListener(onDrop);
		dragSortListView.setOnItemClickListener(this);

		// Disable ivFrame and ivOverlay
		ivFrame.setEnabled(false);
		ivOverlay.setEnabled(false);

		// Init Config paint view
		config = new DrawableViewConfig();
		config.setStrokeColor(getResources().getColor(android.R.color.black));
		config.setStrokeWidth(10.0f);
		config.setMinZoom(0.2f);
		config.setMaxZoom(4.0f);
		config.setCanvasHeight(11080);
		config.setCanvasWidth(11920);
	}

	/**
	 * Hide all item tool
	 */
	protected void hideTools() {
		// Collapses the layer list, background picker and overlay list, and clears the highlight
		// on their three tool buttons.
		llLayers.setVisibility(View.GONE);
		llToolLayers.setBackgroundColor(Color.TRANSPARENT);
		mBackgroundImageView.view.setVisibility(View.GONE);
		llToolBackgroundImage.setBackgroundColor(Color.TRANSPARENT);
		mOverlayListView.view.setVisibility(View.GONE);
		llToolOverlay.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Shows the dialog only when it is not already showing. Any exception, including a null
	 * loading_dialog before initViews has run, is swallowed.
	 */
	protected void displayLoading() {
		try {
			if (!loading_dialog.isShowing())
				loading_dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Same as displayLoading(), but passes outsideCancel on to show. The worker task passes true
	 * and listens for the cancel.
	 */
	protected void displayLoading(final boolean outsideCancel) {
		try {
			if (!loading_dialog.isShowing())
				loading_dialog.show(outsideCancel);
		} catch (Exception e) {
		}
	}

	protected void hideLoading() {
		try {
			if (loading_dialog.isShowing())
				loading_dialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Yes - No dialog asking whether to leave the editor
	 */
	protected void displayBackDialog() {
		// Only the positive button does anything: it calls backToMain. The neutral and negative
		// buttons just close the dialog.
		new MaterialDialog.Builder(this).
				content(R.string.exit_prompt)
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						backToMain();
					}

					@Override
					public void onNeutral(MaterialDialog dialog) {
					}

					@Override
					public void onNegative(MaterialDialog dialog) {

					}
				}).show();
	}

	/**
	 * Clean up and close the editor
	 */
	protected void backToMain() {
		// The selected bitmap is recycled and cleared from its view before finish, and no
		// transition animation is played.
		recycleBitmap();
		if (loading_dialog.isShowing())
			hideLoading();
		overridePendingTransition(0, 0);
		if (source_id == 1)
			UriToUrl.deleteUri(getApplicationContext(), imageUri);
		// A non-null outputPath is broadcast after a save, or whenever the image came from source
		// 1.
		if (save_status || source_id == 1)
			UriToUrl.sendBroadcast(getApplicationContext(), outputPath);
		finish();
	}

	/**
	 * Recycle Bitmap Selected
	 */
	protected void recycleBitmap() {
		try {
			// getSelectedBitmap() may return null, and recycle then throws. The catch swallows
			// that, so the ImageView is only cleared when a bitmap was actually recycled.
			getSelectedBitmap().recycle();
			ivSelectedPhoto.setImageBitmap(null);
		} catch (Exception e) {
		}

	}

	/**
	 * Get Bitmap from the selected ImageView, or null
	 */
	protected Bitmap getSelectedBitmap() {
		// Returns null when ivSelectedPhoto or its drawable is null, or when the drawable is not a
		// BitmapDrawable. In that last case the ClassCastException is caught.
		Bitmap bitmap = null;
		try {
			BitmapDrawable drawable = (BitmapDrawable) ivSelectedPhoto
					.getDrawable();
			bitmap = drawable.getBitmap();
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Returns the first layer whose selected flag is set, or null for an empty list or one with no
	 * selected layer.
	 */
	protected LayerModel getSelectedLayer() {
		for (int i = 0; i < mDataLayers.size(); i++) {
			if (mDataLayers.get(i).selected == true) {
				return mDataLayers.get(i);
			}
		}
		return null;
	}

	/**
	 * Get Bitmap From Uri
	 */
	public Bitmap getBitmapFromUri(Uri uri) throws IOException {
		// decodeFileDescriptor returns null when the data is not an image. The descriptor is
		// closed whether the decode returns or throws.
		ParcelFileDescriptor parcelFileDescriptor = getContentResolver()
				.openFileDescriptor(uri, "r");
		// If opening the Uri fails, the IOException goes to the caller. The worker task catches it
		// and falls back to a scaled decode.
		FileDescriptor fileDescriptor = parcelFileDescriptor
				.getFileDescriptor();
		Bitmap image;
		try {
			image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
		} finally {
			parcelFileDescriptor.close();
		}
		return image;
	}

	/**
	 * Drop a layer
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		// The adapter item and its view in rlLayer are moved to the same index, so list order and
		// drawing order stay in step. For example, drop(0, 2) on A,B,C gives B,C,A, and A's view
		// becomes the last child, drawn on top. This only holds while rlLayer's children are in
		// the same order as the list.
		@Override
		public void drop(int from, int to) {

			LayerModel item = adapter.getItem(from);
			adapter.remove(item);
			adapter.insert(item, to);

			rlLayer.removeView(item.view);
			rlLayer.addView(item.view, to);
			rlLayer.invalidate();
		}
	};


	/**
	 * Requires gridView to be set. Each cell and its cnv are tagged with their Integer index,
	 * which selectPhotoGird casts back with (int). Both a double touch and a click go to the same
	 * handler.
	 */
	protected void initGridHandle() {
		for (int i = 0; i < gridView.itemViews.size(); i++) {
			gridView.itemViews.get(i).setTag(i);
			gridView.itemViews.get(i).cnv.setTag(i);
			gridView.itemViews.get(i).cnv.setOnCustomTouch(onPhotoGirdCustomTouch);
			gridView.itemViews.get(i).setOnClickListener(onPhotoGirdClick);
		}
	}

	/**
	 * Load the pending selected photo into the chosen grid cell
	 */
	protected void setPhoto() {
		// selectedUri is cleared as soon as it is read, so calling setPhoto again does not reload
		// the same photo.
		if (null != DataSingletonHelper.getInstance().selectedUri) {
			imageUri = DataSingletonHelper.getInstance().selectedUri;
			source_id = DataSingletonHelper.getInstance().source_id;
			DataSingletonHelper.getInstance().selectedUri = null;

			try {
				// Creating the task calls UriToUrl.get in its constructor. Any exception from that
				// or from starting the task is shown as an image-not-found message.
				BitmapGirdPhotoWorkerTask bitmapWorker = new BitmapGirdPhotoWorkerTask();
								bitmapWorker.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR);
			} catch (final Exception e) {
				Toaster.make(this.getApplicationContext(),
						R.string.error_img_not_found);
			}
		}
	}


	private ZoomImageView.OnCustomTouch onPhotoGirdCustomTouch = new ZoomImageView.OnCustomTouch() {
		@Override
		public void onDoubleTouch(View v) {
				selectPhotoGird(v, true);

		}
	};
	private View.OnClickListener onPhotoGirdClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectPhotoGird(v, true);

		}
	};

	// User click a view grid selected
	private void selectPhotoGird(View v, boolean offerCamera) {
		currentPendingEvent = PendingEvent.GRID_PHOTO;
		// The cast unboxes the Integer tag set by initGridHandle. A view without that tag would
		// throw here.
		selected = (int) v.getTag();
		// Both callers pass true, so the CreativePhotoFrameActivity branch is the one taken. The
		// other branch opens PhotoSelectionActivity in change-photo mode.
		if (offerCamera) {
			Intent intent = new Intent(this, CreativePhotoFrameActivity.class);
			ApplicationHelper.startActivityAsDialog(PhotoEditorInitActivity.this, intent);
		} else {
			Intent intent = new Intent(this, PhotoSelectionActivity.class);
			intent.putExtra(PhotoSelectionActivity.EXTRA_SELECTION_TYPE,
					PhotoSelectionActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
			ApplicationHelper.startActivityAsDialog(PhotoEditorInitActivity.this, intent);
		}

	}

	/**
	 * Show/Gone sub-control after user select item from layer list
	 */
	protected void showSubControl(final String tag) {

		// Posting to the view's queue runs the change on the UI thread after pending work. Every
		// panel is hidden first, so at most one sub-tool ends up visible, and llAds becomes
		// invisible whenever a panel shows.
		mGridToolView.view.post(new Runnable() {
			@Override
			public void run() {
				mGridToolView.view.setVisibility(View.GONE);
				mPaintToolView.view.setVisibility(View.GONE);
				mBitmapToolView.view.setVisibility(View.GONE);
				llSubToolContain.setVisibility(View.GONE);
				llAds.setVisibility(View.VISIBLE);

				// Tags are matched against LayerType names. An empty or unknown tag leaves the
				// reset state in place.
				if (tag.equals(LayerModel.LayerType.GRID.toString())) {
					mGridToolView.view.setVisibility(View.VISIBLE);
					llSubToolContain.setVisibility(View.VISIBLE);
					llAds.setVisibility(View.INVISIBLE);
				} else if (tag.equals(LayerModel.LayerType.PAINT.toString())) {
					mPaintToolView.view.setVisibility(View.VISIBLE);
					llSubToolContain.setVisibility(View.VISIBLE);
					llAds.setVisibility(View.INVISIBLE);
				} else if (tag.equals(LayerModel.LayerType.PHOTO.toString())) {
					mBitmapToolView.view.setVisibility(View.VISIBLE);
					llSubToolContain.setVisibility(View.VISIBLE);
					llAds.setVisibility(View.INVISIBLE);
				}
			}
		});

	}

	/**
	 * Callback for GridToolView Handle
	 */
	@Override
	public void onChangedBorder(int size) {
		// The size is kept in currentSizeBorder as well as applied to the grid.
		currentSizeBorder = size;
		gridView.setBorderSize(size);
	}

	@Override
	public void onChangedColor(int color) {
		currentColorBorder = color;
		// A plain grid has its background image cleared first, so the new border color shows. A
		// nice grid keeps its background.
		if (gridView.isNiceGrid == false)
			gridView.setBackgroundImage(null, ImageView.ScaleType.CENTER_CROP);
		gridView.setBorderColor(color);
	}
	@Override
	public void onSetPattern(String pattern) {
		// A plain grid's border goes transparent so the pattern shows through it. The pattern is
		// applied to both grid kinds.
		if (gridView.isNiceGrid == false)
			gridView.setBorderColor(Color.TRANSPARENT);
		gridView.setBackgroundImage(pattern, ImageView.ScaleType.CENTER_CROP);
	}

	/**
	 * Callback for PaintToolView Handle
	 */
	@Override
	public void onChangedPaintColor(int color) {
		// The stroke color is stored in config even when no DrawableView is selected, so the next
		// view given config picks it up. Errors while applying it are swallowed.
		config.setStrokeColor(color);
		try {
			if (viewSelected instanceof DrawableView) {
				((DrawableView) viewSelected).setConfig(config);
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onChangedPaintSize(int size) {
		// The size is stored as a float stroke width. For example, 20 becomes 20.0f on config and
		// on the selected DrawableView.
		config.setStrokeWidth(size);
		try {
			if (viewSelected instanceof DrawableView) {
				((DrawableView) viewSelected).setConfig(config);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Callback for BitmapToolView Handle
	 */
	private BitmapToolView.OnBitmapToolDataChange onBitmapToolDataChange = new BitmapToolView.OnBitmapToolDataChange() {

		@Override
		public void onChangedTransparent(final int opacityPercent) {
			// viewSelected must be non-null when this runs. For example, 40 gives alpha 0.4 and
			// stores 40 under R.id.transparent.
			viewSelected.post(new Runnable() {

				@Override
				public void run() {
					// It is a percentage from 0 to 100 and maps to alpha 0.0 to 1.0. The raw
					// value is also stored in the tag so it can be read back later.
					viewSelected.setAlpha(opacityPercent / (float) 100);
					viewSelected.requestLayout();
					viewSelected.invalidate();
					viewSelected.setTag(R.id.transparent, opacityPercent);
				}
			});
		}
	};

	/**
	 * Check and open layout for ViewSelected
	 */
	protected void checkItemLayerClicked() {
		try {
			// A null tag throws here and is caught, and the empty tag then hides every sub-tool.
			String tag = viewSelected.getTag().toString();
			showSubControl(tag);
		} catch (Exception e) {
			showSubControl("");
		}

	}

	@Override
	public void onChangedView(View v) {
		// Stores the view the layer callbacks chose, then shows the panel that matches its tag.
		viewSelected = v;
		checkItemLayerClicked();
	}

	/**
	 * Callback for layer handle
	 */
	@Override
	public void onCheckData() {
		// An empty tag matches no LayerType, so every sub-tool panel is hidden and llAds is shown.
		showSubControl("");
	}

	/**
	 * Decodes imageUri off the UI thread behind a cancellable loading dialog, then puts the bitmap
	 * into the grid cell at selected.
	 */
	private class BitmapGirdPhotoWorkerTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener{

		BitmapLoader bitmapLoader;
		/**
		 * Captured when the task is created, and used as the size bound for the fallback decode.
		 */
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		public BitmapGirdPhotoWorkerTask(){
			// Runs on the thread that creates the task and sets the activity's imageUrl from
			// imageUri.
			imageUrl = UriToUrl.get(getApplicationContext(), imageUri);
			bitmapLoader = new BitmapLoader();
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling the loading dialog cancels the task with interruption. After that
			// onPostExecute is not called, so the cell is left unchanged.
			cancel(true);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			displayLoading(true);
			// Registers this task as the dialog's cancel listener, which links the dialog's cancel
			// to onCancel.
			loading_dialog.setOnCancelListener(this);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bitmap = null;
			try {
				// Tries a full-size decode first. On any exception, or when it runs out of memory,
				// it falls back to a decode bounded by the screen size, and if both fail it
				// returns null.
				bitmap = getBitmapFromUri(imageUri);
			} catch (final Exception | OutOfMemoryError e) {

				// Fall back to a scaled decode when the direct decode fails
				try {
					ImageInfo info = new ImageInfo();
					bitmap = DecodeUtils.decode(PhotoEditorInitActivity.this,
							imageUri, metrics.widthPixels,
							metrics.heightPixels, info);
				} catch (final Exception ignored) {

				}
			}
			return bitmap;
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			// When both decodes failed the cell stays as it is and an error is shown. It uses the
			// selected index as it is when the task finishes.
			if (result == null)
				Toaster.make(getApplicationContext(), R.string.error_img_not_found);
			else
				gridView.itemViews.get(selected).setBitmap(result);
			// The dialog is dismissed whether the cell was updated or the error message was shown.
			hideLoading();
		}

	}

}
