// Stand-in for StartApp's StartAppAd (not served by any registry): never ready, so the back button
// goes to the app's own exit prompt. It is built before onCreate, so the constructor touches nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Shows nothing here, unlike StartApp's, which shows an ad on back.
     */
    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
