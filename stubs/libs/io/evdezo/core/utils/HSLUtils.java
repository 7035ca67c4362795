// Stand-in for io.evdezo.core.utils.HSLUtils (in-app prompt SDK core, not served by any
// registry). dpToPx only: density-independent pixels to pixels at the screen's density.
package io.evdezo.core.utils;

import android.content.res.Resources;

public final class HSLUtils {
    private HSLUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
