/*
 * Shows the stored blood-record days as a plain text list, rebuilt when the view is created and
 * each time the tab is shown again.
 */
package com.raldator.pocketmedical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.raldator.pocketmedical.util.DataDB;

import g.b.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The report tab: the days of the daily blood records, newest first. */
public class ReportFragment extends Fragment {
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        // listView must exist before refresh, which sets its adapter.
        refresh();
        return listView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) refresh();
    }

    public final void refresh() {
        List<String> days = new ArrayList<>();
        for (DataDB record : DataDB.getAll(m_2.y(), DataDB.TYPE_BLOOD)) {
            days.add(record.getTime());
        }
        // The days are fixed-width yyyy-MM-dd strings, so reverse string order puts the latest day
        // first; a day stored twice appears twice.
        days.sort(Collections.reverseOrder());
        // A new adapter each time, so the list matches the store at the moment of showing.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, days));
    }
}
