/*
 * Gives a RelativeLayout a 4 dp elevation with an outline taken from its bounds, so it casts a
 * rectangular shadow even without a background drawable.
 */
package com.raldator.pocketmedical.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout that casts a shadow. */
public class ShadowRelativeLayout extends RelativeLayout {
    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
