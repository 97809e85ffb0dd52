/*
 * Collects styled text in a dialog and, on OK, renders the edit field into a bitmap handed to the
 * OnResult callback. Toggle buttons for bold, italic and underline keep their state in boolean
 * fields, and each click reapplies the style to the field's current typeface. A spinner swaps the
 * font family, a seek bar sets the text size, and a color button opens a color picker. Fonts are
 * loaded once from the assets fonts folder at construction, with a leading None entry.
 */
package pixel.photo.pro.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pixel.photo.pro.R;
import pixel.photo.pro.adapters.SpinnerTextAdapter;
import pixel.photo.pro.api.StaticApi;
import pixel.photo.pro.helpers.ImageHelper;

public class TextViewHelperDialog implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {

    Context context;
    ImageView ivBold,ivItalic,ivUnderline,ivTextColor;
    EditText editText;
    /**
     * Toggle state for the three style buttons; all start false, matching the black, unhighlighted
     * icons set in the constructor.
     */
    boolean bBold, bItalic, bUnderline;
    public MaterialDialog dialog;
    OnResult onResult;
    /**
     * Flags captured before any underline is applied; toggling underline off restores exactly
     * these.
     */
    int originalPaintFlags;
    private DiscreteSeekBar discreteSeekBar;
    Spinner spinner;
    ArrayList<Typeface> listTypeface;

    public TextViewHelperDialog(final Context context, final OnResult onResult) {
        this.context = context;
        this.onResult = onResult;
        dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_add_text).toUpperCase())
                .customView(R.layout.dialog_text_helper, true)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The caret is hidden first so it is not drawn into the captured bitmap.
                        // The result is whatever the field shows at that moment, including its
                        // size, font and color.
                        editText.setCursorVisible(false);
                        Bitmap bitmap = ImageHelper.loadBitmapFromView(editText);
                        TextViewHelperDialog.this.onResult.onBitmap(bitmap);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                })
                .build();
        View view = dialog.getCustomView();
        editText = (EditText) view.findViewById(R.id.editText);
        ivBold = (ImageView) view.findViewById(R.id.ivBold);
        ivItalic = (ImageView) view.findViewById(R.id.ivItalic);
        ivUnderline = (ImageView) view.findViewById(R.id.ivUnderline);
        ivTextColor = (ImageView) view.findViewById(R.id.ivColor);
        spinner = (Spinner) view.findViewById(R.id.spinner);

        ivBold.setOnClickListener(this);
        ivItalic.setOnClickListener(this);
        ivUnderline.setOnClickListener(this);
        ivTextColor.setOnClickListener(this);
        ivBold.setColorFilter(Color.BLACK);
        ivItalic.setColorFilter(Color.BLACK);
        ivUnderline.setColorFilter(Color.BLACK);
        originalPaintFlags = editText.getPaintFlags();
        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        // Size range is 1 to 100 in the scaled-pixel units that setTextSize uses. setProgress(20)
        // runs before the listener is attached, so the field keeps its layout text size until the
        // bar is moved.
        discreteSeekBar.setMax(100);
        discreteSeekBar.setMin(1);
        discreteSeekBar.setProgress(20);
        discreteSeekBar.setOnProgressChangeListener(this);

        // Display names are the file names up to the first dot, so Serif.ttf gives Serif. A file
        // name without a dot makes substring throw, and a font that cannot be loaded throws from
        // createFromAsset.
        ArrayList<String> fontFiles = StaticApi.getListFont(context);
        ArrayList<String> fontNames = new ArrayList<>();
        listTypeface = new ArrayList<>();
        for (int i = 0; i < fontFiles.size(); i++) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles.get(i));
            listTypeface.add(tf);
            String fontName = fontFiles.get(i).substring(0, fontFiles.get(i).indexOf("."));
            fontNames.add(fontName);
        }
        // Position 0 pairs None with a null typeface, keeping both lists index-aligned with the
        // spinner. Selecting it gives the platform default family with the current bold and
        // italic.
        fontNames.add(0, "None");
        listTypeface.add(0, null);
        SpinnerTextAdapter adapter = new SpinnerTextAdapter(
                context,
                R.layout.item_spinner,
                R.id.tvFontName,
                fontNames, listTypeface);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The new font keeps the bold and italic that the buttons show.
                editText.setTypeface(listTypeface.get(position),
                        (bBold ? Typeface.BOLD : Typeface.NORMAL) | (bItalic ? Typeface.ITALIC : Typeface.NORMAL));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBold:
                // Each toggle flips its flag and shows the new state: a pressed background with a
                // white icon when on, or no background with a black icon when off.
                bBold = !bBold;
                if (bBold) {
                    v.setBackgroundResource(R.drawable.background_tool_pressed);
                    ivBold.setColorFilter(Color.WHITE);
                } else {
                    v.setBackgroundResource(0);
                    ivBold.setColorFilter(Color.BLACK);
                }
                break;
            case R.id.ivItalic:
                bItalic = !bItalic;
                if (bItalic) {
                    v.setBackgroundResource(R.drawable.background_tool_pressed);
                    ivItalic.setColorFilter(Color.WHITE);
                } else {
                    v.setBackgroundResource(0);
                    ivItalic.setColorFilter(Color.BLACK);
                }
                break;
            case R.id.ivUnderline:
                bUnderline = !bUnderline;
                if (bUnderline) {
                    ivUnderline.setColorFilter(Color.WHITE);
                    v.setBackgroundResource(R.drawable.background_tool_pressed);
                    // Underline is a paint flag, not a typeface style, so it is added on top of
                    // the original flags and stays independent of bold and italic.
                    editText.setPaintFlags(originalPaintFlags | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    v.setBackgroundResource(0);
                    ivUnderline.setColorFilter(Color.BLACK);
                    editText.setPaintFlags(originalPaintFlags);
                }

                break;
            case R.id.ivColor:
                // The picker opens seeded with the current text color. The chosen color arrives
                // later through the callback, after this click has already restyled the field.
                ColorSelectorDialog csd = new ColorSelectorDialog(context, editText.getCurrentTextColor(), new ColorSelectorDialog.OnSelectedColor() {
                    @Override
                    public void colorSelected(int color) {
                        editText.setTextColor(color);
                    }
                });
                csd.show();
                break;
        }

        // Reuses the current typeface so the chosen font is kept while the style changes. The
        // style is recomputed from both flags every click, including color clicks, so bold and
        // italic combine into BOLD_ITALIC instead of overriding each other. NORMAL takes the
        // plain face of the font, as setTypeface with NORMAL would keep a bold or italic one.
        Typeface typeface = editText.getTypeface();
        if (bBold && bItalic)
            editText.setTypeface(typeface, Typeface.BOLD_ITALIC);
        else if (bBold)
            editText.setTypeface(typeface, Typeface.BOLD);
        else if (bItalic)
            editText.setTypeface(typeface, Typeface.ITALIC);
        else
            editText.setTypeface(Typeface.create(typeface, Typeface.NORMAL));

        editText.invalidate();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Sizes apply live, so once the bar has moved, the preview and the captured bitmap reflect
        // its last position.
        editText.setTextSize(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * Receives the rendered text bitmap from the dialog's OK button callback.
     */
    public interface OnResult {
        void onBitmap(Bitmap bitmap);
    }
}
