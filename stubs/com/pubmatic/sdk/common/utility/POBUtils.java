// Stand-in for the OpenWrap SDK's utilities: main-thread dispatch and the screen width.
package com.pubmatic.sdk.common.utility;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

public class POBUtils {

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
