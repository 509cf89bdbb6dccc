/* Stand-in (stubs/) for the JPTabBar library, which no registry serves: a row of tabs, one per title. */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {
    private String[] titles;
    private int[] normalIcons;
    private int[] selectedIcons;
    private int selectedColor = Color.BLACK;
    private int selectedIndex;
    private OnTabSelectListener listener;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setNormalIcons(int[] icons) {
        normalIcons = icons;
    }

    public void setSelectedIcons(int[] icons) {
        selectedIcons = icons;
    }

    /** Builds one tab per title, the first one selected. */
    public void generate() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int index = i;
            tab.setOnClickListener(v -> {
                if (listener != null && listener.onInterruptSelect(index)) return;
                setSelectTab(index);
                if (listener != null) listener.onTabSelect(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setSelectTab(0);
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        setSelectTab(selectedIndex);
    }

    /** Selects a tab from code, without calling the listener. */
    public void setSelectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectedColor : Color.GRAY);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? selectedIcons[i] : normalIcons[i], 0, 0);
        }
    }
}
