/*
 * Decodes an image from a Uri through BitmapHelper on a background thread and puts it into an
 * ImageView. A cancelable progress dialog covers the load. Cancelling it calls cancel(true), after
 * which AsyncTask runs onCancelled instead of onPostExecute, leaving the view untouched. A null
 * bitmap also leaves the view as it was.
 */
package pixel.photo.pro.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import pixel.photo.pro.helpers.BitmapHelper;

public class LoadImageAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener {

    private ProgressDialog mProgress;
    private Activity mActivity;
    private Uri mUri;
    private ImageView mImageView;
    private ImageView.ScaleType mScaleType;

    public LoadImageAsyncTask(Activity activity, Uri uri, ImageView imageView, ImageView.ScaleType scaleType) {
        super();
        mActivity = activity;
        mUri = uri;
        mImageView = imageView;
        mScaleType = scaleType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress = new ProgressDialog(mActivity);
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(true);
        mProgress.setMessage("Loading image...");
        mProgress.setOnCancelListener(this);
        mProgress.show();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return BitmapHelper.getBitmapFromUri(mActivity, mUri);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        try {
            if (mProgress.getWindow() != null) {
                mProgress.dismiss();
            }
        } catch (Exception e) {

        }
        if (result != null) {
            // The scale type is set before the bitmap so the image is shown in the requested mode;
            // it is not changed when loading returns null.
            mImageView.setScaleType(mScaleType);
            mImageView.setImageBitmap(result);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
