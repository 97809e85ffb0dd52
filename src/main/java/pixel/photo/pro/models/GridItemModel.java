/*
 * Describes one grid layout choice by its number of photos and a type code.
 */
package pixel.photo.pro.models;

public class GridItemModel {
    public int numPhoto;
    public int type;
    public String photo;

    public GridItemModel(int numPhoto, int type) {
        this.numPhoto = numPhoto;
        this.type = type;
    }

    public GridItemModel(int numPhoto, int type, int Photo) {
        this.numPhoto = numPhoto;
        this.type = type;
        photo = photo;
    }
}
