/*
 * List adapter over its own list of flight records. setFlightDatas replaces the whole list and
 * clear empties it, and both tell the list view to redraw. Each row reuses the platform's one-line
 * item layout and shows only the flight number.
 */
package com.torretro.cx_ckd.module.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretro.cx_ckd.model.vo.db.FlightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Flight numbers looked up before, one per row.
 */
public class FlightHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter: setFlightDatas copies the given entries in, so later changes to the
     * caller's list do not reach it.
     */
    private final List<FlightInfo> flights = new ArrayList<FlightInfo>();

    public FlightHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setFlightDatas(List<FlightInfo> flightDatas) {
        flights.clear();
        // A null list is treated as empty, and the adapter is still notified.
        if (flightDatas != null) {
            flights.addAll(flightDatas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        flights.clear();
        notifyDataSetChanged();
    }

    public FlightInfo getFlight(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to count - 1.
        return flights.get(position);
    }

    @Override
    public int getCount() {
        return flights.size();
    }

    @Override
    public Object getItem(int position) {
        return getFlight(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same flight can get a different id after setFlightDatas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView, and recycled rows
        // come from that same layout.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getFlight(position).getFlightNum());
        return view;
    }
}
