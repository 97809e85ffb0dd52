package pixel.photo.pro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import pixel.photo.pro.adapters.FrameProAdapter;
import pixel.photo.pro.api.StaticApi;
import pixel.photo.pro.helpers.DataSingletonHelper;

/**
 * Grid of the bundled frames (assets/frames). A tap stores the frame's asset URL in
 * DataSingletonHelper and closes the screen; the editor applies it in onResume.
 */
public class FrameSelectionActivity extends Activity implements AdapterView.OnItemClickListener {

    private ArrayList<String> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same list backs the adapter, so a tapped position indexes the frame that was shown.
        mData = StaticApi.getFramePhotos(this);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new FrameProAdapter(this, mData));
        gridView.setOnItemClickListener(this);
        setContentView(gridView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataSingletonHelper.getInstance().selectedFrame = mData.get(position);
        // Closes the screen the same way the back key does, so the caller resumes and reads
        // selectedFrame.
        onBackPressed();
    }
}
