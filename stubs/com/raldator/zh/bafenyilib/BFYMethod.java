/* Stand-in (stubs/) for the maker's SDK: the score/share and update prompts answer "none"
 * until a test's own call (answerWith) sets another answer. */
package com.raldator.zh.bafenyilib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {
    public interface ShowActiveWindowCallback {
        void onResult(Enum.ShowActiveWindowType type);
    }

    public interface UpdateCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    private static Enum.ShowActiveWindowType windowAnswer = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
    private static Enum.ShowUpdateType updateAnswer = Enum.ShowUpdateType.ShowUpdateTypeNone;

    public static void answerWith(Enum.ShowActiveWindowType window, Enum.ShowUpdateType update) {
        windowAnswer = window;
        updateAnswer = update;
    }

    public static void showScoreOrShare(Activity activity, Fragment fragment, ShowActiveWindowCallback callback) {
        callback.onResult(windowAnswer);
    }

    public static void getUpdateType(boolean showToast, boolean fromSetting, UpdateCallback callback) {
        callback.onResult(updateAnswer);
    }
}
