package pixel.photo.pro.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid of stickers loaded by Picasso from their URLs, in smaller cells than the frames. It holds
 * the activity's own list, which the activity refills before calling notifyDataSetChanged.
 */
public class StickerAdapter extends FrameProAdapter {

    public StickerAdapter(Context context, ArrayList<String> urls) {
        // Stickers use 80 dp cells, 160 px high at density 2.
        super(context, urls, 80);
    }
}
