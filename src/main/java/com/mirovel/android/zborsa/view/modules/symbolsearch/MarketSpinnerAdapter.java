/*
 * Adapts a list of SearchMarket entries to a Spinner and shows each market's name as plain text.
 * The adapter starts empty and is filled later through the inherited clear and addAll calls. The
 * closed spinner and its dropdown use different row layouts. Both layouts are cast straight to
 * TextView, so each must have a TextView as its root view.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;

public class MarketSpinnerAdapter extends ArrayAdapter<SearchMarket> {

    private LayoutInflater inflater;

    public MarketSpinnerAdapter(Context context) {
        // The layout passed to super is used only by ArrayAdapter's default views, and both
        // overrides below replace those.
        super(context, R.layout.row_spinner_market_dropdown, new ArrayList<SearchMarket>());
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_spinner_market_item, parent, false);
        }

        SearchMarket item = getItem(position);

        TextView textView = (TextView) convertView;
        textView.setText(item.getName());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_spinner_market_dropdown, parent, false);
        }

        SearchMarket item = getItem(position);

        TextView textView = (TextView) convertView;

        textView.setText(item.getName());
        return convertView;
    }
}
