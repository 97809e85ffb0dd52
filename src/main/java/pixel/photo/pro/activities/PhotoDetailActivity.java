/*
 * Shows an image file chosen earlier (read from DataSingletonHelper) and lets the user share it or
 * set it as the wallpaper. onCreate injects the views, starts loading an interstitial ad, and
 * loads the file with Picasso, calling moveBackground once it is displayed. Tapping the wallpaper
 * row runs SetWallpaperWorkerTask, which shows the loading dialog, decodes and applies the bitmap
 * off the main thread, then toasts the result and hides the dialog.
 */
package pixel.photo.pro.activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import pixel.photo.pro.R;
import pixel.photo.pro.dialogs.LoadingDialog;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.ShareHelper;

public class PhotoDetailActivity  extends BaseActivity{

	@InjectView(R.id.image)
	ImageView mImageView;

	@InjectView(R.id.ivShare)
	ImageView ivShare;

	protected LoadingDialog loading_dialog;

	private File imageFile;

	public InterstitialAd mInterstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Paired with the same call in onPause so the screen opens and closes with no transition
		// animation.
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_detail_activity);
		// Must follow setContentView, because injection finds the views in the inflated layout;
		// mImageView and ivShare stay null until then.
		ButterKnife.inject(this);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		requestNewInterstitial();

		loading_dialog = new LoadingDialog(this);

		// BaseActivity's mBackground is pointed at the detail image before Picasso's success
		// callback calls moveBackground.
		mBackground = mImageView;

		// The share click and the wallpaper task both read this file, so selectedFile must be set
		// before this activity starts.
		imageFile = DataSingletonHelper.getInstance().selectedFile;

		Picasso.with(this)
				.load(imageFile)
				.into(((ImageView) findViewById(R.id.image)), new Callback() {
					@Override
					public void onSuccess() {
						moveBackground();
					}

					@Override
					public void onError() {

					}
				});

		ivShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareHelper.sharePhoto(PhotoDetailActivity.this, imageFile, getString(R.string.dialog_title_share_photo));
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

	@OnClick(R.id.llSetWallpaper)
	public void onSetWallpaper(LinearLayout llSetWallpaper){
		new SetWallpaperWorkerTask().execute();
	}

	protected class SetWallpaperWorkerTask extends AsyncTask<Void, Void, Void>{

		/**
		 * Set on the background thread and read in onPostExecute; it stays false unless setBitmap
		 * returns without an IOException.
		 */
		boolean isSucc;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			displayLoading();
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(isSucc)
				Toast.makeText(PhotoDetailActivity.this, "Wallpaper has been set successfully!", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(PhotoDetailActivity.this, "Oops, something wrong!", Toast.LENGTH_SHORT).show();

			hideLoading();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			// If the file is missing or is no image, isSucc stays false and the failure toast is
			// shown.
			if(imageFile.exists()){

				Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath());
				if (bmp == null)
					return null;
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(PhotoDetailActivity.this);
				try {
					wallpaperManager.setBitmap(bmp);
					isSucc = true;
				} catch (IOException e) {
					isSucc = false;
				}
			}
			return null;
		}
	}

	/**
	 * Any exception from show or dismiss is swallowed, so a failed dialog call never escapes the
	 * task callbacks.
	 */
	protected void displayLoading(){
		try{
			if(!loading_dialog.isShowing())
				loading_dialog.show();
		}catch (Exception e){}
	}

	protected void hideLoading(){
		try{
			if(loading_dialog.isShowing())
				loading_dialog.dismiss();
		}catch (Exception e){}
	}

	void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		// The ad is shown only if loading has finished, and super.onBackPressed runs either way.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		super.onBackPressed();
	}

}
