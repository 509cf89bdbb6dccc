/*
 * Builds the app's alert dialogs and the intents behind their buttons: sharing, updating, offering
 * and opening the membership, and confirming a purchase. Every method needs a live Activity, used
 * both as the dialog's context and to start the next screen.
 */
package com.raldator.pocketmedical.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.raldator.pocketmedical.ProActivity;
import com.xkj.pocket.medical.R;

import support.utils.android.common.AppInfoUtils;

public class DialogUtil {
    /** Asks to share the app, through a send chooser. */
    public static void set_share(Activity activity) {
        // The app name fills share_message's placeholder; the same text is shown in the dialog and
        // sent.
        String message = activity.getString(R.string.share_message, AppInfoUtils.getAppName());
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.share, (dialog, which) -> {
                    // Plain text through a chooser lets the user pick any app that takes
                    // ACTION_SEND.
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /** Update opens the app's store page; a forced update has no "later" and can't be cancelled. */
    public static void set_update(Activity activity, boolean force) {
        // startPromptsFollowTheAnswers checks both cases: the forced dialog can't be cancelled and
        // the plain one can.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(R.string.update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update, (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))));
        // A null listener on the cancel button only dismisses the dialog.
        if (!force) builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    /** Offers the membership; its button opens the purchase screen. */
    public static void showPro(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.pro_message)
                .setPositiveButton(R.string.setting_vip, (dialog, which) -> openPro(activity))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    public static void openPro(Activity activity) {
        // membershipEntryOpensPurchaseScreen checks this exact class and payType extra.
        activity.startActivity(new Intent(activity, ProActivity.class).putExtra("payType", "pocketMedical_vip"));
    }

    /**
     * Names the product bought. On the purchase screen (fromHome false) its OK also closes that
     * screen.
     */
    public static void set_pay_success(Activity activity, String sku, boolean fromHome) {
        int name;
        // Maps a product id to its title. The four single-test products get their own title;
        // anything else, pocketMedical_vip included, falls back to pro_title. A null sku throws,
        // as any String switch does.
        switch (sku) {
            case "pocketMedical_vip_heart_rate":
                name = R.string.home_banner_heartRate_title;
                break;
            case "pocketMedical_vip_color_blind":
                name = R.string.home_banner_colorblind_title;
                break;
            case "pocketMedical_vip_eyesight":
                name = R.string.home_banner_eyesight_title;
                break;
            case "pocketMedical_vip_blood":
                name = R.string.home_banner_blood_title;
                break;
            default:
                name = R.string.pro_title;
                break;
        }
        // The chosen title fills pay_success's placeholder.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.pay_success, activity.getString(name)))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    if (!fromHome) activity.finish();
                })
                .show();
    }
}
