/*
 * Draws up to five items centred on the selection, fading the neighbours, and turns vertical drags
 * into selection changes relative to where the finger went down. Subclasses supply the item texts
 * and set itemCount. The listener hears of each change during the drag and again when the finger
 * lifts.
 */
package com.raldator.pocketmedical.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical picker of positions 0..itemCount-1; dragging up or down moves the selection. */
public abstract class ScrollPickerView extends View {
    public interface OnSelectedListener {
        /** While the drag moves the selection. */
        void onScrollSelect(int position);

        /** When the drag ends. */
        void onSelected(ScrollPickerView view, int position);
    }

    protected int itemCount;
    private int selectedPosition;
    private int downPosition;
    private float downY;
    private OnSelectedListener listener;
    /**
     * 40 dp per item, fixed at construction; it sets both the row spacing and the drag distance
     * per step.
     */
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // Text half the row height, e.g. 20 dp.
        paint.setTextSize(itemHeight / 2);
    }

    protected abstract String getItemText(int position);

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Not clamped; callers must pass a position inside 0..itemCount-1.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int offset = -2; offset <= 2; offset++) {
            int position = selectedPosition + offset;
            // Positions outside 0..itemCount-1 are skipped, so fewer than five rows show near the
            // ends.
            if (position < 0 || position >= itemCount) continue;
            paint.setAlpha(offset == 0 ? 255 : 90);
            // paint.getTextSize() / 3 lowers the baseline so the text sits about centred on its
            // row, since drawText puts the baseline, not the middle, at y.
            canvas.drawText(getItemText(position), getWidth() / 2f,
                    getHeight() / 2f + offset * itemHeight + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = selectedPosition;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up moves to higher positions: with 120 px rows (density 3), a drag 200
                // px up gives round(1.67) = 2 steps past downPosition.
                int position = downPosition + Math.round((downY - event.getY()) / itemHeight);
                // Clamped to the valid range; with itemCount 0 this yields 0.
                position = Math.max(0, Math.min(itemCount - 1, position));
                if (position != selectedPosition) {
                    setSelectedPosition(position);
                    if (listener != null) listener.onScrollSelect(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Fires on every lift or cancel, even when the drag never changed the selection.
                if (listener != null) listener.onSelected(this, selectedPosition);
                break;
        }
        // Always consumes, so this view gets the whole gesture after the DOWN.
        return true;
    }
}
