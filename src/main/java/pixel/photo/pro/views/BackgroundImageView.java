/*
 * Builds a tool panel of photo thumbnails from StaticApi.getNicePhotos. Tapping one outlines it
 * and loads that photo into the ImageView passed in. The thumbnails are created in a Runnable
 * posted from the constructor, so listLL stays empty until that Runnable runs. Each thumbnail's
 * tag holds its photo string, which onClick passes to Picasso. One instance is the click listener
 * for every thumbnail.
 */
package pixel.photo.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.api.StaticApi;
import pixel.photo.pro.helpers.UIHelper;

public class BackgroundImageView implements View.OnClickListener {
    public View view;

    private LinearLayout llViewOverlayTools;
    private Context mContext;
    private ImageView imageViewHandle;

    private int sdk;
    private List<View> listLL;

    @SuppressLint("NewApi")
    public BackgroundImageView(Context context, ImageView imageView) {
        // Khởi tạo View
        this.mContext = context;
        this.imageViewHandle = imageView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params are set by hand on the next line.
        view = inflater.inflate(R.layout.view_image_background_tool, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        llViewOverlayTools = (LinearLayout) view.findViewById(R.id.llViewOverlayTools);
        listLL = new ArrayList<>();

        // The API level is stored once so that the background setters can pick the right call.
        sdk = android.os.Build.VERSION.SDK_INT;
        view.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> photos = StaticApi.getNicePhotos(mContext);

                // Each thumbnail and its wrapper is an 80 dp square.
                int thumbSize = UIHelper.getPxFromDp(mContext, 80);

                for (int i = 0; i < photos.size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(thumbSize, thumbSize);
                    linearLayout.setLayoutParams(layoutParams);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(thumbSize, thumbSize));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // bg_empty is the background and stays visible until Picasso fills the image.
                    imageView.setBackgroundResource(R.mipmap.bg_empty);

                    Picasso
                            .with(mContext)
                            .load(photos.get(i))
                            .into(imageView);

                    // The tag carries the photo string to onClick, because the listener is shared
                    // and has no other way to tell which photo was tapped.
                    linearLayout.setTag(photos.get(i));
                    linearLayout.addView(imageView);
                    llViewOverlayTools.addView(linearLayout);

                    listLL.add(linearLayout);

                    linearLayout.setOnClickListener(BackgroundImageView.this);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void cleanSelected() {
        for (int i = 0; i < listLL.size(); i++) {

            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
            // setBackgroundDrawable. SuppressLint silences the lint warning for the newer call.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN)
                listLL.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_empty));
            else
                listLL.get(i).setBackground(mContext.getResources().getDrawable(R.drawable.background_empty));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // All thumbnails are reset first, so only the tapped one keeps the border.
        cleanSelected();

        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
            v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.border_while_2));
        else
            v.setBackground(mContext.getResources().getDrawable(R.drawable.border_while_2));

        // Any exception here, such as from a null tag, is dropped, and the target image keeps what
        // it showed before.
        try {
            Picasso
                    .with(mContext)
                    .load(v.getTag().toString())
                    .into(imageViewHandle);
        } catch (Exception ex) {

        }
    }
}
