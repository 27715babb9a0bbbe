/*
 * Shows a filterable list of tradable stocks. setStocks keeps an unfiltered copy in stocks and
 * loads the adapter. filter rebuilds the adapter's contents from that copy. getStock reads from
 * whatever the adapter currently holds. Each row shows the stock code, plus the serial code when
 * one is set.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell.stockselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class StockSelectListView extends ListView {

    /**
     * Holds only the rows now visible, which after filter may be a subset of stocks.
     */
    private TradeStockAdapter adapter;
    private List<TradeStock> stocks;


    public StockSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        stocks = new ArrayList<>();
        adapter = new TradeStockAdapter(getContext());
        setAdapter(adapter);
    }

    /**
     * The position refers to the adapter's current, possibly filtered rows; after filtering down
     * to two matches, position 1 is the second match, not the second entry of stocks.
     */
    public TradeStock getStock(int pos) {
        return adapter.getItem(pos);
    }

    public void filter(String searchText) {

        try {
            if (stocks != null && stocks.size() > 0) {

                // Filtering starts at two characters, and a null or one-character search shows
                // every stock; "a" restores all rows, while "ak" keeps only stocks whose search
                // code contains "ak". Only the query is lowercased; search codes are compared as
                // stored.
                if (searchText != null && searchText.length() > 1) {

                    String searchTextLowercase = searchText.toLowerCase();

                    List<TradeStock> filtered = new ArrayList<>();

                    for (int i = 0; i < stocks.size(); i++) {
                        if (stocks.get(i).getSearchCode().contains(searchTextLowercase)) {
                            filtered.add(stocks.get(i));
                        }
                    }

                    adapter.replaceAll(filtered);
                    adapter.notifyDataSetChanged();
                } else {

                    adapter.replaceAll(stocks);

                    adapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            // A failure while matching, such as a null search code, is logged and leaves the
            // adapter unchanged, because replaceAll runs only after the loop completes.
            LogFacade.logException(e);
        }
    }

    /**
     * Replaces the data and drops any active filter; items are copied into stocks, so later
     * changes to the caller's list do not reach the master copy.
     */
    public void setStocks(List<TradeStock> stocks) {
        this.stocks.clear();
        this.stocks.addAll(stocks);
        adapter.replaceAll(stocks);
        adapter.notifyDataSetChanged();
    }


    public static class TradeStockAdapter extends ArrayAdapter<TradeStock> {

        public TradeStockAdapter(Context context) {
            super(context, R.layout.row_trade_symbol_select, new ArrayList<>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.row_trade_symbol_select, null);
            }

            TextView textViewStockCode = (TextView) convertView.findViewById(R.id.rowTradeSymbolSelect_textView);

            // Example: code "ABC" with serial "E" shows "ABC.E"; a null or empty serial shows just
            // "ABC".
            String seriesCodeSplit = (getItem(position).getSerialCode() != null && !getItem(position).getSerialCode().isEmpty()) ? "." + getItem(position).getSerialCode() : "";

            textViewStockCode.setText(getItem(position).getCode() + seriesCodeSplit);

            return convertView;
        }


        public void replaceAll(List<TradeStock> list) {
            // clear then addAll swaps the whole content; callers still call notifyDataSetChanged
            // afterwards.
            clear();
            addAll(list);
        }
    }
}
