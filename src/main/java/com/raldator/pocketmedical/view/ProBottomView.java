/*
 * Purchase row for one product on the pro screen: it shows the product's title, description, icon
 * and a pay button, starts payment on click, and reports statistics events. bindProduct must run
 * before any click, because the click handler and reportEvent read activity, productId and
 * payType, and only bindProduct sets them. A click reports a click event and calls PayNewUtil.pay
 * with the price from ProActivity.getPriceByType. The payment callback then reports a result
 * event, stores the purchased flag, refreshes the screen and shows the success dialog.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.xkj.pocket.medical.R;

import support.utils.android.common.ToastHelper;

public class ProBottomView extends ConstraintLayout {
    public TextView titleView;
    public TextView descView;
    public TextView payButton;
    public ImageView iconView;
    /**
     * Product type the pro screen was opened for. It only changes which event ids reportEvent
     * sends, not what this row sells.
     */
    public String payType;
    public ProActivity activity;
    /**
     * SKU of the product this row sells, set by bindProduct.
     */
    public String productId;

    public ProBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pro_bottom, this);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        payButton = findViewById(R.id.tv_pay);
        iconView = findViewById(R.id.iv_bottom);
        payButton.setOnClickListener(view -> {
            // Drops repeated taps so a quick double tap cannot start two payments.
            if (BaseActivity.isFastClick()) return;
            // The button text doubles as the purchased marker. bindProduct sets it to the payed
            // string when the product is already owned, so matching text shows a toast instead of
            // paying again.
            if (payButton.getText().toString().equals(activity.getResources().getString(R.string.payed))) {
                ToastHelper.show(R.string.payed_toast);
                return;
            }
            reportEvent(true, productId);
            PayNewUtil.pay(activity, ProActivity.getPriceByType(productId), paySku -> {
                // paySku is the SKU the callback reports. It, rather than productId, drives both
                // the result event and the stored flag.
                reportEvent(false, paySku);

                // Each SKU sets its own preference flag. An unknown SKU sets none, but the screen
                // is still refreshed and the success dialog still shown.
                switch (paySku) {
                    case "pocketMedical_vip":
                        PreferenceUtil.put("isPro", true);
                        break;
                    case "pocketMedical_vip_heart_rate":
                        PreferenceUtil.put("isPayHeartRate", true);
                        break;
                    case "pocketMedical_vip_color_blind":
                        PreferenceUtil.put("isPayColorBlind", true);
                        break;
                    case "pocketMedical_vip_eyesight":
                        PreferenceUtil.put("isPayEyesight", true);
                        break;
                    case "pocketMedical_vip_blood":
                        PreferenceUtil.put("isPayBlood", true);
                        break;
                }
                activity.refreshPayState(2);
                DialogUtil.set_pay_success(activity, paySku, false);
            });
        });
    }

    public void bindProduct(String type, ProActivity proActivity, String payType) {
        activity = proActivity;
        productId = type;
        this.payType = payType;
        // Each type fills the row from its own resources. The index passed to app.isPurchased
        // follows the same 0..4 order that reportEvent uses for payType. An unknown type leaves
        // the inflated defaults and the button text unchanged.
        switch (type) {
            case "pocketMedical_vip":
                titleView.setText(R.string.pay_item_title_total);
                descView.setText(R.string.pay_item_desc_total);
                payButton.setBackgroundResource(R.drawable.background_pro_pay_total);
                iconView.setBackgroundResource(R.mipmap.pay_item_icon_total);
                payButton.setText(app.isPurchased(0) ? R.string.payed : R.string.pro_pay);
                break;
            case "pocketMedical_vip_heart_rate":
                titleView.setText(R.string.pay_item_title_heart_rate);
                descView.setText(R.string.pay_item_desc_heart_rate);
                payButton.setBackgroundResource(R.drawable.background_pro_pay_heart_rate);
                iconView.setBackgroundResource(R.mipmap.pay_item_icon_heart_rate);
                payButton.setText(app.isPurchased(1) ? R.string.payed : R.string.pro_pay);
                break;
            case "pocketMedical_vip_color_blind":
                titleView.setText(R.string.pay_item_title_color_blind);
                descView.setText(R.string.pay_item_desc_color_blind);
                payButton.setBackgroundResource(R.drawable.background_pro_pay_color_blind);
                iconView.setBackgroundResource(R.mipmap.pay_item_icon_color_blind);
                payButton.setText(app.isPurchased(2) ? R.string.payed : R.string.pro_pay);
                break;
            case "pocketMedical_vip_eyesight":
                titleView.setText(R.string.pay_item_title_eyesight);
                descView.setText(R.string.pay_item_desc_eyesight);
                payButton.setBackgroundResource(R.drawable.background_pro_pay_eyesight);
                iconView.setBackgroundResource(R.mipmap.pay_item_icon_eyesight);
                payButton.setText(app.isPurchased(3) ? R.string.payed : R.string.pro_pay);
                break;
            case "pocketMedical_vip_blood":
                titleView.setText(R.string.pay_item_title_blood);
                descView.setText(R.string.pay_item_desc_blood);
                payButton.setBackgroundResource(R.drawable.background_pro_pay_blood);
                iconView.setBackgroundResource(R.mipmap.pay_item_icon_blood);
                payButton.setText(app.isPurchased(4) ? R.string.payed : R.string.pro_pay);
                break;
        }
    }

    // Picks the statistics event id from the type the screen was opened with and the paid item
    public final void reportEvent(boolean click, String payItemKey) {
        int id;
        // payType is first mapped to an index 0..4. Any other value gives -1, which makes the
        // method return without tracking anything.
        switch (payType) {
            case "pocketMedical_vip":
                id = 0;
                break;
            case "pocketMedical_vip_heart_rate":
                id = 1;
                break;
            case "pocketMedical_vip_color_blind":
                id = 2;
                break;
            case "pocketMedical_vip_eyesight":
                id = 3;
                break;
            case "pocketMedical_vip_blood":
                id = 4;
                break;
            default:
                id = -1;
                break;
        }
        String eventId;
        // Only a screen opened for the full vip (index 0) varies the event by the item bought. The
        // single-item screens send one fixed pair of ids whatever payItemKey is. click picks the
        // first id of a pair, and the payment callback picks the second. For example, payType
        // heart rate sends 012 on the tap and 013 after payment, while payType full vip buying the
        // blood item sends 060 then 061.
        switch (id) {
            case 0:
                switch (payItemKey) {
                    case "pocketMedical_vip":
                        eventId = click ? "052" : "053";
                        break;
                    case "pocketMedical_vip_heart_rate":
                        eventId = click ? "054" : "055";
                        break;
                    case "pocketMedical_vip_color_blind":
                        eventId = click ? "056" : "057";
                        break;
                    case "pocketMedical_vip_eyesight":
                        eventId = click ? "058" : "059";
                        break;
                    case "pocketMedical_vip_blood":
                        eventId = click ? "060" : "061";
                        break;
                    default:
                        // An item outside the five SKUs sends no event.
                        return;
                }
                break;
            case 1:
                eventId = click ? "012" : "013";
                break;
            case 2:
                eventId = click ? "022" : "023";
                break;
            case 3:
                eventId = click ? "032" : "033";
                break;
            case 4:
                eventId = click ? "042" : "043";
                break;
            default:
                return;
        }
        activity.trackEvent(eventId);
    }
}
