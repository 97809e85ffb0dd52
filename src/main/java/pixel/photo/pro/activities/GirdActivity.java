/*
 * Shows a grid of photo cells. A tap or double touch on a cell records its index in selected and
 * opens PhotoSelectionActivity as a dialog. When the activity resumes and DataSingletonHelper
 * holds a new Uri, that Uri is taken and cleared, and the image is loaded off the main thread into
 * the recorded cell. A loading dialog covers the whole load.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fxpro.bitmap.BitmapLoader;
import com.fxpro.library.Toaster;
import com.fxpro.library.UriToUrl;

import pixel.photo.pro.R;
import pixel.photo.pro.dialogs.LoadingDialog;
import pixel.photo.pro.helpers.ApplicationHelper;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.views.GridView;
import pixel.photo.pro.views.ZoomImageView;

public class GirdActivity extends Activity implements View.OnClickListener, ZoomImageView.OnCustomTouch {

	GridView gv;

	protected int source_id;
	protected Uri imageUri;
	protected String imageUrl;
	protected LoadingDialog loading_dialog;
	private int selected;

    @InjectView(R.id.rlRootView)    RelativeLayout rlRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gird);
        ButterKnife.inject(this);
		loading_dialog = new LoadingDialog(this);
		gv = new GridView(this, 4, 3, 5, 0xFF01579B);
		rlRootView.addView(gv.view);
		// Each cell and its canvas are tagged with their index, so both onClick and onDoubleTouch
		// can read the cell back through getTag.
		for (int i = 0; i < gv.itemViews.size(); i++) {
			gv.itemViews.get(i).setTag(i);
			gv.itemViews.get(i).cnv.setTag(i);
			gv.itemViews.get(i).cnv.setOnCustomTouch(this);
			gv.itemViews.get(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		selected = (Integer) v.getTag();
		Intent intent = new Intent(this, PhotoSelectionActivity.class);
		intent.putExtra(PhotoSelectionActivity.EXTRA_SELECTION_TYPE, PhotoSelectionActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
		ApplicationHelper.startActivityAsDialog(this, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Acts only when a new Uri was chosen. Clearing it below stops a later resume from loading
		// it again.
		if (DataSingletonHelper.getInstance().selectedUri != null) {
			// When the image being replaced came with source_id 1, its Uri is deleted before the
			// new one is stored.
			if (source_id == 1) {
				UriToUrl.deleteUri(getApplicationContext(), imageUri);
			}
			imageUri = DataSingletonHelper.getInstance().selectedUri;
			source_id = DataSingletonHelper.getInstance().source_id;
			DataSingletonHelper.getInstance().selectedUri = null;
			try {
				loadImage();
			} catch (Exception e) {
				Toaster.make(getApplicationContext(), R.string.error_img_not_found);
			}
		}
	}

	protected void loadImage() throws Exception {
		BitmapGirdPhotoWorkerTask bitmapWorker = new BitmapGirdPhotoWorkerTask();
		// THREAD_POOL_EXECUTOR lets loads run in parallel rather than through AsyncTask's serial
		// default.
		bitmapWorker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onDoubleTouch(View v) {
		selected = (Integer) v.getTag();
		Intent intent = new Intent(this, PhotoSelectionActivity.class);
		intent.putExtra(PhotoSelectionActivity.EXTRA_SELECTION_TYPE, PhotoSelectionActivity.EXTRA_SELECTION_TYPE_CHANGE_PHOTO);
		ApplicationHelper.startActivityAsDialog(this, intent);
	}

	protected class BitmapGirdPhotoWorkerTask extends AsyncTask<Void, Void, Bitmap> {

		DisplayMetrics metrics;
		BitmapLoader bitmapLoader;

		/**
		 * Runs on the calling thread before execution and writes the activity's imageUrl, which
		 * doInBackground then reads.
		 */
		public BitmapGirdPhotoWorkerTask() {
			metrics = getResources().getDisplayMetrics();
			imageUrl = UriToUrl.get(getApplicationContext(), imageUri);
			bitmapLoader = new BitmapLoader();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			displayLoading();
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bitmap = null;
			try {
				// The image is loaded at the screen's pixel size. Any failure returns a null
				// bitmap: the cell stays as it is and an error is shown.
				bitmap = bitmapLoader.load(getApplicationContext(), new int[] { metrics.widthPixels, metrics.heightPixels }, imageUrl);
			} catch (Exception e) {
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The bitmap goes to the cell whose index is in selected when the task finishes. The
			// dialog is hidden on both outcomes.
			if (bitmap == null)
				Toaster.make(getApplicationContext(), R.string.error_img_not_found);
			else
				gv.itemViews.get(selected).setBitmap(bitmap);
			hideLoading();
		}
	}

	/**
	 * The isShowing check keeps the dialog from being shown twice, and any exception while showing
	 * it is ignored.
	 */
	protected void displayLoading() {
		try {
			if (!loading_dialog.isShowing()) {
				loading_dialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Dismisses only a showing dialog; exceptions are ignored, as in displayLoading.
	 */
	protected void hideLoading() {
		try {
			if (loading_dialog.isShowing()) {
				loading_dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

}
