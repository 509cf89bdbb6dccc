/*
 * Holds process-wide state: a static handle to the Application, set in onCreate, the user's avatar
 * bitmap, and purchase flags read from preferences. getContext returns null until onCreate has
 * run.
 */
package com.raldator.pocketmedical.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class app extends Application {
    public static app context;
    // Set once ads are set up, so that happens once per process.
    public static boolean adInitialized;
    public static Bitmap avatarBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // An empty path leaves avatarBitmap null; BitmapFactory.decodeFile also gives null for a
        // file it can't decode.
        String avatar = PreferenceUtil.getString("avatar", "");
        if (!avatar.isEmpty()) {
            avatarBitmap = BitmapFactory.decodeFile(avatar);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * @param product 0 full membership, 1 heart rate, 2 colour blind, 3 eyesight, 4 blood
     */
    public static boolean isPurchased(int product) {
        // Each product reads only its own flag: isPurchased(1) stays false for a full member who
        // never bought heart rate. Any other number gives false.
        switch (product) {
            case 0:
                return PreferenceUtil.getBoolean("isPro", false);
            case 1:
                return PreferenceUtil.getBoolean("isPayHeartRate", false);
            case 2:
                return PreferenceUtil.getBoolean("isPayColorBlind", false);
            case 3:
                return PreferenceUtil.getBoolean("isPayEyesight", false);
            case 4:
                return PreferenceUtil.getBoolean("isPayBlood", false);
            default:
                return false;
        }
    }
}
