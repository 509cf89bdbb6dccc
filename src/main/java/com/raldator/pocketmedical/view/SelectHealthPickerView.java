/*
 * Fills the picker with the numbers 0 to itemCount - 1, shown as plain text.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.util.AttributeSet;

import com.raldator.pocketmedical.util.ScrollPickerView;

/** A picker whose items are the numbers 0..itemCount-1. */
public class SelectHealthPickerView extends ScrollPickerView {
    public SelectHealthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int count) {
        // Redraws at once; the current selection is not adjusted to the new count.
        itemCount = count;
        invalidate();
    }

    @Override
    protected String getItemText(int position) {
        return String.valueOf(position);
    }
}
