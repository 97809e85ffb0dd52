/*
 * Names of the four frame categories that PhotoCopyright joins into its tokened request URLs.
 */
package pixel.photo.pro.api;

public class ApiConstant {

    public static String API_GetAllFrame = "GetAllFrame";
    public static String API_Trending = "Trending";
    public static String API_GetLovelyFrame = "GetLovelyFrame";
    public static String API_GetFunnyFrame = "GetFunnyFrame";
}
