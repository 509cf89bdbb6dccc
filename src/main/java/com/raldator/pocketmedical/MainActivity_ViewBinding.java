/*
 * Wires the tab bar and red-point image from the inflated layout into `MainActivity`'s fields by
 * view id. `unbind` clears those fields and drops the target; calling it a second time throws
 * `IllegalStateException`.
 */
package com.raldator.pocketmedical;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.xkj.pocket.medical.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails with the field name in its message if the id is absent or
        // of another type.
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabBar'", JPTabBar.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabBar = null;
        target.iv_point = null;
    }
}
