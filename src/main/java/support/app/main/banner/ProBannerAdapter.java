/*
 * Builds each purchase banner page in code from a ProBean. The page is a vertical, centred column
 * with the bean's background, a 72 dp icon, the price in large text and the original price below
 * it. The banner calls createView once per page with that page's bean.
 */
package support.app.main.banner;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.raldator.pocketmedical.bean.ProBean;

/** A banner page of the purchase screen: background, icon, price and struck-through original price. */
public class ProBannerAdapter implements BannerViewHolder<ProBean> {
    @Override
    public View createView(Context context, int position, ProBean data) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundResource(data.getBackgroud());
        ImageView icon = new ImageView(context);
        icon.setImageResource(data.getSrc());
        // 72 dp square, e.g. 216 px at density 3.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        page.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView price = new TextView(context);
        price.setText(data.getPrice());
        price.setTextSize(32);
        price.setGravity(Gravity.CENTER);
        page.addView(price);
        TextView originalPrice = new TextView(context);
        originalPrice.setText(data.getOriginal_price());
        originalPrice.setGravity(Gravity.CENTER);
        // The strike flag is ORed in, keeping the paint's other flags.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        page.addView(originalPrice);
        return page;
    }
}
