package pixel.photo.pro.activities;

import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.api.StaticApi;
import pixel.photo.pro.models.GridItemModel;
import pixel.photo.pro.models.GridModel;

/**
 * The grid list where every layout also carries one of the bundled photos (assets/photos, taken in
 * turn), so the editor lays the grid over that photo as a nice grid.
 */
public class NiceGirdSelectionActivity extends GridSelectionActivity {

    /**
     * Runs before onCreate, so the extras read and sent there are the nice-grid ones.
     */
    public NiceGirdSelectionActivity() {
        fromExtra = PhotoEditorInitActivity.EXTRA_FROM_NICE_GRID;
        sourceExtra = PhotoEditorInitActivity.EXTRA_FROM_NICE_GRID_SOURCE;
    }

    @Override
    protected List<GridModel> buildRows() {
        List<GridModel> rows = super.buildRows();
        // Must not be empty while there are layout rows, or the modulo below divides by zero.
        ArrayList<String> photos = StaticApi.getNicePhotos(this);
        int next = 0;
        for (GridModel row : rows) {
            if (!row.isTitle) {
                // The counter runs on across rows. With 3 photos the layouts get photos 0, 1, 2,
                // 0, 1 in list order.
                for (GridItemModel item : row.gridItemModels)
                    item.photo = photos.get(next++ % photos.size());
            }
        }
        return rows;
    }
}
