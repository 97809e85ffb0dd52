package pixel.photo.pro.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import pixel.photo.pro.R;

/**
 * Colour wheel dialog that starts at the initial colour; OK hands the picked colour to
 * OnSelectedColor, cancel hands nothing.
 */
public class ColorSelectorDialog {
    private MaterialDialog dialog;
    private ColorPicker picker;

    public ColorSelectorDialog(Context context, int initialColor, final OnSelectedColor onSelectedColor) {
        // With true the custom view is wrapped in a scroll view, so the wheel stays reachable on
        // short screens.
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_color_selector, true)
                .positiveText(R.string.button_ok)
                .negativeText(R.string.dialog_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // picker is set later in this constructor, before show can be called, so
                        // it is never null once OK can be tapped.
                        onSelectedColor.colorSelected(picker.getColor());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                })
                .build();
        // The custom view exists only after build, hence this lookup follows it.
        picker = (ColorPicker) dialog.getCustomView().findViewById(R.id.colorPicker);
        // The saturation/value bar lets black, white and greys be picked, not only wheel hues.
        picker.addSVBar((SVBar) dialog.getCustomView().findViewById(R.id.svBar));
        // The old colour stays in the centre's other half so the pick can be compared with it.
        picker.setOldCenterColor(initialColor);
        // Set after the bar is attached, so the bar also moves to the initial colour.
        picker.setColor(initialColor);
    }

    public void show() {
        dialog.show();
    }

    public interface OnSelectedColor {
        void colorSelected(int color);
    }
}
