/*
 * Shows a pull-to-refresh grid of frame images in seven categories and, on a tap, stores the
 * chosen frame's location in DataSingletonHelper.selectedFrame and closes. A category tap sets
 * type, and newLoadData then resets paging and refills the shared list in place. Pulling up
 * appends the next page through GetDataTask, except for type 0, which has no paging. onCreate must
 * inject the views and create mAdapter before the first category tap, because newLoadData uses
 * both.
 */
package pixel.photo.pro.activities;

import android.app.Activity;
import android.content.Intent;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;

import java.util.ArrayList;

import pixel.photo.pro.R;
import pixel.photo.pro.adapters.FrameProAdapter;
import pixel.photo.pro.api.PhotoCopyright;
import pixel.photo.pro.api.StaticApi;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.NetworkHelper;
import pixel.photo.pro.helpers.SecurityHelper;

public class FrameProSelectionActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener {

    private GridView mGridView;

    private PullToRefreshGridView mPullRefreshGridView;

    /**
     * The same list object is handed to mAdapter, so it is always refilled in place and never
     * replaced; otherwise the adapter would keep showing the old list.
     */
    private ArrayList<String> mData;

    private FrameProAdapter mAdapter;

    /**
     * True when the caller asked for the editor to be opened after a frame is chosen; set from the
     * intent in onCreate.
     */
    private boolean isOpenFrameSelection;

    @InjectView(R.id.llPhotoFrameHot)
    LinearLayout llPhotoFrameHot;
    @InjectView(R.id.llPhotoFrameFlower)
    LinearLayout llPhotoFrameFlower;
    @InjectView(R.id.llPhotoFrameNature)
    LinearLayout llPhotoFrameNature;
    @InjectView(R.id.llPhotoFrameCute)
    LinearLayout llPhotoFrameCute;
    @InjectView(R.id.llPhotoTrending)
    LinearLayout llPhotoTrending;
    @InjectView(R.id.llPhotoLovely)
    LinearLayout llPhotoLovely;
    @InjectView(R.id.llPhotoFunny)
    LinearLayout llPhotoFunny;

    /**
     * Type 0 shows the local frame list. newLoadData first clears every tab's background, and only
     * then is the tapped tab coloured; the other order would leave no tab highlighted.
     */
    @OnClick(R.id.llPhotoFrameHot)
    public void onHotClick(LinearLayout llPhotoFrameHot) {
        type = 0;
        newLoadData();
        llPhotoFrameHot.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llPhotoFrameFlower)
    public void onFlowerClick(LinearLayout llPhotoFrameFlower) {
        // Types map to sources in selectListData: 1 trending, 2 lovely, 3 funny, 4 cute, 5 nature,
        // 6 flower.
        type = 6;
        newLoadData();
        llPhotoFrameFlower.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llPhotoFrameNature)
    public void onNatureClick(LinearLayout llPhotoFrameNature) {
        type = 5;
        newLoadData();
        llPhotoFrameNature.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llPhotoFrameCute)
    public void onCuteClick(LinearLayout llPhotoFrameCute) {
        type = 4;
        newLoadData();
        llPhotoFrameCute.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llPhotoTrending)
    public void onTrendingClick(LinearLayout llPhotoTrending) {
        type = 1;
        newLoadData();
        llPhotoTrending.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llPhotoLovely)
    public void onLovelyClick(LinearLayout llPhotoLovely) {
        type = 2;
        newLoadData();
        llPhotoLovely.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    @OnClick(R.id.llPhotoFunny)
    public void onFunnyClick(LinearLayout llPhotoFunny) {
        type = 3;
        newLoadData();
        llPhotoFunny.setBackgroundColor(getResources().getColor(R.color.tool_main_pressed));
    }

    /** Type data**/

    private int type;

    /**
     * Each remote request asks for 30 frames.
     */
    private int pageSize = 30;

    /**
     * The next page number to request; selectListData post-increments it on each remote call.
     */
    private int page;

    /**
     * Resets paging and replaces the list. For example, a nature tap sets page to 1, requests page
     * 1 of 30, and leaves page at 2, so the first pull-up asks for page 2.
     */
    protected void newLoadData(){
        llPhotoFrameHot.setBackgroundColor(Color.TRANSPARENT);
        llPhotoFrameFlower.setBackgroundColor(Color.TRANSPARENT);
        llPhotoFrameNature.setBackgroundColor(Color.TRANSPARENT);
        llPhotoFrameCute.setBackgroundColor(Color.TRANSPARENT);
        llPhotoTrending.setBackgroundColor(Color.TRANSPARENT);
        llPhotoLovely.setBackgroundColor(Color.TRANSPARENT);
        llPhotoFunny.setBackgroundColor(Color.TRANSPARENT);
        page=1;
        mData.clear();
        mData.addAll(selectListData());
        mAdapter.notifyDataSetChanged();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to false when the extra is absent.
		isOpenFrameSelection = getIntent().getBooleanExtra(PhotoEditorInitActivity.EXTRA_FROM_FRAME, false);

		setContentView(R.layout.activity_frame_pro_selection);
        ButterKnife.inject(this);
		// Clears any earlier choice, so the caller sees null if the user leaves without picking a
		// frame.
		DataSingletonHelper.getInstance().selectedFrame = null;
		mData = StaticApi.getFramePhotos(this);

		mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		mGridView = mPullRefreshGridView.getRefreshableView();

		mPullRefreshGridView.setOnItemClickListener(this);
		mPullRefreshGridView.setOnRefreshListener(this);

		mAdapter = new FrameProAdapter(this, mData);
			mGridView.setAdapter(mAdapter);
			// The list first holds the local frames, then is immediately replaced by the flower
			// category (type 6, page 1), which is what the user first sees.
			onFlowerClick(llPhotoFrameFlower);

		/** Snackbar notification show status network **/
		if (!NetworkHelper.isNetworkAvailable(this))
			Snackbar.with(getApplicationContext()).text(getString(R.string.notification_network_no_available)).position(Snackbar.SnackbarPosition.TOP).type(SnackbarType.MULTI_LINE).actionLabel(getString(R.string.button_close)).duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE).show(this);

		/** Ad Google **/
		final AdView mAdView = (AdView) findViewById(R.id.adView);

		// The ad view is made visible only once an ad has loaded.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
	}

	/**
	 * Type 0 has no further pages, so the pull indicator is closed at once and no task runs.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if(type==0){
            mPullRefreshGridView.onRefreshComplete();
        }
        else new GetDataTask().execute();
	}

	/**
	 * For type 0 the stored value is the list entry itself. For the other types the URL is rebuilt
	 * from position + 1 instead of the entry. For example, tapping position 0 in the flower
	 * category stores frame number 1's URL.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(type==0) {
            DataSingletonHelper.getInstance().selectedFrame = mData.get(position);
        }
        else {
            int frameNumber=position+1;
            DataSingletonHelper.getInstance().selectedFrame = getFrameUrl(frameNumber);
        }
        // The activity closes itself first, and the editor is then started only when the caller
        // requested it, with EXTRA_FROM_FRAME set.
        onBackPressed();
		if (isOpenFrameSelection) {
			Intent editorIntent = new Intent(this, PhotoEditorActivity.class);
			editorIntent.putExtra(PhotoEditorInitActivity.EXTRA_FROM_FRAME, true);
			startActivity(editorIntent);
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }

    private String selectedFile(int pos){
        return mData.get(pos);
    }

    /**
     * Picks the source by type. Each remote branch passes the current page and then increments it;
     * for example, type 3 on page 2 calls getGetFunnyFrame(2, 30) and leaves page at 3. Type 0
     * does not touch page.
     */
    private ArrayList<String> selectListData() {
        return type==0?StaticApi.getFramePhotos(this):
            type==1? PhotoCopyright.getTrending(page++, pageSize):
            type==2? PhotoCopyright.getGetLovelyFrame(page++, pageSize):
            type==3? PhotoCopyright.getGetFunnyFrame(page++, pageSize):
            type==4? PhotoCopyright.getGetCuteFrame(page++, pageSize):
            type==5? PhotoCopyright.getGetNatureFrame(page++, pageSize):
            type==6? PhotoCopyright.getGetFlowerFrame(page++, pageSize):
            new ArrayList<String>();
    }

    /** Builds the URL of the frame image at the given 1-based index for the current type **/
    private String getFrameUrl(int frameNumber){
        // For types 1 to 3, the path is the base URL plus the MD5 of a fixed size string, a slash,
        // and the MD5 of "<Category>.<size>.<n>", then ".png". For example, type 2 with frame 5
        // hashes "GetLovelyFrame.maxsize2.5". Types 4 to 6 put the number in parentheses in a
        // fixed path.
        return type==1?PhotoCopyright.URL_TRENDING+ SecurityHelper.getMD5String("maxsize1")+"/"+ SecurityHelper.getMD5String("Trending.maxsize1."+frameNumber)+".png":
                type==2?PhotoCopyright.URL_GETLOVEFRAME+ SecurityHelper.getMD5String("maxsize2")+"/"+SecurityHelper.getMD5String("GetLovelyFrame.maxsize2."+frameNumber)+".png":
                type==3?PhotoCopyright.URL_GETFUNNYFRAME+ SecurityHelper.getMD5String("maxsize3")+"/"+SecurityHelper.getMD5String("GetFunnyFrame.maxsize3."+frameNumber)+".png":
                type==4?"https://raw.githubusercontent.com/example-user/City-Photo-Editor/master/Resources/GetFrames/GetCuteFrame/data/cute("+frameNumber+").png":
                type==5?"https://raw.githubusercontent.com/example-user/City-Photo-Editor/master/Resources/GetFrames/GetNatureFrame/data/nature("+frameNumber+").png":
                type==6?"https://raw.githubusercontent.com/example-user/City-Photo-Editor/master/Resources/GetFrames/GetFlowerFrame/data/flower("+frameNumber+").png":
                "";
    }

    /**
     * doInBackground returns null, and the next page is fetched in onPostExecute; result is not
     * read.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // The next page is appended on the UI thread, which alone reads and changes the list,
            // the page and the type.
            mData.addAll(selectListData());
            mAdapter.notifyDataSetChanged();
            // Closes the pull indicator only after the grid has been told its data changed.
            mPullRefreshGridView.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

}
