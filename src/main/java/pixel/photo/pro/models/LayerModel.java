/*
 * Describes one layer of an edited picture: its view, kind, selection flag and image source.
 * findLayerFromType looks up a layer by kind.
 */
package pixel.photo.pro.models;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class LayerModel {
    public View view;
    public LayerType layerType;
    public boolean selected;

    public String imageUrl;
    public Bitmap bitmap;

    public enum LayerType {
        NONE,
        FRAME,
        GRID,
        PHOTO,
        STICKER,
        TEXT,
        PAINT,
        SHAPE,
    }

    /**
     * Returns the first layer whose type matches, or null if none does. Any exception, such as
     * from a null list or a null element met before a match, also yields null.
     */
    public static LayerModel findLayerFromType(final LayerType layerType, final List<LayerModel> layers) {
        try {
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).layerType == layerType)
                    return layers.get(i);
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

}
