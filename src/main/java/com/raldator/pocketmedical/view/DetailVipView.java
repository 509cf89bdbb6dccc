/*
 * Custom ConstraintLayout that inflates a card layout and fills its background image, title and
 * description from one of eleven fixed resource sets. The constructor inflates the layout, caches
 * the three child views, reads the vipStyle XML attribute into style, then calls refreshContent,
 * so the card shows its content as soon as it is built. Changing style later has no visible effect
 * until refreshContent is called again.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xkj.pocket.medical.R;

public class DetailVipView extends ConstraintLayout {
    /**
     * Selects the resource set. It is 0 when the XML tag omits vipStyle, and only values 0 through
     * 10 have a matching case.
     */
    public int style = 0;
    /**
     * These child views are looked up once, right after inflation. refreshContent writes to them
     * and relies on the layout containing these ids.
     */
    public ConstraintLayout bottomLayout;
    public TextView titleView;
    public TextView descView;

    public DetailVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly under it, which
        // is why findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_detail_vip, this);
        bottomLayout = findViewById(R.id.cl_bottom);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);

        // The attributes must be read before refreshContent runs. Otherwise the card would always
        // render with the default style 0.
        readAttributes(context, attrs);
        refreshContent();
    }

    // Styles 0-4 are the color blind items, 5-10 the heart rate items
    public final void refreshContent() {
        // Each case sets the background, title and description together from matching resources.
        // For example, vipStyle 7 in XML shows the heart_rate_vip_third image and strings. A style
        // outside 0..10 matches no case and leaves the inflated layout's defaults untouched.
        switch (style) {
            case 0:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_first);
                titleView.setText(getResources().getString(R.string.color_blind_vip_first_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_first_desc));
                break;
            case 1:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_second);
                titleView.setText(getResources().getString(R.string.color_blind_vip_second_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_second_desc));
                break;
            case 2:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_third);
                titleView.setText(getResources().getString(R.string.color_blind_vip_third_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_third_desc));
                break;
            case 3:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_four);
                titleView.setText(getResources().getString(R.string.color_blind_vip_four_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_four_desc));
                break;
            case 4:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_five);
                titleView.setText(getResources().getString(R.string.color_blind_vip_five_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_five_desc));
                break;
            case 5:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_first);
                titleView.setText(getResources().getString(R.string.heart_rate_vip_first_title));
                descView.setText(getResources().getString(R.string.heart_rate_vip_first_desc));
                break;
            case 6:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_second);
                titleView.setText(getResources().getString(R.string.heart_rate_vip_second_title));
                descView.setText(getResources().getString(R.string.heart_rate_vip_second_desc));
                break;
            case 7:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_third);
                titleView.setText(getResources().getString(R.string.heart_rate_vip_third_title));
                descView.setText(getResources().getString(R.string.heart_rate_vip_third_desc));
                break;
            case 8:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_four);
                titleView.setText(getResources().getString(R.string.heart_rate_vip_four_title));
                descView.setText(getResources().getString(R.string.heart_rate_vip_four_desc));
                break;
            case 9:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_five);
                titleView.setText(getResources().getString(R.string.heart_rate_vip_five_title));
                descView.setText(getResources().getString(R.string.heart_rate_vip_five_desc));
                break;
            case 10:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_six);
                titleView.setText(getResources().getString(R.string.heart_rate_vip_six_title));
                descView.setText(getResources().getString(R.string.heart_rate_vip_six_desc));
                break;
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Reads this view's styled attributes from its XML tag. The TypedArray is recycled right
        // away because only the one integer is kept.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DetailVipView);
        style = array.getInteger(R.styleable.DetailVipView_vipStyle, 0);
        array.recycle();
    }
}
