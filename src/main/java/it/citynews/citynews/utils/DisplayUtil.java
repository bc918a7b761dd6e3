/*
 * Converts dp to pixels by the screen density, rounded: 8 dp at density 2.0 gives 16.
 */
package it.citynews.citynews.utils;

import android.content.Context;

public final class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
