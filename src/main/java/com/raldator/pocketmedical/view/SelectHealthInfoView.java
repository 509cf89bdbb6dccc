/*
 * Picker card for entering one health value (age, weight or height), where the picker's position
 * is the value itself. The constructor reads the healthMode attribute and applies that mode's
 * look, range and default. It then keeps the large number text in step with the picker while it
 * scrolls. Callers can switch mode and preset a value with setModeAndPosition, and read the chosen
 * value with getInfo.
 */
package com.raldator.pocketmedical.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.util.ScrollPickerView;
import com.raldator.pocketmedical.util.ShadowRelativeLayout;
import com.xkj.pocket.medical.R;

public class SelectHealthInfoView extends ConstraintLayout {
    public ShadowRelativeLayout ageLayout;
    public ShadowRelativeLayout weightLayout;
    public ShadowRelativeLayout heightLayout;
    public ConstraintLayout backgroundLayout;
    public TextView titleView;
    public TextView valueView;
    public TextView unitView;
    public SelectHealthPickerView pickerView;

    /**
     * Selects age, weight or height. It is 0 when the XML tag omits healthMode.
     */
    public int mode = 0;

    public SelectHealthInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_health, this);
        ageLayout = findViewById(R.id.sl_age);
        weightLayout = findViewById(R.id.sl_weight);
        heightLayout = findViewById(R.id.sl_height);
        backgroundLayout = findViewById(R.id.cl_backgroud);
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_num);
        unitView = findViewById(R.id.tv_unit);
        pickerView = findViewById(R.id.sp_view);

        // The mode must be read before applyMode runs. Otherwise every card would start as age.
        readAttributes(context, attrs);
        applyMode();

        pickerView.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScrollSelect(int position) {
                // Positions start at 0, so the shown number equals the position. For example,
                // position 60 in weight mode shows 60.
                valueView.setText("" + position);
            }

            @Override
            public void onSelected(ScrollPickerView view, int position) {
            }
        });
    }

    // Mode 0 is age, 1 is weight, 2 is height
    public final void applyMode() {
        switch (mode) {
            case 0:
                ageLayout.setVisibility(VISIBLE);
                backgroundLayout.setBackgroundResource(R.drawable.background_select_health_age);
                titleView.setText(R.string.age);
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_age, 0, 0, 0);
                unitView.setText(R.string.unit_age);
                // 121 items give positions 0..120, so ages 0 to 120 can be picked, starting at 24.
                // Weight below allows 0..500 starting at 60, and height allows 0..250 starting at
                // 165.
                pickerView.setItemCount(121);
                pickerView.setSelectedPosition(24);
                valueView.setText("24");
                break;
            case 1:
                weightLayout.setVisibility(VISIBLE);
                backgroundLayout.setBackgroundResource(R.drawable.background_select_health_weight);
                titleView.setText(R.string.weight);
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_weight, 0, 0, 0);
                unitView.setText(R.string.unit_weight);
                pickerView.setItemCount(501);
                pickerView.setSelectedPosition(60);
                valueView.setText("60");
                break;
            case 2:
                heightLayout.setVisibility(VISIBLE);
                backgroundLayout.setBackgroundResource(R.drawable.background_select_health_height);
                titleView.setText(R.string.height);
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_height, 0, 0, 0);
                unitView.setText(R.string.unit_height);
                pickerView.setItemCount(251);
                pickerView.setSelectedPosition(165);
                valueView.setText("165");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void setModeAndPosition(int mode, int position) {
        this.mode = mode;
        // applyMode first resets the picker to the mode's default, so the given position must be
        // applied after it or it would be overwritten.
        applyMode();
        pickerView.setSelectedPosition(position);
        valueView.setText("" + position);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectHealthInfoView);
        mode = array.getInteger(R.styleable.SelectHealthInfoView_healthMode, 0);
        array.recycle();
    }

    public int getInfo() {
        // Returns the position, which is the value itself in the current mode's unit because
        // positions start at 0.
        return pickerView.getSelectedPosition();
    }
}
