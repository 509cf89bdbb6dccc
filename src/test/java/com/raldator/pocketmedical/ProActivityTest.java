/*
 * Drives the purchase screen through the type it is opened with, page swipes, and the pay, restore
 * and back controls. It then checks the title, dots, bottom bar, restore link, purchases and
 * logged event ids. Each test sets the answers it needs (PayNewUtil.answerWith,
 * BFYConfig.setOtherParam, PreferenceUtil.put) before starting the screen through the shared
 * base's helpers. The event ids are read back from the Robolectric log in the order they were
 * written.
 */
package com.raldator.pocketmedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.xkj.pocket.medical.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

public class ProActivityTest extends AppTest {
    /**
     * The five types the screen can be opened with. Position i is also the pager page, the dot and
     * the title in TITLES. As the tests below pair them, it is also the index given to
     * app.isPurchased: 0 for the general item, 1 for heart rate, 4 for blood.
     */
    private static final String[] TYPES = {"pocketMedical_vip", "pocketMedical_vip_heart_rate", "pocketMedical_vip_color_blind", "pocketMedical_vip_eyesight", "pocketMedical_vip_blood"};
    /**
     * Expected top titles, in the same order as TYPES.
     */
    private static final int[] TITLES = {R.string.pro_title, R.string.home_banner_heartRate_title, R.string.home_banner_colorblind_title, R.string.home_banner_eyesight_title, R.string.home_banner_blood_title};

    /**
     * Collects the messages logged under the tag trackEvent, oldest first. Each call rebuilds the
     * list from the whole shadow log, so it holds every event logged so far, not just the latest
     * screen's.
     */
    private static List<String> events() {
        List<String> ids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("trackEvent")) ids.add(item.msg);
        return ids;
    }

    private static ViewPager pager(ProActivity pro) {
        // Banner adds its ViewPager as its first child, so index 0 reaches the pager that holds
        // the pages.
        return (ViewPager) pro.bannerView.getChildAt(0);
    }

    @Test
    public void payTypePicksTitlePageDotEventAndRestore() {
        // Marks the eyesight item as paid, so page 3 is the one where the restore link is expected
        // to be hidden.
        PreferenceUtil.put("isPayEyesight", true);
        for (int page = 0; page < TYPES.length; page++) {
            ProActivity pro = startPro(TYPES[page]);
            assertEquals(pro.getString(TITLES[page]), pro.tv_title.getText().toString());
            assertEquals(page, pager(pro).getCurrentItem());
            // Exactly one of the five dots is enabled: the one for the opened page.
            for (int dot = 0; dot < 5; dot++) assertEquals(dot == page, pro.ll_point_group.getChildAt(dot).isEnabled());
            // Page 0 logs 051 and any other page k logs 0k1, so page 4 gives 041. The log keeps
            // growing across this loop and each screen logs one event on open, so that screen's id
            // sits at index page.
            assertEquals("0" + (page == 0 ? 5 : page) + "1", events().get(page));
            // Restore is hidden only on the page whose item was saved as paid.
            assertEquals(page == 3 ? View.GONE : View.VISIBLE, pro.tv_restore.getVisibility());
        }
        // An unknown type falls back to page 0 with an empty title.
        ProActivity unknown = startPro("other");
        assertEquals(0, unknown.currentPage);
        assertEquals("", unknown.tv_title.getText().toString());
        // A null type fails on start with NullPointerException instead of falling back.
        assertThrows(NullPointerException.class, () -> startPro(null));
    }

    @Test
    public void swipeMovesDotTitleBottomAndRestore() {
        // Sets the price parameter the blood page reads; BFYConfig answers any key not set this
        // way with the caller's default.
        BFYConfig.setOtherParam("Blood_money", "15");
        PreferenceUtil.put("isPayBlood", true);
        ProActivity pro = startPro("pocketMedical_vip");
        // Swiping in code, not a tap, is expected to move the dot, top title, bottom bar and
        // restore link through the page listener.
        pager(pro).setCurrentItem(4);
        assertFalse(pro.ll_point_group.getChildAt(0).isEnabled());
        assertTrue(pro.ll_point_group.getChildAt(4).isEnabled());
        assertEquals("血压记录", pro.tv_title.getText().toString());
        // The bottom bar shows the blood item as bought because isPayBlood was saved before the
        // screen started.
        assertEquals(pro.getString(R.string.pay_item_title_blood), pro.pv_bottom.titleView.getText().toString());
        assertEquals(pro.getString(R.string.payed), pro.pv_bottom.payButton.getText().toString());
        assertEquals(View.GONE, pro.tv_restore.getVisibility());
        ViewGroup page = (ViewGroup) pager(pro).getChildAt(4);
        // The page's second text is expected to carry the Blood_money value set above.
        assertEquals("15", ((TextView) page.getChildAt(1)).getText().toString());
        assertEquals("¥36", ((TextView) page.getChildAt(2)).getText().toString());
    }

    @Test
    public void priceByTypeReadsParameterOrFallback() {
        // With no parameter set, the general item falls back to 48. Once set, the parameter wins,
        // as the blood line shows. An unknown type gets no price.
        assertEquals("48", ProActivity.getPriceByType("pocketMedical_vip"));
        BFYConfig.setOtherParam("Blood_money", "15");
        assertEquals("15", ProActivity.getPriceByType("pocketMedical_vip_blood"));
        assertEquals("", ProActivity.getPriceByType("other"));
    }

    @Test
    public void restoreIgnoresFastRepeatsAndBackCloses() {
        // Pay fails and restore reports the general item's id; nothing is pending.
        PayNewUtil.answerWith(false, "pocketMedical_vip", null);
        ProActivity pro = startPro("pocketMedical_vip");
        // The immediate second click comes within the fast-click window and is expected to be
        // dropped, which leaves one dialog.
        tap(pro.tv_restore);
        pro.tv_restore.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The restored id marks item 0 bought.
        assertTrue(app.isPurchased(0));
        tap(pro.findViewById(R.id.iv_back));
        assertTrue(pro.isFinishing());
    }

    @Test
    public void payButtonBuysThePageProduct() {
        // Pay succeeds. PayNewUtil hands back whatever id setGoodInfo stored last, so the screen
        // must call it with the page's product before pay.
        PayNewUtil.answerWith(true, null, null);
        ProActivity pro = startPro("pocketMedical_vip_blood");
        tap(pro.pv_bottom.payButton);
        assertTrue(app.isPurchased(4));
        assertEquals(pro.getString(R.string.payed), pro.pv_bottom.payButton.getText().toString());
        assertEquals(View.GONE, pro.tv_restore.getVisibility());
        assertEquals("购买成功：血压记录", latestDialogMessage());
        // One event comes from opening (041) and two from the purchase (042, 043). The 04 prefix
        // follows the opened blood type.
        assertEquals(List.of("041", "042", "043"), events());
        // A second tap on a bought item only shows a toast and logs nothing, so the count stays at
        // 3.
        tap(pro.pv_bottom.payButton);
        assertEquals(pro.getString(R.string.payed_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(3, events().size());
    }

    @Test
    public void eventIdsFollowOpenedTypeAndPaidItem() {
        PayNewUtil.answerWith(true, null, null);
        ProActivity pro = startPro("pocketMedical_vip");
        // The screen is opened as the general type and swiped to page 1. The ids keep the opened
        // type's 05 prefix and use 4 and 5 for the purchase, while the bought item follows the
        // page: 1, not 0.
        pager(pro).setCurrentItem(1);
        tap(pro.pv_bottom.payButton);
        assertEquals(List.of("051", "054", "055"), events());
        assertTrue(app.isPurchased(1));
        assertFalse(app.isPurchased(0));
    }

    @Test
    public void fastClickIsASecondCallWithinAShortTime() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // Both calls come at the same clock time, so the second is expected to count as a fast
        // click.
        assertFalse(BaseActivity.isFastClick());
        assertTrue(BaseActivity.isFastClick());
    }

    @Test
    public void bindingsBindAndUnbindOnce() {
        ProActivity pro = startPro("pocketMedical_vip");
        // Binds a second time onto the screen's own views. Unbind clears the fields it set, and a
        // second unbind throws IllegalStateException.
        ProActivity_ViewBinding proBinding = new ProActivity_ViewBinding(pro, pro.getWindow().getDecorView());
        proBinding.unbind();
        assertNull(pro.pv_bottom);
        assertThrows(IllegalStateException.class, proBinding::unbind);
        MainActivity main = startMain();
        MainActivity_ViewBinding mainBinding = new MainActivity_ViewBinding(main, main.getWindow().getDecorView());
        // The binding is expected to fill tabBar with the view whose id is tabbar.
        assertEquals(main.findViewById(R.id.tabbar), main.tabBar);
        mainBinding.unbind();
        assertNull(main.iv_point);
        assertThrows(IllegalStateException.class, mainBinding::unbind);
    }
}
