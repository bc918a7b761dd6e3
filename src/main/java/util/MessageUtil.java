/*
 * Toast helper; every caller in this code passes the same context for both the text and the toast.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public final class MessageUtil {
    /** A Toast of the string resId of textContext on context, for Toast.LENGTH_SHORT or LENGTH_LONG. */
    public static void showMessage(Context textContext, int resId, Context context, int duration) {
        Toast.makeText(context, textContext.getString(resId), duration).show();
    }
}
