package pixel.photo.pro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * List of photo files, each row an image of the given height cropped to fill it. The count is the
 * list's size, so a clicked position indexes the same list.
 */
public class CircularAdapter extends BaseAdapter {

    private Context context;
    private int itemHeight;
    private List<File> files;

    public CircularAdapter(Context context, int itemHeight, List<File> files) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than particular files.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep the layout params they were given, so only new views get the height
        // set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Loading into a recycled view replaces its earlier request, so a row never ends up with
        // another file's image. fit() waits until the view has been measured.
        Picasso.with(context).load(files.get(position)).fit().centerCrop().into(imageView);
        return imageView;
    }
}
