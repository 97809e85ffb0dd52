/*
 * An ImageView that shows the plus icon at 20 dp square, centred in a RelativeLayout parent and
 * tinted with a fixed colour filter.
 */
package pixel.photo.pro.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.UIHelper;

public class AddView extends ImageView {

    public AddView(final Context context) {
        super(context);

        final int iconWidthHeight = UIHelper.getPxFromDp(context, 20);
        // The rules below take effect only when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(iconWidthHeight, iconWidthHeight);
        lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.setLayoutParams(lParams);
        // FIT_XY stretches the icon to fill the square box.
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        this.setImageResource(R.mipmap.ic_plus);

        // Set Color
        this.setColorFilter(0xFF424242);
    }
}
