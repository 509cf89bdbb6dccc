/* Stand-in (stubs/): the listener type of the JPTabBar stand-in, which no registry serves. */
package support.tab.listener;

public interface TabSelectCallback {
    /** Asked on a tap; true keeps the current tab. */
    boolean shouldInterrupt(int index);

    void onTabSelected(int index);
}
