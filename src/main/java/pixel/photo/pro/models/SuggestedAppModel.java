/*
 * Plain data holder for a promoted app: its listing text, package, publisher, icon, and promotion
 * image and link.
 */
package pixel.photo.pro.models;

public class SuggestedAppModel {
    public String description;
    public String appName;
    public String packageName;
    public String pubName;
    public String icon;
    public String promotionPhoto;
    public String promotionLink;

}
