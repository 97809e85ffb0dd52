// Stand-in for com.afollestad:material-dialogs (not served by any registry): the dialog built by
// MaterialDialog.Builder, with only the builder calls this app makes.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with an optional title, text content or inflated custom view, and positive and
 * negative buttons. A button press calls the builder's callback and then dismisses.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    private final Builder mBuilder;
    private View mCustomView;
    private Button mPositive, mNegative;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setPadding(0, 0, 0, dp(16));
            root.addView(title);
        }
        if (builder.content != 0) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            root.addView(content);
        }
        if (builder.customViewRes != 0) {
            // The custom view gets a real parent so its layout params are kept.
            ViewGroup frame = builder.wrapInScrollView ? new ScrollView(context) : new FrameLayout(context);
            mCustomView = LayoutInflater.from(context).inflate(builder.customViewRes, frame, false);
            frame.addView(mCustomView);
            root.addView(frame, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(8), 0, 0);
        mNegative = addButton(buttons, builder.negativeText, builder.negativeColorRes);
        mPositive = addButton(buttons, builder.positiveText, builder.positiveColorRes);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private Button addButton(LinearLayout bar, int textRes, int colorRes) {
        if (textRes == 0)
            return null;
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(textRes);
        if (colorRes != 0)
            button.setTextColor(getContext().getResources().getColor(colorRes));
        button.setOnClickListener(this);
        bar.addView(button);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * The view inflated from the builder's customView layout, or null without one.
     */
    public View getCustomView() {
        return mCustomView;
    }

    @Override
    public void onClick(View v) {
        ButtonCallback callback = mBuilder.callback;
        if (callback != null) {
            if (v == mPositive)
                callback.onPositive(this);
            else if (v == mNegative)
                callback.onNegative(this);
        }
        dismiss();
    }

    /**
     * Receives the button presses; each method does nothing unless overridden.
     */
    public static abstract class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected int content;
        protected int customViewRes;
        protected boolean wrapInScrollView;
        protected int positiveText, negativeText;
        protected int positiveColorRes, negativeColorRes;
        protected ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            this.content = contentRes;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        /**
         * No builder call here makes a neutral button, so there is nothing to colour.
         */
        public Builder neutralColorRes(int colorRes) {
            // The colour is discarded here, whereas material-dialogs keeps it for the neutral
            // button its neutralText call adds.
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
