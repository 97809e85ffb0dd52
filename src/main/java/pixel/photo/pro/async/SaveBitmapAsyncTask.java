/*
 * Captures a View as a bitmap and hands it to BitmapWriteAsyncTask to save as a JPEG under
 * FileManagerHelper.getPhotoFramePath(). The capture happens in onPreExecute on the UI thread, and
 * doInBackground only returns it. onPostExecute then picks a free file name and starts the writer
 * with the optional HandleResult. If the task is cancelled, onPostExecute does not run and nothing
 * is saved.
 */
package pixel.photo.pro.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.DateHelper;
import pixel.photo.pro.helpers.FileManagerHelper;
import pixel.photo.pro.helpers.ImageHelper;
import pixel.photo.pro.peinterface.HandleResult;

public class SaveBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener {

    private ProgressDialog mProgress;
    private Activity mActivity;
    private View mView;
    private HandleResult mHandleResult;
    private Bitmap mBitmap;

    public SaveBitmapAsyncTask(Activity activity, View view) {
        super();
        mActivity = activity;
        mView = view;
    }

    public SaveBitmapAsyncTask(Activity activity, View view, HandleResult handleResult) {
        super();
        mActivity = activity;
        mView = view;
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
        // Invalidates, then captures the view here on the UI thread.
        mView.invalidate();
        mBitmap = ImageHelper.loadBitmapFromView(mView);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The bitmap was already captured on the UI thread, where view access belongs, so no work
        // is done here.
        return mBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        try {
            if (mProgress.getWindow() != null)
                mProgress.dismiss();
        } catch (Exception e) {

        }

        // Starts from <timestamp>.jpg and adds (1), (2) and so on until no file with that name
        // exists; if <timestamp>.jpg and <timestamp>(1).jpg exist, the output is
        // <timestamp>(2).jpg.
        int counter = 0;
        String fileName = DateHelper.getCurrentTimestamp();
        File file = FileManagerHelper.getPhotoFramePath();
        File outFile = new File(file, fileName + ".jpg");
        String outputName = fileName + ".jpg";
        while (outFile.exists()) {
            counter++;
            outFile = new File(FileManagerHelper.getPhotoFramePath(), fileName + "(" + counter + ").jpg");
            outputName = fileName + "(" + counter + ").jpg";
        }
        final String outputPath = outFile.getAbsolutePath();
        // The writer shows its own progress dialog, so this task's dialog is dismissed first;
        // outputPath and outFile name the same file, as the writer's success callback relies on.
        new BitmapWriteAsyncTask(mActivity, outFile, bitmap, outputPath, outputName, mHandleResult).execute();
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
