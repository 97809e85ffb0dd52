/*
 * Shows each font name in a spinner in its own typeface, with the same row for the closed spinner
 * and the drop-down list.
 */
package pixel.photo.pro.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pixel.photo.pro.R;

public class SpinnerTextAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private ArrayList<String> mData;
    /**
     * Matched by index to the names, so it needs at least as many entries as mData or
     * getCustomView fails on the later positions.
     */
    ArrayList<Typeface> listTypeface;

    public SpinnerTextAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects, ArrayList<Typeface> listTypeface) {
        super(context, resource, textViewResourceId, objects);
        mContext = context;
        mData = objects;
        this.listTypeface = listTypeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    /**
     * Builds a new row on every call without reusing convertView. The name and the typeface both
     * come from the same position.
     */
    View getCustomView(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.item_spinner, null);
        TextView label = (TextView) row.findViewById(R.id.tvFontName);
        label.setText(mData.get(position));
        label.setTypeface(listTypeface.get(position));
        return row;
    }
}
