/* Stand-in (stubs/): the listener type of the JPTabBar stand-in, which no registry serves. */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    /** Asked on a tap; true keeps the current tab. */
    boolean onInterruptSelect(int index);

    void onTabSelect(int index);
}
