// Stand-in for the page indicator type used with JazzyViewPager (not served by any registry).
package com.jfeinstein.jazzyviewpager;

import android.support.v4.view.ViewPager;

/**
 * An indicator that shows the pages of the ViewPager it is bound to.
 */
public interface PageIndicatorHelper {
    void setViewPager(ViewPager view);
}
