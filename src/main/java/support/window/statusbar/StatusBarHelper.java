/*
 * Two static setters, each rewriting the window's status bar colour and its whole system UI flag
 * value, so the last one called wins.
 */
package support.window.statusbar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.xkj.pocket.medical.R;

/** Status bar colour and icon shade: white with dark icons on home and report, green with light icons on settings. */
public class StatusBarHelper {
    public static void applyMainStyle(Window window) {
        window.setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces every flag on the decor view, clearing any others set
        // there.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applySettingStyle(Window window) {
        window.setStatusBarColor(window.getContext().getResources().getColor(R.color.color_00c15c_100));
        window.getDecorView().setSystemUiVisibility(0);
    }
}
