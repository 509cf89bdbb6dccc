/*
 * Copies five views of ProActivity's layout into the activity's fields by id and clears them again
 * on unbind. ButterKnife.bind(this) in BaseActivity.onCreate reaches this constructor after
 * setContentView, so every id must already be in the inflated layout.
 */
package com.raldator.pocketmedical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.raldator.pocketmedical.view.ProBottomView;
import com.xkj.pocket.medical.R;

public class ProActivity_ViewBinding implements Unbinder {
    public ProActivity target;

    @UiThread
    public ProActivity_ViewBinding(ProActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has another type;
        // the quoted field name goes into that error.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
        target.pv_bottom = Utils.findRequiredViewAsType(source, R.id.pv_bottom, "field 'pv_bottom'", ProBottomView.class);
        target.tv_restore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tv_restore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws instead of clearing again.
        this.target = null;

        target.bannerView = null;
        target.tv_title = null;
        target.ll_point_group = null;
        target.pv_bottom = null;
        target.tv_restore = null;
    }
}
