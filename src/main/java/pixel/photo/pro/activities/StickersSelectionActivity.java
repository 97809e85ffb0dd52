/*
 * Shows a pull-to-refresh grid of stickers for one of five categories and hands the tapped sticker
 * back through DataSingletonHelper. onCreate builds the list, adapter and grid, then selects the
 * first category. Each category row's click handler sets type, and newLoadData refills mData from
 * selectListData, which maps type to a StickerApi list. A pull-down reloads the current category
 * on the UI thread, while a pull-up appends it again through an AsyncTask. A grid tap stores the
 * sticker string in selectedSticker and closes the activity with a fade and zoom animation.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;

import java.util.ArrayList;

import pixel.photo.pro.R;
import pixel.photo.pro.adapters.StickerAdapter;
import pixel.photo.pro.api.StickerApi;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.NetworkHelper;

public class StickersSelectionActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener {

    @InjectView(R.id.llStickerChristmas)
    LinearLayout llStickerChristmas;
    @InjectView(R.id.llStickerEmotions)
    LinearLayout llStickerEmotions;
    @InjectView(R.id.llStickerFaceChat)
    LinearLayout llStickerFaceChat;
    @InjectView(R.id.llStickerTextBalloon)
    LinearLayout llStickerTextBalloon;
    @InjectView(R.id.llStickerHalloween)
    LinearLayout llStickerHalloween;

	private PullToRefreshGridView mPullRefreshGridView;
	private GridView mGridView;

	private StickerAdapter mAdapter;
	private ArrayList<String> mData;

	private int page;
    /**
     * Current category, 1 to 5, as set by the five click handlers. selectListData turns it into a
     * sticker list, and any other value gives an empty list.
     */
    private int type;

    @OnClick(R.id.llStickerEmotions)
    public void onStickerEmotionsClick(LinearLayout llStickerEmotions) {
        type = 1;
        newLoadData();
        // The highlight comes after newLoadData because newLoadData clears all five backgrounds.
        // In the other order the pressed colour would be erased at once.
        llStickerEmotions.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llStickerChristmas)
    public void onStickerChristmasClick(LinearLayout llStickerChristmas) {
        type = 2;
        newLoadData();
        llStickerChristmas.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llStickerHalloween)
    public void onStickerHalloweenClick(LinearLayout llStickerHalloween) {
        type = 3;
        newLoadData();
        llStickerHalloween.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llStickerTextBalloon)
    public void onStickerTextBalloonClick(LinearLayout llStickerTextBalloon) {
        type = 4;
        newLoadData();
        llStickerTextBalloon.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llStickerFaceChat)
    public void onStickerFaceChatClick(LinearLayout llStickerFaceChat) {
        type = 5;
        newLoadData();
        llStickerFaceChat.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    /**
     * Resets all five rows to transparent, then refills mData in place, the same list object that
     * was passed to StickerAdapter, before notifying the adapter.
     */
    protected void newLoadData(){
        llStickerChristmas.setBackgroundColor(Color.TRANSPARENT);
        llStickerEmotions.setBackgroundColor(Color.TRANSPARENT);
        llStickerHalloween.setBackgroundColor(Color.TRANSPARENT);
        llStickerTextBalloon.setBackgroundColor(Color.TRANSPARENT);
        llStickerFaceChat.setBackgroundColor(Color.TRANSPARENT);

        page = 1;
        mData.clear();
        mData.addAll(selectListData());
        mAdapter.notifyDataSetChanged();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stickers_selection);
        ButterKnife.inject(this);
        // The previous pick is cleared first, so closing the screen without tapping a sticker
        // leaves selectedSticker null.
        DataSingletonHelper.getInstance().selectedSticker = null;

		type = 1;
		page = 1;
		mData = new ArrayList<String>();
		mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		mGridView = mPullRefreshGridView.getRefreshableView();
		mPullRefreshGridView.setOnRefreshListener(this);
        mPullRefreshGridView.setOnItemClickListener(this);
		mAdapter = new StickerAdapter(this, mData);
		mGridView.setAdapter(mAdapter);

        // This must run after mData, mAdapter and the injected rows exist, since newLoadData uses
        // all of them. It loads the Emotions list and highlights its row.
        onStickerEmotionsClick(llStickerEmotions);

        // The list is already loaded by this point. Without a network only a snackbar is added at
        // the top, and it stays until closed because its duration is indefinite.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            Snackbar.with(getApplicationContext()) // context
                    .text(getString(R.string.notification_network_no_available))
                    .position(Snackbar.SnackbarPosition.TOP)
                    .type(SnackbarType.MULTI_LINE)
                    .actionLabel(getString(R.string.button_close))
                    .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    .show(this);
        }

        //create adv
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// A pull-down replaces the list with the current category. The refresh indicator ends
		// straight away because the reload runs synchronously.
		page = 1;
		mData.clear();
        mData.addAll(selectListData());
		mAdapter.notifyDataSetChanged();
		mPullRefreshGridView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // A pull-up defers the load to GetDataTask. The indicator stays until its onPostExecute
        // calls onRefreshComplete.
        new GetDataTask().execute();
	}

	/**
	 * The list is filled and the adapter notified in onPostExecute, on the UI thread that alone
	 * reads and changes the list.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
            return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
            // This appends rather than replaces. For example, with 20 items shown and
            // selectListData returning 20, mData ends up with 40.
            mData.addAll(selectListData());
            // Notify the loading more operation has finished
            mAdapter.notifyDataSetChanged();
            mPullRefreshGridView.onRefreshComplete();
            super.onPostExecute(result);

		}
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped mData entry as the result, then leaves through onBackPressed so the
        // same exit animation runs.
        DataSingletonHelper.getInstance().selectedSticker = mData.get(position);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and the transition override follows that
        // finish to replace the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }

    /**
     * Example: type 3 returns StickerApi.getGetAllHalloween(), while type 0 or 6 falls through to
     * a new empty list.
     */
    ArrayList<String> selectListData(){
        return type == 1 ? StickerApi.getGetAllEmotions() :
                type == 2 ? StickerApi.getGetAllChristmas() :
                        type == 3 ? StickerApi.getGetAllHalloween() :
                                type == 4 ? StickerApi.getGetAllTextBalloon() :
                                        type == 5 ? StickerApi.getGetAllFaceChat() : new ArrayList<String>() ;
    }
}
