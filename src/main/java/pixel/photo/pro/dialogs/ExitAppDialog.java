/*
 * Builds an exit confirmation dialog whose positive button finishes the calling activity. Its body
 * shows either a pager of suggested apps or, from the third opening on, a star rating panel. A
 * counter in preferences picks which body appears, and a rated flag stops the rating panel once
 * the user has touched the stars. The suggestion list is fetched over HTTP from the constructor,
 * parsed into models, and bound to the pager and its indicator when the response arrives. Callers
 * construct the dialog and then call show.
 */
package pixel.photo.pro.dialogs;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jfeinstein.jazzyviewpager.CirclePageIndicatorHelper;
import com.jfeinstein.jazzyviewpager.PageIndicatorHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pixel.photo.pro.R;
import pixel.photo.pro.adapters.SuggestedAppAdapter;
import pixel.photo.pro.helpers.ApplicationHelper;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.PreferenceHelper;
import pixel.photo.pro.models.SuggestedAppModel;

public class ExitAppDialog {
    public MaterialDialog dialog;
    private Activity mActivity;
    private ViewPager mViewPager;
    private PageIndicatorHelper mIndicator;
    private View rlReviewApp;
    /**
     * Empty until a successful response replaces it with the parsed suggestions; the adapter is
     * built from whatever this holds at that moment.
     */
    public List<SuggestedAppModel> listApp;
    private SuggestedAppAdapter suggestedAppAdapter;

    public ExitAppDialog(final Activity activity) {
        this.mActivity = activity;
        // Positive closes the calling activity; negative takes no action of its own.
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.colorPrimary)
                .neutralColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        activity.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();
        final View view = dialog.getCustomView();
        rlReviewApp = view.findViewById(R.id.rlReviewApp);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (CirclePageIndicatorHelper) view.findViewById(R.id.indicator);

        // The rating panel starts hidden so the suggestion pager is the default body; only the
        // branch below swaps them.
        rlReviewApp.setVisibility(View.GONE);

        // Counts dialog openings. Values 0 and 1 are bumped and saved (0 -> 1, 1 -> 2), so the
        // first two dialogs show suggestions. Once the count reads 2 it is no longer incremented,
        // and every later dialog takes the rating branch.
        int open_exit_app_rating = PreferenceHelper.getInt(mActivity, "open_exit_app_rating", 0);
        if (open_exit_app_rating < 2) {//Hiển thị App suggest
            open_exit_app_rating += 1;
            PreferenceHelper.saveInt(mActivity, "open_exit_app_rating", open_exit_app_rating);
        } else {
            // Once rated_app is true this branch changes nothing, so the suggestion pager is shown
            // again.
            boolean hasRating = PreferenceHelper.getBoolean(mActivity, "rated_app", false);
            if (!hasRating) {
                mViewPager.setVisibility(View.GONE);
                rlReviewApp.setVisibility(View.VISIBLE);
                view.findViewById(R.id.indicator).setVisibility(View.GONE);
                TextView tvHelpRateAppTip = (TextView) view.findViewById(R.id.tvHelpRateAppTip);
                tvHelpRateAppTip.setText(mActivity.getString(R.string.app_name) + "!");
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Any change marks the app as rated, including low ratings, so the panel
                        // does not return. Only ratings above 3 open the store page for this
                        // package and close the activity.
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        if (rating > 3) {
                            Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play^^", Toast.LENGTH_LONG).show();
                            ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                            mActivity.finish();
                        }
                    }
                });

            }
        }

        // The request starts inside the constructor, so the response may arrive before or after
        // show is called.
        listApp = new ArrayList<SuggestedAppModel>();
        loadData();
    }

    /**
     * Fetches the suggestion feed asynchronously. The failure and retry callbacks do nothing,
     * which leaves the pager without an adapter.
     */
    private void loadData() {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get("https://promo.example/ads/suggested-apps.json", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // Starts a fresh list so the parsed entries replace, rather than extend, the
                    // earlier list.
                    listApp = new ArrayList<SuggestedAppModel>();
                    String jsonText = new String(response, "UTF-8");
                    JSONObject json = new JSONObject(jsonText);
                    JSONArray jAds = json.getJSONArray("ads");

                    int length = jAds.length();
                    for (int i = 0; i < length; i++) {
                        SuggestedAppModel item = new SuggestedAppModel();
                        item.appName = jAds.getJSONObject(i).getString("appName");
                        item.pubName = jAds.getJSONObject(i).getString("pubName");
                        item.icon = jAds.getJSONObject(i).getString("icon");
                        item.description = jAds.getJSONObject(i).getString("description");
                        item.promotionPhoto = jAds.getJSONObject(i).getString("promotionPhoto");
                        item.promotionLink = jAds.getJSONObject(i).getString("promotionLink");
                        item.packageName = jAds.getJSONObject(i).getString("packageName");
                        // Drops entries whose package name contains this app's own package, so the
                        // app is not listed among its own suggestions.
                        if (item.packageName == null || !item.packageName.contains(mActivity.getPackageName()))
                            listApp.add(item);
                    }
                    // The promoted package and link are optional: a missing key throws and is
                    // ignored. If promotedPackage is missing, promotedLink is not read either.
                    try {
                        DataSingletonHelper.getInstance().promotedPackage = json.getString("promotedPackage");
                        DataSingletonHelper.getInstance().promotedLink = json.getString("promotedLink");
                    } catch (Exception e) {
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, so the pager gets whatever entries were parsed
                // before the failure, possibly none. Posting to the pager queues the binding on
                // the UI thread.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
                        mViewPager.setAdapter(suggestedAppAdapter);
                        mIndicator.setViewPager(mViewPager);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }

        });
    }

    public void show() {
        dialog.show();
    }
}
