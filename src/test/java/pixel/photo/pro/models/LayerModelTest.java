/*
 * Checks LayerModel.findLayerFromType on a list of a photo layer followed by two frame layers. A
 * FRAME search must return the first frame layer itself, checked by identity. A type absent from
 * the list, or a null list, must give null.
 */
package pixel.photo.pro.models;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * LayerModel.findLayerFromType: the first layer of a type, else null.
 */
public class LayerModelTest {

    @Test
    public void findLayerFromType() {
        LayerModel photo = layer(LayerModel.LayerType.PHOTO), frame = layer(LayerModel.LayerType.FRAME);
        List<LayerModel> layers = Arrays.asList(photo, frame, layer(LayerModel.LayerType.FRAME));
        assertSame(frame, LayerModel.findLayerFromType(LayerModel.LayerType.FRAME, layers));
        assertNull(LayerModel.findLayerFromType(LayerModel.LayerType.GRID, layers));
        assertNull(LayerModel.findLayerFromType(LayerModel.LayerType.FRAME, null));
    }

    /**
     * Only layerType is set; every other field keeps what the no-argument constructor gives it.
     */
    private static LayerModel layer(LayerModel.LayerType type) {
        LayerModel layer = new LayerModel();
        layer.layerType = type;
        return layer;
    }
}
