/*
 * Shows the same PriceAnalysis either as the text list or as bars, by swapping between two
 * adapters it creates itself. setAnalysis hands the model to both adapters and refreshes only the
 * one for the current mode, and setMode attaches the matching adapter. A scroll listener shows or
 * hides an optional floating view based on the first visible row.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.core.modulesportal.priceanalysis.model.PriceAnalysis;

public class PriceAnalysisRecyclerView extends RecyclerView {

    public static enum DisplayMode {
        LIST,
        BAR
    }

    /**
     * Null until setMode is called; initialize attaches the list adapter regardless.
     */
    private DisplayMode mode;
    private PriceAnalysisAdapter adapter;
    private PriceAnalysisBarAdapter barAdapter;
    private View floatingView;


    /**
     * Only the attribute-set constructor exists, so this view is created from a layout.
     */
    public PriceAnalysisRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {

        adapter = new PriceAnalysisAdapter();
        barAdapter = new PriceAnalysisBarAdapter(this.getContext());
        LayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.setLayoutManager(layoutManager);

        this.setAdapter(adapter);
        this.setOnScrollListener(scrollListener);
    }

    public void setAnalysis(PriceAnalysis priceAnalysis) {
        adapter.setPriceAnalysis(priceAnalysis);
        // Both adapters receive the data, so a later setMode shows it right away; setAdapter makes
        // the newly attached adapter bind its rows.
        barAdapter.setPriceAnalysis(priceAnalysis);

        // While mode is still null this takes the else branch and notifies the bar adapter.
        if (mode == DisplayMode.LIST) {
            adapter.notifyDataSetChanged();
        } else {
            barAdapter.notifyDataSetChanged();
        }
    }

    private void updateAdapter() {
        if (mode == DisplayMode.LIST) {
            this.setAdapter(adapter);
        } else {
            this.setAdapter(barAdapter);
        }
    }


    public void setMode(DisplayMode mode) {
        this.mode = mode;
        updateAdapter();
    }


    // shows the floating view once the list has scrolled past the header rows
    private OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (floatingView != null) {

                // The cast holds because initialize installs a LinearLayoutManager.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // A position of 2 or more means rows 0 and 1 (header and totals bar in list mode)
                // are not the first visible rows. The check runs against whichever adapter is
                // attached.
                if (firstVisibleItemPosition >= 2) {

                    floatingView.setVisibility(View.VISIBLE);
                } else {

                    floatingView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Returns this so the call can be chained; until a view is set, scrolling changes nothing.
     */
    public PriceAnalysisRecyclerView setFloatingView(View view) {
        this.floatingView = view;
        return this;
    }

}
