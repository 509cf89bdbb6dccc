/*
 * Shows a short toast of a string resource on the application context, which app.onCreate must
 * have set.
 */
package support.utils.android.common;

import android.widget.Toast;

import com.raldator.pocketmedical.app.app;

public class ToastHelper {
    public static void show(int textId) {
        Toast.makeText(app.getContext(), textId, Toast.LENGTH_SHORT).show();
    }
}
