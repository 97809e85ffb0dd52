/*
 * Checks the exit dialog that back opens on the main screen. On its first two openings it shows
 * app suggestions loaded from the local content server; from the third opening on, it shows a
 * rating prompt. The number of openings is kept in default shared preferences under
 * open_exit_app_rating and stops at 2. A rating of 4 opens the store page and finishes the
 * activity, while a rating of 3 only sets rated_app, after which the prompt no longer appears.
 * Each test starts from a freshly built main activity.
 */
package pixel.photo.pro;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import pixel.photo.pro.activities.MainActivity;
import pixel.photo.pro.stub.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exit dialog and its counter and rating rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAppDialogTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog back() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static boolean shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void suggestionsTwiceThenRatingPromptWhoseHighRatingOpensTheStore() throws Exception {
        // The suggestions come from this server, so it must be running before the first back.
        ContentServer.start();
        for (int i = 0; i < 2; i++) {
            Dialog dialog = back();
            // The pager gets its adapter only once the list has loaded.
            TestSupport.waitFor(() -> ((ViewPager) dialog.findViewById(R.id.view_pager)).getAdapter() != null);
            // Four apps on the server's list, this app's own entry left out.
            assertEquals(3, ((ViewPager) dialog.findViewById(R.id.view_pager)).getAdapter().getCount());
            assertTrue(shown(dialog, R.id.view_pager) && shown(dialog, R.id.indicator));
            assertFalse(shown(dialog, R.id.rlReviewApp));
            // The dialog is dismissed so the next back opens a new one.
            dialog.dismiss();
        }

        Dialog dialog = back();
        assertTrue(shown(dialog, R.id.rlReviewApp));
        assertFalse(shown(dialog, R.id.view_pager) || shown(dialog, R.id.indicator));
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=pixel.photo.pro", store.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void counterStopsAtTwoLowRatingOnlyMarksRatedAndExitFinishes() {
        Dialog dialog = null;
        // The count reads 1, then 2, then 2 again on the third back, which is also the first
        // opening that shows the rating prompt.
        for (int counter : new int[]{1, 2, 2}) {
            dialog = back();
            assertEquals(counter, PreferenceManager.getDefaultSharedPreferences(main)
                    .getInt("open_exit_app_rating", 0));
        }
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("rated_app", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // Once rated, the prompt does not come back.
        dialog.dismiss();
        dialog = back();
        assertFalse(shown(dialog, R.id.rlReviewApp));
        ArrayList<View> exit = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(exit, "Exit", View.FIND_VIEWS_WITH_TEXT);
        // The Exit button closes both the dialog and the main screen.
        exit.get(0).performClick();
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
