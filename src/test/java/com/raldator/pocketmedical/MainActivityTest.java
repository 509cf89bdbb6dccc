/*
 * Drives MainActivity and ProActivity through real starts and taps and checks: tab switching, the
 * guide dot, the prompts on start for each set of answers, restoring and completing purchases,
 * filling in missed daily blood records, the two-press exit and the membership entry. Answers and
 * BFYConfig parameters set inside a test last only for that test, because AppTest resets them.
 */
package com.raldator.pocketmedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.xkj.pocket.medical.R;

import g.b.m_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainActivityTest extends AppTest {
    private static String daysAgo(int days) {
        // The L makes the product long; as int it would overflow from 25 days on (25 × 86,400,000
        // = 2,160,000,000). The day is formatted in the default time zone, as CommonUtil.getDays
        // does.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    @Test
    public void tabTapShowsItsFragmentColourAndStatusBar() {
        MainActivity main = startMain();
        // Tab bar children: 0 home, 1 report, 2 settings.
        tap(main.tabBar.getChildAt(1));
        assertTrue(main.reportFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertEquals(main.getColor(R.color.color_4762fd_100), ((TextView) main.tabBar.getChildAt(1)).getCurrentTextColor());
        tap(main.tabBar.getChildAt(2));
        // The same green that StatusBarHelper.applySettingStyle sets.
        assertEquals(main.getColor(R.color.color_00c15c_100), main.getWindow().getStatusBarColor());
        View reportView = main.reportFragment.getView();
        tap(main.tabBar.getChildAt(1));
        // The same view object shows the report fragment was hidden and shown again, not
        // recreated.
        assertSame(reportView, main.reportFragment.getView());
        assertTrue(main.settingFragment.isHidden());
    }

    @Test
    public void guideDotShowsUntilSettingsIsSeen() {
        // With no PrivacyPolicy parameter the dot does not show.
        assertEquals(View.GONE, startMain().iv_point.getVisibility());
        // With "2", a fresh start shows the dot until the settings tab opens, which stores "2"
        // under HomeFragment_point.
        BFYConfig.setOtherParam("PrivacyPolicy", "2");
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.iv_point.getVisibility());
        tap(main.tabBar.getChildAt(2));
        assertEquals(View.GONE, main.iv_point.getVisibility());
        assertEquals("2", PreferenceUtil.getString("HomeFragment_point", "0"));
    }

    @Test
    public void startPromptsFollowTheAnswers() {
        String proMessage = startMain().getString(R.string.pro_message);
        // With both answers at none and nothing bought, a start sets up ads and ends on the
        // membership offer.
        assertTrue(app.adInitialized);
        assertEquals(proMessage, latestDialogMessage());

        // Reset so the count below holds only the next start's dialogs.
        ShadowDialog.reset();
        BFYMethod.answerWith(Enum.ShowActiveWindowType.ShowActiveWindowTypeShare, Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
        BFYConfig.setOtherParam("PopAd", "on");
        startMain();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Share, forced update and membership offer, in that order: the first carries the share
        // text, the second can't be cancelled, the last is the offer.
        assertEquals(3, shown.size());
        assertTrue(shadowOf((AlertDialog) shown.get(0)).getMessage().toString().startsWith("把口袋体检"));
        assertFalse(shadowOf(shown.get(1)).isCancelable());
        assertEquals(proMessage, latestDialogMessage());

        ShadowDialog.reset();
        BFYMethod.answerWith(Enum.ShowActiveWindowType.ShowActiveWindowTypeScore, Enum.ShowUpdateType.ShowUpdateTypeUpdate);
        // For a member, the score window and a plain update give one dialog only, and it can be
        // cancelled, so no offer appears.
        PreferenceUtil.put("isPro", true);
        startMain();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void restoreOnPurchaseScreenTakesSettingsBackHome() {
        MainActivity main = startMain();
        tap(main.tabBar.getChildAt(2));
        // The second answer is the blood product, which the restore tap then reports as bought.
        PayNewUtil.answerWith(false, "pocketMedical_vip_blood", null);
        ProActivity pro = startPro("pocketMedical_vip");
        // Restoring sends the main screen, left on settings, back to the home tab, marks product 4
        // bought and shows the pay-success dialog with the blood title.
        tap(pro.tv_restore);
        assertEquals(0, main.currentTab);
        assertTrue(main.tabBar.getChildAt(0).isSelected());
        assertTrue(main.homeFragment.isVisible());
        assertTrue(app.isPurchased(4));
        assertEquals("购买成功：血压记录", latestDialogMessage());
        // OK finishes the purchase screen, the fromHome false path of set_pay_success.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(pro.isFinishing());
    }

    @Test
    public void pendingOrderEndsInPaySuccess() {
        // A pending full-membership order, answered at start, ends in the pay-success dialog with
        // the full-membership title.
        PayNewUtil.answerWith(false, null, "pocketMedical_vip");
        MainActivity main = startMain();
        assertEquals("购买成功：会员全系列", latestDialogMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Here OK leaves MainActivity running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void resumeFillsSkippedDaysAndReportListsThem() {
        // The store may already hold blood records, so counts are taken relative to before.
        int before = DataDB.getAll(m_2.y(), DataDB.TYPE_BLOOD).size();
        DataDB.save_blood_data(m_2.y(), daysAgo(3));
        // A start fills in each day from the last stored one up to today: three days ago is
        // followed by two days ago, yesterday and today, four records in all.
        MainActivity main = startMain();
        List<DataDB> blood = DataDB.getAll(m_2.y(), DataDB.TYPE_BLOOD);
        assertEquals(before + 4, blood.size());
        assertEquals(daysAgo(2), blood.get(before + 1).getTime());
        assertEquals(daysAgo(0), blood.get(before + 3).getTime());
        // A second call on the same day adds nothing, since today is already stored.
        main.saveDailyRecord();
        assertEquals(before + 4, DataDB.getAll(m_2.y(), DataDB.TYPE_BLOOD).size());
        tap(main.tabBar.getChildAt(1));
        Adapter report = main.reportFragment.listView.getAdapter();
        // Newest first: today leads and the oldest stored day comes last.
        assertEquals(daysAgo(0), report.getItem(0));
        assertEquals(daysAgo(3), report.getItem(report.getCount() - 1));
    }

    @Test
    public void secondBackWithinASecondLeaves() {
        MainActivity main = startMain();
        // The first back press only warns with a toast; a second one right after closes the
        // screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void membershipEntryOpensPurchaseScreen() {
        MainActivity main = startMain();
        tap(main.tabBar.getChildAt(2));
        // The membership row starts ProActivity with the full-membership payType that
        // DialogUtil.openPro builds.
        tap(main.settingFragment.vipView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pocketMedical_vip", next.getStringExtra("payType"));
    }
}
