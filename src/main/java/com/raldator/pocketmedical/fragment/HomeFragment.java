/*
 * Builds the home tab's view in code and calls its updateInfo each time the tab is shown again
 * after being hidden.
 */
package com.raldator.pocketmedical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raldator.pocketmedical.view.HomeHeaderView;

/** The home tab: the header with the user's info and the pill reminder. */
public class HomeFragment extends Fragment {
    public HomeHeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built without attributes, so no layout XML settings apply.
        headerView = new HomeHeaderView(inflater.getContext(), null);
        return headerView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onHiddenChanged comes only from hide and show, not from the first attach, so updateInfo
        // is not called here when the tab is first created.
        if (!hidden) headerView.updateInfo();
    }
}
