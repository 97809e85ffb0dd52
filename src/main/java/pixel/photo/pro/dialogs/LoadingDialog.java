package pixel.photo.pro.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import pixel.photo.pro.R;

/**
 * Spinner dialog with the loading text, shown while images are decoded or saved.
 */
public class LoadingDialog {
    private ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.txt_loading));
        // Indeterminate: a spinner without a percentage.
        dialog.setIndeterminate(true);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        // By default a touch outside does not cancel the dialog.
        show(false);
    }

    /**
     * With outsideCancel a touch outside the dialog cancels it.
     */
    public void show(boolean outsideCancel) {
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The listener runs when the dialog is cancelled, not when dismiss is called.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }
}
