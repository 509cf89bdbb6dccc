/*
 * Finds the launcher activity through the package manager instead of naming it and starts it
 * through the full Robolectric lifecycle. It then lays out the whole window at a fixed 1080x1920,
 * so both the printout and the picture come from a real layout. collectText walks the laid-out
 * tree for the printout. The closing assertions treat the activity as MainActivity and check its
 * home tab, tab bar and status bar.
 */
package com.raldator.pocketmedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.raldator.pocketmedical.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the launcher activity that the manifest names. Prints what the
 * first screen shows and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherOpensHomeTab() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as MAIN and LAUNCHER. If none is declared this
        // gives null, and the next line fails with NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // first screen is fully built.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        // Exact specs force the window to 1080x1920 px whatever the shadow display size is,
        // matching the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder shown = new StringBuilder();
        collectText(root, shown);
        System.out.println("First screen of " + launcher.getSimpleName() + ":" + shown);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what makes draw paint real pixels. Under
        // Robolectric's legacy mode the picture would stay blank.
        root.draw(new Canvas(picture));
        // The path is relative to the working directory and fails with FileNotFoundException if
        // target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The cast fails unless the launcher is MainActivity, so it also checks which activity the
        // app launches with.
        MainActivity main = (MainActivity) activity;
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.homeFragment.isVisible());
        assertEquals(3, main.tabBar.getChildCount());
        assertEquals("设置", ((TextView) main.tabBar.getChildAt(2)).getText().toString());
        assertEquals(Color.WHITE, main.getWindow().getStatusBarColor());
    }

    /**
     * Walks depth-first, parent before children, adding each non-empty TextView's text on its own
     * indented line; buttons count as TextViews. A view that is GONE or INVISIBLE is skipped
     * together with its whole subtree, even if a child is itself marked VISIBLE.
     */
    private static void collectText(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
