/*
 * Supplies one white, centred text cell per language map for a grid, and reuses a recycled
 * TextView when one is given. Each cell shows the map's language_name value, which a list from
 * IniReader.getListValues contains when the section holds language_name_i keys.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The language picker's cells: one per language, showing its name.
 */
public class GridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<HashMap<String, String>> languages;

    public GridAdapter(Activity activity, List<HashMap<String, String>> languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return languages == null ? 0 : languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        cell.setText(languages.get(position).get("language_name"));
        cell.setTextColor(Color.WHITE);
        cell.setTextSize(18);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(10, 20, 10, 20);
        return cell;
    }
}
