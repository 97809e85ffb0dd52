/*
 * Shows the photos saved in the app's picture folder as two scrolling columns, and opens
 * PhotoDetailActivity for the one tapped. setUpData lists the folder, deals the files alternately
 * into a left and a right list, and wraps each list in a CircularAdapter with a different item
 * height. onBuddyItemClicked maps the column and position back to a File through getImage, and
 * hands it over through the shared DataSingletonHelper. onCreateView must call setUpData before
 * its empty check, because data is null until then.
 */
package pixel.photo.pro.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jpardogo.listbuddies.lib.views.ListBuddiesLayout;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.activities.PhotoDetailActivity;
import pixel.photo.pro.adapters.CircularAdapter;
import pixel.photo.pro.helpers.DataSingletonHelper;
import pixel.photo.pro.helpers.FileManagerHelper;

public class GalleryFragment extends Fragment implements ListBuddiesLayout.OnBuddyItemClickListener {

    ListBuddiesLayout mListBuddies;
    private CircularAdapter mAdapterLeft;
    private CircularAdapter mAdapterRight;
    private List<File> dataLeft;
    private List<File> dataRight;
    List<File> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        mListBuddies = (ListBuddiesLayout) view.findViewById(R.id.listbuddies);
        // Scrolling starts at speed 0 and is raised to 1 after 1500 ms, so the columns stand still
        // for a moment after the view appears.
        mListBuddies.setSpeed(0);
        mListBuddies.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListBuddies.setSpeed(1);
            }
        }, 1500);

        setUpData();

        // An empty folder shows a multi-line Snackbar whose OK action leaves the screen through
        // the activity's back handling.
        if (data.size() == 0) {
            final Snackbar bar = Snackbar.with(getActivity())
                    .text(getString(R.string.notification_no_photo))
                    .position(Snackbar.SnackbarPosition.BOTTOM)
                    .type(SnackbarType.MULTI_LINE)
                    .actionLabel(getString(R.string.button_ok))
                    .actionListener(new ActionClickListener() {
                        @Override
                        public void onActionClicked(Snackbar snackbar) {
                            getActivity().onBackPressed();
                        }
                    });
            bar.show(getActivity());
        }

        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onCreateView, so data is set here. The folder is re-read only while
        // it was empty, so an existing list is not refreshed.
        if (data.size() == 0) {
            setUpData();
        }
    }

    private void setUpData() {
        data = FileManagerHelper.loadFilesFromPath(FileManagerHelper.getPhotoFramePath());

        dataLeft = new ArrayList<>();
        dataRight = new ArrayList<>();

        // Even indexes go left and odd ones go right. For example, 5 files give left {0, 2, 4} and
        // right {1, 3}.
        for (int i = 0; i < data.size(); i++) {
            if (i % 2 == 0)
                dataLeft.add(data.get(i));
            else
                dataRight.add(data.get(i));
        }

        // With a single file the right column would be empty, so both columns share the
        // one-element list instead.
        if (data.size() == 1) {
            dataLeft = data;
            dataRight = data;
        }

        mAdapterLeft = new CircularAdapter(getActivity(), getResources()
                .getDimensionPixelSize(R.dimen.item_height_small), dataLeft);

        mAdapterRight = new CircularAdapter(getActivity(), getResources()
                .getDimensionPixelSize(R.dimen.item_height_tall), dataRight);

        // Each call builds new adapters, so a reload from onResume replaces both columns.
        mListBuddies.setAdapters(mAdapterLeft, mAdapterRight);
        mListBuddies.setOnItemClickListener(this);
    }

    @Override
    public void onBuddyItemClicked(AdapterView<?> parent, View view, int buddy, int position, long id) {
        Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
        DataSingletonHelper.getInstance().selectedFile = getImage(buddy, position);
        startActivity(intent);
    }

    /**
     * buddy 0 is the left column and any other value means the right one. position indexes the
     * list backing that column, so it must match the list the adapter was built with.
     */
    private File getImage(int buddy, int position) {
        if (buddy == 0) {
            return dataLeft.get(position);
        } else {
            return dataRight.get(position);
        }
    }

}
