/*
 * Shows a saved photo in a dialog with a share button and a button that opens the full detail
 * screen, and starts loading an interstitial ad as soon as it is built. The chosen file is handed
 * to the detail screen through the shared singleton rather than the intent, and the current
 * activity finishes afterwards. Both show variants swallow display errors; one also posts a
 * snackbar message over the dialog body.
 */
package pixel.photo.pro.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.nispok.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.File;

import pixel.photo.pro.R;
import pixel.photo.pro.activities.PhotoDetailActivity;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.ShareHelper;

public class PhotoDetailDialog {
    private ImageView ivPhoto, ivShare;
    private Activity context;
    public InterstitialAd mInterstitialAd;
    public MaterialDialog dialog;
    private ColorPicker picker;

    public PhotoDetailDialog(final Activity context, final File file) {
        this.context = context;
        // The ad unit comes from resources, and one request is loaded immediately; the ad is
        // exposed through the public field.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();

        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_photo_detail, false)
                .positiveText(R.string.dialog_detail)
                .negativeText(R.string.dialog_continue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        DataSingletonHelper.getInstance().selectedFile = file;
                        Intent intent = new Intent(context, PhotoDetailActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();
        View view = dialog.getCustomView();
        ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
        // Fires once, removing itself first, and sizes the image to a 3:4 portrait box from its
        // right edge: right = 900 gives height 1200. The right edge matches the width only when
        // the view starts at the parent's left.
        ivPhoto.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ivPhoto.removeOnLayoutChangeListener(this);
                ivPhoto.getLayoutParams().height = right * 4 / 3;
            }
        });

        Picasso.with(context)
                .load(file)
                .into(ivPhoto);

        ivShare = (ImageView) view.findViewById(R.id.ivShare);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.sharePhoto(context, file, context.getString(R.string.dialog_title_share_photo));
            }
        });
    }

    public void show() {
        // Any exception from showing is dropped, so a failed show leaves nothing on screen instead
        // of crashing.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    public void show(String message) {
        try {
            dialog.show();
        } catch (Exception e) {

        }
        // Shown even when the dialog failed to appear. It attaches to the custom view, whose root
        // must therefore be a ViewGroup.
        Snackbar.with(context) // context
                .text(message) // text to display
                .actionLabel("Close") // action button label
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .show((ViewGroup) dialog.getCustomView());
    }

    void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
