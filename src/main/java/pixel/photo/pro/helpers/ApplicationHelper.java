package pixel.photo.pro.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts screens and opens store pages or links.
 */
public class ApplicationHelper {

    /**
     * Starts a picker screen over the caller without a transition; the picker hands its result back
     * through DataSingletonHelper, which the caller reads in onResume.
     */
    public static void startActivityAsDialog(Activity activity, Intent intent) {
        // The picker's result does not come back here; the caller reads DataSingletonHelper in
        // onResume.
        activity.startActivity(intent);
        // Called right after startActivity, so the picker appears with no animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the store page of the app, or its web page when no store app takes the intent.
     */
    public static void openPlay(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Opens the store's page of the publisher, or its web page when no store app takes the intent.
     */
    public static void openPub(Activity activity, String publisher) {
        // Uri.encode keeps spaces and symbols in the publisher name inside the query.
        open(activity, "market://search?q=pub:" + Uri.encode(publisher),
                "https://play.google.com/store/search?q=pub:" + Uri.encode(publisher));
    }

    public static void openUrl(Activity activity, String url) {
        // Nothing is caught here; with no app for the link, ActivityNotFoundException reaches the
        // caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Only the first link is guarded. If the web link has no handler either, its exception goes up
     * to the caller.
     */
    private static void open(Activity activity, String marketUrl, String webUrl) {
        try {
            openUrl(activity, marketUrl);
        } catch (ActivityNotFoundException e) {
            openUrl(activity, webUrl);
        }
    }
}
