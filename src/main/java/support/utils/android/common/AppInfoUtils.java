/*
 * Reads the app's label through the static context in app, so it works only after app.onCreate has
 * set it.
 */
package support.utils.android.common;

import android.content.Context;

import com.raldator.pocketmedical.app.app;

public class AppInfoUtils {
    /** The app's label. */
    public static String getAppName() {
        Context context = app.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
