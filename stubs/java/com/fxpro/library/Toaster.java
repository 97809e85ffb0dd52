// Stand-in for com.fxpro.library.Toaster (not served by any registry): short toasts.
package com.fxpro.library;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void make(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void make(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
