/* Stand-in (stubs/): the page-holder type of the Banner stand-in, which no registry serves. */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
