/* Stand-in (stubs/) for the billing service, which is not rebuilt here: it answers unpaid.
 * Nothing is bought, restored or pending unless a test's own call (answerWith) sets it. */
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;

public class PayNewUtil {
    public interface PayCallback {
        void onSuccess(String sku);
    }

    /** The goods that pay buys. */
    private static String goodsId;
    private static boolean paySucceeds;
    private static String restoredSku;
    private static String pendingSku;

    public static void answerWith(boolean paid, String restored, String pending) {
        paySucceeds = paid;
        restoredSku = restored;
        pendingSku = pending;
    }

    public static void setGoodInfo(String id, String name) {
        goodsId = id;
    }

    public static void pay(Activity activity, String price, PayCallback callback) {
        if (paySucceeds) callback.onSuccess(goodsId);
    }

    public static void restorePay(Activity activity, PayCallback callback) {
        if (restoredSku != null) callback.onSuccess(restoredSku);
    }

    public static void checkOrderForHome(Context context, Activity activity, String appId, String appSecret, String id, String sku, String name, String price, boolean consume, PayCallback callback) {
        if (pendingSku != null) callback.onSuccess(pendingSku);
    }
}
