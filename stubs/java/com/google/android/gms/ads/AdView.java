// Stand-in for Google Mobile Ads' AdView (not served by any registry): a plain light grey box of
// banner size that never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background from the layout wins over the plain grey.
        if (getBackground() == null)
            setBackgroundColor(0xFFE0E0E0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 320 x 50 dp banner box.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
                resolveSize((int) (50 * density), heightMeasureSpec));
    }

    /** No ad is loaded, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * This does nothing, unlike the Mobile Ads SDK, which requests a banner and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
