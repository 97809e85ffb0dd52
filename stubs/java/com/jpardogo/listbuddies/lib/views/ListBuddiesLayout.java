// Stand-in for com.jpardogo:listbuddies (not served by any registry): two lists side by side that
// scroll by themselves and report which list ("buddy") an item was clicked in.
package com.jpardogo.listbuddies.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A horizontal pair of ListViews; buddy 0 is the left list and buddy 1 the right.
 */
public class ListBuddiesLayout extends LinearLayout {

    public interface OnBuddyItemClickListener {
        void onBuddyItemClicked(AdapterView<?> parent, View view, int buddy, int position, long id);
    }

    /** Time between two automatic scroll steps, in ms. */
    private static final int STEP_MS = 20;

    private final ListView[] mLists = new ListView[2];
    private int mSpeed;

    /**
     * Moves the content of both lists up by the speed in pixels, without an animation, and posts
     * itself again.
     */
    private final Runnable mScroller = new Runnable() {
        @Override
        public void run() {
            for (ListView list : mLists)
                if (list.getChildCount() > 0)
                    list.setSelectionFromTop(list.getFirstVisiblePosition(), list.getChildAt(0).getTop() - mSpeed);
            postDelayed(this, STEP_MS);
        }
    };

    public ListBuddiesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mLists.length; i++) {
            mLists[i] = new ListView(context);
            mLists[i].setVerticalScrollBarEnabled(false);
            addView(mLists[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setAdapters(ListAdapter left, ListAdapter right) {
        mLists[0].setAdapter(left);
        mLists[1].setAdapter(right);
    }

    /**
     * Pixels both lists scroll per step; 0 stops them.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
        removeCallbacks(mScroller);
        if (speed > 0)
            post(mScroller);
    }

    public void setOnItemClickListener(final OnBuddyItemClickListener listener) {
        for (int i = 0; i < mLists.length; i++) {
            final int buddy = i;
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onBuddyItemClicked(parent, view, buddy, position, id);
                }
            });
        }
    }
}
