/*
 * Builds the settings tab as one clickable text row that opens the purchase screen. On first
 * creation and each later showing it marks the guide dot as seen. Marking stores the current
 * PrivacyPolicy parameter under HomeFragment_point, then broadcasts message 7 to every live
 * screen; guideDotShowsUntilSettingsIsSeen shows the dot hidden afterwards.
 */
package com.raldator.pocketmedical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xkj.pocket.medical.R;

/** The settings tab: the membership entry. Showing it marks the guide dot as seen. */
public class SettingFragment extends Fragment {
    public TextView vipView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vipView = new TextView(inflater.getContext());
        vipView.setText(R.string.setting_vip);
        vipView.setTextSize(18);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        vipView.setPadding(padding, padding, padding, padding);
        vipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        vipView.setOnClickListener(v -> DialogUtil.openPro(requireActivity()));
        markPointSeen();
        return vipView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) markPointSeen();
    }

    public final void markPointSeen() {
        // The preference is written before the broadcast, so listeners handling the message find
        // the new value; the host must be a BaseActivity or the cast that follows fails.
        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        ((BaseActivity) requireActivity()).postEvent(7);
    }
}
