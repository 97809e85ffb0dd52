/*
 * Checks KeyValuePair's typed getters under Robolectric. getColor maps an OptionTypes value to a
 * colour int. A value of the wrong type makes either getter throw ClassCastException, a null value
 * makes getScrollOption throw NullPointerException, and an Integer comes back from getScrollOption
 * unchanged.
 */
package pixel.photo.pro.models;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pixel.photo.pro.adapters.CustomizeSpinnersAdapter.OptionTypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class KeyValuePairTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void optionsMapToTheirColours() {
        assertEquals(Color.BLACK, new KeyValuePair("k", OptionTypes.BLACK).getColor(context));
        // INSET is expected to give the light grey 0xFFE0E0E0, which is not one of Color's named
        // constants.
        assertEquals(0xFFE0E0E0, new KeyValuePair("k", OptionTypes.INSET).getColor(context));
    }

    @Test
    public void wrongValueTypesThrow() {
        // An Integer that happens to equal a colour is still rejected; getColor needs an
        // OptionTypes value.
        assertThrows(ClassCastException.class, () -> new KeyValuePair("k", Color.BLACK).getColor(context));
        assertThrows(ClassCastException.class, () -> new KeyValuePair("k", OptionTypes.BLACK).getScrollOption());
        assertThrows(NullPointerException.class, () -> new KeyValuePair("k", null).getScrollOption());
        assertEquals(3, new KeyValuePair("k", 3).getScrollOption());
    }
}
