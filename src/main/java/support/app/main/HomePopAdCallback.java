/*
 * Ties the home pop ad to the membership offer on the MainActivity given at construction.
 */
package support.app.main;

import com.bfy.adlibrary.BFYAdMethod;
import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.util.DialogUtil;

/** The home pop ad's callback: with no ad to show, the pro dialog is shown instead. */
public class HomePopAdCallback implements BFYAdMethod.HomePopAdListener {
    public final MainActivity activity;

    public HomePopAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAd() {
        // Only the no-ad case is handled; the offer dialog opens on the stored activity.
        DialogUtil.showPro(activity);
    }
}
