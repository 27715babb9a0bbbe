/*
 * Feeds symbol suggestions to the search field's drop-down. It reads rows from the list the
 * toolbar shares with it, recycling row views through a ViewHolder, and its filter always passes
 * that whole list through, so the drop-down shows whatever the toolbar last put in the list.
 */
package com.mirovel.android.zborsa.util.view.searchtoolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.zborsa.R;

import java.util.List;

public class SearchToolbarAutoCompleteAdapter extends ArrayAdapter<SymbolSearchItem> implements Filterable {

    private LayoutInflater inflater;
    private List<SymbolSearchItem> items;
    /**
     * Query text kept for the toolbar's search action; set by showResults and reset to empty by
     * clear.
     */
    private String searchText;

    public SearchToolbarAutoCompleteAdapter(Context context, List<SymbolSearchItem> items) {
        super(context, R.layout.row_news_search_symbol, items);
        this.inflater = LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SymbolSearchItem item = getItem(position);

        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_news_search_symbol, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView_symbolCode.setText(item.getCode());
        holder.textView_symbolDescription.setText(item.getDescription());
        holder.textView_symbolDescription.setVisibility(View.VISIBLE);

        return convertView;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Overrides ArrayAdapter.clear without calling it, so the items stay; only the search text is
     * reset.
     */
    @Override
    public void clear() {
        searchText = "";
    }

    public String getSearchText() {
        return searchText;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint is ignored and the full shared list returned; publishResults does
                // nothing, so filtering never changes the rows shown.
                FilterResults filterResults = new FilterResults();
                filterResults.values = items;
                filterResults.count = items.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        };
        return filter;
    }

    protected static class ViewHolder {
        @BindView(R.id.rowNewsSearchSymbol_textView_symbolCode)
        TextView textView_symbolCode;
        @BindView(R.id.rowNewsSearchSymbol_textView_symbolDescription)
        TextView textView_symbolDescription;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
