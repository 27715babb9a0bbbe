/*
 * A frame that shows search results in one of three child views, only one visible at a time: a
 * plain list, a sticky-header list with fast scrolling, or a message when nothing matched.
 * showResults picks the mode from the SearchResult and loads the items into the matching adapter.
 * It also clears the other adapter and hides the other two views. Each adapter is attached to its
 * list once, during construction. setCallback hands the row listener to both adapters, so clicks
 * reach it in either mode.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.zborsa.R;

import cv.FontTextView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Displays search results
 */
public class SymbolSearchResultView extends FrameLayout {


    /**
     * SIMPLE uses the plain list and HEADER uses the sticky-header list.
     */
    public enum ResultMode {SIMPLE, HEADER}

    /**
     * Created lazily by getAdapter, so read it through that method rather than this field.
     */
    private SymbolSearchAdapter adapter;
    private SymbolSearchHeaderAdapter headerAdapter;

    private ListView listView;
    private StickyListHeadersListView stickyListView;

    private FontTextView messageView;


    public SymbolSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        // Message view
        messageView = new FontTextView(getContext());
        // 12 dp converted to pixels for the current screen density and applied on all four sides.
        int paddingDP = (int) DimensionUnit.DP.toPixels(getContext(), 12);
        messageView.setPadding(paddingDP, paddingDP, paddingDP, paddingDP);
        messageView.setTextSize(14);
        messageView.setTextColor(getContext().getResources().getColor(R.color.textWhite));

        stickyListView = new StickyListHeadersListView(getContext());
        stickyListView.setFastScrollEnabled(true);
        listView = new ListView(getContext());

        // The children are stacked in the FrameLayout and visibility decides which one is seen.
        // The message is added last, so it draws on top.
        addView(stickyListView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(messageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headerAdapter = new SymbolSearchHeaderAdapter(getContext());


        // All three start hidden until the first showResults call.
        listView.setVisibility(GONE);
        stickyListView.setVisibility(GONE);
        messageView.setVisibility(GONE);

        stickyListView.setAdapter(headerAdapter);
        // Goes through getAdapter so an overriding createAdapter takes effect. That override runs
        // during this constructor, before any subclass fields are initialised.
        listView.setAdapter(getAdapter());
    }

    public void setCallback(SearchResultListener callback) {
        getAdapter().setCallback(callback);
        headerAdapter.setCallback(callback);
    }

    protected SymbolSearchAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }

        return adapter;
    }

    protected SymbolSearchAdapter createAdapter() {
        return new SymbolSearchAdapter(getContext());
    }

    protected ResultMode resultModeFor(SearchResult result) {

        // A list-all result gets section headers; every other result uses the plain list.
        if (result.isListAll()) {
            return ResultMode.HEADER;
        }

        return ResultMode.SIMPLE;
    }


    public void showResults(List<SymbolSearchItem> results, SearchResult searchResult) {

        // Empty results always lead to the message, whatever the mode.
        if (results.size() > 0) {

            switch (resultModeFor(searchResult)) {

                case SIMPLE:
                    getAdapter().setItems(results);
                    // The unused adapter is cleared so the hidden list does not keep the old
                    // items.
                    headerAdapter.clear();
                    getAdapter().notifyDataSetChanged();
                    stickyListView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    messageView.setVisibility(View.GONE);
                    break;

                case HEADER:
                    headerAdapter.setItems(results);
                    getAdapter().clear();
                    headerAdapter.notifyDataSetChanged();
                    stickyListView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    messageView.setVisibility(View.GONE);
                    break;

            }
        } else {

            listView.setVisibility(View.GONE);
            stickyListView.setVisibility(View.GONE);

            String message = null;

            // Filter names are joined with ", ", so ["A", "B"] becomes "A, B". The word that
            // follows depends on whether exactly one name is present.
            if (searchResult.getFilterNames().size() > 0) {

                StringBuilder filterNameBuilder = new StringBuilder();

                for (int i = 0; i < searchResult.getFilterNames().size(); i++) {

                    filterNameBuilder.append((String) searchResult.getFilterNames().get(i));

                    if (i != (searchResult.getFilterNames().size() - 1))
                        filterNameBuilder.append(", ");
                }

                String filterString = searchResult.getFilterNames().size() == 1 ? "filtresi" : "filtreleri";
                // The query is HTML-escaped because the message is rendered through Html.fromHtml.
                message =   "<font color='#D1AE00'><b>\"" + filterNameBuilder.toString() + "\"</b></font> " + filterString + " içinde, "
            + " <font color='#D1AE00'><b>\"" + TextUtils.htmlEncode(String.valueOf(searchResult.getQuery())) + "\"</b></font>" + " terimini içeren hiçbir sembol bulunamadı.";
            } else {
                message = "<font color='#D1AE00'><b>\"" + TextUtils.htmlEncode(String.valueOf(searchResult.getQuery())) + "\"</b></font>" + " terimini içeren hiçbir sembol bulunamadı.";

            }
            messageView.setText(Html.fromHtml(message));
            messageView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Implemented by whoever owns this view. It receives the item for a row tap or an add/remove
     * tap, from either adapter.
     */
    public interface SearchResultListener {

        void onRowSelected(SymbolSearchItem item);

        void onAddRemoveClicked(SymbolSearchItem item);
    }


}
