/*
 * Feeds a pager with one page per suggested app. Each page shows the app's name, publisher,
 * description and two images loaded by Picasso, and a tap opens the app. A non-empty packageName
 * sends the tap to ApplicationHelper.openPlay; otherwise it goes to openUrl with promotionLink.
 * The page view itself is the key object, which isViewFromObject compares by identity and
 * destroyItem removes.
 */
package pixel.photo.pro.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import pixel.photo.pro.R;
import pixel.photo.pro.helpers.ApplicationHelper;
import pixel.photo.pro.models.SuggestedAppModel;

public class SuggestedAppAdapter extends PagerAdapter {

    List<SuggestedAppModel> listApp;
    Activity activity;

    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp){
        this.activity = activity;
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        return listApp.size();
    }
    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_suggested_app, container, false);

        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        ImageView ivPromotionPicture = (ImageView) view.findViewById(R.id.ivPromotionPicture);
        TextView tvAppName = (TextView) view.findViewById(R.id.tvAppName);
        TextView tvPubName = (TextView) view.findViewById(R.id.tvPubName);
        TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        Button btInstall = (Button) view.findViewById(R.id.btInstall);

        // The whole page is clickable, so taps outside the text and button still reach the shared
        // listener.
        view.setClickable(true);
        tvAppName.setText(listApp.get(position).appName);
        tvPubName.setText(listApp.get(position).pubName);
        tvDescription.setText(listApp.get(position).description);

        // Picasso loads both images asynchronously, so the page is returned before they appear.
        Picasso.with(activity).load(listApp.get(position).icon).into(iv_icon);
        Picasso.with(activity).load(listApp.get(position).promotionPhoto).into(ivPromotionPicture);

        View.OnClickListener onClickAppListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null packageName and a zero-length one both fall back to promotionLink.
                if(listApp.get(position).packageName != null && listApp.get(position).packageName.length() > 0){
                    ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
                }else{
                    ApplicationHelper.openUrl(activity,listApp.get(position).promotionLink);
                }
            }
        };

        view.setOnClickListener(onClickAppListener);
        tvAppName.setOnClickListener(onClickAppListener);
        tvPubName.setOnClickListener(onClickAppListener);
        tvDescription.setOnClickListener(onClickAppListener);
        btInstall.setOnClickListener(onClickAppListener);
        // A second listener replaces the shared one on tvPubName. When the app has a package name,
        // a tap on the publisher name opens the publisher by pubName instead of the app.
        if(listApp.get(position).packageName != null && listApp.get(position).packageName.length() > 0) {
            tvPubName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationHelper.openPub(activity,listApp.get(position).pubName);
                }
            });
        }

        // instantiateItem has to add the view to the container itself; the pager only keeps the
        // returned object.
        container.addView(view);
        return view;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
