/*
 * Hosts two lists and an empty-result message stacked in one FrameLayout, and shows at most one of
 * them at a time. A non-empty result whose isListAll is true goes to the sticky-header list, which
 * has letter sections and fast scroll. Any other non-empty result goes to the plain list, and an
 * empty item list shows the no-results message. The adapter of the list not chosen is cleared. The
 * callback given to setCallback is passed to both adapters, so row taps reach it from whichever
 * list is shown.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.zborsa.R;

import cv.FontTextView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SymbolSearchResultView extends FrameLayout {

    private StickyListHeadersListView stickyListView;
    private ListView listView;
    private FontTextView emptyView;

    private SymbolSearchHeaderAdapter headerAdapter;
    private SymbolSearchAdapter adapter;

    private SearchResultListener callback;




    /**
     * This is the constructor used when the view is inflated from XML. All children are built in
     * code from here, with no inflation of their own.
     */
    public SymbolSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {


        emptyView = new FontTextView(getContext());
        int emptyMessagePadding = (int) DimensionUnit.DP.toPixels(getContext(), 12);
        emptyView.setPadding(emptyMessagePadding, emptyMessagePadding, emptyMessagePadding, emptyMessagePadding);
        emptyView.setTextSize(14);
        emptyView.setTextColor( getContext().getResources().getColor(R.color.black));
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);


        stickyListView = new StickyListHeadersListView(getContext());
        stickyListView.setFastScrollEnabled(true);
        // A zero divider height and a null divider remove the separators between sticky-list rows.
        stickyListView.setDividerHeight(0);
        stickyListView.setDivider(null);

        listView = new ListView(getContext());


        // In a FrameLayout, later children draw above earlier ones, so the message sits on top.
        // Only one child is made visible at a time.
        addView(stickyListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerAdapter = new SymbolSearchHeaderAdapter(getContext());
        adapter = new SymbolSearchAdapter(getContext());


        // All three start hidden, so nothing shows until the first showResults call.
        listView.setVisibility(GONE);
        stickyListView.setVisibility(GONE);
        emptyView.setVisibility(GONE);

        // Each list keeps its own adapter for its lifetime; showResults only swaps content and
        // visibility.
        stickyListView.setAdapter(headerAdapter);
        listView.setAdapter(adapter);
    }


    public void setCallback(SearchResultListener callback) {
        this.callback = callback;

        adapter.setListener(callback);
        headerAdapter.setListener(callback);
    }

    public void showResults(List<SymbolSearchItem> items, SearchResult result) {
        // The size of items, not the result object, decides between a list and the message.
        if (items.size() > 0) {
            if (result.isListAll()) {
                headerAdapter.replaceItems(items);
                // Clearing the other adapter drops stale rows from the list that is being hidden.
                adapter.clear();

                headerAdapter.notifyDataSetChanged();
                stickyListView.setVisibility(VISIBLE);
                listView.setVisibility(GONE);
                emptyView.setVisibility(GONE);


            } else {
                // The plain adapter does no sectioning, so any order of items is accepted here.
                adapter.replaceItems(items);
                headerAdapter.clear();

                adapter.notifyDataSetChanged();
                stickyListView.setVisibility(GONE);
                listView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
            }

        } else {

            listView.setVisibility(GONE);
            stickyListView.setVisibility(GONE);


            String emptyMessage;
            if (result.getFilterNames().size() > 0) {
                StringBuilder filtersWithSemicolons = new StringBuilder();
                // Joins the names with ", " between them and nothing after the last, so three
                // names give "X, Y, Z".
                for (int i = 0; i < result.getFilterNames().size(); i++) {
                    filtersWithSemicolons.append(result.getFilterNames().get(i));
                    if (i != result.getFilterNames().size() - 1) {
                        filtersWithSemicolons.append(", ");
                    }
                }
                emptyMessage = getContext().getString(R.string.Aramaniza_uygun_sonuc_bulunamadi);

            } else {
                emptyMessage = getContext().getString(R.string.Aramaniza_uygun_sonuc_bulunamadi);
            }
            // The string resource is parsed as HTML, so any markup in it renders as styled text.
            emptyView.setText(Html.fromHtml(emptyMessage));

            emptyView.setVisibility(VISIBLE);
        }
    }
}
