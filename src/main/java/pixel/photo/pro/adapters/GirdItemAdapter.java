/*
 * Renders each GridItemModel as a cell holding a custom GridView preview and turns a tap on the
 * cell into a selection. The tapped item is stored in DataSingletonHelper.selectedGrid, and the
 * host is closed through onBackPressed. The context passed in must be an Activity, since both the
 * preview constructor and onClick cast it.
 */
package pixel.photo.pro.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.models.GridItemModel;
import pixel.photo.pro.views.GridView;

public class GirdItemAdapter extends BaseAdapter implements View.OnClickListener {

    private List<GridItemModel> gridItemModels;
    private LayoutInflater inflater;
    private Context context;

    public GirdItemAdapter(Context context,List<GridItemModel> gridItemModels){
        this.context = context;
        this.gridItemModels = gridItemModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gridItemModels.size();
    }

    @Override
    public Object getItem(int position) {
        return gridItemModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_gird_content_child, parent, false);
        LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
        LinearLayout llSelector = (LinearLayout) view.findViewById(R.id.llSelector);

        // The preview is built from the item's numPhoto and type; the remaining arguments are the
        // same for every cell.
        GridView gridView = new GridView((Activity)context, gridItemModels.get(position).numPhoto,
                gridItemModels.get(position).type, 1, 0xFF2196F3);
        gridView.setHideAddButton();
        llRoot.addView(gridView.view);

        // Each of the four views carries the position as its tag because onClick reads the
        // position from whichever view received the tap.
        view.setTag(position);
        llRoot.setTag(position);
        gridView.view.setTag(position);
        llSelector.setTag(position);

        view.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        gridView.view.setOnClickListener(this);
        llSelector.setOnClickListener(this);

        view.setClickable(true);
        llRoot.setClickable(true);
        gridView.view.setClickable(true);
        llSelector.setClickable(true);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed int set in getView, and this unboxing needs every listened view to
        // carry one.
        final int pos = (Integer) v.getTag();
        DataSingletonHelper.getInstance().selectedGrid = gridItemModels.get(pos);
        ((Activity)context).onBackPressed();
    }
}
