/*
 * Adapts a list of GridModel sections for a list view. A title model becomes a text row, and any
 * other model becomes a row holding a nested grid driven by its own GirdItemAdapter.
 */
package pixel.photo.pro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.models.GridModel;

public class GirdAdapter extends BaseAdapter {

    private List<GridModel> gridModels;
    private LayoutInflater inflater;
    private Context context;

    public GirdAdapter(Context context,List<GridModel> gridModels){
        this.context = context;
        this.gridModels = gridModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gridModels.size();
    }

    @Override
    public Object getItem(int position) {
        return gridModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a fresh row and, for content rows, a
        // fresh nested adapter.
        View view = null;
        GridModel gridModel = gridModels.get(position);
        // isTitle alone picks the layout. A title row reads only title, and a content row reads
        // only gridItemModels.
        if(gridModel.isTitle){
            view = inflater.inflate(R.layout.item_gird_title, parent, false);
            ((TextView) view.findViewById(R.id.tvTitle)).setText(gridModel.title);
        }else {
            view = inflater.inflate(R.layout.item_gird_content, parent, false);
            GridView gridView =  (GridView) view.findViewById(R.id.gridview);
            GirdItemAdapter girdItemAdapter = new GirdItemAdapter(context,gridModel.gridItemModels);
            gridView.setAdapter(girdItemAdapter);
        }
        return view;
    }
}
