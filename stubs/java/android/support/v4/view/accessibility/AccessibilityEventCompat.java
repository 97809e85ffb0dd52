// Stand-in for support-v4's AccessibilityEventCompat (r7, the only support-v4 any registry serves,
// lacks asRecord): the member snackbar 2.11.0 calls; r7's own classes call none.
package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityEvent;

public class AccessibilityEventCompat {

    private AccessibilityEventCompat() {
    }

    /**
     * The event seen through r7's AccessibilityRecordCompat (an event is a record).
     */
    public static AccessibilityRecordCompat asRecord(AccessibilityEvent event) {
        return new AccessibilityRecordCompat(event);
    }
}
