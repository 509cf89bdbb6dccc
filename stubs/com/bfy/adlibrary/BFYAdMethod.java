/* Stand-in (stubs/) for the ad service, which is not rebuilt here: it has no ad to show. */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;

public class BFYAdMethod {
    /** The home pop ad's callback. */
    public interface HomePopAdListener {
        void onNoAd();
    }

    public static void initAd(Context context, String appName, boolean debug, String adJson, boolean isPro) {
    }

    /** There is no ad here: says so through the callback. */
    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isPro, String popAd, HomePopAdListener listener) {
        listener.onNoAd();
    }

    public static void MainShowEyeData(Activity activity) {
    }
}
