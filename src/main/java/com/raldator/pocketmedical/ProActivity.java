/*
 * Purchase screen for five products: the full membership and four single tests (heart rate, colour
 * blindness, eyesight, blood pressure), shown as swipeable banner pages with indicator dots. The
 * required "payType" extra picks the starting page, title, goods info and restore-button state in
 * `initPayTypeView`. `initBanner` and `initPointGroup` then read the resulting `currentPage`, so
 * that order in `initView` matters. Swiping updates `currentPage`, the dots, the title, the goods
 * info, the restore button and the bottom purchase view. Restoring purchases sets the matching
 * preference flag and posts event 2, which the main screen listens for.
 */
package com.raldator.pocketmedical;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.bean.ProBean;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.ScaleTransformer;
import com.raldator.pocketmedical.view.ProBottomView;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.ms.banner.Banner;
import com.xkj.pocket.medical.R;

import support.app.main.banner.ProBannerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ProActivity extends BaseActivity {
    /**
     * Page index 0–4 in the order membership, heart rate, colour blindness, eyesight, blood
     * pressure. The same index is passed to `app.isPurchased` and to `ll_point_group.getChildAt`.
     */
    public int currentPage = 0;
    /**
     * The product id the screen was opened with. It is never changed afterwards and is passed as
     * the third argument to every `bindProduct` call.
     */
    public String payType;
    @BindView(R.id.bannerView)
    public Banner bannerView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_point_group)
    public LinearLayout ll_point_group;
    @BindView(R.id.pv_bottom)
    public ProBottomView pv_bottom;
    @BindView(R.id.tv_restore)
    public TextView tv_restore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra throws `NullPointerException`, so the screen cannot open without one. An
        // unknown value matches no case in `initPayTypeView`, which leaves page 0, the layout's
        // title and the previous goods info.
        payType = Objects.requireNonNull(getIntent().getStringExtra("payType"));
        initPayTypeView();
        //初始化顶部的banner
        initBanner();
        //初始化指示点
        initPointGroup();
        //初始化点击事件
        initClickListeners();
        // At first the bottom view is bound to the same product as the starting page.
        pv_bottom.bindProduct(payType, this, payType);
    }

    /**
     * After a purchase: binds the bottom view again for the page on show, hides restore for a
     * bought product and posts the message, as restore does.
     */
    public void refreshPayState(int message) {
        // `pv_bottom.productId` holds the product last bound, which follows the page being shown
        // rather than the original `payType`.
        pv_bottom.bindProduct(pv_bottom.productId, this, payType);
        tv_restore.setVisibility(app.isPurchased(currentPage) ? View.GONE : View.VISIBLE);
        postEvent(message);
    }

    /**
     * 初始化页面
     */
    public final void initPayTypeView() {
        // Each case records a fixed analytics code, sets the title and page index, registers the
        // product's id and name as goods info, and hides restore if that product is already
        // bought.
        switch (payType) {
            case "pocketMedical_vip"://会员全系列
                trackEvent("051");
                tv_title.setText(R.string.pro_title);
                currentPage = 0;
                PayNewUtil.setGoodInfo("pocketMedical_vip", "口袋体检_会员_vip");
                tv_restore.setVisibility(app.isPurchased(0) ? View.GONE : View.VISIBLE);
                break;
            case "pocketMedical_vip_heart_rate"://心率
                trackEvent("011");
                tv_title.setText(R.string.home_banner_heartRate_title);
                currentPage = 1;
                PayNewUtil.setGoodInfo("pocketMedical_vip_heart_rate", "口袋体检_心率_vip");
                tv_restore.setVisibility(app.isPurchased(1) ? View.GONE : View.VISIBLE);
                break;
            case "pocketMedical_vip_color_blind"://色盲
                trackEvent("021");
                tv_title.setText(R.string.home_banner_colorblind_title);
                currentPage = 2;
                PayNewUtil.setGoodInfo("pocketMedical_vip_color_blind", "口袋体检_色盲_vip");
                tv_restore.setVisibility(app.isPurchased(2) ? View.GONE : View.VISIBLE);
                break;
            case "pocketMedical_vip_eyesight"://视力
                trackEvent("031");
                tv_title.setText(R.string.home_banner_eyesight_title);
                currentPage = 3;
                PayNewUtil.setGoodInfo("pocketMedical_vip_eyesight", "口袋体检_视力_vip");
                tv_restore.setVisibility(app.isPurchased(3) ? View.GONE : View.VISIBLE);
                break;
            case "pocketMedical_vip_blood"://血压
                trackEvent("041");
                tv_title.setText(R.string.home_banner_blood_title);
                currentPage = 4;
                PayNewUtil.setGoodInfo("pocketMedical_vip_blood", "口袋体检_血压_vip");
                tv_restore.setVisibility(app.isPurchased(4) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 获取商品的价格
     *
     * @param payType 商品名称
     * @return 商品的价格
     */
    public static String getPriceByType(String payType) {
        // Maps a product id to its remote price key and a fallback price. An unknown id returns ""
        // without reading the configuration. For example, "pocketMedical_vip_blood" reads
        // "Blood_money", giving the remote value or "12".
        String money;
        String defaultPrice;
        switch (payType) {
            case "pocketMedical_vip":
                money = "money";
                defaultPrice = "48";
                break;
            case "pocketMedical_vip_heart_rate":
                money = "heartRate_money";
                defaultPrice = "38";
                break;
            case "pocketMedical_vip_color_blind":
                money = "ColorBlind_money";
                defaultPrice = "8";
                break;
            case "pocketMedical_vip_eyesight":
                money = "Eyesight_money";
                defaultPrice = "18";
                break;
            case "pocketMedical_vip_blood":
                money = "Blood_money";
                defaultPrice = "12";
                break;
            default:
                return "";
        }
        // These keys and fallbacks are the same ones `initBanner` uses for the page prices.
        return BFYConfig.getOtherParamsForKey(money, defaultPrice);
    }

    public final void initClickListeners() {
        setClickListeners(new int[]{R.id.iv_back, R.id.tv_restore}, v -> {
            // `isFastClick` drops rapid repeat taps, so restore is not started twice at once.
            if (isFastClick()) return;
            if (v.getId() == R.id.iv_back) finish();
            if (v.getId() == R.id.tv_restore) {
                //购买成功回调
                PayNewUtil.restorePay(this, s -> {
                    switch (s) {
                        case "pocketMedical_vip":
                            PreferenceUtil.put("isPro", true);
                            break;
                        case "pocketMedical_vip_heart_rate":
                            PreferenceUtil.put("isPayHeartRate", true);
                            break;
                        case "pocketMedical_vip_color_blind":
                            PreferenceUtil.put("isPayColorBlind", true);
                            break;
                        case "pocketMedical_vip_eyesight":
                            PreferenceUtil.put("isPayEyesight", true);
                            break;
                        case "pocketMedical_vip_blood":
                            PreferenceUtil.put("isPayBlood", true);
                            break;
                    }
                    postEvent(2);
                    DialogUtil.set_pay_success(this, s, false);
                });
            }
        });
    }


    /**
     * 设置点的状态
     */
    public final void initPointGroup() {
        // Five dots, one per banner page. `onPageSelected` indexes them by page position, so this
        // count must match the number of pages built in `initBanner`.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.point_selector);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0)
                imageView.setEnabled(true);//默认选中第一个点
            else
                imageView.setEnabled(false);
            imageView.setLayoutParams(layoutParams);
            ll_point_group.addView(imageView);
        }
        // The loop leaves dot 0 enabled. These two lines move the selection to `currentPage`: with
        // page 3, dot 0 is cleared and dot 3 enabled; with page 0, dot 0 is cleared and then
        // enabled again.
        ll_point_group.getChildAt(0).setEnabled(false);//先取消第一个点的选中
        ll_point_group.getChildAt(currentPage).setEnabled(true);
    }

    /**
     * 初始化banner图
     */
    public final void initBanner() {
        // Pages are added in the same order as the page indexes. Each page shows a price from its
        // remote key and an original price prefixed with the currency unit string.
        ArrayList<ProBean> proBeans = new ArrayList<>();
        ProBean bean = new ProBean();
        bean.setBackgroud(R.drawable.background_pro);
        bean.setSrc(R.mipmap.icon_pro_total);
        bean.setPrice(BFYConfig.getOtherParamsForKey("money", "48"));
        bean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("original_price", "198"));
        proBeans.add(bean);
        ProBean heartBean = new ProBean();
        heartBean.setBackgroud(R.drawable.background_home_banner_heartrate);
        heartBean.setSrc(R.mipmap.home_banner_heartrate_icon);
        heartBean.setPrice(BFYConfig.getOtherParamsForKey("heartRate_money", "38"));
        heartBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("heartRate_original_price", "90"));
        proBeans.add(heartBean);
        ProBean blindBean = new ProBean();
        blindBean.setBackgroud(R.drawable.background_home_banner_colorblind);
        blindBean.setSrc(R.mipmap.home_banner_colorblind_icon);
        blindBean.setPrice(BFYConfig.getOtherParamsForKey("ColorBlind_money", "8"));
        blindBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("ColorBlind_original_price", "24"));
        proBeans.add(blindBean);
        ProBean eyesightBean = new ProBean();
        eyesightBean.setBackgroud(R.drawable.background_home_banner_eyesight);
        eyesightBean.setSrc(R.mipmap.home_banner_eyesight_icon);
        eyesightBean.setPrice(BFYConfig.getOtherParamsForKey("Eyesight_money", "18"));
        eyesightBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("Eyesight_original_price", "48"));
        proBeans.add(eyesightBean);
        ProBean bloodBean = new ProBean();
        bloodBean.setBackgroud(R.drawable.background_home_banner_blood);
        bloodBean.setSrc(R.mipmap.home_banner_blood_icon);
        bloodBean.setPrice(BFYConfig.getOtherParamsForKey("Blood_money", "12"));
        bloodBean.setOriginal_price(getResources().getString(R.string.pro_price_unit) + BFYConfig.getOtherParamsForKey("Blood_original_price", "36"));
        proBeans.add(bloodBean);
        ProBannerAdapter bannerAdapter = new ProBannerAdapter();
        // Setting the offscreen limit to the page count keeps all five pages alive.
        // `setCurrentPage` opens the banner on the page chosen from `payType`.
        bannerView.setPages(proBeans, bannerAdapter)
                .setOffscreenPageLimit(proBeans.size())
                .setBannerStyle(0)
                .setBannerAnimation(ScaleTransformer.class)
                .setCurrentPage(currentPage)
                .start();

        //创建监听
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                //把当前的点设置false
                ll_point_group.getChildAt(currentPage).setEnabled(false);
                //然后再设置选中的点
                ll_point_group.getChildAt(position).setEnabled(true);
                currentPage = position;
                // Restore stays visible only while the product of the newly shown page is not yet
                // bought.
                tv_restore.setVisibility(app.isPurchased(position) ? View.GONE : View.VISIBLE);
                // Each case rebinds the bottom view to that page's product while keeping the
                // original `payType` as the third argument. It also sets the title and switches
                // the `PayNewUtil` goods info to that product.
                switch (position) {
                    case 0://全套
                        pv_bottom.bindProduct("pocketMedical_vip", ProActivity.this, payType);
                        tv_title.setText(R.string.pro_title);
                        PayNewUtil.setGoodInfo("pocketMedical_vip", "口袋体检_会员_vip");
                        break;
                    case 1://心率
                        pv_bottom.bindProduct("pocketMedical_vip_heart_rate", ProActivity.this, payType);
                        tv_title.setText(R.string.home_banner_heartRate_title);
                        PayNewUtil.setGoodInfo("pocketMedical_vip_heart_rate", "口袋体检_心率_vip");
                        break;
                    case 2://色盲
                        pv_bottom.bindProduct("pocketMedical_vip_color_blind", ProActivity.this, payType);
                        tv_title.setText(R.string.home_banner_colorblind_title);
                        PayNewUtil.setGoodInfo("pocketMedical_vip_color_blind", "口袋体检_色盲_vip");
                        break;
                    case 3://视力
                        pv_bottom.bindProduct("pocketMedical_vip_eyesight", ProActivity.this, payType);
                        tv_title.setText(R.string.home_banner_eyesight_title);
                        PayNewUtil.setGoodInfo("pocketMedical_vip_eyesight", "口袋体检_视力_vip");
                        break;
                    case 4://血压
                        pv_bottom.bindProduct("pocketMedical_vip_blood", ProActivity.this, payType);
                        tv_title.setText(R.string.home_banner_blood_title);
                        PayNewUtil.setGoodInfo("pocketMedical_vip_blood", "口袋体检_血压_vip");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }
}
