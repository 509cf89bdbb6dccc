/*
 * Hosts the app's three tab screens (home, report, settings) under a tab bar and runs the startup
 * chores for the main screen. On creation it builds the fragments and the tab bar, starts the ad
 * library once per process, and runs the score/share check, the update check and a pending-order
 * check. The update callback then shows either a pop-up ad or the pro dialog to users without the
 * full membership. Tabs switch by hiding the current fragment and showing or adding the chosen
 * one, tracked by `currentTab`. A message listener handles events 2 and 7, and each resume
 * backfills one blood record per missing day, then posts event 1.
 */
package com.raldator.pocketmedical;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.fragment.HomeFragment;
import com.raldator.pocketmedical.fragment.ReportFragment;
import com.raldator.pocketmedical.fragment.SettingFragment;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.xkj.pocket.medical.R;

import support.app.main.HomePopAdCallback;
import support.utils.android.common.AppInfoUtils;
import support.utils.android.common.ToastHelper;
import support.window.statusbar.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabbar)
    public JPTabBar tabBar;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    /**
     * Index into `fragments` of the tab now shown. `switchFragment` reads it as the fragment to
     * hide and overwrites it after committing. `initFragments` shows whichever index it holds at
     * startup, which is 0.
     */
    public int currentTab = 0;
    public HomeFragment homeFragment;
    public ReportFragment reportFragment;
    public SettingFragment settingFragment;
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置首页是否有引导红点
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        setSwipeBackEnable(false);
        //设置状态栏样式
        StatusBarHelper.applyMainStyle(getWindow());
        //初始化Fragment
        initFragments();
        //初始化Tabbar
        initTabBar();
        // A static flag on `app` limits ad initialisation to once per process, even when this
        // activity is recreated.
        if (!app.adInitialized) {
            app.adInitialized = true;
            BFYAdMethod.initAd(app.getContext(), AppInfoUtils.getAppName(), false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        }
        BFYMethod.showScoreOrShare(this, homeFragment, s -> {
            //弹出分享弹窗
            if (s == Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {
                DialogUtil.set_share(this);
            }
        });


        // The update dialog and the ad/pro decision run in the same callback, so the ad or pro
        // dialog comes after any update dialog has been requested.
        BFYMethod.getUpdateType(true, false, s -> {
            //弹出更新弹窗
            if (s != Enum.ShowUpdateType.ShowUpdateTypeNone) {
                DialogUtil.set_update(this, s == Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            //显示插屏广告
            if (!app.isPurchased(0)) {
                // Only the exact value "on" shows the pop-up ad. Any other value, including the ""
                // default when the key is missing, shows the pro dialog instead.
                if (BFYConfig.getOtherParamsForKey("PopAd", "").equals("on")) {
                    BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PreferenceUtil.getBoolean("isPro", false), BFYConfig.getOtherParamsForKey("PopAd", ""), new HomePopAdCallback(this));
                } else {
                    DialogUtil.showPro(this);
                }
            }
        });


        BFYAdMethod.MainShowEyeData(this);
        //处理消息
        setMessageListener(messageEvent -> {
            // Event 2 is posted by `ProActivity` after a restore. If the settings tab is showing,
            // both the fragment (via `selectTab`) and the tab bar's own selection are moved back
            // to home so they stay in step.
            if (messageEvent.getMessage() == 2) {
                if (currentTab == 2) {//如果当前页面在设置页面就选择首页
                    selectTab(MainActivity.this, 0);
                    tabBar.setSelectTab(0);
                }
            } else if (messageEvent.getMessage() == 7) {//去掉小红点
                iv_point.setVisibility(View.GONE);
            }
        });
        //检测订单任务
        checkPayOrder();
    }

    /**
     * Checks for an outstanding order of the full membership. The price comes from the "money"
     * parameter, falling back to "6" here. A found order opens the success dialog with the
     * callback's value.
     */
    public final void checkPayOrder() {
        //查询订单
        PayNewUtil.checkOrderForHome(app.getContext(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), "pocketMedical_vip", "pocketMedical_vip", "口袋体检_会员_vip", BFYConfig.getOtherParamsForKey("money", "6"), true, s -> {
            //弹出购买成功
            DialogUtil.set_pay_success(this, s, true);
        });
    }

    /**
     * @param activity   MainActivity
     * @param currentTab 第几个tab
     */
    public static void selectTab(MainActivity activity, int currentTab) {
        // Static entry point that only forwards to `switchFragment`. The caller must pass an
        // activity whose fragments are already initialised.
        activity.switchFragment(currentTab);
    }

    public final void initTabBar() {
        // The title and icon arrays follow the order of `createFragments`, so tab index n shows
        // `fragments.get(n)`.
        tabBar.setTitles(new String[]{"首页", "报告", "设置"});
        tabBar.setNormalIcons(new int[]{R.mipmap.tabbar_first_normal, R.mipmap.tabbar_second_normal, R.mipmap.tabbar_third_normal});
        tabBar.setSelectedIcons(new int[]{R.mipmap.tabbar_first_selected, R.mipmap.tabbar_second_selected, R.mipmap.tabbar_third_selected});
        tabBar.generate();
        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                // Returning false never blocks a selection, so every tap reaches `onTabSelect`.
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                // Each case sets the status-bar style and the tab's selected colour, then switches
                // fragment. The settings tab (2) uses the settings bar style and the other two use
                // the main style. An index outside 0–2 does nothing.
                switch (index) {
                    case 0:
                        //状态栏染色
                        StatusBarHelper.applyMainStyle(MainActivity.this.getWindow());
                        tabBar.setSelectedColor(getResources().getColor(R.color.color_ff3837_100));
                        selectTab(MainActivity.this, 0);
                        break;
                    case 1:
                        //状态栏染色
                        StatusBarHelper.applyMainStyle(MainActivity.this.getWindow());
                        tabBar.setSelectedColor(getResources().getColor(R.color.color_4762fd_100));
                        selectTab(MainActivity.this, 1);
                        break;
                    case 2:
                        //状态栏染色
                        StatusBarHelper.applySettingStyle(MainActivity.this.getWindow());
                        tabBar.setSelectedColor(getResources().getColor(R.color.color_00c15c_100));
                        selectTab(MainActivity.this, 2);
                        break;
                }
            }
        });
    }

    /**
     * Requires `initFragments` to have run, since it uses `fragments` and `fragmentManager`. For
     * example, going from 0 to 1 the first time hides home and adds the report fragment. Going
     * back to 0 finds home already added, so it is only shown again. Reselecting the current tab
     * hides and shows the same fragment.
     */
    public final void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment toFragment = fragments.get(index);
        if (toFragment.isAdded()) {
            transaction.hide(fragments.get(currentTab)).show(toFragment);
        } else {
            transaction.hide(fragments.get(currentTab)).add(R.id.main_content_view, toFragment);
        }
        // Committing while allowing state loss avoids an exception if the switch happens after the
        // activity's state has been saved.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * Creates each fragment only if its field is still null, so a later call reuses the same
     * instances. The list order, home, report, settings, defines the tab indexes.
     */
    public ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (reportFragment == null) {
            reportFragment = new ReportFragment();
        }
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
        }

        fragments.add(homeFragment);
        fragments.add(reportFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    public final void initFragments() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the current tab's fragment goes into the container here. The other two are added
        // lazily by `switchFragment` the first time they are chosen.
        transaction.replace(R.id.main_content_view, fragments.get(currentTab));
        transaction.commit();
    }

    /**
     * Formats today's date before it is passed, with the last record's time, to
     * `CommonUtil.getDays`, and as the day stored for a new record.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 保存每日一条的默认记录
     */
    public final void saveDailyRecord() {
        // If no blood data exists, or the last record cannot be read, one record for today is
        // inserted. Otherwise `getDays` lists day strings from the last record's time up to today.
        // The first entry is dropped and a record is inserted for each remaining one. For example,
        // a list of three entries inserts two records, and a one-entry list inserts none.
        if (DataDB.isHave(database, DataDB.TYPE_BLOOD)) {
            DataDB blood_item = DataDB.getLastBloodData(database);
            if (blood_item != null) {
                List<String> days = CommonUtil.getDays(blood_item.getTime(), dateFormat.format(new Date()));
                if (days.size() > 1) {
                    days.remove(0);
                    for (String d : days) {
                        DataDB.save_blood_data(database, d);//向数据库插入一条天的数据
                    }
                }
            } else {
                DataDB.save_blood_data(database, dateFormat.format(new Date()));
            }
        } else {
            DataDB.save_blood_data(database, dateFormat.format(new Date()));//向数据库插入一条天的数据
        }
        // Event 1 is posted after every run, whether or not anything was inserted.
        postEvent(1);
    }

    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms of the last recorded press leaves the screen. Otherwise
        // the time is stored and a toast is shown. Because the field starts at 0, the first press
        // always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime < 1000)
            super.onBackPressed();
        else {
            lastBackPressTime = System.currentTimeMillis();
            ToastHelper.show(R.string.toast_exist_app);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means that returning to the app after days away fills in the
        // missing days.
        saveDailyRecord();
    }

}
