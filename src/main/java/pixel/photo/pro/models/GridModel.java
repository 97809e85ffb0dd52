/*
 * A list row that is either a section title or a group of grid items. isTitle says which field was
 * set.
 */
package pixel.photo.pro.models;

import java.util.List;

public class GridModel {
    public boolean isTitle;
    public String title;
    public List<GridItemModel> gridItemModels;

    public GridModel(String title) {
        this.isTitle = true;
        this.title = title;
    }

    public GridModel(List<GridItemModel> gridItemModels) {
        this.isTitle = false;
        this.gridItemModels = gridItemModels;
    }
}
