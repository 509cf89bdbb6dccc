/*
 * Checks the home header, the health value picker, a purchase-detail item and the day-list helper.
 * The header must redraw from saved preferences, from records in the in-memory store and from the
 * avatar cached on app. Views built outside a layout get their XML attribute through attribute(),
 * which packs one attribute into a Robolectric AttributeSet. The view's constructor then reads it
 * as if the view were inflated.
 */
package com.raldator.pocketmedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.view.DetailVipView;
import com.raldator.pocketmedical.view.HomeHeaderView;
import com.raldator.pocketmedical.view.SelectHealthInfoView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xkj.pocket.medical.R;

import g.b.m_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.List;

import javax.imageio.ImageIO;

public class ViewsTest extends AppTest {
    private static AttributeSet attribute(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void homeHeaderShowsProfileAndPillReminder() throws Exception {
        MainActivity main = startMain();
        HomeHeaderView header = main.homeFragment.headerView;
        // Defaults before any profile is saved: the default form of address, a dash for the
        // missing weight, and no pill reminder.
        assertEquals("男士", text(header.nicknameView));
        assertEquals("--", text(header.weightView));
        assertEquals(View.GONE, header.takePillsLayout.getVisibility());

        PreferenceUtil.put("sex", "女");
        PreferenceUtil.put("age", 30);
        // A drug record at 08:00 in the in-memory store, for which the header is expected to show
        // the pill reminder.
        m_2.y().insert(new DataDB(DataDB.TYPE_DRUG, "2026-01-01", "08:00"));
        // Switching to another tab and back is what makes the home fragment refresh its header
        // here.
        tap(main.tabBar.getChildAt(1));
        tap(main.tabBar.getChildAt(0));
        assertEquals("女士", text(header.nicknameView));
        assertEquals("30", text(header.ageView));
        assertEquals(View.VISIBLE, header.takePillsLayout.getVisibility());
        // Tapping take-pill and then refreshing is expected to hide the reminder again.
        tap(header.takePillView);
        header.updateInfo();
        assertEquals(View.GONE, header.takePillsLayout.getVisibility());

        PreferenceUtil.put("nickname", "小明");
        File avatar = File.createTempFile("avatar", ".png");
        // A real 5x5 PNG on disk, so the width check below tells the decoded avatar apart from any
        // built-in image.
        ImageIO.write(new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB), "png", avatar);
        PreferenceUtil.put("avatar", avatar.getPath());
        // Runs Application.onCreate again so the app loads the saved avatar path into
        // app.avatarBitmap.
        RuntimeEnvironment.getApplication().onCreate();
        header.updateInfo();
        assertEquals(5, app.avatarBitmap.getWidth());
        assertEquals("小明", text(header.nicknameView));
        // assertSame requires the header to show the very bitmap the app cached, not one decoded
        // again.
        assertSame(app.avatarBitmap, ((BitmapDrawable) header.avatarView.getDrawable()).getBitmap());
    }

    @Test
    public void healthPickerFollowsModeAndDrag() {
        MainActivity main = startMain();
        // healthMode 1 is the weight mode, which starts at 60 kg.
        SelectHealthInfoView weight = new SelectHealthInfoView(main, attribute(R.attr.healthMode, "1"));
        assertEquals(View.VISIBLE, weight.weightLayout.getVisibility());
        assertEquals("kg", text(weight.unitView));
        assertEquals(60, weight.getInfo());
        // One picker row is 40dp. In px it scales with density: 40 at density 1, 120 at density 3.
        float itemHeight = 40 * main.getResources().getDisplayMetrics().density;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; this press
        // lands at y = 300 px.
        weight.pickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        // Dragging up by two rows moves 60 to 62.
        weight.pickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300 - 2 * itemHeight, 0));
        assertEquals("62", text(weight.valueView));
        // Dragging down 100 rows from the press point would give 60 - 100 = -40, and the value is
        // expected to stop at 0.
        weight.pickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300 + 100 * itemHeight, 0));
        assertEquals(0, weight.getInfo());
        // Mode 2 switches the same view to height, with the title, value and getInfo all following
        // the given 170.
        weight.setModeAndPosition(2, 170);
        assertEquals("身高", text(weight.titleView));
        assertEquals(170, weight.getInfo());
        assertEquals("170", text(weight.valueView));
    }

    @Test
    public void vipItemStylePicksContent() {
        // vipStyle 7 selects the third heart-rate entry's title and description.
        DetailVipView item = new DetailVipView(startMain(), attribute(R.attr.vipStyle, "7"));
        assertEquals(item.getContext().getString(R.string.heart_rate_vip_third_title), text(item.titleView));
        assertEquals(item.getContext().getString(R.string.heart_rate_vip_third_desc), text(item.descView));
    }

    @Test
    public void daysIncludeBothEndsAcrossMonths() {
        // Both ends are included, and February 2026 has 28 days, so the list steps from 02-28 to
        // 03-01.
        assertEquals(List.of("2026-02-27", "2026-02-28", "2026-03-01"), CommonUtil.getDays("2026-02-27", "2026-03-01"));
        assertEquals(List.of("2026-05-05"), CommonUtil.getDays("2026-05-05", "2026-05-05"));
        // A start after the end gives an empty list, and the add below checks that this list still
        // accepts new items without throwing.
        List<String> days = CommonUtil.getDays("2026-05-06", "2026-05-05");
        assertTrue(days.isEmpty());
        days.add("2026-05-07");
    }
}
