/*
 * Lists the layers as thumbnails with a delete button and keeps each layer's on-screen view in
 * step with its selected flag. Rendering a row enables and borders the selected layer's view and
 * disables the others. Deleting removes the layer's view from its parent, frees its bitmap and
 * drops the layer from the list. It then reports either a newly selected view or an empty list
 * through RankingHandle. mData is the same list given to ArrayAdapter, so removals change the
 * count ArrayAdapter reports.
 */
package pixel.photo.pro.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.models.LayerModel;

public class RankingAdapter extends ArrayAdapter<LayerModel> {
    private Context mContext;
    private List<LayerModel> mData;
    private RankingHandle rankingHandle;

    /**
     * Callbacks to the owner: onChangedView gets the view of the layer that became selected after
     * a delete, and onCheckData runs once the list is empty.
     */
    public interface RankingHandle{
        public void onChangedView(View view);

        public void onCheckData();
    }

    public RankingAdapter(Context context, int resource, List<LayerModel> objects, RankingHandle rankingHandle) {
        super(context, resource, objects);
        mContext = context;
        mData = objects;
        this.rankingHandle = rankingHandle;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.item_layer, null);
        // Inflating with a null parent drops the root's layout parameters, so wrap-content
        // parameters are set by hand.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ImageView ivLayer = (ImageView) view.findViewById(R.id.ivLayer);
        final ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);

        try {
            ivLayer.setImageBitmap(mData.get(position).bitmap);
        }catch (Exception ignored){}

        // Rendering has a side effect: only a selected layer's view stays clickable and enabled,
        // so the selection shown here also decides which layer accepts touches.
        if(mData.get(position).selected){
            mData.get(position).view.setClickable(true);
            mData.get(position).view.setEnabled(true);
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.border_while_1));
            } else {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.border_while_1));
            }
        }else {
            mData.get(position).view.setClickable(false);
            mData.get(position).view.setEnabled(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_empty));
            } else {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.background_empty));
            }
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LayerModel layerModel = mData.get(position);
                ((ViewGroup)layerModel.view.getParent()).removeView(layerModel.view);
                try {
                    layerModel.bitmap.recycle();
                }catch (Exception ignored){}
                mData.remove(layerModel);
                // Example: deleting the selected layer from three leaves two, and the last of
                // those becomes selected and goes to onChangedView.
                if(layerModel.selected && mData.size() >0){
                    mData.get(mData.size()-1).selected = true;
                    rankingHandle.onChangedView(mData.get(mData.size()-1).view);
                }

                if(mData == null || mData.size() <= 0) {
                    rankingHandle.onCheckData();
                }

                RankingAdapter.this.notifyDataSetChanged();
            }
        });

        return view;
    }
}
