/*
 * Adapter that gives a grid one fixed-height image cell for each URL in the list it was handed.
 * The public constructor uses 140 dp cells, and subclasses choose their own height through the
 * protected one. getView reuses a recycled ImageView when the grid offers one and lets Picasso
 * load the URL into it.
 */
package pixel.photo.pro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pixel.photo.pro.helpers.UIHelper;

/**
 * Grid of frame thumbnails loaded by Picasso from their URLs. It holds the activity's own list,
 * which the activity refills before calling notifyDataSetChanged.
 */
public class FrameProAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> urls;
    private int cellHeight;

    public FrameProAdapter(Context context, ArrayList<String> urls) {
        this(context, urls, 140);
    }

    protected FrameProAdapter(Context context, ArrayList<String> urls, int cellHeightDp) {
        this.context = context;
        this.urls = urls;
        // The height is converted once here, so every cell uses the same pixel height; at density
        // 2, 140 dp becomes 280 px.
        cellHeight = UIHelper.getPxFromDp(context, cellHeightDp);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only a fresh view gets layout params and a scale type, because a recycled cell already
        // has them.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        Picasso.with(context).load(urls.get(position)).into(imageView);
        return imageView;
    }
}
