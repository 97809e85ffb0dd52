/*
 * Builds one collage cell: a RelativeLayout sized by LinearLayout params, holding a white, centred
 * frame with a hidden ZoomImageView beneath an AddView. setBitmap switches the cell from the
 * AddView to the image, and setBorderSize turns the cell's padding into a border on the sides that
 * have had padding.
 */
package pixel.photo.pro.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ItemView extends RelativeLayout {

    /**
     * Width and height are cast from float to int, which drops the fraction, so 120.7 becomes 120.
     */
    public LinearLayout.LayoutParams layoutParams;
    public ZoomImageView cnv;
    public RelativeLayout cellFrame;
    public AddView addView;

    /**
     * Padding last seen on each side while it was nonzero; a side whose field is still 0 never
     * gets a border.
     */
    int left;
    int right;
    int top;
    int bottom;

    public ItemView(Context context, float w, float h, float weight) {
        super(context);
        // Weight is applied only when positive; otherwise the params keep their default weight.
        if(weight>0){
            layoutParams = new LinearLayout.LayoutParams((int)w,(int)h);
            layoutParams.weight = weight;
        }else{
            layoutParams = new LinearLayout.LayoutParams((int)w,(int)h);
        }
        setLayoutParams(layoutParams);
        cellFrame = new RelativeLayout(context);
        cellFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cellFrame.setGravity(Gravity.CENTER);
        cellFrame.setBackgroundColor(Color.WHITE);
        cellFrame.setClickable(false);
        cnv = new ZoomImageView(context);
        cnv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // MATRIX scale type leaves the image's placement to its matrix instead of fitting it to
        // the cell.
        cnv.setScaleType(ImageView.ScaleType.MATRIX);
        cnv.setClickable(false);
        cnv.setVisibility(View.GONE);
        cellFrame.addView(cnv);
        addView = new AddView(context);
        cellFrame.addView(addView);
        addView(cellFrame);
        setClickable(true);
    }

    /**
     * Shows the image, makes it clickable and hides the AddView; nothing here shows the AddView
     * again.
     */
    public void setBitmap(Bitmap bitmap){
        cnv.setVisibility(View.VISIBLE);
        cnv.setImageBitmap(bitmap);
        cnv.setClickable(true);
        addView.setVisibility(View.GONE);

    }

    public void setBorderSize(int size){
        // Remember which sides have had padding so only those sides get the border
        if(getPaddingLeft()!=0){
            left = getPaddingLeft();
        }
        if(getPaddingRight()!=0){
            right = getPaddingRight();
        }
        if(getPaddingTop()!=0){
            top = getPaddingTop();
        }
        if(getPaddingBottom()!=0){
            bottom = getPaddingBottom();
        }
        // Example: with left padding 5 and the other sides 0, setBorderSize(8) sets left to 8;
        // setBorderSize(0) then clears it, but the field still holds 8, so a later
        // setBorderSize(4) gives left 4.
        setPadding( (left==0)?0:size,(top==0)?0:size,(right==0)?0:size,(bottom==0)?0:size);

        // requestLayout is needed because padding changes the children's size, not only the
        // drawing.
        invalidate();
        requestLayout();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
