/*
 * Finishes a bitmap save through the BitmapWriter superclass, which receives the target file and
 * bitmap and reports a Boolean to onPostExecute. A cancelable progress dialog is shown before the
 * work, and cancelling it cancels the task. On success the result goes to a HandleResult when one
 * is given. Otherwise the file is media-scanned, a snackbar shows its location, and two seconds
 * later a PhotoDetailDialog opens, followed on dismissal by an interstitial ad if one is loaded.
 * On failure the handler's onFail or a toast reports it.
 */
package pixel.photo.pro.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

import com.fxpro.bitmap.BitmapWriter;
import com.fxpro.library.Toaster;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;

import java.io.File;

import pixel.photo.pro.R;
import pixel.photo.pro.dialogs.PhotoDetailDialog;
import pixel.photo.pro.helpers.FileManagerHelper;
import pixel.photo.pro.peinterface.HandleResult;

public class BitmapWriteAsyncTask extends BitmapWriter implements DialogInterface.OnCancelListener {

    private ProgressDialog mProgress;
    private Activity mActivity;
    private String mOutputPath;
    private String mOutputName;
    private HandleResult mHandleResult;

    /**
     * Without a HandleResult, onPostExecute uses the built-in snackbar, detail dialog and toast
     * path.
     */
    public BitmapWriteAsyncTask(Activity activity, File file, Bitmap bitmap, String outputPath, String outputName) {
        super(file, bitmap);
        mActivity = activity;
        mOutputPath = outputPath;
        mOutputName = outputName;
    }

    public BitmapWriteAsyncTask(Activity activity, File file, Bitmap bitmap, String outputPath, String outputName, HandleResult handleResult) {
        super(file, bitmap);
        mActivity = activity;
        mOutputPath = outputPath;
        mOutputName = outputName;
        mHandleResult = handleResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress = new ProgressDialog(mActivity);
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(true);
        mProgress.setMessage(mActivity.getResources().getString(R.string.txt_loading));
        mProgress.setOnCancelListener(this);
        mProgress.show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            // Dismiss is skipped when the dialog has no window, and any exception is ignored, so a
            // dialog whose activity has already gone does not stop the result handling below.
            if (mProgress.getWindow() != null)
                mProgress.dismiss();
        } catch (Exception e) {

        }

        if (result) {
            // The Uri comes from mOutputPath, not from the File handed to the superclass, so both
            // must name the same file for the callback to see the saved image.
            final File file = new File(mOutputPath);
            if (mHandleResult != null) {
                mHandleResult.onSuccessful(Uri.fromFile(file));
            } else {
                // Scanning makes the new file visible to the media store; with a null callback,
                // nothing waits for the scan to finish.
                MediaScannerConnection.scanFile(mActivity, new String[]{mOutputPath}, null, null);

                final PhotoDetailDialog pdd = new PhotoDetailDialog(mActivity, file);
                Snackbar.with(mActivity)
                        .type(SnackbarType.MULTI_LINE)
                        .text(mActivity.getString(R.string.saved).replace(":url:", FileManagerHelper.getMyPhotoPath() + "/ " + mOutputName))
                        .actionColor(mActivity.getResources().getColor(R.color.tool_main))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(mActivity);
                // The Handler is created in onPostExecute on the UI thread, so the delayed show
                // runs there 2000 ms later, after the snackbar has appeared.
                new Handler().postDelayed(new Runnable() {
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
            }
        } else {
            if (mHandleResult != null) {
                mHandleResult.onFail();
            } else {
                Toaster.make(mActivity, R.string.save_failed);
            }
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
