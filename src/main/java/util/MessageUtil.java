package util;

import android.content.Context;
import android.widget.Toast;

public final class MessageUtil {
    /** A Toast of the string resId of textContext on context; duration 0 short, 1 long. */
    public static void showMessage(Context textContext, int resId, Context context, int duration) {
        Toast.makeText(context, textContext.getString(resId), duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
