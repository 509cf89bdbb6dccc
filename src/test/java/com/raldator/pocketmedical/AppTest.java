/*
 * Base for the app's Robolectric tests. Before each test it resets the answers of BFYMethod and
 * PayNewUtil to no prompts and no purchase, nulls three BFYConfig parameters and the ad flag, and
 * lines up the click clock. After each test it destroys every screen the test started. Subclasses
 * start screens with start, startMain and startPro and act through tap.
 */
package com.raldator.pocketmedical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyipaylib.PayNewUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens as Android does and resets the stand-ins' answers around each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetStandIns() {
        BFYMethod.answerWith(Enum.ShowActiveWindowType.ShowActiveWindowTypeNone, Enum.ShowUpdateType.ShowUpdateTypeNone);
        PayNewUtil.answerWith(false, null, null);
        for (String key : new String[]{"PrivacyPolicy", "PopAd", "Blood_money"}) BFYConfig.setOtherParam(key, null);
        // A static flag; resetting it lets each test see the first-start ad setup again.
        app.adInitialized = false;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The fake clock starts anew each test; the last click time is the clock's now.
        BaseActivity.isFastClick();
    }

    @After
    public void destroyScreens() {
        // Destroying runs BaseActivity.onDestroy, which takes each screen off the static list
        // postEvent walks, so one test's screens get no messages in the next.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, as a
        // real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    public ProActivity startPro(String payType) {
        return start(ProActivity.class, new Intent().putExtra("payType", payType));
    }

    /** A tap, as a person makes it: after the last one, the looper run. */
    public static void tap(View view) {
        // A second after the previous tap or the setup call, so isFastClick's 500 ms window has
        // passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs the work the click posted to the main looper, such as fragment transactions and
        // dialogs, before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been shown since dialogs were last reset.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
