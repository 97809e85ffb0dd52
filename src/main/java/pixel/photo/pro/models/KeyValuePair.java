/*
 * Pairs a display key with a value of any type. The caller must read it back with the matching
 * getter, getColor for OptionTypes values or getScrollOption for Integer values.
 */
package pixel.photo.pro.models;

import android.content.Context;
import android.graphics.Color;

import pixel.photo.pro.R;
import pixel.photo.pro.adapters.CustomizeSpinnersAdapter;

public class KeyValuePair {
    private String key;
    private Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Maps BLACK to black, INSET to the inset colour resource, and any other option to white. A
     * value that is not an OptionTypes throws ClassCastException.
     */
    public int getColor(Context context) {
        int c = Color.WHITE;
        if (this.value instanceof CustomizeSpinnersAdapter.OptionTypes) {
            final CustomizeSpinnersAdapter.OptionTypes typeOfValue = (CustomizeSpinnersAdapter.OptionTypes) this.value;
            switch (typeOfValue) {
                case BLACK:
                    c = Color.BLACK;
                    break;
                case INSET:
                    c = context.getResources().getColor(R.color.inset);
                    break;
                default:
                    c = Color.WHITE;
                    break;
            }
        } else {
            throw new ClassCastException("Wrong type of value, the value must be CustomizeSpinnersAdapter.OptionTypes");
        }

        return c;
    }

    public String getKey() {
        return key;
    }

    /**
     * The value must be an Integer. Another type throws ClassCastException, and null throws
     * NullPointerException on unboxing.
     */
    public int getScrollOption() {
        return (Integer) this.value;
    }
}
