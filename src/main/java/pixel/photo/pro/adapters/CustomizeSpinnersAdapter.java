package pixel.photo.pro.adapters;

/**
 * Holds the option values that KeyValuePair maps to colours.
 */
public class CustomizeSpinnersAdapter {

    /**
     * The only two option values. Colour code keyed on them has these two cases to cover.
     */
    public enum OptionTypes {
        BLACK, INSET
    }
}
