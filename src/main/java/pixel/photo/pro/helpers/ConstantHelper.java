/*
 * Groups photo-editor constants in a nested class, read as
 * ConstantHelper.PhotoEditor.PEI_TRANSPARENT.
 */
package pixel.photo.pro.helpers;

public class ConstantHelper {
    public class PhotoEditor {
        public static final int PEI_TRANSPARENT = 0;
    }
}
